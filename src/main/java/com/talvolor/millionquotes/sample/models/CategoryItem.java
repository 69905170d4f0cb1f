/*
 * A Category holding a title and a list of images passed in at construction; only the title and
 * the images are read back, through the Category methods.
 */
package com.talvolor.millionquotes.sample.models;

import com.talvolor.millionquotes.model.Category;
import com.talvolor.millionquotes.model.Image;

import java.util.ArrayList;
import java.util.List;

public class CategoryItem implements Category {

	private String title;
	private int id;
	private String description;
	private int icon;
	private ArrayList<Image> images;

	public CategoryItem(String title, int id, String description, int icon, ArrayList<Image> images) {
		this.title = title;
		this.id = id;
		this.description = description;
		this.icon = icon;
		// The list is stored as given, so getImages returns that same list.
		this.images = images;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public List<Image> getImages() {
		return images;
	}
}
