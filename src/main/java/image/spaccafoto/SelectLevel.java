/*
 * Lets the player pick a difficulty. easy and medium store the choice under "level" in the
 * "puzzle" preferences and open SelectCategory with the full image list, while difficult only
 * shows a message. An ad banner loads on creation, and on destroy the view tree under R.id.sl is
 * detached from its background drawables.
 */
package image.spaccafoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SelectLevel extends Activity {
	public SharedPreferences pref;
	private static final String PREF_PUZZLE = "puzzle";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_level);
		AdView adview=((AdView) findViewById(R.id.adView));
		AdRequest re= new AdRequest();
		adview.loadAd(re);
	}
	/**
	 * Takes a View so it can serve as a layout click handler. The string passed becomes the stored
	 * level.
	 */
	public void easy(View view)
	{		
		new PDialog().execute("easy");
	}
	public void medium(View view)
	{
		new PDialog().execute("medium");
		
	}
	public void difficult(View view)
	{	
		// The dialog cannot be cancelled and has a single OK button with an empty handler, so no
		// level is stored and no screen opens.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.diff)
		.setMessage(R.string.pro)
		.setCancelable(false)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { 	
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
    protected void onDestroy() {
         super.onDestroy();
         unbindDrawables(findViewById(R.id.sl));
         System.gc();
    }
    /**
     * Recursively clears each background's callback and empties every ViewGroup, so the drawables
     * stop referencing the views.
     */
    private void unbindDrawables(View view) {
		 if (view.getBackground() != null) {
		 view.getBackground().setCallback(null);
		 }  
		 if (view instanceof ViewGroup) {
		 for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		 unbindDrawables(((ViewGroup) view).getChildAt(i));
		 }
		 ((ViewGroup) view).removeAllViews();
		 }
    }
	@Override
	public void onPause(){  	    
	    super.onPause(); 	   
	    System.gc();
	}
	private class PDialog extends AsyncTask<String, Void, Void> {
		private ProgressDialog pDialog = new ProgressDialog(SelectLevel.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.setTitle("Loading");
			pDialog.setMessage("Loading category, please wait...");
			pDialog.show();
		}
		@Override
		protected Void doInBackground(String... p) {
			pref=getSharedPreferences(PREF_PUZZLE, Context.MODE_PRIVATE);		
			SharedPreferences.Editor e=pref.edit();
			Log.d("Level", p[0]);
			e.putString("level", p[0]);
			// commit writes synchronously, so the level is saved before SelectCategory starts and
			// reads it.
			e.commit();
			Intent i=new Intent(SelectLevel.this,SelectCategory.class);
			i.putExtra(Constants.Extra.IMAGES, Constants.IMAGES);
			startActivity(i);
			return null;
		}
		@Override
		protected void onPostExecute(Void v) {
			pDialog.dismiss();		
		}
	}
}
