/*
 * Wraps one interstitial ad whose unit id is read from a string resource; load asks for a new ad
 * only when more than two minutes have passed since the last request.
 */
package com.telrarex.minesweeper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Advertising {
	private InterstitialAd mInterstitialAd = null;
	private AdRequest.Builder mAdReqBuilder = null;
	private final long mTimeout = 120000; // 2 min
	/**
	 * Static, so the two-minute window is shared by every instance; starting at 0 lets the first
	 * load always go through.
	 */
	private static long mLastTime = 0;

	public Advertising(Context context)
	{
		String id = context.getString(R.string.pageAdUnitId);
		mInterstitialAd = new InterstitialAd(context);
		mAdReqBuilder = new AdRequest.Builder();

		mInterstitialAd.setAdUnitId(id);
	}

	public boolean isLoaded()
	{
		return mInterstitialAd.isLoaded();
	}

	public void show()
	{
		mInterstitialAd.show();
	}
	public void load()
	{
		long currTime = System.currentTimeMillis();
		// Example: a call 100000 ms after the last request is skipped, while one at 120001 ms
		// loads and restarts the window.
		if (currTime - mLastTime > mTimeout) {
			mLastTime = currTime;
			mInterstitialAd.loadAd(mAdReqBuilder.build());
		}
	}
}
