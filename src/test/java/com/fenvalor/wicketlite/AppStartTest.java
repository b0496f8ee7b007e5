/*
 * Drives the app under Robolectric as a user would. One test starts the splash screen with a
 * launcher intent and follows its button to the home screen. The other opens the tutorial from the
 * home screen. Screens helpers start, tap and read activities, and the shared preferences file
 * "TEXT" holds the game counters that the splash screen must reset.
 */
package com.fenvalor.wicketlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as a phone's launcher starts the app: Splash, its button, the home screen. Run alone
 * (see README) it prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void phone() throws Exception {
		Screens.phone();
	}

	@Test
	public void splashOpensTheHomeScreenAndResetsTheGameCounters() {
		SharedPreferences text = RuntimeEnvironment.getApplication()
				.getSharedPreferences("TEXT", Context.MODE_PRIVATE);
		// Nonzero counters are stored first, so the checks after the splash screen starts prove
		// that it reset them; the default of -1 makes a missing key fail as well.
		text.edit().putInt("round", 7).putInt("my_Score", 120).putInt("ininng_done", 2).commit();

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), Splash.class.getName());
		Splash splash = Screens.start(Splash.class, launcher);
		assertEquals(0, text.getInt("round", -1));
		assertEquals(0, text.getInt("my_Score", -1));
		assertEquals(0, text.getInt("ininng_done", -1));

		Screens.tap(splash, R.id.button1);
		// The tap must both finish the splash screen and start the home screen.
		assertTrue(splash.isFinishing());
		MainActivity home = Screens.next(MainActivity.class);

		String shown = Screens.show(home);
		System.out.println("Home screen:\n" + shown);
		for (String item : new String[] { "Single Player", "Multiplayer", "Tutorial", "My Account",
				"Home", "Play", "Ranking", "Quiz", "More" }) {
			assertTrue(item + " in\n" + shown, shown.contains(item));
		}
	}

	@Test
	public void tutorialShowsHowToPlay() throws Exception {
		MainActivity home = Screens.start(MainActivity.class);
		Screens.tap(home, R.id.btnTutorial);
		Tutorial tutorial = Screens.next(Tutorial.class);

		WebView page = tutorial.findViewById(R.id.webView1);
		// The web view's last loaded URL shows which asset page it opened; the asset is then read
		// directly to check its text.
		String url = shadowOf(page).getLastLoadedUrl();
		assertEquals("file:///android_asset/tutorial.html", url);
		try (InputStream in = tutorial.getAssets().open("tutorial.html")) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains("Shuffle"));
		}
	}
}
