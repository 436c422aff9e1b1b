/*
 * Shows the result of a solved puzzle and records it. onCreate reads the move count, image and
 * category from the starting Intent and computes the score from the saved level. save either
 * registers a first user name or updates the stored user's score through Query. It then calls
 * finishInsert, which keeps the best move count per image, checks category completion and returns
 * to MainActivity. Whether a name is stored in the "puzzle" preferences decides which save path
 * runs.
 */
package image.spaccafoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ImageCompleted extends Activity {
	public SharedPreferences pref;	
	String utente;
	String livello;
	int mosse;
	String imageS;
	EditText user;
	String cat;
	int punteggio;
	AlertDialog.Builder builder;
	private static final String PREF_PUZZLE = "puzzle";
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_completed);
		AdView adview= (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
	    adview.loadAd(adRequest);
	    
		pref = getSharedPreferences(PREF_PUZZLE, Context.MODE_PRIVATE);
		// A null name means none has been saved yet. That shows the name field and later sends
		// save through the registration path.
		utente=pref.getString("u", null);
		livello=pref.getString("level", "easy");

		TextView utentei=(TextView)findViewById(R.id.utente);
		user=(EditText)findViewById(R.id.name);
		//se è il primo utente
		if(utente==null)
		{
			utentei.setVisibility(View.VISIBLE);
			user.setVisibility(View.VISIBLE);
		}
		else
		{
			utentei.setVisibility(View.GONE);
			user.setVisibility(View.GONE);
		}
		Bundle extras =getIntent().getExtras();
		 // The score divides 8500 (easy) or 85000 (any other level) by this count with integer
		 // division. For example, 40 moves gives 212 on easy and 2125 otherwise; a count of 0
		 // throws ArithmeticException.
		 mosse=extras.getInt("mosse");
		 imageS=extras.getString("image");
		 cat=extras.getString("cat");
		 
		 //calcolo punteggio
		 if(livello.equalsIgnoreCase("easy"))
			 punteggio=8500/mosse;
		 else 
			 punteggio=85000/mosse;
		 Log.d("punteggio", punteggio+"");
		 TextView tm=(TextView)findViewById(R.id.mosse);
		 tm.setText(tm.getText()+" "+mosse);
		 TextView tp=(TextView)findViewById(R.id.punteggio);
		 tp.setText(tp.getText()+" "+punteggio);
		 builder = new AlertDialog.Builder(this);
	}

	//mostra la tastiera per l'inserimento del nome utente
	public void show(View view) {
		InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(user, InputMethodManager.SHOW_IMPLICIT);
	}
	public void save(View view) {

		if(user.getVisibility()==View.VISIBLE)
		{
			utente=user.getText().toString();
			// Query.controlloUtente returns 1 when the name exists and -1 on error; any other
			// value lets the name be registered.
			int controllo=Query.controlloUtente(utente);
			//se non ho inserito un nome utente
			if(utente.compareTo("")==0)
			{				
				builder.setTitle(R.string.att)
				.setMessage(R.string.user)
				.setCancelable(false)
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
			//se esiste già un utente con quel nome
			else if(controllo==1)
			{

				builder.setTitle(R.string.att).setMessage(R.string.exist).setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
			else if(controllo==-1)
			{
				builder.setTitle(R.string.err).setMessage(R.string.errC).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				AlertDialog alert = builder.create();
				alert.show();


			}
			else
			{

				// The name is saved before inserting, so later results hide the field and take the
				// update path.
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("u", utente);
				editor.commit();			
				Query.insertUtente(utente,punteggio);
				finishInsert();
			}
		}
		else
		{
			Query.aggiornaUtente(utente,punteggio);
			finishInsert();
			
		}
	}
	
	public void finishInsert()
	{
		// A result of 0 means no count is stored for this image, level and user, and -1 means the
		// query failed. Any other value is compared with mosse as the best count so far.
		int stepResult=Query.stepImage(imageS, livello, utente);
		if(stepResult==0)
		{
			Query.insertImage(imageS, livello, utente, mosse, cat);
			int numImg=Query.getImagesC(livello, utente, cat);
			Log.d("numImg", numImg+"");
			boolean comp=false;
			// Each count equals the length of the matching address array in Constants. Images are
			// inserted only when none was stored, so the count grows only on a first solve.
			if(cat.equalsIgnoreCase("animali"))
			{
				if(numImg==12) comp=true;
			}
			else if(cat.equalsIgnoreCase("fiori"))
			{
				if(numImg==4) comp=true;
			}
			else if(cat.equalsIgnoreCase("paesaggi"))
			{
				if(numImg==6) comp=true;
			}
			else if(cat.equalsIgnoreCase("disney"))
			{
				if(numImg==10) comp=true;
			}
			else if(cat.equalsIgnoreCase("frutta"))
			{
				if(numImg==4) comp=true;
			}
			if(comp)
			{
				
				Query.insertCategory(cat,livello, utente);
				Query.raddoppiaUtente(utente);
			}
		}
		//errore query
		else if(stepResult==-1)
		{
			// the main screen opens when the error is dismissed: opened now, it would clear this screen and the dialog
			builder.setTitle(R.string.err).setMessage(R.string.errC).setCancelable(false)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					startActivity(new Intent(ImageCompleted.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			// Returning here keeps the error dialog open; its button does the navigation instead.
			return;
		}
		else if(stepResult>mosse)
		{
			// Only a lower count replaces the stored one: if 50 is stored and this solve took 40,
			// it updates to 40, while a stored 30 is kept.
			Query.setStepImage(imageS, livello, utente,mosse);
		}

		Intent intent=new Intent(ImageCompleted.this, MainActivity.class);
		// CLEAR_TOP finishes any activities above an existing MainActivity in the task, this one
		// included.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		startActivity(intent);
		
	}

}
