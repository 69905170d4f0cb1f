/*
 * Shows one topic's image quotes. The topic id and name come from the launching intent, and a grid
 * is filled with a single category holding a placeholder logo while a web request fetches the
 * quote list. When the response arrives, stringCb swaps the placeholder for thumbnail images and
 * opens the gallery on that category. Tapping the grid cell plays a zoom-out and opens the same
 * gallery. handleIntent must run before init, which copies the topic name, and init must run
 * before the request, whose callback writes into categories.
 */
package com.talvolor.millionquotes;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.analytics.tracking.android.EasyTracker;
import com.talvolor.millionquotes.adapters.CategoriesGridAdapter;
import com.talvolor.millionquotes.model.Category;
import com.talvolor.millionquotes.model.Image;
import com.talvolor.millionquotes.sample.models.CategoryItem;
import com.talvolor.millionquotes.sample.models.ImageItem;
import com.talvolor.millionquotes.themes.Themes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the image quotes of a topic in a grid and opens them in the gallery.
 */
public class DisplayTopicActivity extends Activity {

	private AQuery aq;
	private static final String TAG_TOPIC_NAME = "Topic_Name";
	private static final String TAG_TOPIC_SLUG = "TopicSlug";
	
	private static final String TAG_QUOTE_ID = "Id";
	private static final String TAG_QUOTE_SLUG = "QuoteSlug";
	private static final String TAG_IMAGE_URL = "ImageFile";
	
	private int nTopicId;
	private String m_strTopicName;
	private JSONObject jsonTopQuotes;
	private String strSearchString;
	ActionBar actionBar;
	protected GridView grid;
	protected int theme;
	protected TextView categoryTitle;
	private ArrayList<Category> categories;
	private boolean bJsonFinished = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_results);
		
		theme = Themes.THEME1;
		setContentView(Themes.getGridLayout(theme));
		bJsonFinished = false;

		// initialize AQuery
		aq = new AQuery(this);
        grid = findViewById(R.id.grid);
        grid.setOnItemClickListener(gridItemListener);

		handleIntent(getIntent());
		init();
		asyncJson();
	}

	@Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent returning the newest intent, and handleIntent then updates the
        // id and name, but the grid and request built in onCreate are not redone.
        setIntent(intent);
        handleIntent(intent);
    }

	private void handleIntent(Intent intent) {
        
    	// A missing extra yields topic id 0, which is still sent to the service.
    	nTopicId = intent.getIntExtra("TOPIC_ID", 0);
		m_strTopicName = intent.getStringExtra("TOPIC_NAME");
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	public AdapterView.OnItemClickListener gridItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			
			// load animation
			Animation anim = AnimationUtils.loadAnimation(DisplayTopicActivity.this, R.anim.zoom_out);
			
			// The gallery opens only after the zoom-out animation ends.
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// position is the tapped grid cell; the grid only ever holds the one category
					// from init, so it is 0.
					next(position);
				}
			});
			v.startAnimation(anim);
			
		}
	};
	
    protected void next(int position) {
    	
    	Intent intent = new Intent(this, GalleryThumbActivity.class);
    	// The Category object travels as an intent extra keyed by a string resource, along with
    	// the theme and title.
    	intent.putExtra(getString(R.string.category), categories.get(position));
    	intent.putExtra(getString(R.string.THEME), theme);
    	intent.putExtra(getString(R.string.TITLE_NAME), m_strTopicName);
    	startActivity(intent);
	}
    
	public void asyncJson() {
		String url = "http://www.media-host.example/Services/AndroidService.asmx/GetTopicQuotes";

		AjaxCallback<String> cb = new AjaxCallback<String>();
		// AQuery calls the method named stringCb by reflection when the body arrives and holds the
		// activity only weakly, which is why the callbacks look unused.
		cb.url(url).type(String.class).weakHandler(this, "stringCb");

		cb.param("nTopicID", nTopicId);

		aq.ajax(cb);
	}

	@SuppressWarnings("unused")
	public void jsonCb(String url, JSONArray jsonObject, AjaxStatus status) {
	}

	@SuppressWarnings("unused")
	public void stringCb(String url, String sJsonString, AjaxStatus status) {

		// a failed request (an HTTP error or no connection) has no body
		if (sJsonString == null) {
			return;
		}
		// strip the XML wrapper of the web service around the JSON array
		String s = sJsonString.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n", "");
		// Each replace removes one exact text; if the service's header or namespace differs, that
		// text stays and JSONArray parsing throws.
		s = s.replace("<string xmlns=\"http://media-host.example/adm\">", "");
		s = s.replace("</string>", "");
		try {
			JSONArray aJson = new JSONArray(s);
			// Drops the logo placeholder that init put at index 0 before appending the fetched
			// images.
			categories.get(0).getImages().remove(0);
			for (int i = 0; i < aJson.length(); i++) {
				String urlStr = aJson.getString(i);
				// Each array element is itself a JSON string holding one quote object, so it is
				// parsed a second time.
				JSONObject jo = new JSONObject(urlStr);
				String strId = jo.getString(TAG_QUOTE_ID);
				urlStr = jo.getString(TAG_IMAGE_URL);
				ImageItem img = new ImageItem();
				img.setName(m_strTopicName);
				// The thumbnail path lowercases the file name and inserts tmb after every slash,
				// e.g. Topic/Quote.jpg becomes .../imagequotes/topic/tmb/quote.jpg.
				img.setPath("http://www.media-host.example/imagequotes/" + urlStr.toLowerCase().replace("/", "/tmb/"));
				img.setQuoteId(strId);
				categories.get(0).getImages().add(img);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Opens the gallery on the first category whether or not parsing succeeded.
		next(0);
	}
	private void init()
	{
		// Builds the one category the grid shows, seeded with the logo image so the cell has
		// something to display before the quotes load.
		categories = new ArrayList<Category>();

		ArrayList<Image> images = new ArrayList<Image>();
		ImageItem logo = new ImageItem();
		logo.setName(m_strTopicName);
		logo.setPath("http://www.media-host.example/images/logo.png");
		images.add(logo);
		CategoryItem category = new CategoryItem(m_strTopicName, 1, "dsc1",
				0, images);
		categories.add(category);
		grid.setNumColumns(Themes.getNumberOfCategoryColumns(theme));
		grid.setAdapter(new CategoriesGridAdapter(this, categories, theme));
	}
}
