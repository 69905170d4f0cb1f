/*
 * Checks DisplayTopicActivity against a running quote service. One answer opens
 * GalleryThumbActivity once with the topic's thumbnail paths, theme and title. A tapped grid cell
 * gets an animation before its gallery starts. Failed or malformed answers passed straight to
 * stringCb open no gallery or a partial one.
 */
package com.talvolor.millionquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.androidquery.callback.AjaxStatus;
import com.talvolor.millionquotes.model.Category;
import com.talvolor.millionquotes.model.Image;
import com.talvolor.millionquotes.themes.Themes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the quote service stand-in (stubs/quote-service/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class DisplayTopicActivityTest {

	/**
	 * Prefix of the expected thumbnail paths for the Love topic; the quote number and ".jpg" are
	 * appended.
	 */
	private static final String LOVE = "http://www.media-host.example/imagequotes/love/tmb/quote";

	/**
	 * An id of 0 leaves TOPIC_ID out of the intent entirely, so the activity sees no topic id at
	 * all.
	 */
	private static Intent topic(int id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayTopicActivity.class);
		return id == 0 ? intent.putExtra("TOPIC_NAME", name) : intent.putExtra("TOPIC_ID", id).putExtra("TOPIC_NAME", name);
	}

	/**
	 * Reads the Category extra under the R.string.category key and returns its image paths in
	 * order, so the tests compare plain strings.
	 */
	private static List<String> paths(Intent gallery) {
		Category category = (Category) gallery.getSerializableExtra(RuntimeEnvironment.getApplication().getString(R.string.category));
		List<String> paths = new ArrayList<String>();
		for (Image image : category.getImages()) {
			paths.add(image.getPath());
		}
		return paths;
	}

	@Test
	public void opensTheGalleryOnceWithTheServicesQuotes() throws Exception {
		DisplayTopicActivity activity = Robolectric.buildActivity(DisplayTopicActivity.class, topic(1, "Love")).setup().get();

		Intent gallery = StartExample.awaitNextStartedActivity(activity);
		assertEquals(GalleryThumbActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(List.of(LOVE + "1.jpg", LOVE + "2.jpg", LOVE + "3.jpg"), paths(gallery));
		assertEquals(Themes.THEME1, gallery.getIntExtra(activity.getString(R.string.THEME), -1));
		assertEquals("Love", gallery.getStringExtra(activity.getString(R.string.TITLE_NAME)));

		// After a one-second wait the looper is drained again, so any second start would show up
		// here and fail the test.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tappingACellZoomsOutThenOpensItsGallery() throws Exception {
		DisplayTopicActivity activity = Robolectric.buildActivity(DisplayTopicActivity.class, topic(2, "Friendship")).setup().get();
		StartExample.awaitNextStartedActivity(activity); // the service's answer

		GridView grid = activity.findViewById(R.id.grid);
		View cell = grid.getChildAt(0);
		// Clicking cell 0 starts its animation right away but must not yet start the gallery.
		grid.performItemClick(cell, 0, 0);
		assertNotNull(cell.getAnimation());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Advancing the looper's clock by one second lets the gallery start run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(GalleryThumbActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("Friendship", gallery.getStringExtra(activity.getString(R.string.TITLE_NAME)));
	}

	@Test
	public void handlesNoTopicIdAFailedRequestAndABodyThatIsNotJson() throws Exception {
		// Only create() runs here, unlike setup() above, and the service's answer to its request
		// is still expected at the end, after the direct callback calls.
		DisplayTopicActivity activity = Robolectric.buildActivity(DisplayTopicActivity.class, topic(0, "Love")).create().get();

		// A failed request (a server error or no connection) has no body: no crash, and no gallery.
		activity.stringCb(null, null, new AjaxStatus(500, "Internal Server Error"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// An answer whose second quote is not JSON: the gallery opens with the quote parsed before it.
		activity.stringCb(null, "<string xmlns=\"http://media-host.example/adm\">"
				+ "[\"{\\\"Id\\\":101,\\\"ImageFile\\\":\\\"Love/Quote1.JPG\\\"}\",\"no json\"]</string>", null);
		assertEquals(List.of(LOVE + "1.jpg"), paths(shadowOf(activity).getNextStartedActivity()));

		// The service's answer to topic id 0 has no quotes.
		assertEquals(List.of(), paths(StartExample.awaitNextStartedActivity(activity)));
	}
}
