package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM helper library's receiver: hands GCM's registration and message intents to
 * the app's GCMIntentService.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setComponent(new ComponentName(context.getPackageName(),
				context.getPackageName() + ".GCMIntentService"));
		context.startService(service);
	}
}
