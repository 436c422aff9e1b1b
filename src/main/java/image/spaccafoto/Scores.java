/*
 * Shows the leaderboard as a list: a header row of column titles, then one row per user from
 * Query.scores with a rank starting at 1. fillData runs the network query synchronously, so
 * onCreate first allows network use on the main thread. If the query fails, an error dialog is
 * shown and the list holds only the header.
 */
package image.spaccafoto;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.SimpleAdapter;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Scores extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores); 
		AdView adview = (AdView)findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		adview.loadAd(re);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		fillData();	
	}
	public void fillData() {

		Context ctx = this.getApplicationContext();
		Resources res = ctx.getResources();
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> articleMap = new HashMap<String, Object>();
		// The header uses the same keys as data rows so SimpleAdapter lays it out in the same
		// columns.
		articleMap.put("n", " ");
		articleMap.put("name", res.getString(R.string.name));
		articleMap.put("pt", res.getString(R.string.pt));
		data.add(articleMap);
		List<Utenti> u = Query.scores();
		int i = 1;
		if (u==null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(Scores.this);

			builder.setTitle(R.string.err)
			.setMessage(R.string.errC)
			.setCancelable(false)
			.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		}else {
			for (Utenti utente : u) {
				articleMap = new HashMap<String, Object>();
				// Rank is the list position, since the query already sorts by total descending.
				articleMap.put("n", i);
				articleMap.put("name", utente.getNominativo());
				articleMap.put("pt", utente.getPunteggio());
				data.add(articleMap);
				i++;
			}
		}

		// Keys in from map by position onto the view ids in to inside each score row.
		String[] from = { "n", "name", "pt" };
		int[] to = { R.id.n, R.id.name, R.id.pt };

		SimpleAdapter array = new SimpleAdapter(this, data,
				R.layout.score, from, to);
		setListAdapter(array);
	}
}
