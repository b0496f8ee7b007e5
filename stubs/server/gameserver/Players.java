package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The game-server stand-in's player data (gameserver/players.json): international and IPL teams,
 * and players with their card for each format (ODI, Test, T20, IPL).
 */
public class Players {
	/** Card statistics where the lower value is the better one. */
	static final List<String> LOWER_WINS = List.of("bowling_average", "bowling_strikerate",
			"economy_rate");

	final JSONArray international;
	final JSONArray ipl;
	final List<JSONObject> players = new ArrayList<JSONObject>();

	private Players(JSONObject data) throws Exception {
		international = data.getJSONArray("international");
		ipl = data.getJSONArray("ipl");
		JSONArray list = data.getJSONArray("players");
		for (int i = 0; i < list.length(); i++) {
			players.add(list.getJSONObject(i));
		}
	}

	static Players load() throws IOException {
		try (InputStream in = Players.class.getResourceAsStream("/gameserver/players.json")) {
			return new Players(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("gameserver/players.json: " + e, e);
		}
	}

	/** The format a team_type names: ODI, Test, T20 (also "Twenty20") or IPL. */
	static String format(String teamType) {
		if (teamType == null) {
			return "ODI";
		}
		String t = teamType.trim();
		if (t.equalsIgnoreCase("IPL")) {
			return "IPL";
		}
		if (t.equalsIgnoreCase("Test")) {
			return "Test";
		}
		if (t.contains("20")) {
			return "T20";
		}
		return "ODI";
	}

	JSONObject byId(String playerId) {
		for (JSONObject p : players) {
			if (p.optString("player_id").equals(playerId)) {
				return p;
			}
		}
		return null;
	}

	/** Whether a field is a statistic of the cards of a format. */
	boolean isStat(String format, String field) {
		return players.get(0).optJSONObject("stats").optJSONObject(format).has(field);
	}

	static String flagUrl(JSONObject player) {
		return "http://api.cardgame.example/flags/" + player.optString("flag_name") + ".png";
	}

	/** A statistic of a player's card in a format, as the number it stands for (0 where none). */
	static double stat(JSONObject player, String format, String field) {
		String value = player.optJSONObject("stats").optJSONObject(format).optString(field, "0");
		try {
			return Double.parseDouble(value.contains("/") ? value.substring(0, value.indexOf('/')) : value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The card of a player in a format, with every key that the app's card screens read. */
	static JSONObject card(JSONObject player, String format) throws Exception {
		JSONObject card = new JSONObject();
		for (String key : new String[] { "player_id", "player_name", "team_id", "team_name",
				"country_code", "date_of_birth", "batting_style", "bowling_style", "role" }) {
			card.put(key, player.optString(key));
		}
		card.put("team_flag", flagUrl(player));
		card.put("game_type", format);
		JSONObject stats = player.getJSONObject("stats").getJSONObject(format);
		for (Iterator<String> keys = stats.keys(); keys.hasNext();) {
			String key = keys.next();
			card.put(key, stats.getString(key));
		}
		return card;
	}

	static String success(JSONObject answer) throws Exception {
		return answer.put("success", "true").toString();
	}
}
