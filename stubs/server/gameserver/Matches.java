package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The game-server stand-in's card match: team_list, players_playing_information (deals the
 * decks), get_player_information (the current card), compare_player_infomation (plays a round),
 * player_score and player_score_list, and the high-score XML. Matches are kept by device_id.
 */
class Matches {
	/** A match of one device: every player's deck and current card, and the rounds won. */
	static class Match {
		final String format;
		final String[] names;
		final List<List<JSONObject>> decks = new ArrayList<List<JSONObject>>();
		final int[] current;
		final int[] roundsWon;

		Match(String format, String[] names) {
			this.format = format;
			this.names = names;
			current = new int[names.length];
			roundsWon = new int[names.length];
		}

		JSONObject card(int player) {
			List<JSONObject> deck = decks.get(player);
			return deck.get(current[player] % deck.size());
		}
	}

	private final Players players;
	private final Random random = new Random();
	final Map<String, Match> matches = new HashMap<String, Match>();
	/** The stored scores: one {name, score, wickets, device_id, format} per player a match. */
	final List<JSONObject> scores = new ArrayList<JSONObject>();

	Matches(Players players) {
		this.players = players;
	}

	void register(Map<String, GameServer.Operation> operations) {
		operations.put("team_list", form -> teamList());
		operations.put("players_playing_information", this::deal);
		operations.put("get_player_information", this::currentCard);
		operations.put("compare_player_infomation", this::compare);
		operations.put("player_score", this::storeScore);
		operations.put("player_score_list", this::scoreList);
	}

	private String teamList() throws Exception {
		return Players.success(new JSONObject().put("International", teams(players.international, "International"))
				.put("IPL", teams(players.ipl, "IPL")));
	}

