/*
 * Finds the tapped category's string array through R.array.messages and hands its strings to
 * CustomMessage for display.
 */
package com.teldavia.lovesms;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/** Lists the messages of the category at the position that MainActivity hands on. */
public class Messages extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messages);
		TypedArray categories = getResources().obtainTypedArray(R.array.messages);
		// Without a "position" extra the first category (index 0) is shown.
		int messagesId = categories.getResourceId(getIntent().getIntExtra("position", 0), 0);
		// Recycled right after use, since only messagesId is needed from here on.
		categories.recycle();
		ArrayList<String> messages = new ArrayList<String>(
				Arrays.asList(getResources().getStringArray(messagesId)));
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new CustomMessage(this, messages));
	}

}
