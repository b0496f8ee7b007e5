package com.fenvalor.wicketlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.LoginActivity;
import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Multiplayer through its screens: the Facebook sign-in (stand-in, facebook/graph.json: the user
 * Rahul Verma; Sam Taylor and Priya Nair play, three more friends don't), the status screen and a
 * game played from it, inviting friends, the pushed game request, the random opponent.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {
	private static final String ME = "100004217";
	private static final String SAM = "100002901";
	/** A user whom only this phone's push registration makes known to the server. */
	private static final String NEW_USER = "100009090";
	private static final String SERVER = "http://api.cricketapp.example/api_data/multi_player.php";

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void phone() throws Exception {
		Screens.phone();
		// The phone is not signed in to Facebook yet (the SDK's session outlives a test).
		Field active = Session.class.getDeclaredField("activeSession");
		active.setAccessible(true);
		active.set(null, null);
	}

	/** Home, Multiplayer, its Facebook button; returns Multiplayer with the sign-in screen started. */
	private static Multiplayer tapFacebook() {
		MainActivity home = Screens.start(MainActivity.class);
		Screens.tap(home, R.id.multiplayer);
		Multiplayer multiplayer = Screens.next(Multiplayer.class);
		Screens.tap(multiplayer, R.id.facebookfriend);
		return multiplayer;
	}

	/** Signs in through the sign-in screen; returns the status screen once it has its lists. */
	private ActivityController<MultiplayerStatusActivty> signIn() {
		Multiplayer multiplayer = tapFacebook();
		Intent login = shadowOf(app).peekNextStartedActivity();
		LoginActivity signIn = Screens.next(LoginActivity.class);
		assertTrue(signIn.isFinishing());
		shadowOf(multiplayer).receiveResult(login, shadowOf(signIn).getResultCode(),
				shadowOf(signIn).getResultIntent());
		return status();
	}

	/** The status screen that the last tap opened, once it shows what sender_status_report answered. */
	private ActivityController<MultiplayerStatusActivty> status() {
		Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MultiplayerStatusActivty.class.getName(), intent.getComponent().getClassName());
		return shown(Robolectric.buildActivity(MultiplayerStatusActivty.class, intent).setup());
	}

	private static ActivityController<MultiplayerStatusActivty> shown(
			ActivityController<MultiplayerStatusActivty> status) {
		TextView pending = status.get().findViewById(R.id.pending_results_null);
		Screens.waitFor(() -> pending.getText().toString().startsWith("Pending game invitations : "));
		return status;
	}

	/** The status screen opened anew, as the Multiplayer tab opens it for a signed-in user. */
	private static MultiplayerStatusActivty statusAgain() {
		return shown(Robolectric.buildActivity(MultiplayerStatusActivty.class).setup()).get();
	}

	/** The last row of the ready-to-play list: the newest game. */
	private static View lastReadyRow(MultiplayerStatusActivty status) {
		ListView ready = status.findViewById(R.id.ready_to_play);
		assertEquals(View.VISIBLE, ready.getVisibility());
		return ready.getAdapter().getView(ready.getAdapter().getCount() - 1, null, ready);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The first row that the query gives in the app's database. */
	private String[] stored(String query) {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("You_Plus").getPath(), null,
				SQLiteDatabase.OPEN_READONLY); Cursor row = db.rawQuery(query, null)) {
			assertTrue(row.moveToFirst());
			String[] values = new String[row.getColumnCount()];
			for (int i = 0; i < values.length; i++) {
				values[i] = row.getString(i);
			}
			return values;
		}
	}

	private static JSONObject post(String... pairs) {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2) {
			form.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		try {
			return new JSONObject(Utills.postData(SERVER, form));
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** A friend's score of a game, posted from the friend's phone. */
	private static void friendPlayed(String gameId, String score) {
		assertEquals("true", post("operation", "request_players_score", "game_id", gameId, "fb_id", ME, "score",
				score, "country", "AUS").optString("success"));
	}

	/** Runs the services that the last broadcasts started, as Android would. */
	private void runStartedServices() {
		Screens.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		while (shadowOf(app).peekNextStartedService() != null) {
			Robolectric.buildService(GCMIntentService.class, shadowOf(app).getNextStartedService()).create()
					.startCommand(0, 1);
		}
	}

	/** GCM brings a friend's game request; returns what tapping its notification starts. */
	private Intent pushAndTap(String gameId) throws Exception {
		String message = "Game " + gameId + ": your friend invites you";
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("message", message).putExtra("game_id", gameId));
		runStartedServices();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Screens.waitFor(() -> shadowOf(notifications).size() == 1 && message
				.equals(shadowOf(shadowOf(notifications).getNotification(0)).getContentText().toString()));
		shadowOf(notifications).getNotification(0).contentIntent.send();
		Intent tapped = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
		return tapped;
	}

	/** The home screen gets the tapped notification and the user answers Yes to play. */
	private static void acceptOnHome(ActivityController<MainActivity> home, Intent tapped) {
		home.pause().newIntent(tapped).resume();
		AlertDialog ready = awaitAlert("Are you ready to play?");
		tap(ready, DialogInterface.BUTTON_POSITIVE);
		// The answer is posted once the request_game_status call has come back.
		Screens.waitFor(() -> !ready.isShowing() && home.get().game_id.isEmpty());
	}

	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static AlertDialog awaitAlert(String title) {
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a button of an alert dialog (its listener runs on the main thread). */
	private static void tap(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		Screens.waitFor(() -> true);
	}

	/** The titles of the alert dialogs shown so far. */
	private static List<String> alertTitles() {
		List<String> titles = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
			}
		}
		return titles;
	}

	/** Plays the card on screen: its first statistic, then the round dialog's Done. */
	private static void playRound(PlayCardsActivity cards) {
		TextView name = cards.findViewById(R.id.textName);
		Screens.waitFor(() -> name.getText().length() > 0);
		LinearLayout rows = cards.findViewById(R.id.linearItems);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View select = rows.getChildAt(i).findViewById(R.id.textSelect);
			if (select.getVisibility() == View.VISIBLE) {
				select.performClick();
				break;
			}
		}
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.done) != null
				&& ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
	}

	@Test
	public void signInListsTheGamesReadyToPlayAndPlayingOnePostsTheScore() throws Exception {
		ActivityController<MultiplayerStatusActivty> status = signIn();
		assertEquals(ME, Wicketapplication.userUID);
		assertEquals("Rahul Verma", Wicketapplication.userNAME);
		assertEquals("https://graph.facebook.com/100004217/picture", Wicketapplication.userImage);

		// user_login signed the user up: a T20 game the user asked of Priya (from another phone).
		JSONObject request = post("operation", "send_game_request", "sender_player_fbId", ME,
				"receiver_player_fbId", "100003355", "game_type", "t20");
		assertEquals(request.toString(), "true", request.getString("success"));
		status.pause().resume();
		ListView ready = status.get().findViewById(R.id.ready_to_play);
		Screens.waitFor(() -> ready.getVisibility() == View.VISIBLE
				&& text(lastReadyRow(status.get()), R.id.friend_name).equals("Priya Nair"));

		// A game asked of Sam, and the screen resumes while its list shows the games: the list's rows
		// stay those of its adapter while the status request runs, up to the new lists.
		post("operation", "send_game_request", "sender_player_fbId", ME, "receiver_player_fbId", SAM,
				"game_type", "test");
		int shown = ready.getCount();
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		status.pause().resume();
		background.runAll();
		assertEquals(shown, ready.getAdapter().getCount());
		ShadowPausedAsyncTask.overrideExecutor(null);
		Screens.waitFor(() -> ready.getCount() == shown + 1);
		row(status.get(), R.id.ready_to_play, "Priya Nair").findViewById(R.id.button_play).performClick();
		int score = playMultiGame("T20");

		// Played: the game waits for Priya; once her score is in, it is completed.
		MultiplayerStatusActivty again = statusAgain();
		assertEquals("Waiting for 1 friends", text(again.getWindow().getDecorView(), R.id.waitingFView));
		assertEquals("waiting for opponent",
				text(row(again, R.id.waiting_resultsListViewId, "Priya Nair"), R.id.friend_status));
		friendPlayed(request.getString("game_id"), String.valueOf(score));
		again = statusAgain();
		assertEquals("Waiting for 0 friends", text(again.getWindow().getDecorView(), R.id.waitingFView));
		assertEquals("You Tie by " + score + "-" + score + " !",
				text(row(again, R.id.completed_games, "Priya Nair"), R.id.friend_status));
	}

	/** Plays the Multi-mode game that a Play opened, in its format, up to its saved score; returns that score. */
	private static int playMultiGame(String format) {
		SinglePlayer setup = Screens.next(SinglePlayer.class);
		assertEquals("Multi Player", ((TextView) setup.findViewById(R.id.TextView01)).getText().toString());
		Spinner teams = setup.findViewById(R.id.subspiner1);
		Screens.waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() > 0);
		((EditText) setup.findViewById(R.id.EditText01)).setText("Lions");
		Screens.tap(setup, R.id.buttonShuffle);

		PlayCardsActivity cards = Screens.awaitNext(PlayCardsActivity.class);
		assertEquals("Last " + format, ((TextView) cards.findViewById(R.id.textLastCaption)).getText().toString());
		for (int round = 1; round <= 11; round++) {
			playRound(cards);
			if (round < 11) {
				cards = Screens.awaitNext(PlayCardsActivity.class);
			}
		}
		AlertDialog saved = awaitAlert("Your Score Saved successfully!");
		int score = PlayCardsActivity.Player_one_score;
		tap(saved, DialogInterface.BUTTON_POSITIVE);
		Screens.awaitNext(Final_Score.class);
		return score;
	}

	private InviteFreindsActivty inviteScreen() {
		MultiplayerStatusActivty status = signIn().get();
		Screens.tap(status, R.id.start_game);
		InviteFreindsActivty invite = Screens.next(InviteFreindsActivty.class);
		ListView play = invite.findViewById(R.id.playList);
		ListView others = invite.findViewById(R.id.friendList);
		Screens.waitFor(() -> play.getAdapter() != null && others.getAdapter() != null);
		return invite;
	}

	/** The row of a list that shows the name. */
	private static View row(Activity screen, int list, String name) {
		ListView rows = screen.findViewById(list);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			if (text(row, R.id.friend_name).equals(name)) {
				return row;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	@Test
	public void startGameInvitesAFriendWhoPlaysAndPostsToOneWhoDoesNot() {
		InviteFreindsActivty invite = inviteScreen();
		assertEquals(2, ((ListView) invite.findViewById(R.id.playList)).getAdapter().getCount());
		assertEquals(3, ((ListView) invite.findViewById(R.id.friendList)).getAdapter().getCount());

		row(invite, R.id.playList, "Sam Taylor").findViewById(R.id.button_play).performClick();
		Dialog formats = ShadowDialog.getLatestDialog();
		touch(formats.findViewById(R.id.ODITextViewId));
		formats.findViewById(R.id.doneTextViewId).performClick();
		tap(awaitAlert("Your friend successfully invited to play wickets."), DialogInterface.BUTTON_POSITIVE);
		assertFalse(formats.isShowing());
		String[] stored = stored("select Game_id, Status, Game_type, count(*) from Game_Request_table");
		String gameId = stored[0];
		assertEquals("[" + gameId + ", true, odi, 1]", Arrays.toString(stored));

		row(invite, R.id.friendList, "Tom Hughes").findViewById(R.id.button_invite).performClick();
		tap(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Screens.waitFor(() -> "Message posted on the wall.".equals(ShadowToast.getTextOfLatestToast()));

		// Back to the status screen through the 'more' tab: the game is ready, under Sam's name.
		ArrayList<View> more = new ArrayList<View>();
		invite.getWindow().getDecorView().findViewsWithText(more, "More", View.FIND_VIEWS_WITH_TEXT);
		more.get(0).performClick();
		Multiplayer multiplayer = Screens.next(Multiplayer.class);
		Screens.tap(multiplayer, R.id.facebookfriend);
		View game = lastReadyRow(status().get());
		assertEquals("Sam Taylor", text(game, R.id.friend_name));
		game.findViewById(R.id.button_play).performClick();
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(gameId, play.getStringExtra("gameId"));
		assertEquals("odi", play.getStringExtra("gameType"));
		assertEquals(SAM, play.getStringExtra("fbId"));
	}

	@Test
	public void aGameRequestWithoutAFormatIsRefusedAndNothingIsStored() {
		InviteFreindsActivty invite = inviteScreen();
		row(invite, R.id.playList, "Priya Nair").findViewById(R.id.button_play).performClick();
		Dialog formats = ShadowDialog.getLatestDialog();
		formats.findViewById(R.id.doneTextViewId).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		Screens.waitFor(() -> !progress.isShowing());
		assertFalse(alertTitles().contains("Your friend successfully invited to play wickets."));
		assertTrue(formats.isShowing());
		assertEquals("0", stored("select count(*) from Game_Request_table")[0]);
	}

	@Test
	public void aFailedSignInSaysConnectionErrorAndSignsNobodyUp() throws Exception {
		Multiplayer multiplayer = tapFacebook();
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(multiplayer).receiveResult(login, Activity.RESULT_CANCELED, null);
		Screens.waitFor(() -> "Connection Error".equals(ShadowToast.getTextOfLatestToast()));
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			Screens.waitFor(() -> true);
			assertNull(shadowOf(app).peekNextStartedActivity());
		}
		// The Facebook button tries the sign-in again.
		Screens.tap(multiplayer, R.id.facebookfriend);
		Screens.next(LoginActivity.class);
	}

	@Test
	public void theAppRegistersItsPushTokenAndEachPushedGameRequestOpensItsOwnGame() throws Exception {
		// Signed in on this phone as a user the server has not met: registering the token signs the user up.
		Wicketapplication.userUID = NEW_USER;
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		runStartedServices();
		SharedPreferences kept = app.getSharedPreferences("LAST_VISIT_SHARE", Context.MODE_PRIVATE);
		// Kept, and the token that a sign-in in this launch sends (user_login's device_access_token).
		Screens.waitFor(() -> kept.getString("DEVICE_TOKEN", "").startsWith("APA91-")
				&& kept.getString("DEVICE_TOKEN", "").equals(MainActivity.DEVICETOKEN));
		assertEquals(GCMRegistrar.getRegistrationId(app), kept.getString("DEVICE_TOKEN", ""));
		Screens.waitFor(() -> report(NEW_USER) != null);

		// Sam, then Priya, ask the user for a game; GCM brings each push while the home screen is open.
		String first = post("operation", "send_game_request", "sender_player_fbId", SAM,
				"receiver_player_fbId", NEW_USER, "game_type", "test").getString("game_id");
		String second = post("operation", "send_game_request", "sender_player_fbId", "100003355",
				"receiver_player_fbId", NEW_USER, "game_type", "odi").getString("game_id");
		assertEquals(first, pushAndTap(first).getStringExtra("gameID"));
		Intent tapped = pushAndTap(second);
		assertEquals(second, tapped.getStringExtra("gameID"));
		acceptOnHome(home, tapped);
		String pending = report(NEW_USER).getJSONArray("pending").toString();
		assertTrue(pending.contains("\"" + first + "\"") && !pending.contains("\"" + second + "\""));
		// The home screen resumes again: the answered game is neither asked nor sent again.
		home.pause().resume();
		Screens.waitFor(() -> true);
		assertEquals(1, Collections.frequency(alertTitles(), "Are you ready to play?"));
	}

	@Test
	public void anAcceptedPushedRequestIsReadyForTheReceiverAndPlayingItCompletesItForBoth() throws Exception {
		signIn();
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		// Sam asks the user for an ODI game and plays it first, from his phone: it waits for the user.
		String gameId = post("operation", "send_game_request", "sender_player_fbId", SAM,
				"receiver_player_fbId", ME, "game_type", "odi").getString("game_id");
		friendPlayed(gameId, "100000");
		assertTrue(report(SAM).getJSONArray("waiting").toString().contains(gameId));

		acceptOnHome(home, pushAndTap(gameId));
		View ready = lastReadyRow(statusAgain());
		assertEquals("Sam Taylor", text(ready, R.id.friend_name));
		ready.findViewById(R.id.button_play).performClick();
		Intent play = shadowOf(app).peekNextStartedActivity();
		assertEquals(gameId, play.getStringExtra("gameId"));
		assertEquals(SAM, play.getStringExtra("fbId"));
		int score = playMultiGame("ODI");

		assertEquals("You Lost by " + score + "-100000 !",
				text(row(statusAgain(), R.id.completed_games, "Sam Taylor"), R.id.friend_status));
		JSONObject sam = report(SAM);
		assertFalse(sam.getJSONArray("waiting").toString().contains(gameId));
		assertTrue(sam.getJSONArray("completed").toString().contains(gameId));
	}

	/** The lists that sender_status_report gives the player, or null while the server does not know the player. */
	private static JSONObject report(String id) {
		JSONArray data = post("operation", "sender_status_report", "sender_fb_id", id).optJSONArray("data");
		return data == null ? null : data.optJSONObject(0);
	}

	@Test
	public void theInvitePopUpListsTheFriendsWhoPlay() {
		MultiplayerStatusActivty status = signIn().get();
		status.multiplayer_pop_up();
		ShadowDialog.getLatestDialog().findViewById(R.id.invite).performClick();
		Active_friend friends = Screens.next(Active_friend.class);
		ListView play = friends.findViewById(R.id.playList);
		Screens.waitFor(() -> play.getAdapter() != null);
		assertEquals(View.VISIBLE, play.getVisibility());
		assertEquals(2, play.getAdapter().getCount());
		row(friends, R.id.playList, "Sam Taylor");
		row(friends, R.id.playList, "Priya Nair");
	}

	@Test
	public void anUpgradeOfAnInstalledDatabaseMakesItsTablesAnew() throws Exception {
		DataBase installed = new DataBase(app).open();
		installed.insertGameRequestResponse("1001", "true", "odi");
		installed.close();
		// A new version of the app raises the database version: Android upgrades the installed file.
		Constructor<?> helper = Class.forName(DataBase.class.getName() + "$DatabaseHelper")
				.getDeclaredConstructor(Context.class);
		helper.setAccessible(true);
		try (SQLiteOpenHelper upgrade = (SQLiteOpenHelper) helper.newInstance(app)) {
			upgrade.onUpgrade(upgrade.getWritableDatabase(), 1, 2);
		}
		DataBase upgraded = new DataBase(app).open();
		upgraded.insertGameRequestResponse("1002", "true", "t20");
		upgraded.close();
		assertEquals("[1002, 1]", Arrays.toString(stored("select Game_id, count(*) from Game_Request_table")));
	}

	@Test
	public void aRandomOpponentStoresTheGamesQuestions() {
		NewGame newGame = Screens.start(NewGame.class);
		Screens.tap(newGame, R.id.random_opponent_row);
		tap(awaitAlert("Seaching for Opponent !!"), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(newGame.isFinishing());
		// One game: five questions and a bonus one, none answered yet.
		assertEquals("[1, 5, 1, -]", Arrays.toString(stored("select count(distinct Game_id), "
				+ "sum(Bouns_question = '0'), sum(Bouns_question = '1'), min(User_Answer) from Game_table "
				+ "where Question like '%?' and Answer != ''")));
	}
}
