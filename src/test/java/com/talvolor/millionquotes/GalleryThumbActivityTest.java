/*
 * Builds a Category of three images with known paths and starts GalleryThumbActivity with it and a
 * title. It then checks that the grid shows three cells holding those images in order and that the
 * title is applied.
 */
package com.talvolor.millionquotes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.talvolor.millionquotes.model.Image;
import com.talvolor.millionquotes.sample.models.CategoryItem;
import com.talvolor.millionquotes.sample.models.ImageItem;
import com.talvolor.millionquotes.themes.Themes;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryThumbActivityTest {

	@Test
	public void showsTheCategorysImagesTitledWithTheTopic() {
		ArrayList<Image> images = new ArrayList<Image>();
		for (int i = 1; i <= 3; i++) {
			ImageItem image = new ImageItem();
			image.setPath("http://www.media-host.example/imagequotes/life/tmb/quote" + i + ".jpg");
			images.add(image);
		}
		Context context = RuntimeEnvironment.getApplication();
		// The extra keys come from the same string resources the activity reads, so renaming a
		// resource keeps both in step.
		Intent intent = new Intent(context, GalleryThumbActivity.class)
				.putExtra(context.getString(R.string.category), new CategoryItem("Life", 1, "dsc1", 0, images))
				.putExtra(context.getString(R.string.THEME), Themes.THEME1)
				.putExtra(context.getString(R.string.TITLE_NAME), "Life");
		// setup() runs the activity through resume, so the grid is laid out and its children exist
		// for the count below.
		GalleryThumbActivity activity = Robolectric.buildActivity(GalleryThumbActivity.class, intent).setup().get();

		GridView grid = activity.findViewById(R.id.grid);
		assertEquals(3, grid.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(images.get(i).getPath(), ((Image) grid.getItemAtPosition(i)).getPath());
		}
		assertEquals("Life", activity.getTitle().toString());
	}
}
