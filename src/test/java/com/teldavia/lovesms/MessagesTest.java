/*
 * Robolectric tests of the message rows. Setup reaches Messages the way a user does: it taps the
 * second category, takes the intent MainActivity started and builds Messages from it. Each test
 * clicks a button on the first row and checks the intent that was started or the toast that was
 * shown, including when there is no connection or no app can take the intent.
 */
package com.teldavia.lovesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	private Messages messages;
	private String first;
	private View firstRow;

	/** Taps the second category, then builds every row, so that the first row is not the last built. */
	@Before
	public void openSecondCategory() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView categories = (ListView) main.findViewById(R.id.list);
		// Index 1 is the second category, which the test expects to hold the R.array.morning
		// strings.
		categories.performItemClick(null, 1, 1);
		// Takes the intent started by the tap off the queue, so later reads in the tests see only
		// intents that Messages starts.
		Intent open = shadowOf(main).getNextStartedActivity();
		messages = Robolectric.buildActivity(Messages.class, open).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.list);
		String[] expected = messages.getResources().getStringArray(R.array.morning);
		assertEquals(expected.length, list.getAdapter().getCount());
		first = expected[0];
		firstRow = list.getAdapter().getView(0, null, list);
		for (int i = 1; i < expected.length; i++) {
			list.getAdapter().getView(i, null, list);
		}
	}

	/**
	 * Takes the next started intent, asserts that it is a chooser and returns the intent wrapped
	 * inside it. Each call uses up one started intent.
	 */
	private Intent chosen() {
		Intent chooser = shadowOf(messages).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareOffersTheRowsMessage() {
		firstRow.findViewById(R.id.share_btn_sms).performClick();
		Intent share = chosen();
		assertEquals("text/plain", share.getType());
		// Only the ending is checked, so the text may carry something before the message itself.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(first));
	}

	@Test
	public void shareWithoutConnectionOnlyTellsSo() {
		// With no active network, CheckConnectivity.checkNow returns false for this activity.
		shadowOf((ConnectivityManager) messages.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		firstRow.findViewById(R.id.share_btn_sms).performClick();
		assertEquals(messages.getString(R.string.no_cnx), ShadowToast.getTextOfLatestToast());
		// Null means no intent at all was started.
		assertNull(shadowOf(messages).getNextStartedActivity());
	}

	@Test
	public void smsHoldsTheRowsMessage() {
		firstRow.findViewById(R.id.sms_btn).performClick();
		Intent sms = shadowOf(messages).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The address holds no number, so the user picks the recipient.
		assertEquals("sms:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith(first));
	}

	@Test
	public void emailHoldsTheRowsMessage() {
		firstRow.findViewById(R.id.gmail_btn).performClick();
		Intent email = chosen();
		assertEquals("message/rfc822", email.getType());
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(first));
	}

	@Test
	public void smsOrEmailWithNoAppTellsSo() {
		// From here on, starting an intent that no installed activity resolves throws, which
		// drives the code into its no-app branch.
		shadowOf(messages.getApplication()).checkActivities(true);
		firstRow.findViewById(R.id.sms_btn).performClick();
		assertEquals("No SMS app installed.", ShadowToast.getTextOfLatestToast());
		firstRow.findViewById(R.id.gmail_btn).performClick();
		assertEquals("No email client installed.", ShadowToast.getTextOfLatestToast());
	}

}
