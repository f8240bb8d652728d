package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the mobile ads library's banner view: a plain view that loads no ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
