/*
 * A mutable Image whose fields are set one by one after construction; only the path is read back.
 */
package com.talvolor.millionquotes.sample.models;

import com.talvolor.millionquotes.model.Image;

public class ImageItem implements Image {

	private String name;
	private String path;
	private String quoteId;

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Null until setPath is called.
	 */
	@Override
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setQuoteId(String quoteId) {
		this.quoteId = quoteId;
	}
}
