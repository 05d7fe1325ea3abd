/*
 * Launches the main screen under Robolectric and prints one line per category row, the name then
 * the count, in the form "<name>: <count> messages".
 */
package com.teldavia.lovesms;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app in Robolectric and prints the main screen's rows: mvn test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Registers a 1000 ms duration with no preparation delay for every source, so MainActivity
		// can create its looping player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView builds a fresh row for each index, as the list would for its
			// first draw.
			View row = adapter.getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.categorie_itemName)).getText()
					+ ": " + ((TextView) row.findViewById(R.id.number_txt)).getText() + " messages");
		}
	}

}
