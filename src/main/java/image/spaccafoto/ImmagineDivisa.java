/*
 * Runs a sliding-tile puzzle built from a picture passed in the launching intent. The picture is
 * cut into a square grid of tiles, and an ordered copy is kept as the solution. The tiles are then
 * shuffled and the bottom-right cell is replaced by a blank. The tile hidden by the blank is held
 * in sost, and posV tracks the blank's cell. Each tap swaps a neighbour with the blank, and
 * control and mix first put sost back into the blank cell. Move checks use a grid width chosen
 * from the saved level, so the tile count from the intent must match it (9, 16 or 25).
 */
package image.spaccafoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class ImmagineDivisa extends Activity{

	private static final String PREF_PUZZLE = "puzzle";
	/**
	 * b is the source picture, vuoto the blank tile image, and sost the real tile that the blank
	 * currently replaces.
	 */
	Bitmap b, vuoto, sost;
	GridView image_grid;
	public SharedPreferences pref;
	/**
	 * img is the board in grid order as shown; ordered holds the same tile objects in solved order
	 * and never changes after onCreate.
	 */
	ArrayList<Bitmap> img, ordered;
	/**
	 * posV is the blank's index in img and mosse counts accepted moves; w is the screen width in
	 * pixels and sets the board's side.
	 */
	int mosse, posV, chunkNumbers , chunkWidth, chunkHeight, w;
	String imageS, cat;
	ImageView viewF;
	View viewToSlide;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_anim);

		AdView adview = (AdView)findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		adview.loadAd(re);
		viewF = (ImageView) findViewById(R.id.wf);
		viewToSlide = findViewById(R.id.news_list_parent);
		Bundle extras = getIntent().getExtras();
		b = (Bitmap) extras.get("image");
		chunkNumbers = extras.getInt("split");
		imageS = extras.getString("img");
		cat = extras.getString("cat");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		w = metrics.widthPixels;
		viewF.setImageBitmap(b);
		// The preview is a square three quarters of the screen width minus 5, e.g. w=720 gives
		// 720-180-5 = 535 pixels.
		viewF.setLayoutParams(new FrameLayout.LayoutParams(w - w/4 - 5, w - w/4 - 5));
		vuoto = BitmapFactory.decodeResource(this.getResources(), R.drawable.vuoto);
		image_grid = (GridView) findViewById(R.id.vincentgridview);
		img = splitImage(b, chunkNumbers);
		// The copy is taken before shuffling, so it is the solved reference used by makeSolvable
		// and control.
		ordered = new ArrayList<Bitmap>();
		for (Bitmap bit : img) {
			ordered.add(bit);
		}

		Collections.shuffle(img);
		Collections.shuffle(img);

		// Whatever tile lands in the last cell is set aside and drawn as the blank, so the blank
		// always starts bottom-right.
		sost = img.get(chunkNumbers-1);
		img.set(chunkNumbers-1, vuoto);
		posV = chunkNumbers-1;
		makeSolvable();
		mosse = 0;

		image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
		// Column count is the square root of the tile count, e.g. 16 tiles give 4 columns.
		image_grid.setNumColumns((int) Math.sqrt(img.size()));

		image_grid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				move(position);
			}
		});	
	}	

	private ArrayList<Bitmap> splitImage(Bitmap bitmap, int chunkNumbers) {
		int x = 0, y = 0;
		ArrayList<Bitmap> chunkedImages = new ArrayList<Bitmap>(chunkNumbers);
		// Both the picture and the blank are scaled to a w×w square; with integer division, w=721
		// and 3 columns give 240-pixel tiles, and the last pixel column and row are dropped.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, w, true);
		vuoto = Bitmap.createScaledBitmap(vuoto, w, w, true);
		int rows,cols;
		rows = cols = (int) Math.sqrt(chunkNumbers);
		chunkHeight = w / rows;
		chunkWidth = w / cols;
		for (int i = 0; i < rows; i++) {
			x = 0;
			for (int j = 0; j < cols; j++) {

				chunkedImages.add(Bitmap.createBitmap(scaledBitmap, x, y,
						chunkWidth, chunkHeight));
				x+=chunkWidth;
			}
			y+=chunkHeight;
		}
		return chunkedImages;
	}
	

	// A slide moves the blank one cell and swaps two tiles, so only a board whose tile order and
	// blank distance from its own cell have the same parity can be solved; else swap two tiles.
	private void makeSolvable() {
		// img and ordered hold the same Bitmap objects, so indexOf gives each tile's solved cell;
		// home is where the hidden tile belongs.
		int cols = (int) Math.sqrt(chunkNumbers), home = ordered.indexOf(sost);
		// Manhattan distance between the blank's cell and sost's home, e.g. cols=3, home=4, posV=8
		// gives 1+1 = 2.
		int parity = Math.abs(home / cols - posV / cols) + Math.abs(home % cols - posV % cols);
		// Counts inversions with sost standing in for the blank so every cell maps to a solved
		// index.
		for (int i = 0; i < chunkNumbers; i++)
			for (int j = i + 1; j < chunkNumbers; j++)
				if (ordered.indexOf(i == posV ? sost : img.get(i)) > ordered.indexOf(j == posV ? sost : img.get(j)))
					parity++;
		// Cells 0 and 1 never hold the blank here because posV is the last cell, so the swap flips
		// inversion parity and makes the total even.
		if (parity % 2 != 0)
			Collections.swap(img, 0, 1);
	}

	private void move(int pos) {
		// The level is read on every tap from the "puzzle" preferences and picks the grid width:
		// easy 3, medium 4, difficult 5.
		pref = getSharedPreferences(PREF_PUZZLE, Context.MODE_PRIVATE);
		String level = pref.getString("level", null);
		Bitmap b;
		if (level.equalsIgnoreCase("easy")) {
			// Left-column cells skip pos-1, which is the end of the row above; e.g. on 3×3 with
			// the blank at 5, tapping 6 does nothing.
			if (pos == 3 || pos == 6) {
				if (pos+1 == posV || pos-3 == posV || pos+3 == posV) {
					b = img.get(pos);

				// Swapping with the blank's cell and then moving posV keeps posV pointing at the
				// blank.
				img.set(pos, img.get(posV));
				img.set(posV, b);
				posV = pos;
				mosse++;
				// A fresh adapter is set so the grid redraws from the changed list.
				image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
			}
			}else {
				// Right-column cells skip pos+1, the start of the next row.
				if (pos == 2||pos == 5) {
					if (pos-1 == posV || pos-3 == posV || pos+3 == posV) {
						b = img.get(pos);
						img.set(pos, img.get(posV));
						img.set(posV, b);
						posV = pos;
						mosse++;
						image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
					}
				}else{
					if (pos+1 == posV || pos-1 == posV || pos+3 == posV || pos-3 == posV) {
						b = img.get(pos);
						img.set(pos, img.get(posV));
						img.set(posV, b);
						posV = pos;
						mosse++;
						image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
					}
					
				}
			}
        }else if (level.equalsIgnoreCase("medium")) {
			if (pos == 4 || pos == 8||pos == 12 ) {
				if (pos+1 == posV || pos-4 == posV || pos+4 == posV) {
					b = img.get(pos);

				img.set(pos, img.get(posV));
				img.set(posV, b);
				posV = pos;
				mosse++;
				image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
			}
			}else {
				if (pos == 3||pos == 7||pos == 11) {
					if (pos-1 == posV || pos-4 == posV || pos+4 == posV) {
						b = img.get(pos);
						img.set(pos, img.get(posV));
						img.set(posV, b);
						posV = pos;
						mosse++;
						image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
					}
				}else{
					if (pos+1 == posV || pos-1 == posV || pos+4 == posV || pos-4 == posV) {
						b = img.get(pos);
						img.set(pos, img.get(posV));
						img.set(posV, b);
						posV = pos;
						mosse++;
						image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
					}
					
				}
			}
        }else if (level.equalsIgnoreCase("difficult")) {
        	
			if (pos == 5 || pos == 10||pos == 15 || pos == 20) {
				if (pos+1 == posV || pos-5 == posV || pos+5 == posV) {
					b = img.get(pos);

				img.set(pos, img.get(posV));
				img.set(posV, b);
				posV = pos;
				mosse++;
				image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
			}
			}else {
				if (pos == 4||pos == 9||pos == 14||pos == 19) {
					if (pos-1 == posV || pos-5 == posV || pos+5 == posV) {
						b = img.get(pos);
						img.set(pos, img.get(posV));
						img.set(posV, b);
						posV = pos;
						mosse++;
						image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
					}
				}else{
					if (pos+1 == posV || pos-1 == posV || pos+5 == posV || pos-5 == posV) {
						b = img.get(pos);
						img.set(pos, img.get(posV));
						img.set(posV, b);
						posV = pos;
						mosse++;
						image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
					}
				}
			}
        }
	}

	public void control(View view) {

		// The hidden tile goes back into the blank cell so img can be compared element by element
		// with ordered.
		img.set(posV, sost);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (img.equals(ordered)) {
			Intent intent = new Intent(ImmagineDivisa.this, ImageCompleted.class);
			intent.putExtra("mosse", mosse);
			intent.putExtra("image", imageS);
			intent.putExtra("cat", cat);
			startActivity(intent);
		}else {
			builder.setTitle(R.string.risultato)
			.setMessage(R.string.failure)
			.setCancelable(false)
			.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

				}
			});
			// After a failed check the blank is restored so play can continue.
			img.set(posV, vuoto);
			AlertDialog alert = builder.create();
			alert.show();
		}

	}

	public void mix(View view) {
		// Restoring sost first puts every real tile back in the list before reshuffling, then the
		// same setup as onCreate runs again.
		img.set(posV, sost);
		Collections.shuffle(img);
		sost = img.get(chunkNumbers-1);
		img.set(chunkNumbers-1, vuoto);
		posV = chunkNumbers-1;
		makeSolvable();
		mosse = 0;
		image_grid.setAdapter(new ImageAdapter(this, img, chunkWidth));
	}

	public void viewf(View view) {
		
		if (viewF.getVisibility()==View.INVISIBLE) {
			
			viewF.setVisibility(View.VISIBLE);
			// Scrolling to a negative x shifts the board right by three quarters of the width,
			// e.g. 540 for w=720, making room for the preview.
			viewToSlide.scrollTo(-(w-w/4), 0);
		}else {
			viewToSlide.scrollTo(0, 0);
			viewF.setVisibility(View.INVISIBLE);
		}
		
	}

}
