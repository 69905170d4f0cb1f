package com.talvolor.millionquotes.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of images, shown as one cell of the category grid.
 */
public interface Category extends Serializable {

	String getTitle();

	List<Image> getImages();
}
