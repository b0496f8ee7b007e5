package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the GCM helper library's registrar. No push service is reached: register() makes a
 * registration id and hands it to the app's GCM service through the registration intent that the
 * manifest's receiver takes; as with GCM, the id is kept once the service has taken it.
 */
public final class GCMRegistrar {
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** The stand-in runs anywhere. */
	public static void checkDevice(Context context) {
	}

	/** The stand-in asks nothing of the manifest beyond its receiver. */
	public static void checkManifest(Context context) {
	}

	public static void register(Context context, String... senderIds) {
		String regId = "APA91-" + UUID.randomUUID();
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, regId);
		context.sendBroadcast(intent);
	}

	public static void unregister(Context context) {
		preferences(context).edit().remove(PROPERTY_REG_ID).commit();
	}

	static void setRegistrationId(Context context, String regId) {
		preferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
