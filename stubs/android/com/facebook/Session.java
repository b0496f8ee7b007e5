package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's sign-in session.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, Exception exception);
	}

	private static Session activeSession;
	private boolean closed = true;

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		activeSession = new Session();
		return activeSession;
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		return false;
	}
}
