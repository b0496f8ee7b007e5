package gameserver;

import java.util.Map;

/**
 * The game-server stand-in's ranking, search_players, player_information (issue: Rankings, player search and player details).
 */
class PlayerRecords {
	private final Players players;

	PlayerRecords(Players players) {
		this.players = players;
	}

	void register(Map<String, GameServer.Operation> operations) {
	}
}
