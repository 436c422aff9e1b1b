/*
 * Gives every picture screen the one process-wide ImageLoader and initialises it with the default
 * configuration in onCreate, so a subclass must call super.onCreate before its first displayImage.
 */
package image.spaccafoto;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the image loader of the screens that show pictures. It is set up with the default
 * configuration before a subclass shows its first picture.
 */
public abstract class BaseActivity extends Activity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	}
}
