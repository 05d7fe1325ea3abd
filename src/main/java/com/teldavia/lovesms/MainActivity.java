/*
 * Main screen: it loads the stored sound flag into Settings.flag, starts the looping track when
 * that flag is 1, and lists every category with its message count. Tapping a row opens Messages
 * with the row index as the "position" extra, and the Settings button opens Settings.
 */
package com.teldavia.lovesms;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity {
	/** The looping background sound, paused and started by Settings. */
	public static MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Each onCreate puts a new player in the shared static field, so code that reads it
		// afterwards gets this launch's player.
		mediaPlayer = MediaPlayer.create(this, R.raw.music);
		mediaPlayer.setLooping(true);
		Sound_Handler handler = new Sound_Handler(this);
		Settings.flag = handler.readAll();
		handler.close();
		// Any stored value other than 1 leaves the track stopped.
		if (Settings.flag == 1) {
			mediaPlayer.start();
		}

		Resources res = getResources();
		ArrayList<String> categories = new ArrayList<String>(
				Arrays.asList(res.getStringArray(R.array.categories)));
		ArrayList<String> numbers = new ArrayList<String>();
		TypedArray messages = res.obtainTypedArray(R.array.messages);
		// R.array.messages needs an entry for each category index, and each entry names a string
		// array whose length is the count shown: an array of 12 strings shows "12".
		for (int i = 0; i < categories.size(); i++) {
			numbers.add(String.valueOf(res.getStringArray(messages.getResourceId(i, 0)).length));
		}
		// Freed once every id has been read.
		messages.recycle();

		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new CustomList(this, categories, numbers));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Messages uses this index to look up R.array.messages, so the categories and
				// messages arrays must be in the same order.
				startActivity(new Intent(MainActivity.this, Messages.class).putExtra("position", position));
			}
		});
		findViewById(R.id.settings_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Settings.class));
			}
		});
	}

}
