package com.talvolor.millionquotes.themes;

import com.talvolor.millionquotes.R;

/**
 * Layouts and grid settings of the themes.
 */
public class Themes {

	public static final int THEME1 = 1;

	public static int getGridLayout(int theme) {
		return R.layout.t1_category_grid;
	}

	public static int getNumberOfCategoryColumns(int theme) {
		return 2;
	}
}
