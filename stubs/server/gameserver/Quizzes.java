package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The game-server stand-in's trivia_quiz, showdown_quiz, quiz_score, quiz_score_list.
 * Trivia: four players at random, one of them the answer, whose clues go in player_info as
 * Triwaquizgame reads them (its Test card first, then its ODI and T20 cards for their matches).
 * Showdown: two players, a statistic where the higher value wins, and the question; every third
 * question is of two bowlers' best figures ("wickets/runs", more wickets winning). Scores are
 * kept in memory.
 */
class Quizzes {
	/** Showdown statistics: plain numbers where the higher value is the better one. */
	private static final String[] SHOWDOWN_FIELDS = { "matches", "innings", "runs", "batting_average",
			"batting_strikerate", "highest_runs_scored", "total_wickets", "catches_taken" };
	private static final String[] SHOWDOWN_FORMATS = { "ODI", "Test", "T20" };

	private final Players players;
	private final Random random = new Random();
	private int showdowns;
	/** The stored scores: one {name, type, score, time, device_id} a finished quiz. */
	private final List<JSONObject> scores = new ArrayList<JSONObject>();

	Quizzes(Players players) {
		this.players = players;
	}

	void register(Map<String, GameServer.Operation> operations) {
		operations.put("trivia_quiz", form -> trivia());
		operations.put("showdown_quiz", form -> showdown());
		operations.put("quiz_score", this::storeScore);
		operations.put("quiz_score_list", this::scoreList);
	}

	private List<JSONObject> drawn(int count) {
		List<JSONObject> all = new ArrayList<JSONObject>(players.players);
		Collections.shuffle(all, random);
		return all.subList(0, count);
	}

	private static JSONObject choice(JSONObject player) throws Exception {
		JSONObject choice = new JSONObject();
		for (String key : new String[] { "player_id", "player_name", "country_code", "flag_name" }) {
			choice.put(key, player.optString(key));
		}
		return choice.put("team_flag", Players.flagUrl(player));
	}

	private String trivia() throws Exception {
		List<JSONObject> four = drawn(4);
		JSONArray data = new JSONArray();
		for (JSONObject player : four) {
			data.put(choice(player));
		}
		JSONObject answer = four.get(random.nextInt(4));
		JSONArray info = new JSONArray();
		for (String format : new String[] { "Test", "ODI", "T20" }) {
			info.put(Players.card(answer, format));
		}
		return Players.success(new JSONObject().put("data", data).put("player_info", info));
	}

	private String showdown() throws Exception {
		String format;
		String field;
		List<JSONObject> two;
		boolean figures = ++showdowns % 3 == 0;
		do {
			format = SHOWDOWN_FORMATS[random.nextInt(SHOWDOWN_FORMATS.length)];
			field = figures ? "best_wicket_figure" : SHOWDOWN_FIELDS[random.nextInt(SHOWDOWN_FIELDS.length)];
			two = drawn(2);
		} while (Players.stat(two.get(0), format, field) == Players.stat(two.get(1), format, field)
				|| figures && Math.min(Players.stat(two.get(0), format, field), Players.stat(two.get(1), format, field)) == 0);
		JSONArray data = new JSONArray();
		for (JSONObject player : two) {
			data.put(choice(player).put("fields", field).put("fields_value",
					player.getJSONObject("stats").getJSONObject(format).getString(field)));
		}
		String question = "Who has the higher " + field.replace('_', ' ') + " in " + format + "?";
		return Players.success(new JSONObject().put("data", data).put("player_info", question));
	}

	private String storeScore(Map<String, String> form) throws Exception {
		synchronized (scores) {
			scores.add(new JSONObject().put("name", form.getOrDefault("name", "").trim())
					.put("type", form.getOrDefault("type", "").trim())
					.put("score", form.getOrDefault("score", "0").trim())
					.put("total_time", form.getOrDefault("time", "0").trim())
					.put("device_id", form.getOrDefault("device_id", "")));
		}
		return Players.success(new JSONObject());
	}

	/** That type's stored scores, best first: the higher score, then the shorter time. */
	private String scoreList(Map<String, String> form) throws Exception {
		String type = form.getOrDefault("type", "").trim();
		List<JSONObject> list = new ArrayList<JSONObject>();
		synchronized (scores) {
			for (JSONObject score : scores) {
				if (score.getString("type").equalsIgnoreCase(type)) {
					list.add(score);
				}
			}
		}
		list.sort((a, b) -> number(b, "score") != number(a, "score")
				? Integer.compare(number(b, "score"), number(a, "score"))
				: Integer.compare(number(a, "total_time"), number(b, "total_time")));
		JSONArray data = new JSONArray();
		for (JSONObject score : list) {
			data.put(new JSONObject().put("name", score.getString("name")).put("score", score.getString("score"))
					.put("total_time", score.getString("total_time")));
		}
		return Players.success(new JSONObject().put("data", data));
	}

	private static int number(JSONObject score, String key) {
		try {
			return Integer.parseInt(score.optString(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
