/*
 * Plays the single-player card match end to end with Robolectric: team set-up on SinglePlayer,
 * rounds on PlayCardsActivity, each round's result dialog, the innings screen and the final
 * scores, then set-up's deck options, the network check and PlayCardsActivity's scoring rules.
 * Screens are reached as a user would reach them, with Screens.tap and then Screens.next or
 * awaitNext for the activity that tap or server answer starts. Cards and lists come from server
 * calls on other threads, so most checks poll with Screens.waitFor. Helpers turn a card into
 * statistic rows keyed by name, play one statistic, and read a result dialog's bracketed values;
 * some checks compare a card with gameserver/players.json read from the test classpath.
 */
package com.fenvalor.wicketlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
import org.robolectric.shadows.ShadowLooper;

import XMLParser.CardItem;
import XMLParser.XMLCardsReader;

/**
 * The single-player card match through its screens, against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerMatchTest {

	/**
	 * Each test gets a running server and a phone device id before it opens any screen.
	 */
	@Before
	public void phone() throws Exception {
		Screens.phone();
	}

	/** Home → Single Player, once the team lists have loaded, with the team names typed. */
	private static SinglePlayer setUp(String... names) {
		// Going through the home screen makes SinglePlayer start from the intent a tap gives it.
		MainActivity home = Screens.start(MainActivity.class);
		Screens.tap(home, R.id.btnStartGame);
		SinglePlayer setup = Screens.next(SinglePlayer.class);
		Spinner teams = setup.findViewById(R.id.subspiner1);
		// The team spinner fills from a server answer; four entries means the team list has
		// arrived and set-up can go on.
		Screens.waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 4);
		// Names fill the four team fields in order; fields past the names given stay empty.
		int[] fields = { R.id.EditText01, R.id.EditText02, R.id.EditText03, R.id.EditText04 };
		for (int i = 0; i < names.length; i++) {
			((EditText) setup.findViewById(fields[i])).setText(names[i]);
		}
		return setup;
	}

	/** The card's statistic rows, by name, once the card has come. */
	private static Map<String, View> rows(PlayCardsActivity cards) {
		TextView name = cards.findViewById(R.id.textName);
		// The card's name is set once its data has come, so an empty name means the rows are not
		// yet built.
		Screens.waitFor(() -> name.getText().length() > 0);
		// A LinkedHashMap keeps the card's row order; two rows with the same name would leave only
		// the last.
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
		// The dialog shown before the tap is remembered so the wait below ends on a new dialog,
		// and the done button tells the result dialog apart from any other.
		Dialog before = ShadowDialog.getLatestDialog();
		row.findViewById(R.id.textSelect).performClick();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Object screen, int id) {
		// Only a Dialog or a View can be searched; anything else fails the cast.
		View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/** "(58)" → 58 */
	private static double value(Dialog result, int id) {
		String shown = text(result, id);
		// Drops the first and last characters before parsing, so any text not wrapped in one
		// character each side throws NumberFormatException.
		return Double.parseDouble(shown.substring(1, shown.length() - 1));
	}

	@Test
	public void aMatchPlaysTwoInningsOfElevenRoundsToTheFinalScores() {
		SinglePlayer setup = setUp("Lions", "Tigers");
		Screens.tap(setup, R.id.buttonShuffle);
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);
		// The first turn belongs to the first team typed.
		assertEquals("Lions- it's your turn! ", text(cards.getWindow().getDecorView(), R.id.textView2_turn));

		View matches = rows(cards).get("Matches");
		// Tapping a statistic's name, rather than its Play, opens an explanation of that
		// statistic.
		matches.findViewById(R.id.textName).performClick();
		AlertDialog explained = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Matches", shadowOf(explained).getTitle().toString());
		assertEquals("Highest number the cricketer has played.", shadowOf(explained).getMessage().toString());
		explained.dismiss();

		// Wins are counted from the result dialogs: index 0 for Lions, 1 for Tigers.
		int[] wins = new int[2];
		for (int innings = 1; innings <= 2; innings++) {
			for (int round = 1; round <= 11; round++) {
				Dialog result = play(rows(cards).get("Matches"));
				assertEquals("Round: " + round + " of 11", text(result, R.id.round));
				assertEquals("Innings:  " + innings + " of 2", text(result, R.id.innings));
				double lions = value(result, R.id.player_value), tigers = value(result, R.id.player_value2);
				// The winner is read from the dialog's text; only when the two values differ is it
				// checked against the higher one, since Matches goes to the larger value.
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
					// The dialog names the player as "<name> had", so the card's name plus " had"
					// must match it.
					assertEquals(had, name.getText() + " had");
				}
				// Done ends the round; rounds 1 to 10 lead to a new PlayCardsActivity, while the
				// eleventh leads to Final_Score after innings 1 and to Final_ining_score after
				// innings 2.
				result.findViewById(R.id.done).performClick();
				if (round < 11) {
					cards = Screens.awaitNext(PlayCardsActivity.class);
					// The next turn goes to the round's winner.
					String next = wins[0] + wins[1] == 0 ? "" : (winner == 0 ? "Lions" : "Tigers");
					assertEquals(next + "- it's your turn! ", text(cards.getWindow().getDecorView(), R.id.textView2_turn));
				}
				if (innings == 1 && round == 1) {
					// After round 1 the scoreboard shows wickets equal to wins and 20 runs a win:
					// if Lions won, Lions show 1 and 20, Tigers 0.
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
				// The end of the first innings shows a winner and its highest score, and its
				// button starts the second innings.
				Final_Score end = Screens.awaitNext(Final_Score.class);
				String shown = Screens.show(end);
				assertTrue(shown, shown.contains(" Wins!!! Highest Score:("));
				Screens.tap(end, R.id.nextining);
				cards = Screens.awaitNext(PlayCardsActivity.class);
			}
		}

		Final_ining_score scores = Screens.awaitNext(Final_ining_score.class);
		ListView list = scores.findViewById(R.id.final_ining_list);
		// The final list fills once the scores arrive; two rows, one per team.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		String[] names = { "Lions", "Tigers" };
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], text(row, R.id.user_name_row));
			// The wickets column totals the wins over both innings, in the order the teams were
			// typed.
			assertEquals(String.valueOf(wins[i]), text(row, R.id.wicketss));
		}
		Screens.tap(scores, R.id.playagain_final);
		SinglePlayer again = Screens.next(SinglePlayer.class);
		// The title text begins with a tab character.
		assertEquals("\tSingle Player", text(again.getWindow().getDecorView(), R.id.TextView01));
	}

	@Test
	public void shuffleWantsTheNameOfEveryTeamShown() {
		// Only the first name is typed, so the second team field is shown but empty.
		SinglePlayer setup = setUp("Lions");
		Screens.tap(setup, R.id.buttonShuffle);
		assertEquals("Please Enter All Team Names", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		((EditText) setup.findViewById(R.id.EditText02)).setText("Tigers");
		// addTeam shows a third team field; it is still empty, so shuffle is refused again and no
		// screen starts.
		Screens.tap(setup, R.id.addTeam);
		assertEquals(View.VISIBLE, setup.findViewById(R.id.opponent2layout).getVisibility());
		Screens.tap(setup, R.id.buttonShuffle);
		assertEquals("Please Enter All Team Names", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		// removeTeam hides the third field, leaving only filled fields, so shuffle now starts a
		// match.
		Screens.tap(setup, R.id.removeTeam);
		assertEquals(View.GONE, setup.findViewById(R.id.opponent2layout).getVisibility());
		Screens.tap(setup, R.id.buttonShuffle);
		Screens.awaitNext(PlayCardsActivity.class);
	}

	@Test
	public void aTestCardShowsEachStatisticBesideItsName() throws Exception {
		SinglePlayer setup = setUp("Lions", "Tigers");
		// radioFormat2 picks the Test format, whose statistics are the eleven listed below.
		Screens.tap(setup, R.id.radioFormat2);
		Screens.tap(setup, R.id.buttonShuffle);
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);
		Map<String, View> rows = rows(cards);

		// Each pair is the name shown on the card and the key of that statistic under "Test" in
		// the player's JSON stats.
		String[][] keys = { { "Matches", "matches" }, { "Innings", "innings" }, { "Runs", "runs" },
				{ "Batting Average", "batting_average" }, { "Highest Score", "highest_runs_scored" },
				{ "Wickets", "total_wickets" }, { "Bowling Average", "bowling_average" },
				{ "Best Bowling", "best_wicket_figure" }, { "Bowling Strike Rate", "bowling_strikerate" },
				{ "Bowling Economy Rate", "economy_rate" }, { "Catches", "catches_taken" } };
		// Equal counts mean the card shows no row beyond these eleven.
		assertEquals(keys.length, rows.size());
		// The shown player is looked up by name, and each row's value text must equal the JSON
		// string exactly.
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
		// radio0 switches to one shared deck and shows an alert, dismissed before choosing.
		Screens.tap(setup, R.id.radio0);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		((Spinner) setup.findViewById(R.id.superspiner1)).setSelection(0);
		// A condition that is always true just idles the main looper once, so the selection's
		// listeners run.
		Screens.waitFor(() -> true);
		Spinner statistic = setup.findViewById(R.id.subspiner1);
		// Index 4 of this list is expected to be "Wicket Taken"; the wait ends once the spinner
		// reports it.
		statistic.setSelection(4);
		Screens.waitFor(() -> "Wicket Taken".equals(statistic.getSelectedItem()));
		Screens.tap(setup, R.id.buttonShuffle);
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);

		// For economy rate the lower value wins, the reverse of Matches.
		Dialog result = play(rows(cards).get("Bowling Economy Rate"));
		double lions = value(result, R.id.player_value), tigers = value(result, R.id.player_value2);
		// Both values positive and different, so the round has a clear winner to check.
		assertTrue(lions > 0 && tigers > 0 && lions != tigers);
		assertTrue(text(result, R.id.win), text(result, R.id.win).startsWith(
				(lions < tigers ? "Lions" : "Tigers") + " Wins !!! Bowling Economy Rate: ("));
	}

	@Test
	public void roundsScoreByFormatWithBonusesForTheFifthNinthTenthAndEleventhWins() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayCardsActivity.class);
		// Only create runs, so the scoring methods are called directly with no server call or card
		// screen.
		PlayCardsActivity cards = Robolectric.buildActivity(PlayCardsActivity.class, intent).create().get();
		int[] expected = new int[3];
		String[] formats = { "ODI", "T20", "Test" };
		for (int f = 0; f < 3; f++) {
			// The counters are static and carry across calls, so each format starts from zero.
			PlayCardsActivity.Player_one_win = PlayCardsActivity.Player_two_win = 0;
			PlayCardsActivity.Player_one_score = PlayCardsActivity.Player_two_score = 0;
			for (int round = 1; round <= 11; round++) {
				if (f == 0) {
					// The argument "0" credits player one every round; "1" credits player two, as
					// checked at the end.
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
		// T20: 220 + 40 + 20 = 280.
		assertEquals(11 * 20 + 40 + 20, expected[1]);
		// Test: 550 + 50 + 50 + 150 = 800, the last format played, which is also what the
		// preferences hold.
		assertEquals(11 * 50 + 50 + 50 + 150, expected[2]);
		assertEquals(expected[2], cards.getSharedPreferences("TEXT", 0).getInt("Player_one_score", -1));

		// The counters are not reset after the Test loop; player two still had 0, so one ODI win
		// gives 1 win and 20 runs.
		cards.getscorecard("1");
		assertEquals(1, PlayCardsActivity.Player_two_win);
		assertEquals(20, PlayCardsActivity.Player_two_score);
	}

	/** What a spinner lists. */
	private static List<String> items(Activity screen, int id) {
		Spinner spinner = screen.findViewById(id);
		List<String> items = new ArrayList<String>();
		// A spinner with no adapter yet gives an empty list.
		for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
			items.add(spinner.getAdapter().getItem(i).toString());
		}
		return items;
	}

	/** Picks the item from a spinner's list, as a tap on it would. */
	private static void choose(Activity screen, int id, String item) {
		Spinner spinner = screen.findViewById(id);
		int at = items(screen, id).indexOf(item);
		// On failure the message lists what the spinner held.
		assertTrue(item + " is not in " + items(screen, id), at >= 0);
		spinner.setSelection(at);
		// Idling lets the selection's listener refill any dependent spinner before the next check.
		Screens.waitFor(() -> true);
	}

	/**
	 * The country list as List.toString prints it.
	 */
	private static final String TEAMS = "[India, Australia, England, Pakistan]";

	@Test
	public void eachOwnDeckListsWhatItsOptionOffersAndSendsItsCodes() {
		SinglePlayer setup = setUp("Lions", "Tigers");
		// Two taps show the third and fourth team fields.
		Screens.tap(setup, R.id.addTeam);
		Screens.tap(setup, R.id.addTeam);
		((EditText) setup.findViewById(R.id.EditText03)).setText("Bears");
		((EditText) setup.findViewById(R.id.EditText04)).setText("Wolves");
		String eras = "[All Time, Current, 1970s, 1980s, 1990s, 2000s]";

		choose(setup, R.id.subspiner1, "England");
		choose(setup, R.id.superspiner2, "Top 50 By Era");
		assertEquals(eras, items(setup, R.id.subspiner2).toString());
		choose(setup, R.id.subspiner2, "1990s");
		choose(setup, R.id.superspiner3, "Top 50 By Country");
		assertEquals(TEAMS, items(setup, R.id.subspiner3).toString());
		choose(setup, R.id.subspiner3, "Australia");
		choose(setup, R.id.superspiner4, "Top 50 By Era");
		assertEquals(eras, items(setup, R.id.subspiner4).toString());
		choose(setup, R.id.subspiner4, "2000s");
		// The others' choices leave player one's list and pick as they were.
		assertEquals(TEAMS, items(setup, R.id.subspiner1).toString());
		assertEquals("England", ((Spinner) setup.findViewById(R.id.subspiner1)).getSelectedItem());

		Screens.tap(setup, R.id.buttonShuffle);
		// One option code per player, each followed by a comma, in player order.
		assertEquals("current_squad,top50_by_era,top50_by_country,top50_by_era,",
				setup.Send_Selected_option_player.toString());
		// Country and current-squad choices send a number in place of the name (England gave "3",
		// Australia "2"), while era choices send the decade text.
		assertEquals("3,1990s,2,2000s,", setup.Send_Selected_option_value_palyer.toString());
		Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// The started match still receives player one's country by name.
		assertEquals("England", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getStringExtra("country"));

		// Player one now takes a decade: it is sent as the value of the era option.
		choose(setup, R.id.superspiner1, "Top 50 By Era");
		assertEquals(eras, items(setup, R.id.subspiner1).toString());
		choose(setup, R.id.subspiner1, "2000s");
		Screens.tap(setup, R.id.buttonShuffle);
		assertEquals("top50_by_era,top50_by_era,top50_by_country,top50_by_era,",
				setup.Send_Selected_option_player.toString());
		assertEquals("2000s,1990s,2,2000s,", setup.Send_Selected_option_value_palyer.toString());
		Screens.awaitNext(PlayCardsActivity.class);
	}

	@Test
	public void aSharedTestDeckListsWhatEachOptionOffersUntilOwnDecksComeBack() throws Exception {
		SinglePlayer setup = setUp("Lions", "Tigers");
		Screens.tap(setup, R.id.radioFormat2);
		Screens.tap(setup, R.id.radio0);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Screens.waitFor(() -> true);
		// The shared deck offers its own set of options, different from the own-deck set checked
		// at the end.
		assertEquals("[Top 50 All Time, Top 50 By Country, Top 50 By Era, Top 50 By Statistic]",
				items(setup, R.id.superspiner1).toString());
		assertEquals("[All Player]", items(setup, R.id.subspiner1).toString());
		choose(setup, R.id.superspiner1, "Top 50 By Country");
		assertEquals(TEAMS, items(setup, R.id.subspiner1).toString());
		choose(setup, R.id.superspiner1, "Top 50 By Statistic");
		assertEquals("[Run Scores, Match Played, Batting Average, Wicket Taken, Bolowing Average]",
				items(setup, R.id.subspiner1).toString());
		choose(setup, R.id.superspiner1, "Top 50 By Era");
		assertEquals("[All Time, Current, 1960s, 1970s, 1980s, 1990s, 2000s, 1950s, 1940s, 1930s, 1920s, 2012 ]",
				items(setup, R.id.subspiner1).toString());
		choose(setup, R.id.subspiner1, "1990s");
		Screens.tap(setup, R.id.buttonShuffle);
		// With a shared deck, its one choice is sent once for each player.
		assertEquals("top50_by_era,top50_by_era,", setup.Send_Selected_option_player.toString());
		assertEquals("1990s,1990s,", setup.Send_Selected_option_value_palyer.toString());
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);
		rows(cards);
		// The dealt player's era in players.json matches the decade chosen.
		assertEquals("1990s", player(text(cards.getWindow().getDecorView(), R.id.textName)).getString("era"));

		// Back to own decks: every player gets the own-deck options and their lists again.
		Screens.tap(setup, R.id.radio1);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Screens.waitFor(() -> true);
		// Checks the first two players' option and list spinners.
		for (int[] pair : new int[][] { { R.id.superspiner1, R.id.subspiner1 }, { R.id.superspiner2, R.id.subspiner2 } }) {
			assertEquals("[Current Squads, Top 50 By Era, Top 50 By Country, Top 50 All Time]",
					items(setup, pair[0]).toString());
			assertEquals(TEAMS, items(setup, pair[1]).toString());
		}
	}

	@Test
	public void shuffleWithoutANetworkSaysSo() {
		SinglePlayer setup = setUp("Lions", "Tigers");
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes shuffle report the issue instead of calling the server.
		shadowOf(network).setActiveNetworkInfo(null);
		Screens.tap(setup, R.id.buttonShuffle);
		assertEquals("Network Issue", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Nor does a screen opened without one fail at shuffle.
		MainActivity home = Screens.start(MainActivity.class);
		Screens.tap(home, R.id.btnStartGame);
		SinglePlayer offline = Screens.next(SinglePlayer.class);
		((EditText) offline.findViewById(R.id.EditText01)).setText("Lions");
		((EditText) offline.findViewById(R.id.EditText02)).setText("Tigers");
		Screens.tap(offline, R.id.buttonShuffle);
		assertEquals("Network Issue", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// With a single name typed, the multi-player screen starts nothing on shuffle.
		MultiplePlayer multi = Screens.start(MultiplePlayer.class);
		((EditText) multi.findViewById(R.id.EditText01)).setText("Lions");
		Screens.tap(multi, R.id.buttonShuffle);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	/** Runs the main thread for up to five seconds; true once it has nothing left to do. */
	private static boolean settles() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 5000;
		// One task at a time up to the deadline, so a handler that keeps reposting cannot hang the
		// test; false means the looper was still busy at five seconds.
		while (!looper.isIdle() && System.currentTimeMillis() < end) {
			looper.runOneTask();
		}
		return looper.isIdle();
	}

	@Test
	public void aSharedT20DeckSettlesOnItsOneList() {
		SinglePlayer setup = setUp("Lions", "Tigers");
		Screens.tap(setup, R.id.radioFormat3);
		// The click is not idled, so settles alone shows whether the change comes to rest.
		setup.findViewById(R.id.radio0).performClick();
		assertTrue(settles());
		assertEquals("[T20]", items(setup, R.id.superspiner1).toString());
		assertEquals("[All Player]", items(setup, R.id.subspiner1).toString());

		// The multi-player set-up screen, given the same choices.
		MultiplePlayer multi = Screens.start(MultiplePlayer.class);
		// The multi-player spinners fill after the screen starts; check on each radio group fires
		// its listener as a tap would.
		Screens.waitFor(() -> ((Spinner) multi.findViewById(R.id.superspiner1)).getAdapter() != null);
		((RadioGroup) multi.findViewById(R.id.radioGroup1)).check(R.id.radioFormat3);
		((RadioGroup) multi.findViewById(R.id.radioGroup2)).check(R.id.radio0);
		assertTrue(settles());
		assertEquals("[T20]", items(multi, R.id.superspiner1).toString());
	}

	@Test
	public void aPhoneWithoutADeviceIdPlaysARound() {
		Context app = RuntimeEnvironment.getApplication();
		// A null device id must not keep a round from being played.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		SinglePlayer setup = setUp("Lions", "Tigers");
		Screens.tap(setup, R.id.buttonShuffle);
		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);
		Dialog result = play(rows(cards).get("Matches"));
		assertEquals("Round: 1 of 11", text(result, R.id.round));
	}

	@Test
	public void cardDataKeepsEachFieldsWholeText() throws Exception {
		XMLCardsReader cards = new XMLCardsReader();
		// The entity is decoded and the empty Innings element is read as an empty string, not
		// null.
		Screens.parse(cards, "<items mycount=\"1\"><item><name>Marsh &amp; Sons</name>"
				+ "<Matches>120</Matches><Innings/><Runs>4100</Runs></item></items>");
		CardItem card = cards.getLOCItem(0);
		assertEquals("Marsh & Sons", card.name);
		assertEquals("120", card.Matches);
		assertEquals("", card.Innings);
		assertEquals("4100", card.Runs);
	}

	private static JSONObject player(String name) throws Exception {
		// The JSON is read whole from the test classpath on every call.
		try (InputStream in = SinglePlayerMatchTest.class.getResourceAsStream("/gameserver/players.json")) {
			JSONArray players = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
					.getJSONArray("players");
			for (int i = 0; i < players.length(); i++) {
				if (players.getJSONObject(i).getString("player_name").equals(name)) {
					return players.getJSONObject(i);
				}
			}
		}
		// Reached when no player's name matches exactly.
		throw new AssertionError("no player " + name);
	}
}
