/*
 * Drives the screens under Robolectric one hop at a time, from MainActivity through SelectLevel,
 * SelectCategory and SelectImage to DividiImmagine. Each screen is built from the Intent its
 * predecessor is expected to send, and the test checks the target and extras of the next Intent.
 * The only state the screens share is the puzzle preferences file, read here through pref. A local
 * file replaces the remote picture URLs, so image loading needs no network.
 */
package image.spaccafoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The screens from the main menu to the split picture. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private SharedPreferences pref;

	@Before
	public void setUp() {
		// the screens' AsyncTasks run at once, so what they start is there to read
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Mode 0 is Context.MODE_PRIVATE, so this is the same file that SelectLevel writes and
		// DividiImmagine reads.
		pref = RuntimeEnvironment.getApplication().getSharedPreferences("puzzle", 0);
	}

	/** Local pictures in place of the remote URLs of Constants. */
	static String[] pictures(int count) {
		String[] urls = new String[count];
		// Every entry is the same file: URI of the stub picture, resolved against the working
		// directory, so the tests must run where res/ sits, and every position loads the same
		// image.
		Arrays.fill(urls, "file://" + new File("res/drawable/stub_image.png").getAbsolutePath());
		return urls;
	}

	@Test
	public void mainMenuOpensLevelsAndScores() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.play).performClick();
		// getNextStartedActivity removes the Intent it returns, so the check after pt sees only
		// the Intent pt started.
		assertEquals(SelectLevel.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.pt).performClick();
		assertEquals(Scores.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void easyStoresTheLevelAndOpensCategories() {
		SelectLevel level = Robolectric.setupActivity(SelectLevel.class);
		level.findViewById(R.id.easy).performClick();
		assertEquals("easy", pref.getString("level", null));
		Intent next = shadowOf(level).getNextStartedActivity();
		assertEquals(SelectCategory.class.getName(), next.getComponent().getClassName());
		assertArrayEquals(Constants.IMAGES, next.getStringArrayExtra(Constants.Extra.IMAGES));
	}

	@Test
	public void difficultOnlyShowsItsDialog() {
		SelectLevel level = Robolectric.setupActivity(SelectLevel.class);
		level.findViewById(R.id.difficult).performClick();
		assertEquals(level.getString(R.string.pro), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Robolectric gives each test fresh preferences, so an absent level shows that difficult
		// wrote nothing.
		assertFalse(pref.contains("level"));
		assertNull(shadowOf(level).getNextStartedActivity());
	}

	@Test
	public void categoriesAreNamedAndOpenTheirPictures() {
		Intent intent = new Intent().putExtra(Constants.Extra.IMAGES, pictures(5));
		SelectCategory categories = Robolectric.buildActivity(SelectCategory.class, intent).setup().get();
		ListView list = categories.findViewById(android.R.id.list);
		assertEquals(5, list.getAdapter().getCount());
		// The adapter builds row 1 directly: its label is Fiori, while the key passed on is the
		// lower-case fiori.
		TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.testo_vista);
		assertEquals("Fiori", name.getText().toString());
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(categories).getNextStartedActivity();
		assertEquals(SelectImage.class.getName(), next.getComponent().getClassName());
		assertEquals("fiori", next.getStringExtra("cat"));
		// The list handed on comes from Constants.FIORI, not from the URLs given to this screen.
		assertArrayEquals(Constants.FIORI, next.getStringArrayExtra(Constants.Extra.IMAGES));
	}

	@Test
	public void aTappedPictureOpensWithItsName() {
		String[] urls = pictures(4);
		Intent intent = new Intent().putExtra(Constants.Extra.IMAGES, urls).putExtra("cat", "fiori");
		SelectImage images = Robolectric.buildActivity(SelectImage.class, intent).setup().get();
		ListView list = images.findViewById(android.R.id.list);
		assertEquals(4, list.getAdapter().getCount());
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(images).getNextStartedActivity();
		assertEquals(DividiImmagine.class.getName(), next.getComponent().getClassName());
		// The same array and the tapped index go on, so DividiImmagine picks its picture by
		// position; index 2 in fiori must be named fiore2.
		assertArrayEquals(urls, next.getStringArrayExtra(Constants.Extra.IMAGES));
		assertEquals(2, next.getIntExtra(Constants.Extra.IMAGE_POSITION, -1));
		assertEquals("fiore2", next.getStringExtra("image"));
		assertEquals("fiori", next.getStringExtra("cat"));
	}

	@Test
	public void splitCarriesTheLoadedPictureAndTheLevelsTiles() throws InterruptedException {
		// commit writes at once, so spacca reads medium, which must become 16 tiles.
		pref.edit().putString("level", "medium").commit();
		Intent intent = new Intent().putExtra(Constants.Extra.IMAGES, pictures(4))
				.putExtra(Constants.Extra.IMAGE_POSITION, 3).putExtra("image", "fiore4").putExtra("cat", "fiori");
		DividiImmagine split = Robolectric.buildActivity(DividiImmagine.class, intent).setup().get();
		// Image decoding runs off the main thread, and its callback is posted to the main looper,
		// which Robolectric runs only when idled. The loop waits at most 500 rounds of 10 ms,
		// about 5 s, for spacca to be enabled.
		for (int i = 0; i < 500 && !split.findViewById(R.id.spacca).isEnabled(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		split.findViewById(R.id.spacca).performClick();
		Intent next = shadowOf(split).getNextStartedActivity();
		assertEquals(ImmagineDivisa.class.getName(), next.getComponent().getClassName());
		ImageView shown = split.findViewById(R.id.imageP);
		// Extras are not parcelled in this test, so the very bitmap shown in imageP must come back
		// from the Intent.
		assertSame(((BitmapDrawable) shown.getDrawable()).getBitmap(), next.getParcelableExtra("image"));
		assertEquals(16, next.getIntExtra("split", 0));
		assertEquals("fiore4", next.getStringExtra("img"));
		assertEquals("fiori", next.getStringExtra("cat"));
	}
}
