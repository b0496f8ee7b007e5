package gameserver;

import java.util.Map;

/**
 * The game-server stand-in's multiplayer operations: user_login, sender_status_report,
 * send_game_request, request_game_status, request_players_score, random, register.
 */
class MultiplayerGames {
	void register(Map<String, GameServer.Operation> operations) {
	}
}
