package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph response: the answer's object, or null on failure.
 */
public class Response {
	private final GraphObject graphObject;

	Response(final JSONObject answer) {
		graphObject = answer == null ? null : answer::opt;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}
}
