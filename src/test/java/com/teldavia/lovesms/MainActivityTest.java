/*
 * Robolectric tests of the main screen. One checks that each list row shows a category name with
 * the size of its message array. The other checks that the background player follows the flag
 * stored through Sound_Handler before launch.
 */
package com.teldavia.lovesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void mediaInfo() {
		// Registers media info for every source, with a 1000 ms duration and no preparation delay,
		// so the player created in onCreate has data to work with.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void launchShowsEachCategoryWithItsMessageCount() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		Resources res = main.getResources();
		String[] categories = res.getStringArray(R.array.categories);
		// The expected counts follow the order love, morning, night, which must be the order of
		// the entries in R.array.messages.
		int[] counts = { res.getStringArray(R.array.love).length,
				res.getStringArray(R.array.morning).length, res.getStringArray(R.array.night).length };
		assertEquals(categories.length, list.getAdapter().getCount());
		for (int i = 0; i < categories.length; i++) {
			// Passing a null convertView builds a fresh row for each index.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(categories[i], ((TextView) row.findViewById(R.id.categorie_itemName)).getText());
			assertEquals(String.valueOf(counts[i]), ((TextView) row.findViewById(R.id.number_txt)).getText());
		}
	}

	@Test
	public void playerFollowsTheStoredFlag() {
		// Writes to the same store that MainActivity reads, so the launch below reads 1 and starts
		// the track.
		Sound_Handler handler = new Sound_Handler(RuntimeEnvironment.getApplication());
		handler.addFlag(1);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(MainActivity.mediaPlayer.isPlaying());
		assertTrue(MainActivity.mediaPlayer.isLooping());

		// The earlier 1 is deleted before 0 is added, so the second launch reads only the new
		// value.
		handler.delete();
		handler.addFlag(0);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The second launch replaced the static player, so this checks the new, unstarted player
		// and not the first one.
		assertFalse(MainActivity.mediaPlayer.isPlaying());
	}

}
