package com.fenvalor.wicketlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The single-player card match through its screens, against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerMatchTest {

	@Before
	public void phone() throws Exception {
		Screens.phone();
	}

	/** Home → Single Player, once the team lists have loaded, with the team names typed. */
	private static SinglePlayer setUp(String... names) {
		MainActivity home = Screens.start(MainActivity.class);
		Screens.tap(home, R.id.btnStartGame);
		SinglePlayer setup = Screens.next(SinglePlayer.class);
		Spinner teams = setup.findViewById(R.id.subspiner1);
		Screens.waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 4);
		int[] fields = { R.id.EditText01, R.id.EditText02, R.id.EditText03, R.id.EditText04 };
		for (int i = 0; i < names.length; i++) {
			((EditText) setup.findViewById(fields[i])).setText(names[i]);
		}
		return setup;
	}

	/** The card's statistic rows, by name, once the card has come. */
	private static Map<String, View> rows(PlayCardsActivity cards) {
		TextView name = cards.findViewById(R.id.textName);
		Screens.waitFor(() -> name.getText().length() > 0);
		Map<String, View> rows = new LinkedHashMap<String, View>();
		LinearLayout items = cards.findViewById(R.id.linearItems);
		for (int i = 0; i < items.getChildCount(); i++) {
			View row = items.getChildAt(i);
			rows.put(text(row, R.id.textName), row);
		}
		return rows;
	}

	/** Taps Play beside the statistic and returns the round's result dialog. */
	private static Dialog play(View row) {
		Dialog before = ShadowDialog.getLatestDialog();
		row.findViewById(R.id.textSelect).performClick();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Object screen, int id) {
		View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/** "(58)" → 58 */
	private static double value(Dialog result, int id) {
		String shown = text(result, id);
		return Double.parseDouble(shown.substring(1, shown.length() - 1));
	}

	@Test
	public void aMatchPlaysTwoInningsOfElevenRoundsToTheFinalScores() {
		SinglePlayer setup = setUp("Lions", "Tigers");
		Screens.tap(setup, R.id.buttonShuffle);
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);
		assertEquals("Lions- it's your turn! ", text(cards.getWindow().getDecorView(), R.id.textView2_turn));

		View matches = rows(cards).get("Matches");
		matches.findViewById(R.id.textName).performClick();
		AlertDialog explained = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Matches", shadowOf(explained).getTitle().toString());
		assertEquals("Highest number the cricketer has played.", shadowOf(explained).getMessage().toString());
		explained.dismiss();

		int[] wins = new int[2];
		for (int innings = 1; innings <= 2; innings++) {
			for (int round = 1; round <= 11; round++) {
				Dialog result = play(rows(cards).get("Matches"));
				assertEquals("Round: " + round + " of 11", text(result, R.id.round));
				assertEquals("Innings:  " + innings + " of 2", text(result, R.id.innings));
				double lions = value(result, R.id.player_value), tigers = value(result, R.id.player_value2);
				int winner = text(result, R.id.win).startsWith("Lions Wins !!! Matches: (") ? 0 : 1;
				assertTrue(text(result, R.id.win), text(result, R.id.win).startsWith(
						(winner == 0 ? "Lions" : "Tigers") + " Wins !!! Matches: ("));
				if (lions != tigers) {
					assertEquals(lions > tigers ? 0 : 1, winner);
				}
				wins[winner]++;

				if (innings == 1 && round == 1) {
					// A player's row opens that card's details.
					String had = text(result, R.id.player_name);
					result.findViewById(R.id.player_one_lay).performClick();
					Player_detail_info details = Screens.next(Player_detail_info.class);
					TextView name = details.findViewById(R.id.textName);
					Screens.waitFor(() -> name.getText().length() > 0);
					assertEquals(had, name.getText() + " had");
				}
				result.findViewById(R.id.done).performClick();
				if (round < 11) {
					cards = Screens.awaitNext(PlayCardsActivity.class);
					String next = wins[0] + wins[1] == 0 ? "" : (winner == 0 ? "Lions" : "Tigers");
					assertEquals(next + "- it's your turn! ", text(cards.getWindow().getDecorView(), R.id.textView2_turn));
				}
				if (innings == 1 && round == 1) {
					Screens.tap(cards, R.id.linearScoreboard);
					Dialog board = ShadowDialog.getLatestDialog();
					assertEquals("Lions", text(board, R.id.player_name));
					assertEquals(String.valueOf(wins[0]), text(board, R.id.wicket_value));
					assertEquals(String.valueOf(20 * wins[0]), text(board, R.id.run_value));
					assertEquals(String.valueOf(20 * wins[1]), text(board, R.id.score_card_run_value_two));
					board.findViewById(R.id.done_score).performClick();
				}
			}
			if (innings == 1) {
				Final_Score end = Screens.awaitNext(Final_Score.class);
				String shown = Screens.show(end);
				assertTrue(shown, shown.contains(" Wins!!! Highest Score:("));
				Screens.tap(end, R.id.nextining);
				cards = Screens.awaitNext(PlayCardsActivity.class);
			}
		}

		Final_ining_score scores = Screens.awaitNext(Final_ining_score.class);
		ListView list = scores.findViewById(R.id.final_ining_list);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		String[] names = { "Lions", "Tigers" };
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], text(row, R.id.user_name_row));
			assertEquals(String.valueOf(wins[i]), text(row, R.id.wicketss));
		}
		Screens.tap(scores, R.id.playagain_final);
		SinglePlayer again = Screens.next(SinglePlayer.class);
		assertEquals("\tSingle Player", text(again.getWindow().getDecorView(), R.id.TextView01));
	}

	@Test
	public void shuffleWantsTheNameOfEveryTeamShown() {
		SinglePlayer setup = setUp("Lions");
		Screens.tap(setup, R.id.buttonShuffle);
		assertEquals("Please Enter All Team Names", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		((EditText) setup.findViewById(R.id.EditText02)).setText("Tigers");
		Screens.tap(setup, R.id.addTeam);
		assertEquals(View.VISIBLE, setup.findViewById(R.id.opponent2layout).getVisibility());
		Screens.tap(setup, R.id.buttonShuffle);
		assertEquals("Please Enter All Team Names", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		Screens.tap(setup, R.id.removeTeam);
		assertEquals(View.GONE, setup.findViewById(R.id.opponent2layout).getVisibility());
		Screens.tap(setup, R.id.buttonShuffle);
		Screens.awaitNext(PlayCardsActivity.class);
	}

	@Test
	public void aTestCardShowsEachStatisticBesideItsName() throws Exception {
		SinglePlayer setup = setUp("Lions", "Tigers");
		Screens.tap(setup, R.id.radioFormat2);
		Screens.tap(setup, R.id.buttonShuffle);
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);
		Map<String, View> rows = rows(cards);

		String[][] keys = { { "Matches", "matches" }, { "Innings", "innings" }, { "Runs", "runs" },
				{ "Batting Average", "batting_average" }, { "Highest Score", "highest_runs_scored" },
				{ "Wickets", "total_wickets" }, { "Bowling Average", "bowling_average" },
				{ "Best Bowling", "best_wicket_figure" }, { "Bowling Strike Rate", "bowling_strikerate" },
				{ "Bowling Economy Rate", "economy_rate" }, { "Catches", "catches_taken" } };
		assertEquals(keys.length, rows.size());
		JSONObject stats = player(text(cards.getWindow().getDecorView(), R.id.textName))
				.getJSONObject("stats").getJSONObject("Test");
		for (String[] key : keys) {
			assertEquals(key[0], stats.getString(key[1]), text(rows.get(key[0]), R.id.textValue));
		}
	}

	@Test
	public void aBowlingRateRoundGoesToTheLowerValue() {
		// One shared deck of the best wicket takers, dealt in turn: the first cards are bowlers'.
		SinglePlayer setup = setUp("Lions", "Tigers");
		Screens.tap(setup, R.id.radio0);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		((Spinner) setup.findViewById(R.id.superspiner1)).setSelection(0);
		Screens.waitFor(() -> true);
		Spinner statistic = setup.findViewById(R.id.subspiner1);
		statistic.setSelection(4);
		Screens.waitFor(() -> "Wicket Taken".equals(statistic.getSelectedItem()));
		Screens.tap(setup, R.id.buttonShuffle);
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);

		Dialog result = play(rows(cards).get("Bowling Economy Rate"));
		double lions = value(result, R.id.player_value), tigers = value(result, R.id.player_value2);
		assertTrue(lions > 0 && tigers > 0 && lions != tigers);
		assertTrue(text(result, R.id.win), text(result, R.id.win).startsWith(
				(lions < tigers ? "Lions" : "Tigers") + " Wins !!! Bowling Economy Rate: ("));
	}

	@Test
	public void roundsScoreByFormatWithBonusesForTheFifthNinthTenthAndEleventhWins() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayCardsActivity.class);
		PlayCardsActivity cards = Robolectric.buildActivity(PlayCardsActivity.class, intent).create().get();
		int[] expected = new int[3];
		String[] formats = { "ODI", "T20", "Test" };
		for (int f = 0; f < 3; f++) {
			PlayCardsActivity.Player_one_win = PlayCardsActivity.Player_two_win = 0;
			PlayCardsActivity.Player_one_score = PlayCardsActivity.Player_two_score = 0;
			for (int round = 1; round <= 11; round++) {
				if (f == 0) {
					cards.getscorecard("0");
				} else if (f == 1) {
					cards.getscorecard_t20("0");
				} else {
					cards.getscorecard_test("0");
				}
			}
			expected[f] = PlayCardsActivity.Player_one_score;
			assertEquals(formats[f], 11, PlayCardsActivity.Player_one_win);
			assertEquals(formats[f], 0, PlayCardsActivity.Player_two_score);
		}
		// ODI: 20 a win, +100 at 5, +20 at 9 and 10, +80 at 11; T20: 20, +40 at 6, +20 at 11;
		// Test: 50, +50 at 5 and 10, +150 at 11.
		assertEquals(11 * 20 + 100 + 20 + 20 + 80, expected[0]);
		assertEquals(11 * 20 + 40 + 20, expected[1]);
		assertEquals(11 * 50 + 50 + 50 + 150, expected[2]);
		assertEquals(expected[2], cards.getSharedPreferences("TEXT", 0).getInt("Player_one_score", -1));

		cards.getscorecard("1");
		assertEquals(1, PlayCardsActivity.Player_two_win);
		assertEquals(20, PlayCardsActivity.Player_two_score);
	}

	private static JSONObject player(String name) throws Exception {
		try (InputStream in = SinglePlayerMatchTest.class.getResourceAsStream("/gameserver/players.json")) {
			JSONArray players = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
					.getJSONArray("players");
			for (int i = 0; i < players.length(); i++) {
				if (players.getJSONObject(i).getString("player_name").equals(name)) {
					return players.getJSONObject(i);
				}
			}
		}
		throw new AssertionError("no player " + name);
	}
}
