/*
 * Loads the picture chosen in SelectImage and, when the player presses spacca, sends the decoded
 * bitmap, the tile count for the stored level and the picture's name and category on to
 * ImmagineDivisa. The loading listener is the only code that fills image and enables spacca, so if
 * the layout starts the button disabled, spacca always sees a loaded bitmap.
 */
package image.spaccafoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the tapped picture. Once it is loaded, spacca splits it into 9, 16 or 25 tiles for the
 * stored level and opens ImmagineDivisa.
 */
public class DividiImmagine extends BaseActivity {
	private static final String PREF_PUZZLE = "puzzle";
	Bitmap image;
	String imageS, cat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_pager_image);
		Bundle extras = getIntent().getExtras();
		// Both extras must be present: a missing array or a position outside it throws when the
		// picture is looked up below.
		String[] imageUrls = extras.getStringArray(Constants.Extra.IMAGES);
		int position = extras.getInt(Constants.Extra.IMAGE_POSITION);
		imageS = extras.getString("image");
		cat = extras.getString("cat");
		final View loading = findViewById(R.id.loading);
		imageLoader.displayImage(imageUrls[position], (ImageView) findViewById(R.id.imageP),
				new SimpleImageLoadingListener() {
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// A failed load only hides the spinner: spacca is not enabled here and image stays
				// null.
				loading.setVisibility(View.GONE);
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				loading.setVisibility(View.GONE);
				image = loadedImage;
				findViewById(R.id.spacca).setEnabled(true);
			}
		});
	}
	public void spacca(View view)
	{
		String level = getSharedPreferences(PREF_PUZZLE, Context.MODE_PRIVATE).getString("level", "easy");
		// Any level other than easy or medium, such as difficult, keeps 25; with no stored level
		// the default easy gives 9.
		int split = 25;
		if (level.equalsIgnoreCase("easy"))
			split = 9;
		else if (level.equalsIgnoreCase("medium"))
			split = 16;
		Intent intent = new Intent(this, ImmagineDivisa.class);
		intent.putExtra("image", image);
		intent.putExtra("split", split);
		intent.putExtra("img", imageS);
		intent.putExtra("cat", cat);
		startActivity(intent);
	}
}
