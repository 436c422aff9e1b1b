/*
 * Tests the screens that read or write scores through Query, each against a new ScoreServer whose
 * address is put in scores.url before any screen is built. No player carries over between tests:
 * rows are seeded with Query calls, and the stored level is easy, so steps and completions are
 * filed under it. Finishing a picture is simulated by starting ImageCompleted with the extras the
 * puzzle screen sends.
 */
package image.spaccafoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import scoreserver.ScoreServer;

/** The jobs that rest on the score server, here its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	private ScoreServer server;
	private SharedPreferences pref;

	@Before
	public void startServer() throws Exception {
		server = new ScoreServer();
		System.setProperty("scores.url", server.url());
		pref = RuntimeEnvironment.getApplication().getSharedPreferences("puzzle", 0);
		pref.edit().putString("level", "easy").commit();
	}

	@After
	public void stopServer() throws Exception {
		// stop also closes the in-memory database, so its rows end with the test.
		server.stop();
	}

	private ImageCompleted complete(String image, String cat, int mosse) {
		Intent intent = new Intent().putExtra("mosse", mosse).putExtra("image", image).putExtra("cat", cat);
		return Robolectric.buildActivity(ImageCompleted.class, intent).setup().get();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Returns -1 when the player is not on the leaderboard.
	 */
	private static int total(String player) {
		for (Utenti utente : Query.scores())
			if (utente.getNominativo().equals(player))
				return utente.getPunteggio();
		return -1;
	}

	@Test
	public void leaderboardNumbersPlayersByTotal() {
		Query.insertUtente("anna", 300);
		Query.insertUtente("bruno", 900);
		Scores scores = Robolectric.setupActivity(Scores.class);
		ListAdapter rows = scores.getListAdapter();
		// Row 0 is a header whose name column holds R.string.name. Players follow by total,
		// highest first, numbered from 1, so bruno with 900 is n 1, ahead of anna.
		assertEquals(3, rows.getCount());
		assertEquals(scores.getString(R.string.name), ((Map<?, ?>) rows.getItem(0)).get("name"));
		assertEquals(Map.of("n", 1, "name", "bruno", "pt", 900), rows.getItem(1));
		assertEquals(Map.of("n", 2, "name", "anna", "pt", 300), rows.getItem(2));
	}

	@Test
	public void aNameWithMinusOneKeepsTheLeaderboard() {
		// The server answers -1 for a failed statement, so this checks that a reply holding -1
		// inside a name is still read as rows.
		Query.insertUtente("anna-1", 300);
		assertEquals("anna-1", Query.scores().get(0).getNominativo());
	}

	@Test
	public void leaderboardWithTheServerDownShowsTheError() throws Exception {
		// The server is stopped before the screen is built, so its first query fails and the errC
		// dialog shows.
		server.stop();
		Scores scores = Robolectric.setupActivity(Scores.class);
		assertEquals(scores.getString(R.string.errC), dialogMessage());
	}

	@Test
	public void aNewPlayerNeedsAFreeName() {
		Query.insertUtente("anna", 300);
		ImageCompleted completed = complete("cane", "animali", 40);
		EditText name = completed.findViewById(R.id.name);
		// The name field shows because no player u is stored yet.
		assertEquals(View.VISIBLE, name.getVisibility());
		// An empty name gives the user dialog and a taken one the exist dialog; only a free name
		// is registered.
		completed.findViewById(R.id.save).performClick();
		assertEquals(completed.getString(R.string.user), dialogMessage());
		name.setText("anna");
		completed.findViewById(R.id.save).performClick();
		assertEquals(completed.getString(R.string.exist), dialogMessage());
		name.setText("carlo");
		completed.findViewById(R.id.save).performClick();
		assertEquals("carlo", pref.getString("u", null));
		// The new total is 8500 / 40 = 212 in int division, and 40 moves are kept as the step for
		// cane at easy.
		assertEquals(8500 / 40, total("carlo"));
		assertEquals(40, Query.stepImage("cane", "easy", "carlo"));
		Intent next = shadowOf(completed).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, which closes the screens above an
		// existing MainActivity.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
	}

	@Test
	public void aNewPlayerWithTheServerDownGetsTheErrorAndNoName() throws Exception {
		server.stop();
		ImageCompleted completed = complete("cane", "animali", 40);
		((EditText) completed.findViewById(R.id.name)).setText("carlo");
		completed.findViewById(R.id.save).performClick();
		assertEquals(completed.getString(R.string.errC), dialogMessage());
		assertNull(pref.getString("u", null));
	}

	@Test
	public void theLastPictureOfACategoryDoublesTheTotal() {
		pref.edit().putString("u", "anna").commit();
		Query.insertUtente("anna", 100);
		// Three of the four fiori pictures are already done at easy, so fiore4 completes the
		// category.
		for (String image : new String[] { "fiore", "fiore3", "fiore2" })
			Query.insertImage(image, "easy", "anna", 30, "fiori");
		complete("fiore4", "fiori", 40).findViewById(R.id.save).performClick();
		// The picture's points are added before doubling: (100 + 212) × 2 = 624.
		assertEquals((100 + 8500 / 40) * 2, total("anna"));
		assertTrue(Query.categoryCompleted("fiori", "easy", "anna"));
	}

	@Test
	public void onlyAFewerMovesReplaceTheStoredStep() {
		pref.edit().putString("u", "anna").commit();
		Query.insertUtente("anna", 100);
		Query.insertImage("cane", "easy", "anna", 50, "animali");
		// 40 is fewer than the stored 50, so it replaces it; 45 afterwards is not fewer, so 40
		// stays.
		complete("cane", "animali", 40).findViewById(R.id.save).performClick();
		assertEquals(40, Query.stepImage("cane", "easy", "anna"));
		complete("cane", "animali", 45).findViewById(R.id.save).performClick();
		assertEquals(40, Query.stepImage("cane", "easy", "anna"));
		// Every completion still adds points: 100 + 212 + 188 = 500.
		assertEquals(100 + 8500 / 40 + 8500 / 45, total("anna"));
	}

	private static int markOf(Activity screen, int row) {
		ListView list = screen.findViewById(android.R.id.list);
		return list.getAdapter().getView(row, null, list).findViewById(R.id.completed).getVisibility();
	}

	@Test
	public void completionMarksShowWhatThePlayerHasDoneAtTheLevel() {
		pref.edit().putString("u", "anna").commit();
		Query.insertCategory("fiori", "easy", "anna");
		Query.insertImage("fiore2", "easy", "anna", 30, "fiori");
		// This picture is done at medium, so it must not mark anything on the easy screens.
		Query.insertImage("fiore3", "medium", "anna", 30, "fiori");
		Activity categories = Robolectric.buildActivity(SelectCategory.class,
				new Intent().putExtra(Constants.Extra.IMAGES, MenuTest.pictures(5))).setup().get();
		// Row 1 is Fiori, completed at easy; row 0 has no record.
		assertEquals(View.VISIBLE, markOf(categories, 1));
		assertEquals(View.GONE, markOf(categories, 0));
		Activity images = Robolectric.buildActivity(SelectImage.class, new Intent()
				.putExtra(Constants.Extra.IMAGES, MenuTest.pictures(4)).putExtra("cat", "fiori")).setup().get();
		assertEquals(View.VISIBLE, markOf(images, 2));
		assertEquals(View.GONE, markOf(images, 1));
	}
}
