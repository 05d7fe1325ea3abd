/*
 * Robolectric tests of the Settings screen. Each test opens Settings through MainActivity, so
 * every opening also replaces MainActivity.mediaPlayer. They cover the sound toggle and its
 * storage, the store and share buttons, the banner's lifetime across stop and restart, and leaving
 * with back.
 */
package com.teldavia.lovesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Settings settings;

	@Before
	public void mediaInfo() {
		// Gives every media source a 1000 ms duration and no preparation delay, for the player
		// that MainActivity creates.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Opens Settings through the main screen's Settings button. */
	private ActivityController<Settings> open() {
		// A fresh MainActivity reads the stored flag again each time, so opening Settings again
		// shows what the last toggle saved.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.settings_btn).performClick();
		ActivityController<Settings> controller = Robolectric
				.buildActivity(Settings.class, shadowOf(main).getNextStartedActivity()).setup();
		settings = controller.get();
		return controller;
	}

	private void click(int id) {
		settings.findViewById(id).performClick();
	}

	/**
	 * Checks four things together: the stored flag, exactly one row in the Sound table (so a
	 * toggle replaces the value instead of adding one), the button's background drawable and
	 * whether the player is playing.
	 */
	private void assertSound(int stored, int drawable, boolean playing) {
		Sound_Handler handler = new Sound_Handler(settings);
		assertEquals(stored, handler.readAll());
		assertEquals(1, DatabaseUtils.queryNumEntries(handler.getReadableDatabase(), "Sound"));
		handler.close();
		// getCreatedFromResId gives the drawable resource the background was loaded from, which
		// tells on from off.
		assertEquals(drawable, shadowOf(settings.findViewById(R.id.onoffbtn).getBackground()).getCreatedFromResId());
		assertEquals(playing, MainActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void soundIsStoredAndShownAgain() {
		open();
		// With nothing stored yet, the button starts on the off image and no sound plays.
		assertEquals(R.drawable.off, shadowOf(settings.findViewById(R.id.onoffbtn).getBackground()).getCreatedFromResId());
		assertFalse(MainActivity.mediaPlayer.isPlaying());
		click(R.id.onoffbtn);
		assertSound(1, R.drawable.on, true);
		// Reopening reads back the stored 1, so the button shows on and the new player is playing
		// again.
		open();
		assertSound(1, R.drawable.on, true);
		click(R.id.onoffbtn);
		// A second click turns the sound off, which stores 0, shows the off image and stops
		// playback.
		assertSound(0, R.drawable.off, false);
		open();
		assertSound(0, R.drawable.off, false);
	}

	@Test
	public void rateAndMoreAppsOpenTheStore() {
		open();
		click(R.id.ratebtn);
		Intent rate = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store page address must end with the app's package id.
		assertEquals("https://play.google.com/store/apps/details?id=com.teldavia.lovesms", rate.getDataString());
		click(R.id.pubbtn);
		Intent more = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// Only the search prefix is checked, not the search terms.
		assertTrue(more.getDataString().startsWith("market://search"));
	}

	@Test
	public void rateWithNoStoreAppTellsSo() {
		open();
		// Starting an intent that no activity resolves now throws, so the missing-store toast path
		// runs.
		shadowOf(settings.getApplication()).checkActivities(true);
		click(R.id.ratebtn);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheApp() {
		open();
		click(R.id.sharebtn);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		// The chooser's title comes from R.string.share, and the wrapped intent is a plain-text
		// send.
		assertEquals(settings.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
	}

	@Test
	public void shareWithoutConnectionOnlyTellsSo() {
		open();
		// No active network makes the connectivity check fail, so the share button only shows
		// R.string.no_cnx.
		shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		click(R.id.sharebtn);
		assertEquals(settings.getString(R.string.no_cnx), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void bannerLeavesAtStopAndOneComesBack() {
		ActivityController<Settings> controller = open();
		// After pause and stop, the layout must hold no AdView.
		controller.pause().stop();
		assertEquals(0, banners());
		controller.restart().resume();
		// Exactly one AdView after restart and resume, so coming back does not leave a second
		// banner behind.
		assertEquals(1, banners());
	}

	/**
	 * Counts only the direct AdView children of R.id.ll and ignores every other view.
	 */
	private int banners() {
		ViewGroup layout = (ViewGroup) settings.findViewById(R.id.ll);
		int banners = 0;
		for (int i = 0; i < layout.getChildCount(); i++) {
			banners += layout.getChildAt(i) instanceof AdView ? 1 : 0;
		}
		return banners;
	}

	@Test
	public void backEndsTheScreenAndKeepsTheSound() {
		open();
		click(R.id.onoffbtn);
		// Back must finish Settings while the sound turned on just before keeps playing.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		assertTrue(MainActivity.mediaPlayer.isPlaying());
	}

}
