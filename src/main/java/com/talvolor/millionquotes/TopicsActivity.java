/*
 * Fills a list from the cursor that DBHelper.getTopics returns, showing its Topic column. A tap
 * starts DisplayTopicActivity with the tapped row's id and topic name as the TOPIC_ID and
 * TOPIC_NAME extras.
 */
package com.talvolor.millionquotes;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the topics of the bundled database; a tap opens that topic.
 */
public class TopicsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topics);

		ListView list = findViewById(R.id.listViewTopics);
		list.setAdapter(new SimpleCursorAdapter(this, R.layout.topic_listview_item_layout,
				new DBHelper(this).getTopics(), new String[] {"Topic"}, new int[] {R.id.item_topic_name}, 0));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// The adapter hands back its cursor already moved to the tapped row, so the name
				// is read from that row.
				Cursor c = (Cursor) a.getItemAtPosition(position);
				Intent intent = new Intent(TopicsActivity.this, DisplayTopicActivity.class);
				// id is the row id the cursor adapter reports, not the list position, and it is
				// narrowed from long to int.
				intent.putExtra("TOPIC_ID", (int) id);
				intent.putExtra("TOPIC_NAME", c.getString(c.getColumnIndexOrThrow("Topic")));
				startActivity(intent);
			}
		});
	}
}
