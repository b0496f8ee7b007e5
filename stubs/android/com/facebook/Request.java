package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's Graph request.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters,
			HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	public static void executeBatchAsync(Request... requests) {
		for (Request request : requests) {
			request.callback.onCompleted(new Response(null));
		}
	}
}
