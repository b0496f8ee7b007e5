/*
 * Holds app-wide static state: one Facebook client built from APP_ID when the class loads, the
 * user's details, and a sound switch that defaults to on.
 */
package com.fenvalor.wicketlite;

import com.facebook.android.Facebook;

public class Wicketapplication {
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static Facebook mFacebook = new Facebook(APP_ID);
	public static String userUID = new String();
	public static String userNAME = new String();
	public static String userImage = new String();

	public static boolean Sound_on = true;
}