	private static JSONArray teams(JSONArray teams, String type) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < teams.length(); i++) {
			JSONObject team = teams.getJSONObject(i);
			list.put(new JSONObject().put("id", String.valueOf(list.length() + 1))
					.put("team_name", team.getString("team_name"))
					.put("team_id", team.getString("team_id")).put("team_type", type));
		}
		return list;
	}

	/**
	 * The players that an option and its value choose: all, a statistic's (best first), a team's
	 * (by id or country code) or an era's.
	 */
	List<JSONObject> choose(String format, String option, String value) {
		final String v = value == null ? "" : value.trim();
		List<JSONObject> chosen = new ArrayList<JSONObject>();
		boolean statistic = !v.isEmpty() && players.isStat(format, v);
		for (JSONObject p : players.players) {
			if (v.isEmpty() || v.equalsIgnoreCase("All") || v.equalsIgnoreCase("all_player") || statistic
					|| v.equals(format.equals("IPL") ? p.optString("ipl_team_id") : p.optString("team_id"))
					|| v.equalsIgnoreCase(p.optString("era")) || v.equalsIgnoreCase(p.optString("country_code"))) {
				chosen.add(p);
			}
		}
		if (statistic) {
			final boolean lowerWins = Players.LOWER_WINS.contains(v);
			chosen.sort((a, b) -> Double.compare(better(Players.stat(b, format, v), lowerWins),
					better(Players.stat(a, format, v), lowerWins)));
		} else {
			Collections.shuffle(chosen, random);
		}
		return chosen;
	}

	/** A value turned so that higher is better; 0 (none) is the worst either way. */
	static double better(double value, boolean lowerWins) {
		if (!lowerWins) {
			return value;
		}
		return value == 0 ? Double.NEGATIVE_INFINITY : -value;
	}

	private String deal(Map<String, String> form) throws Exception {
		String format = Players.format(form.get("team_type"));
		String[] names = form.getOrDefault("player_name", "").split(",");
		String[] options = form.getOrDefault("selected_option", "").split(",", -1);
		String[] values = form.getOrDefault("selected_option_value", "").split(",", -1);
		// A phone without telephony has no device id: its match is kept under "".
		if (names.length < 2) {
			return "{\"success\":\"false\"}";
		}
		Match match = new Match(format, names);
		boolean shared = true;
		for (int i = 1; i < names.length; i++) {
			shared &= at(options, i).trim().equals(at(options, 0).trim())
					&& at(values, i).trim().equals(at(values, 0).trim());
		}
		if (shared) {
			// One deck dealt round the table: player i gets cards i, i + n, i + 2n...
			List<JSONObject> deck = choose(format, at(options, 0), at(values, 0));
			if (deck.size() < names.length) {
				return "{\"success\":\"false\"}";
			}
			for (int i = 0; i < names.length; i++) {
				List<JSONObject> hand = new ArrayList<JSONObject>();
				for (int c = i; c < deck.size(); c += names.length) {
					hand.add(deck.get(c));
				}
				match.decks.add(hand);
			}
		} else {
			for (int i = 0; i < names.length; i++) {
				List<JSONObject> deck = choose(format, at(options, i), at(values, i));
				if (deck.isEmpty()) {
					return "{\"success\":\"false\"}";
				}
				match.decks.add(deck);
			}
		}
		matches.put(form.get("device_id"), match);
		return Players.success(new JSONObject());
	}

	private static String at(String[] list, int i) {
		return i < list.length ? list[i] : list[list.length - 1];
	}

	private String currentCard(Map<String, String> form) throws Exception {
		Match match = matches.get(form.get("device_id"));
		if (match == null) {
			return "{\"success\":\"false\"}";
		}
		int player = sequence(form, match);
		return Players.success(new JSONObject().put("data",
				new JSONArray().put(Players.card(match.card(player), match.format))));
	}

	private static int sequence(Map<String, String> form, Match match) {
		try {
			int player = Integer.parseInt(form.getOrDefault("player_sequence", "0").trim());
			return player >= 0 && player < match.names.length ? player : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Plays a round: every player's current card on the field, the best wins, all move on. */
	private String compare(Map<String, String> form) throws Exception {
		Match match = matches.get(form.get("device_id"));
		String field = form.getOrDefault("field", "").trim();
		if (match == null || !players.isStat(match.format, field)) {
			return "{\"success\":\"false\"}";
		}
		boolean lowerWins = Players.LOWER_WINS.contains(field);
		int chooser = sequence(form, match);
		int winner = chooser;
		JSONObject array = new JSONObject();
		for (int i = 0; i < match.names.length; i++) {
			JSONObject card = match.card(i);
			if (better(Players.stat(card, match.format, field), lowerWins) > better(
					Players.stat(match.card(winner), match.format, field), lowerWins)) {
				winner = i;
			}
			array.put("player_" + i, new JSONObject().put("player_id", card.getString("player_id"))
					.put("player_name", card.getString("player_name"))
					.put("server_team_flag", Players.flagUrl(card))
					.put("server_player_result", card.getJSONObject("stats").getJSONObject(match.format)
							.getString(field)));
		}
		match.roundsWon[winner]++;
		for (int i = 0; i < match.names.length; i++) {
			match.current[i]++;
		}
		return Players.success(new JSONObject().put("winner", "player_" + winner).put("PlayerArray", array));
	}

	private String storeScore(Map<String, String> form) throws Exception {
		String device = form.getOrDefault("device_id", "").trim();
		String[] names = form.getOrDefault("app_player_name", "").split(",");
		String[] points = form.getOrDefault("app_player_score", "").split(",");
		Match match = matches.get(device);
		scores.removeIf(score -> score.optString("device_id").equals(device));
		for (int i = 0; i < names.length; i++) {
			scores.add(new JSONObject().put("device_id", device).put("app_player_name", names[i].trim())
					.put("app_player_score", at(points, i).trim())
					.put("app_player_wicket", match != null && i < match.roundsWon.length
							? String.valueOf(match.roundsWon[i]) : "")
					.put("format", match != null ? match.format : ""));
		}
		return Players.success(new JSONObject().put("data", String.join(",", names)));
	}

	private String scoreList(Map<String, String> form) throws Exception {
		String device = form.getOrDefault("device_id", "").trim();
		JSONArray data = new JSONArray();
		for (JSONObject score : scores) {
			if (score.optString("device_id").equals(device)) {
				data.put(new JSONObject().put("app_player_name", score.getString("app_player_name"))
						.put("app_player_score", score.getString("app_player_score"))
						.put("app_player_wicket", score.getString("app_player_wicket")));
			}
		}
		return Players.success(new JSONObject().put("data", data));
	}

	/** The stored scores, best first, as the XML of /webservice/index.php/gethighscores. */
	String highScoresXml() {
		List<JSONObject> best = new ArrayList<JSONObject>(scores);
		best.sort((a, b) -> Integer.compare(points(b), points(a)));
		StringBuilder xml = new StringBuilder("<items mycount=\"" + best.size() + "\">");
		for (int i = 0; i < best.size(); i++) {
			JSONObject score = best.get(i);
			xml.append("<item><id>").append(i + 1).append("</id><user_id>")
					.append(escape(score.optString("device_id"))).append("</user_id><name>")
					.append(escape(score.optString("app_player_name"))).append("</name><runs>")
					.append(points(score)).append("</runs><mode_id>")
					.append(escape(score.optString("format"))).append("</mode_id><is_multiplayer>0</is_multiplayer></item>");
		}
		return xml.append("</items>").toString();
	}

	private static int points(JSONObject score) {
		try {
			return Integer.parseInt(score.optString("app_player_score"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
