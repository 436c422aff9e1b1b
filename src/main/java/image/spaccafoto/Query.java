/*
 * Sends raw SQL text to a remote scores endpoint and turns the response into Java values.
 * inviaDati posts the text as the form field "querySend" and returns the response body, or "-1" on
 * failure. The other methods build statements from escaped values and read the body. A body
 * containing "null" is treated as no matching row, and one containing "-1" as an error. JSON
 * bodies are read as an array of row objects keyed by column name.
 */
package image.spaccafoto;

import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Query {

	// doubles single quotes so a value cannot end its SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// METODO QUERYINVIADATI
	public static String inviaDati(String queryS) {
		InputStream is;
		// Allows network I/O on the calling thread, since callers run these requests
		// synchronously.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ArrayList<NameValuePair> querySend = new ArrayList<NameValuePair>();
		querySend.add(new BasicNameValuePair("querySend", queryS));

		// http post
		try {
			HttpClient httpclient = new DefaultHttpClient();
			// The endpoint comes from the system property "scores.url", with a built-in fallback
			// when it is unset.
			HttpPost httppost = new HttpPost(System.getProperty("scores.url",
					"http://scores.example/dbcon.php"));
			httppost.setEntity(new UrlEncodedFormEntity(querySend));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());

			// Any connection failure returns the same "-1" sentinel that callers test for.
			return "-1";
		}
		// convert response to string
		String result = "-1";
		try {
			// The body is decoded as ISO-8859-1, and a newline is appended to each line, so
			// callers trim or use contains rather than exact matches.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			return result;
		} catch (Exception e) {
			Log.e("log_tag", "Error converting result: " + e.toString());
			result = "-1";
			try {
				is.close();
			} catch (Exception closeError) {
			}

		}
		return result;
	}

	// METODO SCORES
	public static List<Utenti> scores() {
		String result = inviaDati("SELECT * FROM Utenti ORDER BY totale DESC");
		List<Utenti> utenti = new ArrayList<Utenti>();

		// A transport error yields null rather than an empty list; rows arrive ordered by totale,
		// highest first.
		if (result.trim().equals("-1")) {
			utenti = null;
		} else {

			// parse json data

			try {

				JSONArray jArray = new JSONArray(result);

				for (int i = 0; i < jArray.length(); i++) {

					Utenti utente = new Utenti();

					JSONObject json_data = jArray.getJSONObject(i);

					utente.setNominativo(json_data.getString("nominativo"));

					utente.setPunteggio(json_data.getInt("totale"));

					utenti.add(utente);

				}

			} catch (JSONException e) {

				Log.e("log_tag", "Error parsing data " + e.toString());
				// A malformed body also gives null, discarding any rows already parsed.
				utenti = null;

			}

		}
		return utenti;
	}

	public static boolean categoryCompleted(String cat, String level,
			String utente) {
		boolean c = false;
		// With no user there is no query and the result is false.
		if (utente != null) {
			String result = inviaDati("SELECT codc FROM Categoriesc WHERE category='"
					+ escape(cat) + "' AND level='" + escape(level) + "' AND utente='" + escape(utente) + "'");

			// Any other body, even an empty array, counts as completed.
			if (result.contains("null")||result.contains("-1")) {
				c = false;
			} else {
				Log.d("Result", result);
				c = true;
			}
		}
		return c;
	}

	public static boolean imageCompleted(String image, String level,
			String utente) {
		boolean c = false;
		if (utente != null) {
			String result = inviaDati("SELECT codi FROM Imagesc WHERE image='"
					+ escape(image) + "' AND level='" + escape(level) + "' AND utente='" + escape(utente) + "'");

			if (result.contains("null")||result.contains("-1")) {
				c = false;
			} else {
				c = true;
			}
		}
		return c;
	}

	public static int stepImage(String image, String level, String utente) {
		int step = 0;
		String result = inviaDati("SELECT step FROM Imagesc WHERE image='"
				+ escape(image) + "' AND level='" + escape(level) + "' AND utente='" + escape(utente) + "'");
		// A "null" body leaves step at 0; a failure or unreadable body gives -1; otherwise the
		// first row's step is returned.
		if (!result.contains("null")) {
			if (result.contains("-1")) {
				step = -1;
			} else {
				try {
					JSONArray jArray = new JSONArray(result);
					JSONObject json_data = jArray.getJSONObject(0);
					step = json_data.getInt("step");
				} catch (JSONException e) {

					Log.e("log_tag", "Error parsing data " + e.toString());
					step = -1;
				}
			}
		}
		return step;

	}

	public static void setStepImage(String image, String level, String utente,
			int step) {
		String result = inviaDati("UPDATE Imagesc SET step="
				+ step + " WHERE image='" + escape(image) + "' AND level='" + escape(level)
				+ "' AND utente='" + escape(utente) + "'");
		Log.d("setStepImage", result);
	}

	public static void insertImage(String image, String level, String utente,
			int step, String cat) {
		// step is put into the statement as an unquoted number; all text values are escaped.
		inviaDati("INSERT INTO Imagesc (image, level, step, utente, category) VALUES ('"
				+ escape(image)
				+ "', '"
				+ escape(level)
				+ "', "
				+ step
				+ ", '"
				+ escape(utente)
				+ "', '" + escape(cat) + "')");
	}

	public static int getImagesC(String level, String utente, String cat) {
		String result = inviaDati("SELECT COUNT(*) FROM Imagesc WHERE utente='"
				+ escape(utente) + "' AND level='" + escape(level) + "' AND category='" + escape(cat) + "'");
		Log.d("imagesC", result);
		int c = -1;
		try {
			JSONArray jArray = new JSONArray(result);
			JSONObject json_data = jArray.getJSONObject(0);
			// The count is read from the key "COUNT(*)"; a "-1" failure body is not a JSON array,
			// so it falls to the catch and also returns -1.
			c = json_data.getInt("COUNT(*)");

		} catch (JSONException e) {

			Log.e("log_tag", "Error parsing data " + e.toString());
			c = -1;
		}
		return c;
	}

	public static void insertCategory(String cat, String level, String utente) {
		inviaDati("INSERT INTO Categoriesc (category, level, utente) VALUES ('"
				+ escape(cat) + "', '" + escape(level) + "', '" + escape(utente) + "')");
	}

	public static int controlloUtente(String utente) {
		int c = -1;
		String result = inviaDati("SELECT codu FROM Utenti WHERE nominativo='"
				+ escape(utente) + "'");
		// Returns 0 when no such user exists, -1 on failure, and 1 when a row is found.
		if (result.contains("null")) {
			c = 0;
		} else {
			if (result.contains("-1")) {
				c = -1;
			} else {
				c = 1;
			}
		}
		return c;
	}

	public static void insertUtente(String utente, int punteggio) {
		inviaDati("INSERT INTO Utenti (nominativo, totale) VALUES ('" + escape(utente)
				+ "', " + punteggio + ")");
	}

	public static void aggiornaUtente(String utente, int punteggio) {
		String result = inviaDati("SELECT totale FROM Utenti WHERE nominativo='"
				+ escape(utente) + "'");

		try {
			JSONArray jArray = new JSONArray(result);

			JSONObject json_data = jArray.getJSONObject(0);
			int p = json_data.getInt("totale");
			// The new total is computed on the client and written in a second request, e.g. stored
			// 120 plus 30 writes 150; if the read fails to parse, nothing is written.
			int t = p + punteggio;
			inviaDati("UPDATE Utenti SET totale=" + t
					+ " WHERE nominativo='" + escape(utente) + "'");

		} catch (JSONException e) {

			Log.e("log_tag", "Error parsing data " + e.toString());

		}
	}

	public static void raddoppiaUtente(String utente) {
		String result = inviaDati("SELECT totale FROM Utenti WHERE nominativo='"
				+ escape(utente) + "'");

		try {
			JSONArray jArray = new JSONArray(result);

			JSONObject json_data = jArray.getJSONObject(0);
			int p = json_data.getInt("totale");
			// Doubles the stored total the same way, e.g. 120 becomes 240.
			int t = p * 2;
			inviaDati("UPDATE Utenti SET totale=" + t
					+ " WHERE nominativo='" + escape(utente) + "'");

		} catch (JSONException e) {

			Log.e("log_tag", "Error parsing data " + e.toString());

		}
	}

}
