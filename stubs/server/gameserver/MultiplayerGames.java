package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The game-server stand-in's multiplayer operations: user_login, sender_status_report,
 * send_game_request, request_game_status, request_players_score, random, register.
 * The players are kept by Facebook id (user_login and register add them); the friends who play
 * (is_app_user 1 in the Facebook stand-in's facebook/graph.json) have signed in before, from their
 * own phones. A game request makes a card game between two players in a format (odi, test, t20,
 * ipl); the invited player answers it (request_game_status); request_players_score keeps the score
 * that the game's other player made against fb_id. sender_status_report lists the player's games
 * from the player's side: a game the player asked for, or accepted (status y), is ready_to_play until
 * the player's score is in, then waiting until the friend's is in too, then completed with both
 * points; a request to the player not yet answered is pending. random draws an opponent among the
 * other players and questions from gameserver/players.json. Everything is kept in memory.
 */
class MultiplayerGames {
	private static final List<String> FORMATS = List.of("odi", "test", "t20", "ipl");
	private static final int QUESTIONS = 5;

	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final List<JSONObject> games = new ArrayList<JSONObject>();
	private final Players players;
	private final Random random = new Random();
	private int lastGameId = 1000;

	MultiplayerGames() {
		try (InputStream in = getClass().getResourceAsStream("/facebook/graph.json")) {
			JSONArray friends = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
					.getJSONArray("friends");
			for (int i = 0; i < friends.length(); i++) {
				JSONObject friend = friends.getJSONObject(i);
				if (friend.getInt("is_app_user") == 1) {
					String name = friend.getString("name");
					users.put(friend.getString("uid"), new JSONObject().put("fb_user_id", friend.getString("uid"))
							.put("first_name", name).put("last_name", name).put("device_type", "android"));
				}
			}
			players = Players.load();
		} catch (Exception e) {
			throw new IllegalStateException("facebook/graph.json, gameserver/players.json: " + e, e);
		}
	}

	void register(Map<String, GameServer.Operation> operations) {
		operations.put("user_login", this::userLogin);
		operations.put("register", this::registerDevice);
		operations.put("send_game_request", this::sendGameRequest);
		operations.put("request_game_status", this::gameStatus);
		operations.put("request_players_score", this::playersScore);
		operations.put("sender_status_report", this::statusReport);
		operations.put("random", this::randomGame);
	}

	private static String fail(String message) throws Exception {
		return new JSONObject().put("success", "false").put("message", message).toString();
	}

	private static String field(Map<String, String> form, String name) {
		String value = form.get(name);
		return value == null ? "" : value.trim();
	}

	private String userLogin(Map<String, String> form) throws Exception {
		String id = field(form, "fb_user_id");
		if (id.isEmpty()) {
			return fail("fb_user_id is required");
		}
		JSONObject user = new JSONObject().put("fb_user_id", id);
		for (String key : new String[] { "first_name", "last_name", "email", "device_access_token",
				"device_type" }) {
			user.put(key, field(form, key));
		}
		users.put(id, user);
		return Players.success(new JSONObject().put("data", user));
	}

	private String registerDevice(Map<String, String> form) throws Exception {
		String id = field(form, "user_id");
		if (id.isEmpty()) {
			return fail("user_id is required");
		}
		JSONObject user = users.computeIfAbsent(id, key -> new JSONObject());
		user.put("fb_user_id", id).put("device_access_token", field(form, "device_token"))
				.put("device_type", field(form, "device_type"));
		if (!field(form, "user_name").isEmpty()) {
			user.put("first_name", field(form, "user_name"));
		}
		return Players.success(new JSONObject());
	}

	private String sendGameRequest(Map<String, String> form) throws Exception {
		String sender = field(form, "sender_player_fbId");
		String receiver = field(form, "receiver_player_fbId");
		String format = field(form, "game_type");
		if (!users.containsKey(sender)) {
			return fail("the sender has not signed in");
		}
		if (!users.containsKey(receiver) || receiver.equals(sender)) {
			return fail("the friend does not play");
		}
		if (!FORMATS.contains(format.toLowerCase())) {
			return fail("game_type must be one of " + FORMATS);
		}
		JSONObject game = new JSONObject().put("game_id", String.valueOf(++lastGameId))
				.put("sender_fb_id", sender).put("receiver_fb_id", receiver).put("game_type", format)
				.put("status", "").put("scores", new JSONObject());
		games.add(game);
		return Players.success(new JSONObject().put("game_id", game.getString("game_id"))
				.put("game_type", format));
	}

	private JSONObject game(String gameId) {
		for (JSONObject game : games) {
			if (game.optString("game_id").equals(gameId)) {
				return game;
			}
		}
		return null;
	}

	private String gameStatus(Map<String, String> form) throws Exception {
		JSONObject game = game(field(form, "game_id"));
		if (game == null) {
			return fail("no such game");
		}
		game.put("status", field(form, "status"));
		return Players.success(new JSONObject());
	}

	private String playersScore(Map<String, String> form) throws Exception {
		JSONObject game = game(field(form, "game_id"));
		String against = field(form, "fb_id");
		if (game == null) {
			return fail("no such game");
		}
		String player;
		if (against.equals(game.getString("receiver_fb_id"))) {
			player = game.getString("sender_fb_id");
		} else if (against.equals(game.getString("sender_fb_id"))) {
			player = game.getString("receiver_fb_id");
		} else {
			return fail("fb_id does not play this game");
		}
		game.getJSONObject("scores").put(player, new JSONObject().put("score", field(form, "score"))
				.put("country", field(form, "country")));
		return Players.success(new JSONObject());
	}

	private String statusReport(Map<String, String> form) throws Exception {
		String id = field(form, "sender_fb_id");
		if (!users.containsKey(id)) {
			return fail("the player has not signed in");
		}
		JSONArray ready = new JSONArray();
		JSONArray waiting = new JSONArray();
		JSONArray completed = new JSONArray();
		JSONArray pending = new JSONArray();
		for (JSONObject game : games) {
			boolean sent = game.getString("sender_fb_id").equals(id);
			if (!sent && !game.getString("receiver_fb_id").equals(id)) {
				continue;
			}
			// From the asking player's side: the player stands as the sender, the friend as the receiver.
			String friend = game.getString(sent ? "receiver_fb_id" : "sender_fb_id");
			JSONObject scores = game.getJSONObject("scores");
			JSONObject entry = new JSONObject().put("game_id", game.getString("game_id"))
					.put("first_name", users.get(id).optString("first_name")).put("sender_fb_id", id)
					.put("receiver_first_name", users.get(friend).optString("first_name"))
					.put("receiver_fb_id", friend).put("game_type", game.getString("game_type"))
					.put("status", game.getString("status"));
			if (scores.has(id) && scores.has(friend)) {
				completed.put(entry.put("user_point", scores.getJSONObject(id).getString("score"))
						.put("opponent_point", scores.getJSONObject(friend).getString("score")));
			} else if (scores.has(id)) {
				waiting.put(entry);
			} else if (sent || game.getString("status").equals("y")) {
				ready.put(entry);
			} else if (game.getString("status").isEmpty()) {
				pending.put(entry);
			}
		}
		JSONObject lists = new JSONObject().put("pending", pending).put("ready_to_play", ready)
				.put("completed", completed).put("waiting", waiting);
		return Players.success(new JSONObject().put("data", new JSONArray().put(lists)));
	}

	private String randomGame(Map<String, String> form) throws Exception {
		List<String> opponents = new ArrayList<String>(users.keySet());
		opponents.remove(field(form, "user_id"));
		if (opponents.isEmpty()) {
			return fail("no opponent");
		}
		String opponent = opponents.get(random.nextInt(opponents.size()));
		List<JSONObject> drawn = new ArrayList<JSONObject>(players.players);
		Collections.shuffle(drawn, random);
		JSONArray data = new JSONArray();
		for (JSONObject player : drawn.subList(0, QUESTIONS)) {
			data.put(new JSONObject().put("question", "Which team does " + player.getString("player_name")
					+ " play for?").put("answer", player.getString("team_name")));
		}
		JSONObject bonus = drawn.get(QUESTIONS);
		JSONArray bonusData = new JSONArray().put(new JSONObject()
				.put("question", "How many ODI runs has " + bonus.getString("player_name") + " scored?")
				.put("answer", bonus.getJSONObject("stats").getJSONObject("ODI").getString("runs")));
		return Players.success(new JSONObject().put("gameid", String.valueOf(++lastGameId))
				.put("opponent_fb_id", opponent).put("data", data).put("bonus_data", bonusData));
	}
}
