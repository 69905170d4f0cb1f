/*
 * Adapts a list of categories to grid cells. Each cell is inflated once and then recycled, and
 * shows the category's title and, through AQuery, the image at its first image's path. Item ids
 * are the positions, so they change if the list is reordered.
 */
package com.talvolor.millionquotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.talvolor.millionquotes.R;
import com.talvolor.millionquotes.model.Category;

import java.util.ArrayList;

/**
 * Shows each category as a cell with its title and its first image.
 */
public class CategoriesGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Category> categories;

	public CategoriesGridAdapter(Context context, ArrayList<Category> categories, int theme) {
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing cell is inflated; a recycled one is filled in again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.t1_category_grid_item, parent, false);
		}
		Category category = categories.get(position);
		AQuery aq = new AQuery(convertView);
		aq.id(R.id.text).text(category.getTitle());
		// A category with no images skips the load, so get(0) is never reached on an empty list.
		if (!category.getImages().isEmpty()) {
			aq.id(R.id.image).image(category.getImages().get(0).getPath());
		}
		return convertView;
	}
}
