package com.facebook.android;

/**
 * Stand-in for the Facebook SDK's error of a dialog or request.
 */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
