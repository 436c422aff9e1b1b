/*
 * Feeds a list of bitmaps to an AbsListView, one ImageView per list entry, reusing recycled views
 * and sizing new ones from a single width.
 */
package image.spaccafoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Bitmap> smallimages;
	private int imageWidth;
	private int imageHeight;

	public ImageAdapter(Context mContext, ArrayList<Bitmap> smallimages,
			int imagew) {
		this.mContext = mContext;
		this.smallimages = smallimages;
		this.imageWidth = imagew;
		// Height takes the same value as the width, so cells start square before the 10-pixel cut
		// below.
		this.imageHeight = imagew;

	}

	public int getCount() {
		return smallimages.size();
	}

	public Object getItem(int position) {
		return smallimages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {// restituisce la vista di una cella
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			// New cells are 10 pixels narrower than they are tall: a width of 100 gives 90 by 100.
			// Recycled views keep the size set when they were first made.
			imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth - 10,
					imageHeight));
			imageView.setPadding(0, 0, 0, 0);

		} else {
			imageView = (ImageView) convertView;
		}
		//setto l'immagine
		Bitmap thumb = smallimages.get(position);
		imageView.setImageBitmap(thumb);
		return imageView;
	}

}
