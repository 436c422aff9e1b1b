/*
 * Tests ImmagineDivisa on a 3×3 board by reading and writing its fields directly. setUp overwrites
 * the shuffle made at creation with a solved layout, so each test taps from known cells and checks
 * moves, the control dialog and mix against that layout.
 */
package image.spaccafoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 3×3 board of the easy level. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	private ImmagineDivisa puzzle;
	private GridView grid;
	private Intent intent;

	@Before
	public void solvedBoard() {
		RuntimeEnvironment.getApplication().getSharedPreferences("puzzle", 0).edit().putString("level", "easy").commit();
		// A 90 px square splits evenly into nine 30 px tiles for split 9.
		intent = new Intent().putExtra("image", Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888))
				.putExtra("split", 9).putExtra("img", "cane").putExtra("cat", "animali");
		puzzle = Robolectric.buildActivity(ImmagineDivisa.class, intent).setup().get();
		grid = puzzle.findViewById(R.id.vincentgridview);
		// the shuffled board put back in order, the blank in the last cell
		for (int i = 0; i < 8; i++)
			puzzle.img.set(i, puzzle.ordered.get(i));
		// In the solved layout the last ordered tile is the one under the blank, and posV must
		// name the cell of vuoto, because taps are judged from it.
		puzzle.sost = puzzle.ordered.get(8);
		puzzle.img.set(8, puzzle.vuoto);
		puzzle.posV = 8;
	}

	private void tap(int position) {
		grid.performItemClick(null, position, position);
	}

	@Test
	public void onlyTilesBesideTheBlankSlide() {
		// Cell 0 is two rows and two columns from the blank in cell 8, so nothing moves and mosse
		// stays 0.
		tap(0);
		assertEquals(0, puzzle.mosse);
		// Cells 7 and then 6 each sit beside the blank, which moves from 8 to 7 to 6; each slide
		// counts one move.
		tap(7);
		tap(6);
		assertEquals(2, puzzle.mosse);
		assertSame(puzzle.ordered.get(7), puzzle.img.get(8));
		assertSame(puzzle.vuoto, puzzle.img.get(6));
		// 5 ends the row above 6: no wrap around the edge
		tap(5);
		assertEquals(2, puzzle.mosse);
		assertSame(puzzle.vuoto, puzzle.img.get(6));
	}

	@Test
	public void controlTellsAnUnsolvedBoardFromASolvedOne() {
		// Tile 7 now sits in cell 8, so control reports failure. Tapping 8 slides it back, and the
		// solved board then passes with both slides counted.
		tap(7);
		puzzle.findViewById(R.id.control).performClick();
		assertEquals(puzzle.getString(R.string.failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		tap(8);
		puzzle.findViewById(R.id.control).performClick();
		Intent next = shadowOf(puzzle).getNextStartedActivity();
		assertEquals(ImageCompleted.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("mosse", 0));
		assertEquals("cane", next.getStringExtra("image"));
		assertEquals("animali", next.getStringExtra("cat"));
	}

	// a slide moves the blank one cell and swaps two tiles, so a board can be solved only when the
	// tiles' order and the blank's distance from its own cell have the same parity
	private static boolean solvable(ImmagineDivisa board) {
		int n = board.img.size(), cols = (int) Math.sqrt(n);
		int[] home = new int[n];
		for (int i = 0; i < n; i++)
			home[i] = board.ordered.indexOf(i == board.posV ? board.sost : board.img.get(i));
		// The parity starts from the blank's row plus column distance to its home: a blank in cell
		// 6 with home 8 gives 0 + 2 = 2.
		int parity = Math.abs(home[board.posV] / cols - board.posV / cols) + Math.abs(home[board.posV] % cols - board.posV % cols);
		boolean[] seen = new boolean[n];
		for (int i = 0; i < n; i++) {
			// Each cycle is walked once from its first unseen cell, adding one per step until it
			// returns to i. A cycle of length L therefore adds L − 1 swaps, and a two-cell swap
			// adds 1.
			for (int j = home[i]; !seen[i] && j != i; j = home[j]) {
				seen[j] = true;
				parity++;
			}
			seen[i] = true;
		}
		// After tap(7) from solved, one swap plus a blank distance of 1 gives 2, which is even, so
		// the board is solvable.
		return parity % 2 == 0;
	}

	@Test
	public void everyShuffledBoardCanBeSolved() {
		for (int i = 0; i < 20; i++) {
			// A fresh board checks the shuffle done at creation, and mix reshuffles the setUp
			// board, so 40 shuffles are checked.
			assertTrue(solvable(Robolectric.buildActivity(ImmagineDivisa.class, intent).setup().get()));
			puzzle.findViewById(R.id.mix).performClick();
			assertTrue(solvable(puzzle));
		}
	}

	@Test
	public void mixZeroesTheMovesAndViewfTogglesThePicture() {
		tap(7);
		puzzle.findViewById(R.id.mix).performClick();
		assertEquals(0, puzzle.mosse);
		assertSame(puzzle.vuoto, puzzle.img.get(8));
		View picture = puzzle.findViewById(R.id.wf);
		puzzle.findViewById(R.id.viewf).performClick();
		// The first click shows wf, and the second hides it as INVISIBLE, not GONE.
		assertEquals(View.VISIBLE, picture.getVisibility());
		puzzle.findViewById(R.id.viewf).performClick();
		assertEquals(View.INVISIBLE, picture.getVisibility());
	}
}
