/*
 * Shows the menu layout. play and pt are click handlers the layout must bind, since no listener is
 * set here, and each starts its screen with no extras.
 */
package image.spaccafoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main menu: play opens the level chooser, pt the leaderboard.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
	public void play(View view)
	{
		startActivity(new Intent(this, SelectLevel.class));
	}
	public void pt(View view)
	{
		startActivity(new Intent(this, Scores.class));
	}
}
