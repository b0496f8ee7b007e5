package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's sign-in session. No Facebook is reached: opening the active
 * session with its login UI starts the stand-in's sign-in screen (LoginActivity) for result, and
 * the session opens when that result comes back through onActivityResult with the signed-in user;
 * any other result (the user backed out, the sign-in failed) closes it.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, Exception exception);
	}

	/** The request code that the sign-in screen is started with, as the SDK's. */
	private static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

	private static Session activeSession;
	private boolean closed;
	/** The signed-in user's id, once the session is open. */
	String userId;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		activeSession = new Session();
		activity.startActivityForResult(new Intent(activity, LoginActivity.class),
				DEFAULT_AUTHORIZE_ACTIVITY_CODE);
		return activeSession;
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || userId != null || closed) {
			return false;
		}
		if (resultCode == Activity.RESULT_OK && data != null) {
			userId = data.getStringExtra(LoginActivity.EXTRA_USER_ID);
		}
		closed = userId == null;
		return true;
	}
}
