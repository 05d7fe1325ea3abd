/* Stand-in for the Google Mobile Ads banner size: a token with no measurements. */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Has no width or height, unlike the SDK's 320x50 BANNER.
	 */
	public static final AdSize BANNER = new AdSize();

}
