/*
 * Plays the quiz screens under Robolectric. Helpers start a screen, wait for its question, pick
 * the right or a wrong choice from the screen's own public data, and dismiss the verdict dialog,
 * while idleFor advances the main looper's clock to fire the trivia and showdown timers. Each
 * screen's shown text begins with the round, wins, losses and, in trivia, the score, one per line,
 * and the tests check it round by round. The static player_name_quiz carries the player name
 * between screens.
 */
package com.fenvalor.wicketlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import XMLParser.XMLHighScoresReader;

/** The quiz: name entry, trivia and showdown with their score boards. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * The layouts of the four trivia choices, in order; index i is taken to show player_data entry
	 * i, which answer() relies on.
	 */
	private static final int[] TRIVIA_CHOICES = { R.id.LinearLayout_hit1, R.id.LinearLayout_hit2,
			R.id.LinearLayout_hit3, R.id.LinearLayout_hit4 };

	@Before
	public void phone() throws Exception {
		Screens.phone();
	}

	@Test
	public void startAsksForANameThenOpensTheQuizMenu() {
		QuizMainActivity main = Screens.start(QuizMainActivity.class);
		Screens.tap(main, R.id.btnStartGame);
		// An empty name gives a toast and starts no activity.
		assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		((EditText) main.findViewById(R.id.EditText01)).setText("Tess");
		Screens.tap(main, R.id.btnStartGame);
		assertEquals("Tess", QuizMainActivity.player_name_quiz);
		String menu = Screens.show(Screens.next(Quizgame.class));
		assertTrue(menu, menu.contains("Trivia") && menu.contains("Showdown"));
	}

	@Test
	public void triviaPlaysTenRoundsThenListsTheScoresBestFirstAndPlaysAgain() {
		// The name is set directly because this test starts at the quiz menu, past the name
		// screen.
		QuizMainActivity.player_name_quiz = "Tess";
		Screens.tap(Screens.start(Quizgame.class), R.id.triva);
		Quiz_score board = playTrivia(false);
		// Tapping the board's frame starts a new trivia game; the second pass answers every
		// question wrong.
		Screens.tap(board, R.id.my_frame);
		board = playTrivia(true);

		ListView list = board.findViewById(R.id.listView1);
		// Ten right answers at 8 points each give the top row's 80; the all-wrong game's 0 sorts
		// last.
		assertTrue(row(list, 0), row(list, 0).matches("Tess\n80\n\\d+\\(Sec\\)\n1\n"));
		String last = row(list, list.getAdapter().getCount() - 1);
		assertTrue(last, last.startsWith("Tess\n0\n"));
		// No hint timer is left behind to count a loss after the score went.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		Screens.tap(board, R.id.my_frame);
		String again = Screens.show(loaded(Screens.next(Triwaquizgame.class)));
		// A replay starts again at round one with zero wins, losses and score.
		assertTrue(again, again.startsWith("1of10\n0\n0\n0\n"));
	}

	@Test
	public void triviaRightAnswerScoresEightAndWrongOneCountsALoss() {
		Screens.tap(Screens.start(Quizgame.class), R.id.triva);
		Triwaquizgame game = loaded(Screens.next(Triwaquizgame.class));
		Screens.tap(game, TRIVIA_CHOICES[answer(game)]);
		assertEquals("You Win", verdict());
		game = loaded(Screens.next(Triwaquizgame.class));
		// After one right answer: round 2, one win, no loss, 8 points.
		assertTrue(Screens.show(game), Screens.show(game).startsWith("2of10\n1\n0\n8\n"));

		String name = game.player_info_data.get(0).player_name;
		// (answer + 1) % 4 always picks a different choice; for example, answer 3 gives choice 0.
		// The verdict names the right player.
		Screens.tap(game, TRIVIA_CHOICES[(answer(game) + 1) % 4]);
		assertEquals("Wrong!!! Correct Answer is " + name, verdict());
		game = loaded(Screens.next(Triwaquizgame.class));
		assertTrue(Screens.show(game), Screens.show(game).startsWith("3of10\n1\n1\n8\n"));
	}

	@Test
	public void triviaRevealsAClueEveryThreeSecondsAndThirtySecondsWithoutAnswerLose() {
		Screens.tap(Screens.start(Quizgame.class), R.id.triva);
		Triwaquizgame game = loaded(Screens.next(Triwaquizgame.class));
		assertFalse(Screens.show(game).contains("Born :"));
		// One clue comes every 3 seconds. At 3 seconds the birth date shows with 9 clues left; 24
		// more seconds reveal 8 more, leaving 1 at 27 seconds with no verdict yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(Screens.show(game), Screens.show(game).matches("(?s).*Hint: 9left\nBorn :\\d\\d/\\d\\d/\\d{4}\n.*"));
		assertFalse(Screens.show(game).contains("High Score"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
		String shown = Screens.show(game);
		assertTrue(shown, shown.contains("Hint: 1left") && shown.contains("Batting Strike Rate"));
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(none == null || !none.isShowing());

		// At 30 seconds the time runs out, and the round counts as a loss with no score.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(" Too long:You loose", verdict());
		game = loaded(Screens.next(Triwaquizgame.class));
		assertTrue(Screens.show(game), Screens.show(game).startsWith("2of10\n0\n1\n0\n"));
	}

	@Test
	public void triviaLeftBeforeTheAnswerCountsNoLossInTheNextGame() {
		Screens.tap(Screens.start(Quizgame.class), R.id.triva);
		leave(Triwaquizgame.class);
		// The left screen's question showed 20 seconds ago; the 11 seconds below would take it
		// past 30.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

		Screens.tap(Screens.start(Quizgame.class), R.id.triva);
		Triwaquizgame game = loaded(Screens.next(Triwaquizgame.class));
		// Thirty seconds after the first question showed: its timer is gone with its screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		Screens.tap(game, TRIVIA_CHOICES[answer(game)]);
		assertEquals("You Win", verdict());
		game = loaded(Screens.next(Triwaquizgame.class));
		assertTrue(Screens.show(game), Screens.show(game).startsWith("2of10\n1\n0\n8\n"));
	}

	@Test
	public void showdownPlaysTenRoundsThenListsTheShowdownScores() {
		QuizMainActivity.player_name_quiz = "Sam";
		Screens.tap(Screens.start(Quizgame.class), R.id.showdown);
		for (int round = 1; round <= 10; round++) {
			Wicketshowndown game = loaded(Screens.next(Wicketshowndown.class));
			String shown = Screens.show(game);
			// Before round n the screen shows n-1 wins and no loss, since every earlier pick was
			// the higher value.
			assertTrue(shown, shown.startsWith(round + " of 10\n" + (round - 1) + "\n0\n"));
			assertTrue(shown, shown.contains("Who has the higher"));
			Screens.tap(game, higher(game) == 0 ? R.id.LinearLayout_showdown1 : R.id.LinearLayout_showdown2);
			verdict();
		}
		Wicketshowndown last = Screens.next(Wicketshowndown.class);
		Screens.waitFor(last::isFinishing);
		Wicketshowndown_score board = Screens.next(Wicketshowndown_score.class);
		ListView list = board.findViewById(R.id.listView1);
		Screens.waitFor(() -> list.getAdapter() != null);
		// Ten wins at 4 points each give 40 for the top row.
		assertTrue(row(list, 0), row(list, 0).matches("Sam\n40\n\\d+\\(Sec\\)\n1\n"));
		// No question is fetched after the tenth round, so no countdown pops up over the board.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// A single row for this player means the ten rounds make one entry on the board.
		int games = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			games += row(list, i).startsWith("Sam\n") ? 1 : 0;
		}
		assertEquals(1, games);
	}

	@Test
	public void showdownWinsOnTheHigherValueAndLosesOnTheLowerOrWhenTheTimeRunsOut() {
		Screens.tap(Screens.start(Quizgame.class), R.id.showdown);
		Wicketshowndown game = loaded(Screens.next(Wicketshowndown.class));
		Screens.tap(game, higher(game) == 0 ? R.id.LinearLayout_showdown1 : R.id.LinearLayout_showdown2);
		// The expected titles keep their trailing space as shown.
		assertEquals("You win ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		verdict();
		game = loaded(Screens.next(Wicketshowndown.class));
		assertTrue(Screens.show(game), Screens.show(game).startsWith("2 of 10\n1\n0\n"));

		Screens.tap(game, higher(game) == 0 ? R.id.LinearLayout_showdown2 : R.id.LinearLayout_showdown1);
		assertEquals("Wrong ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		verdict();
		game = loaded(Screens.next(Wicketshowndown.class));
		assertTrue(Screens.show(game), Screens.show(game).startsWith("3 of 10\n1\n1\n"));

		// Ten idle seconds use up the showdown countdown, which counts as the second loss.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("Too Long: You Loose", verdict());
		game = loaded(Screens.next(Wicketshowndown.class));
		assertTrue(Screens.show(game), Screens.show(game).startsWith("4 of 10\n1\n2\n"));
	}

	@Test
	public void showdownBestFiguresGoByWicketsOnEitherSideAndATapStopsTheCountdown() {
		Screens.tap(Screens.start(Quizgame.class), R.id.showdown);
		int wins = 0;
		int losses = 0;
		for (int side = 1; side >= 0; side--) {
			Wicketshowndown game = loaded(Screens.next(Wicketshowndown.class));
			// Rounds are won until player 0's value holds a slash, the wickets/runs form of best
			// figures; each such round adds a win.
			while (!game.player_data.get(0).fields_value.contains("/")) {
				Screens.tap(game, higher(game) == 0 ? R.id.LinearLayout_showdown1 : R.id.LinearLayout_showdown2);
				verdict();
				wins++;
				game = loaded(Screens.next(Wicketshowndown.class));
			}
			assertTrue(Screens.show(game), Screens.show(game).contains("best wicket figure"));
			// The first pass picks the second player and the second pass the first; a pick is
			// right only if that side has more wickets.
			boolean right = higher(game) == side;
			Screens.tap(game, side == 0 ? R.id.LinearLayout_showdown1 : R.id.LinearLayout_showdown2);
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(right ? "You win " : "Wrong ", shadowOf(shown).getTitle());
			// The tap stopped the countdown: no "Too Long" comes over the verdict.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
			assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
			verdict();
			wins += right ? 1 : 0;
			losses += right ? 0 : 1;
		}
		Wicketshowndown game = loaded(Screens.next(Wicketshowndown.class));
		String shown = Screens.show(game);
		// The next round number is the rounds played plus one; for example, 3 wins and 1 loss show
		// round 5 with 3 and 1.
		assertTrue(shown, shown.startsWith((wins + losses + 1) + " of 10\n" + wins + "\n" + losses + "\n"));
	}

	@Test
	public void showdownOpenedAsTheNetworkDropsSaysSoOnATapOfEitherPlayer() {
		Screens.tap(Screens.start(Quizgame.class), R.id.showdown);
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Dropping the active network before the screen starts makes it toast at once; each later
		// tap adds exactly one toast and changes no count.
		shadowOf(network).setActiveNetworkInfo(null);
		Wicketshowndown game = Screens.next(Wicketshowndown.class);
		assertEquals("Network Issue", ShadowToast.getTextOfLatestToast());
		for (int player : new int[] { R.id.LinearLayout_showdown2, R.id.LinearLayout_showdown1 }) {
			int toasts = ShadowToast.shownToastCount();
			Screens.tap(game, player);
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals("Network Issue", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(Screens.show(game), Screens.show(game).startsWith("1 of 10\n0\n0\n"));
	}

	@Test
	public void showdownLeftBeforeTheAnswerCountsNoLossInTheNextGame() {
		Screens.tap(Screens.start(Quizgame.class), R.id.showdown);
		leave(Wicketshowndown.class);
		// These 5 seconds plus the 6 below make 11, past the first question's 10-second countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Screens.tap(Screens.start(Quizgame.class), R.id.showdown);
		Wicketshowndown game = loaded(Screens.next(Wicketshowndown.class));
		// Ten seconds after the first question showed: its countdown is gone with its screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Screens.tap(game, higher(game) == 0 ? R.id.LinearLayout_showdown1 : R.id.LinearLayout_showdown2);
		assertEquals("You win ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		verdict();
		game = loaded(Screens.next(Wicketshowndown.class));
		assertTrue(Screens.show(game), Screens.show(game).startsWith("2 of 10\n1\n0\n"));
	}

	/** Ten trivia rounds, every answer right or every one wrong, up to the score board. */
	private static Quiz_score playTrivia(boolean right) {
		// A wrong answer is the choice after the right one, modulo 4, so every round's verdict
		// matches the flag.
		for (int round = 1; round <= 10; round++) {
			Triwaquizgame game = loaded(Screens.next(Triwaquizgame.class));
			assertTrue(Screens.show(game), Screens.show(game).startsWith(round + "of10\n"));
			Screens.tap(game, TRIVIA_CHOICES[(answer(game) + (right ? 0 : 1)) % 4]);
			assertEquals(right, verdict().equals("You Win"));
		}
		// After round ten, the game screen that follows finishes itself and the score board opens.
		Triwaquizgame last = Screens.next(Triwaquizgame.class);
		Screens.waitFor(last::isFinishing);
		Quiz_score board = Screens.next(Quiz_score.class);
		ListView list = board.findViewById(R.id.listView1);
		Screens.waitFor(() -> list.getAdapter() != null);
		return board;
	}

	/** The screen once its question has come and shows. */
	private static <T extends android.app.Activity> T loaded(T game) {
		// Each screen type fills a different last text view; once that view is not empty, the
		// question has been shown.
		int last = game instanceof Triwaquizgame ? R.id.triwaquizgameText4 : R.id.text_showdown2;
		Screens.waitFor(() -> ((TextView) game.findViewById(last)).length() > 0);
		return game;
	}

	private static int answer(Triwaquizgame game) {
		for (int i = 0; i < 4; i++) {
			// The right choice is the one whose player id matches that of the described player,
			// player_info_data entry 0.
			if (game.player_data.get(i).player_id.equals(game.player_info_data.get(0).player_id)) {
				return i;
			}
		}
		throw new AssertionError("the answer is none of the four");
	}

	/** Whose value is higher; of best figures ("wickets/runs"), whose wickets are more. */
	private static int higher(Wicketshowndown game) {
		// Only the part before a slash is compared. For example, "5/30" against "4/12" compares 5
		// with 4 and returns 0; plain values compare whole, and a tie returns 1.
		return Double.parseDouble(game.player_data.get(0).fields_value.split("/")[0]) > Double
				.parseDouble(game.player_data.get(1).fields_value.split("/")[0]) ? 0 : 1;
	}

	/**
	 * The quiz screen that the menu's tap started: once its question shows, the user goes to the
	 * rankings tab, which finishes it, and Android destroys it.
	 */
	private static <T extends android.app.Activity> void leave(Class<T> screen) {
		ActivityController<T> left = Robolectric.buildActivity(screen,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		Screens.tap(loaded(left.get()), R.id.ranking);
		assertTrue(left.get().isFinishing());
		// Takes the rankings tab's started intent off the queue before the left screen is
		// destroyed.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		left.pause().stop().destroy();
	}

	/** The verdict's message (or title where it has none), then its button. */
	private static String verdict() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence message = shadowOf(dialog).getMessage();
		String shown = String.valueOf(message == null ? shadowOf(dialog).getTitle() : message);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the button's work, such as starting the next round, run
		// before the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	private static String row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row view, which show then reads into
		// text.
		View row = list.getAdapter().getView(position, null, list);
		return Screens.show(row, new StringBuilder());
	}

	@Test
	public void highScoreRowsKeepEachFieldsWholeText() throws Exception {
		XMLHighScoresReader scores = new XMLHighScoresReader();
		// The &amp; entity and the empty runs element check that parsed fields hold their whole
		// decoded text, and "" when empty.
		Screens.parse(scores, "<items mycount=\"1\"><item><id>7</id>"
				+ "<name>Sam &amp; Priya</name><runs/><mode_id>2</mode_id></item></items>");
		assertEquals("Sam & Priya", scores.getLOCItem(0).name);
		assertEquals("", scores.getLOCItem(0).runs);
		assertEquals("2", scores.getLOCItem(0).mode_id);
	}
}
