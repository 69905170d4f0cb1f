/*
 * Opens TopicsActivity on its bundled database and checks the four topic names in list order. It
 * then taps one and checks the intent that the tap starts.
 */
package com.talvolor.millionquotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicsActivityTest {

	@Test
	public void listsTopicsByNameAndOpensTheTappedOne() {
		TopicsActivity activity = Robolectric.buildActivity(TopicsActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.listViewTopics);

		String[] expected = {"Friendship", "Life", "Love", "Success"};
		assertEquals(expected.length, list.getCount());
		for (int i = 0; i < expected.length; i++) {
			// Column 1 of each cursor row holds the topic name.
			assertEquals(expected[i], ((Cursor) list.getItemAtPosition(i)).getString(1));
		}

		list.performItemClick(null, 2, list.getItemIdAtPosition(2));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisplayTopicActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped row is at position 2 but its TOPIC_ID is 1, because the extra carries the row
		// id, not the position.
		assertEquals(1, intent.getIntExtra("TOPIC_ID", -1));
		assertEquals("Love", intent.getStringExtra("TOPIC_NAME"));
	}
}
