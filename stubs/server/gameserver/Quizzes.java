package gameserver;

import java.util.Map;

/**
 * The game-server stand-in's trivia_quiz, showdown_quiz, quiz_score, quiz_score_list (issue: Quiz).
 */
class Quizzes {
	private final Players players;

	Quizzes(Players players) {
		this.players = players;
	}

	void register(Map<String, GameServer.Operation> operations) {
	}
}
