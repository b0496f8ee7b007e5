package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad request: holds nothing, since the stand-in banner shows no ads.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
