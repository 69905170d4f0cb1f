package com.talvolor.millionquotes.model;

import java.io.Serializable;

/**
 * An image quote, loaded from its path.
 */
public interface Image extends Serializable {

	String getPath();
}
