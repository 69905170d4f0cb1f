package com.talvolor.millionquotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvolor.millionquotes.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: the launcher activity, a tap on the topic that -Dtopic names
 * (the first without it), each activity that this opens in turn, and prints what they show.
 * Run: mvn test -Dtest=StartExample [-Dtopic=Love], with the quote service stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Activity activity = start(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));

		ListView topics = activity.findViewById(R.id.listViewTopics);
		int tapped = 0;
		System.out.println("Topics:");
		for (int i = 0; i < topics.getCount(); i++) {
			TextView item = topics.getAdapter().getView(i, null, topics).findViewById(R.id.item_topic_name);
			System.out.println("  " + item.getText());
			if (item.getText().toString().equals(System.getProperty("topic"))) {
				tapped = i;
			}
		}
		topics.performItemClick(null, tapped, topics.getItemIdAtPosition(tapped));

		while (!(activity instanceof GalleryThumbActivity)) {
			activity = start(awaitNextStartedActivity(activity));
		}
		System.out.println("Gallery: " + activity.getTitle());
		GridView grid = activity.findViewById(R.id.grid);
		for (int i = 0; i < grid.getCount(); i++) {
			System.out.println("  " + ((Image) grid.getItemAtPosition(i)).getPath());
		}
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Runs the main looper until the activity starts another one, as the web service's answer does. */
	static Intent awaitNextStartedActivity(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no activity was started");
	}
}
