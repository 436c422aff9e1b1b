/*
 * Holds a name and an integer score as public fields, with a plain getter and setter for each.
 */
package image.spaccafoto;

class Utenti {
	public String nominativo; public int punteggio;
	

	public String getNominativo() {
		return nominativo;
	}

	public void setNominativo(String nominativo) {
		this.nominativo = nominativo;
	}

	public int getPunteggio() {
		return punteggio;
	}

	public void setPunteggio(int punteggio) {
		this.punteggio = punteggio;
	}	
}
