/*
 * Lists the images of one category, whose URLs and key arrive in the IMAGES and "cat" extras. A
 * check mark shows on each image that Query reports completed for the saved level and user. The
 * key chooses the string array of image names: "animali", "fiori", "paesaggi" or "disney", matched
 * ignoring case, with any other value falling back to "frutta". Tapping a row starts
 * DividiImmagine with the whole URL array, the row's position, that image's name and the key. The
 * options are filled by PDialog's onPreExecute before the adapter is set.
 */
package image.spaccafoto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

public class SelectImage extends BaseActivity {
	public SharedPreferences pref;
	private static final String PREF_PUZZLE = "puzzle";
	private String[] category;
	private String[] imageUrls;
	private DisplayImageOptions options;
	String cat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_category);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		pref=getSharedPreferences(PREF_PUZZLE, Context.MODE_PRIVATE);
		Context ctx = getApplicationContext();
		Resources res=ctx.getResources();
		Bundle bundle=getIntent().getExtras();
		// The row count follows this array while the names come from category, so the chosen name
		// array needs at least as many entries as there are URLs.
		imageUrls = bundle.getStringArray(Constants.Extra.IMAGES);
		// cat must be present in the extras, since equalsIgnoreCase is called on it directly.
		cat=bundle.getString("cat");
		if(cat.equalsIgnoreCase("animali"))
			category =res.getStringArray(R.array.animali);
		else if(cat.equalsIgnoreCase("fiori"))
			category =res.getStringArray(R.array.fiori);
		else if(cat.equalsIgnoreCase("paesaggi"))
			category =res.getStringArray(R.array.paesaggi);
		else if(cat.equalsIgnoreCase("disney"))
			category =res.getStringArray(R.array.disney);
		else
			category =res.getStringArray(R.array.frutta);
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
	public void viewPhoto(int position) {
		Intent intent=new Intent(this,DividiImmagine.class);
		// The full array is sent along with the position, so the next screen receives every image
		// of the category plus the index of the one tapped.
		intent.putExtra(Constants.Extra.IMAGES, imageUrls);
		intent.putExtra(Constants.Extra.IMAGE_POSITION,position);
		// The name at the same position is the key that Query.imageCompleted checks in getView.
		intent.putExtra("image",category[position]);
		intent.putExtra("cat", cat);
		startActivity(intent);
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
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.row_image, null);
				holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.testo_vista);
				holder.image = (ImageView) view.findViewById(R.id.immagine_vista);
				holder.imageC = (ImageView) view.findViewById(R.id.completed);	
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The label is cleared on every bind, so a recycled row shows no leftover text and
			// rows here show only the thumbnail and mark.
			holder.text.setText("");
			// The mark is set to VISIBLE or GONE on every call, so a recycled row never keeps the
			// previous image's state. Level defaults to "easy" and user "u" to null.
			if(Query.imageCompleted(category[position],pref.getString("level", "easy"),pref.getString("u", null)))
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
	 * Builds the same display options as SelectCategory, then shows a progress dialog.
	 */
	private class PDialog extends AsyncTask<String, Void, Void> {
		private ProgressDialog pDialog = new ProgressDialog(SelectImage.this);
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
			pDialog.setMessage("Loading image, please wait...");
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
}
