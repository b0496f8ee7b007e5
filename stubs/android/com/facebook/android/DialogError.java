package com.facebook.android;

/**
 * Stand-in for the Facebook SDK's error of a dialog that could not load.
 */
public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
