/*
 * Lists the picture categories, one row per URL in the IMAGES extra. Each row's label comes from
 * the categorie string array, and a check mark shows when Query reports that category completed
 * for the saved level and user. Tapping a row hands its position to PDialog2, which maps positions
 * 0 to 4 to a category key and image array and starts SelectImage with them. The options used by
 * every row are filled in PDialog's onPreExecute, which runs inside execute() before the adapter
 * is set.
 */
package image.spaccafoto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class SelectCategory extends BaseActivity {
	public SharedPreferences pref;
	private static final String PREF_PUZZLE = "puzzle";
	private String[] category;
	private String[] imageUrls;
	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_category);
		// permitAll turns off StrictMode's disk and network checks for the main thread, where
		// getView calls Query for each row.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		pref=getSharedPreferences(PREF_PUZZLE, Context.MODE_PRIVATE);
		Context ctx = getApplicationContext();
		category = ctx.getResources().getStringArray(R.array.categorie);
		// The row count follows this array, and each row also reads category[position], so
		// categorie needs at least as many entries as there are URLs.
		imageUrls = getIntent().getExtras().getStringArray(Constants.Extra.IMAGES);
		new PDialog().execute();
		ListView listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(new ItemAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				viewPhoto(position);
			}
		});
	}
	/**
	 * The position is sent as a decimal string because PDialog2 takes String parameters and parses
	 * it back, so row 3 becomes "3".
	 */
	public void viewPhoto(int position) {
		String pos=position+"";
		new PDialog2().execute(pos);
	}
	class ItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final ViewHolder holder;
			// The first time, the row is inflated and its child views are cached in a ViewHolder
			// tag, so recycled rows skip findViewById.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.category, null);
				holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.testo_vista);
				holder.image = (ImageView) view.findViewById(R.id.immagine_vista);
				holder.imageC = (ImageView) view.findViewById(R.id.completed);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.text.setText(category[position]);
			String cat=null;
			// Positions 0 to 4 map to fixed keys in the same order PDialog2 uses. For a position
			// above 4, cat stays null and is passed to Query as is.
			if(position==0)
				cat="animali";
			else if(position==1)
				cat="fiori";
			else if(position==2)
				cat="paesaggi";
			else if(position==3)
				cat="disney";
			else if(position==4)
				cat="frutta";
			
			// Level defaults to "easy" and user "u" to null. The mark is set to VISIBLE or GONE on
			// every call so that a recycled row never keeps the previous row's state.
			if(Query.categoryCompleted(cat,pref.getString("level", "easy"),pref.getString("u", null)))
			holder.imageC.setVisibility(ImageView.VISIBLE);
			else
				holder.imageC.setVisibility(ImageView.GONE);
			imageLoader.displayImage(imageUrls[position], holder.image, options);
			imageLoader.clearMemoryCache();
			imageLoader.clearDiscCache();
			return view;
		}
		private class ViewHolder {
			public TextView text;
			public ImageView image,imageC;
		}
	}
	/**
	 * Builds the image options, then shows a progress dialog. The options show a stub while loading,
	 * use a placeholder for empty URIs, cache in memory and on disk, and round corners with radius
	 * 20.
	 */
	private class PDialog extends AsyncTask<String, Void, Void> {
		private ProgressDialog pDialog = new ProgressDialog(SelectCategory.this);
		@Override
		protected void onPreExecute() {
			// built here, on the calling thread, so the list never lays out a row without them
			options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.stub_image)
			.showImageForEmptyUri(R.drawable.image_for_empty_url)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(20))
			.build();
			pDialog.setTitle("Loading");
			pDialog.setMessage("Loading category, please wait...");
			pDialog.show();
		}
		@Override
		protected Void doInBackground(String... p) {
			return null;
		}
		@Override
		protected void onPostExecute(Void v) {
			pDialog.dismiss();
		}
	}
	private class PDialog2 extends AsyncTask<String, Void, Void> {
		private ProgressDialog pDialog = new ProgressDialog(SelectCategory.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.setTitle("Loading");
			pDialog.setMessage("Loading image, please wait...");
			pDialog.show();
		}
		@Override
		protected Void doInBackground(String... p) {
			Intent i = new Intent(SelectCategory.this,SelectImage.class);
			// Parses viewPhoto's string. A position above 4 adds no extras, so SelectImage would
			// start without IMAGES or cat.
			int position=Integer.parseInt(p[0]);
			if(position==0){
				i.putExtra(Constants.Extra.IMAGES, Constants.ANIMALI);
				i.putExtra("cat", "animali");
			}else if(position==1){
				i.putExtra("cat", "fiori");
				i.putExtra(Constants.Extra.IMAGES, Constants.FIORI);
			}else if(position==2){
				i.putExtra("cat", "paesaggi");
				i.putExtra(Constants.Extra.IMAGES, Constants.PAESAGGI);
			}else if(position==3){
				i.putExtra("cat", "disney");
				i.putExtra(Constants.Extra.IMAGES, Constants.DISNEY);
			}else if(position==4){
				i.putExtra("cat", "frutta");
				i.putExtra(Constants.Extra.IMAGES, Constants.FRUTTA);
			}
			startActivity(i);
			return null;
		}
		@Override
		protected void onPostExecute(Void v) {
			pDialog.dismiss();
		}
	}
}
