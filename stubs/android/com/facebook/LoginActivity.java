package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's sign-in screen: it signs in the user that facebook/graph.json
 * holds (the phone's Facebook account, which has already allowed the app) and returns that user to
 * the activity that started it for result.
 */
public class LoginActivity extends Activity {
	static final String EXTRA_USER_ID = "com.facebook.user_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			String userId = Request.graph().getJSONObject("me").getString("id");
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER_ID, userId));
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
