/*
 * Drives the Ranking tab and My Account's player search with Robolectric, reading list rows and
 * card rows by view id and comparing them with the player data the game server returns. Each test
 * starts a screen with Screens, follows the activity each tap starts through Screens.next, and
 * polls with Screens.waitFor, because server answers and flag images arrive on background threads.
 * The static helpers at the end turn a ListView's adapter rows, or a card's linearItems children,
 * into lists of strings for the assertions. Two tests change static state
 * (SinglePlayer.team_type_s and Flags.heldBack) and put it back in finally, so later tests see the
 * earlier values.
 */
package com.fenvalor.wicketlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.Flags;

/**
 * The Ranking tab (top players of a statistic, then a player's card) and My Account's player
 * search (filter, format, card), against the game-server stand-in's player data.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingAndSearchTest {

	/**
	 * Screens.phone runs before every test, so each screen a test opens finds the server running
	 * and a device id set.
	 */
	@Before
	public void phone() throws Exception {
		Screens.phone();
	}

	@Test
	public void rankingTabListsTheBestOfAStatisticAndOpensTheirCardInThatFormat() {
		// The static is set to T20 here, yet the card is expected to show "Test Debut:" and Test
		// figures, so the card must take its format from the chosen ranking rather than from this
		// field.
		String lastCardGame = SinglePlayer.team_type_s;
		SinglePlayer.team_type_s = "T20";
		try {
			MainActivity home = Screens.start(MainActivity.class);
			Screens.tap(home, R.id.ranking);
			TopRankingActivity top = Screens.next(TopRankingActivity.class);
			ListView fields = top.findViewById(R.id.list);
			// Row 7 of the statistics list is expected to be Bowling Average; getView with a null
			// convertView builds a fresh row that can be read and clicked.
			View testBowlingAverage = fields.getAdapter().getView(7, null, fields);
			assertEquals("Bowling Average", text(testBowlingAverage, R.id.toptankingtext));
			testBowlingAverage.performClick();

			Ranking_details ranking = Screens.next(Ranking_details.class);
			ListView list = ranking.findViewById(R.id.listView1);
			// The ranking list is filled from a server answer, so its adapter stays null until
			// that answer has been handled on the main thread.
			Screens.waitFor(() -> list.getAdapter() != null);
			assertTrue(Screens.show(ranking).contains("Top 20:Test Match-Bowling Average"));
			List<String> values = new ArrayList<String>();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				values.add(text(list.getAdapter().getView(i, null, list), R.id.matches_text));
			}
			// lower is better, and 0 (no wickets) comes last
			assertEquals(Arrays.asList("24.49", "27.48", "28.62", "29.32", "32.08", "33.2", "33.67", "33.84",
					"0", "0", "0", "0", "0", "0", "0", "0"), values);
			// The first row carries rank "1" and the best value, 24.49, from the list above.
			View first = list.getAdapter().getView(0, null, list);
			assertEquals("1", text(first, R.id.ranking_text));
			assertEquals("Faisal Anwar", text(first, R.id.player_text));
			ImageView flag = first.findViewById(R.id.country_pic);
			// The flag is loaded after the row is built, so the test waits for a drawable before
			// opening the card.
			Screens.waitFor(() -> flag.getDrawable() != null);
			first.performClick();

			Player_detail_info card = Screens.next(Player_detail_info.class);
			Screens.waitFor(() -> "Faisal Anwar".equals(text(card, R.id.textName)));
			assertEquals("Test Debut:", text(card, R.id.textDebutCaption));
			List<String> rows = cardRows(card);
			assertTrue(rows.toString(), rows.contains("Matches 165"));
			assertTrue(rows.toString(), rows.contains("Bowling Average 24.49"));
			// A Test card has no batting strike rate row, while the T20 card in the search test
			// does, so its absence shows that the Test layout was used.
			assertFalse(rows.toString(), rows.toString().contains("Batting Strikerate"));
		} finally {
			SinglePlayer.team_type_s = lastCardGame;
		}
	}

	@Test
	public void myAccountSearchFindsAPlayerAndShowsTheCardOfThePickedFormat() {
		MainActivity home = Screens.start(MainActivity.class);
		Screens.tap(home, R.id.btnMyAccount);
		Search_ search = Screens.next(Search_.class);
		// All 16 players are listed before any filter is typed.
		assertEquals(16, loaded(search).size());

		Spinner format = search.findViewById(R.id.search_spiner);
		// Index 2 of the format spinner is T20; idling the main looper lets its selection listener
		// run before the query is typed.
		format.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("T20", format.getSelectedItem());
		((EditText) search.findViewById(R.id.Searchedittext123)).setText("pember");
		ListView list = search.findViewById(R.id.search_list_listView1);
		// Setting the text filters the list at once, so the names can be read without waiting.
		assertEquals(Arrays.asList("George Pemberton"), names(list));
		list.getAdapter().getView(0, null, list).performClick();

		Search_detail_info card = Screens.next(Search_detail_info.class);
		Screens.waitFor(() -> "George Pemberton".equals(text(card, R.id.textName)));
		// The caption follows the format chosen in the spinner, not a fixed one.
		assertEquals("T20 Debut:", text(card, R.id.textDebutCaption));
		List<String> rows = cardRows(card);
		assertTrue(rows.toString(), rows.contains("Matches 20"));
		assertTrue(rows.toString(), rows.contains("Batting Strikerate 138.24"));
		assertTrue(rows.toString(), rows.contains("Bowling Average 22.06"));
	}

	@Test
	public void searchIgnoresCaseFindsPartsOfNamesAndSkipsNamesShorterThanTheQuery() {
		Search_ search = Screens.start(Search_.class);
		loaded(search);
		EditText query = search.findViewById(R.id.Searchedittext123);
		ListView list = search.findViewById(R.id.search_list_listView1);

		// The match ignores case and may fall anywhere in a name: "Carter", "Pemberton" and
		// "Oliver" each hold "er". Names come in the adapter's order.
		query.setText("ER");
		assertEquals(Arrays.asList("Liam Carter", "George Pemberton", "Oliver Thorne"), names(list));
		query.setText("GEORGE PEMBERTON");
		assertEquals(Arrays.asList("George Pemberton"), names(list));
		// This query is the full name plus one letter, so it is longer than every name and nothing
		// is listed.
		query.setText("george pembertons");
		assertEquals(Arrays.asList(), names(list));
		// An empty query brings back the whole list of 16.
		query.setText("");
		assertEquals(16, names(list).size());
	}

	@Test
	public void aPlayerTheServerDoesNotFindShowsRecordNotFoundAndOkClosesTheCard() {
		// Both card screens are opened directly with player id 99, which the server does not find;
		// each gets a different format so the dialog title shows that the format passed in is the
		// one reported.
		for (Class<? extends Activity> screen : Arrays.asList(Player_detail_info.class, Search_detail_info.class)) {
			String format = screen == Player_detail_info.class ? "ODI" : "T20";
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
					.putExtra("player_id", "99").putExtra("teamtype", format);
			Activity card = Screens.start(screen, intent);
			String message = format + " record not found.";
			Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			// The negative button is the dialog's OK; idling runs its click, after which the card
			// is finishing.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(screen.getSimpleName(), card.isFinishing());
		}
	}

	@Test
	public void aCardShowsWhileItsFlagHostHasNotAnsweredAndItsFlagFollows() {
		for (Class<? extends Activity> screen : Arrays.asList(Player_detail_info.class, Search_detail_info.class)) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
					.putExtra("player_id", "1").putExtra("teamtype", "ODI");
			// The latch is handed to Flags.heldBack so the flag request is held until countDown,
			// which lets the card's text be checked before its flag exists.
			CountDownLatch flagHost = new CountDownLatch(1);
			Flags.heldBack = flagHost;
			try {
				Activity card = Screens.start(screen, intent);
				Screens.waitFor(() -> "Arjun Mehra".equals(text(card, R.id.textName)));
				ImageView flag = card.findViewById(R.id.imageCountry);
				// A null drawable here, with the name already shown, proves the card did not wait
				// for its flag.
				assertNull(screen.getSimpleName(), flag.getDrawable());
				flagHost.countDown();
				Screens.waitFor(() -> flag.getDrawable() != null);
			} finally {
				// Clearing the field and counting down again in finally releases a held flag
				// request even when an assertion above has failed.
				Flags.heldBack = null;
				flagHost.countDown();
			}
		}
	}

	/** The players that the search screen loaded, once they are listed. */
	private static List<String> loaded(Search_ search) {
		ListView list = search.findViewById(R.id.search_list_listView1);
		// The players come from a server call, so the list has no adapter until they arrive.
		Screens.waitFor(() -> list.getAdapter() != null);
		return names(list);
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Each row is built through getView and its user_name_row text taken, giving the names in
		// adapter order.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.user_name_row));
		}
		return names;
	}

	/** The card's statistics, "Name value" a row. */
	private static List<String> cardRows(Activity card) {
		// Each child of linearItems is one statistic row; its name and value are joined with a
		// single space, e.g. "Matches 165".
		ViewGroup items = card.findViewById(R.id.linearItems);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			rows.add(text(items.getChildAt(i), R.id.textName) + " " + text(items.getChildAt(i), R.id.textValue));
		}
		return rows;
	}

	private static String text(View view, int id) {
		// Throws a ClassCastException if the id names a view that is not a TextView.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		// Searches the screen's whole window, starting from its decor view.
		return text(screen.getWindow().getDecorView(), id);
	}
}
