/*
 * Stand-in for the ad SDK's banner view, which no registry serves: a plain View that layouts can
 * hold. It shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here; the SDK's loadAd fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
