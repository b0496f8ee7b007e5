package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph request. No Facebook is reached: the answers come from
 * facebook/graph.json (the signed-in user, "me", and the user's friends, each with is_app_user 1
 * when the friend plays). It answers "/me" (id and the asked fields) and "/fql" with the query of
 * the user's friends by is_app_user (the asked columns of each friend); without an open session,
 * or for anything else, the answer is an error (no graph object). Callbacks run on the main thread
 * after the caller has returned, as the SDK's do.
 */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	private static final Pattern FRIENDS_BY_APP_USE = Pattern.compile(
			"SELECT (.+) FROM user WHERE is_app_user\\s*=\\s*([01]) AND uid IN "
					+ "\\(SELECT uid2 FROM friend WHERE uid1\\s*=\\s*me\\(\\)\\)",
			Pattern.CASE_INSENSITIVE);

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
		Handler main = new Handler(Looper.getMainLooper());
		for (final Request request : requests) {
			main.post(() -> request.callback.onCompleted(new Response(request.answer())));
		}
	}

	static JSONObject graph() throws Exception {
		try (InputStream in = Request.class.getResourceAsStream("/facebook/graph.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private JSONObject answer() {
		if (session == null || session.userId == null) {
			return null;
		}
		try {
			JSONObject graph = graph();
			JSONObject me = graph.getJSONObject("me");
			if ("/me".equals(graphPath)) {
				JSONObject answer = new JSONObject().put("id", session.userId);
				for (String field : parameters.getString("fields", "name").split(",")) {
					answer.putOpt(field.trim(), me.opt(field.trim()));
				}
				return answer;
			}
			Matcher query = FRIENDS_BY_APP_USE.matcher(parameters.getString("q", "").trim());
			if ("/fql".equals(graphPath) && query.matches()) {
				JSONArray friends = graph.getJSONArray("friends");
				JSONArray rows = new JSONArray();
				for (int i = 0; i < friends.length(); i++) {
					JSONObject friend = friends.getJSONObject(i);
					if (friend.getString("is_app_user").equals(query.group(2))) {
						JSONObject row = new JSONObject();
						for (String column : query.group(1).split(",")) {
							row.put(column.trim(), friend.get(column.trim()));
						}
						rows.put(row);
					}
				}
				return new JSONObject().put("data", rows);
			}
		} catch (Exception e) {
		}
		return null;
	}
}
