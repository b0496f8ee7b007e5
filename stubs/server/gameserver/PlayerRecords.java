package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The game-server stand-in's ranking, search_players, player_information.
 */
class PlayerRecords {
	private final Players players;

	PlayerRecords(Players players) {
		this.players = players;
	}

	void register(Map<String, GameServer.Operation> operations) {
		operations.put("ranking", this::ranking);
		operations.put("search_players", form -> searchPlayers());
		operations.put("player_information", this::playerInformation);
	}

	/** The players best first on a statistic of a format, at most 20, with their value of it. */
	private String ranking(Map<String, String> form) throws Exception {
		String format = Players.format(form.get("team_type"));
		String field = form.getOrDefault("field", "").trim();
		if (!players.isStat(format, field)) {
			return "{\"success\":\"false\"}";
		}
		boolean lowerWins = Players.LOWER_WINS.contains(field);
		List<JSONObject> ranked = new ArrayList<JSONObject>(players.players);
		ranked.sort((a, b) -> Double.compare(Matches.better(Players.stat(b, format, field), lowerWins),
				Matches.better(Players.stat(a, format, field), lowerWins)));
		JSONArray data = new JSONArray();
		for (JSONObject p : ranked.subList(0, Math.min(20, ranked.size()))) {
			data.put(new JSONObject().put("player_id", p.getString("player_id"))
					.put("player_name", p.getString("player_name")).put("team_flag", Players.flagUrl(p))
					.put("field_value", p.getJSONObject("stats").getJSONObject(format).getString(field)));
		}
		return Players.success(new JSONObject().put("data", data));
	}

	private String searchPlayers() throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject p : players.players) {
			data.put(new JSONObject().put("player_id", p.getString("player_id"))
					.put("player_name", p.getString("player_name")));
		}
		return Players.success(new JSONObject().put("data", data));
	}

	/** A player's card in a format. */
	private String playerInformation(Map<String, String> form) throws Exception {
		JSONObject player = players.byId(form.getOrDefault("player_id", "").trim());
		if (player == null) {
			return "{\"success\":\"false\"}";
		}
		return Players.success(new JSONObject().put("data",
				new JSONArray().put(Players.card(player, Players.format(form.get("team_type"))))));
	}
}
