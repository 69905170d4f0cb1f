/*
 * Reads a serialized Category and a title from the starting intent, sets the title, and fills a
 * grid with one image view per image of the category. AQuery loads each view from its image's
 * path, and an integer resource sets the column count.
 */
package com.talvolor.millionquotes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.talvolor.millionquotes.model.Category;
import com.talvolor.millionquotes.model.Image;

/**
 * Shows the images of a category in a grid, titled with the topic name.
 */
public class GalleryThumbActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t1_gallery);

		Category category = (Category) getIntent().getSerializableExtra(getString(R.string.category));
		setTitle(getIntent().getStringExtra(getString(R.string.TITLE_NAME)));

		final AQuery aq = new AQuery(this);
		GridView grid = findViewById(R.id.grid);
		grid.setNumColumns(getResources().getInteger(R.integer.thumb_number_of_columns));
		// Resource id 0 is passed because getView below builds its own ImageView and never
		// inflates a layout.
		grid.setAdapter(new ArrayAdapter<Image>(this, 0, category.getImages()) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is, and AQuery then replaces its image with this
				// position's one.
				ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				aq.id(view).image(getItem(position).getPath());
				return view;
			}
		});
	}
}
