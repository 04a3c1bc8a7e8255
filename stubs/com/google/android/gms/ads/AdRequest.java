// Stand-in for the ad SDK's AdRequest (an ad service, not rebuilt here): only the members that
// Advertising calls. A request carries nothing; building one just hands it to InterstitialAd.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
