/*
 * Derives pixel sizes for the game layout from the display captured by init. init must run first,
 * because every getter reads the static mSize or mMetrics and would otherwise throw a
 * NullPointerException. Width and height are taken as the shorter and longer screen sides, so
 * results stay the same in either orientation. Margin, padding, cell and text view sizes build on
 * the board width, while menu and text sizes come from density buckets or the physical diagonal.
 */
package com.telrarex.minesweeper;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * On this class are managed all size and positions of game objects
 * positions depends from screen resolution
 * get methods automatically config parameters from actual resolution
 *
 */
public class SizeConfig {
	private static Point mSize;
	private static DisplayMetrics mMetrics;

	/**
	 * Initialize parameters for related with display resolution
	 * @param d
	 */
	public static void init(Display d) {
		// New objects are created on each call, so calling init again replaces the values seen by
		// every later getter.
		mSize = new Point();
		d.getSize(mSize);
		mMetrics = new DisplayMetrics();
		d.getMetrics(mMetrics);
	}

	public static int getWidth() {
		int w = 0;
		if (mSize.y > mSize.x) { // vertical
			w = mSize.x;
		} else { // horizontal
			w = mSize.y;
		}
		return w;
	}
	
	public static int getHeight() {
		int h = 0;
		if (mSize.x > mSize.y) { // horizontal
			h = mSize.x;
		} else { // vertical
			h = mSize.y;
		}
		return h;
	}

	public static int getBoardWidth() {
		int w = 0;
		if (mSize.y > mSize.x) { // vertical
			w = mSize.x;
		} else { // horizontal
			w = mSize.y;
		}
		return w;
	}

	public static int getBoardHeight(int wc, int hc){
		int h = getBoardWidth();
		if(wc != hc){
			// Divides before multiplying, so the result is truncated: width 1000 with wc 9 and hc
			// 16 gives 111 * 16 = 1776. A wc of zero with a different hc throws
			// ArithmeticException.
			h = h / wc * hc;
		}
		return h;
	}

	public static int getBoardPadding() {
		return getCellMargin() * 3;
	}

	public static int getCellMargin() {
		int size = 0;

		// Buckets are checked from the highest density down and the first threshold met wins,
		// giving 3, 2 or 1 pixels.
		if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XXXHIGH) {
			size = 3;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH) {
			size = 3;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
			size = 2;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
			size = 2;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
			size = 1;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_LOW) {
			size = 1;
		} else {
			size = 1;
		}

		return size;
	}

	public static int getCellSize() {
		// Allows for nine cells across, eight margins between them and padding on both sides;
		// width 1080 at XXHIGH gives (1080 - 24 - 18) / 9 = 115, with the remainder dropped.
		return (SizeConfig.getBoardWidth() - (SizeConfig.getCellMargin() * 8)
		- (2 * SizeConfig.getBoardPadding())) / 9;
	}

	public static int getTextViewSize() {
		return (int) (getCellSize() * 1.5f);
	}

	public static int getTextSize() {
		// Pixels divided by dots per inch give each side in inches, and their hypotenuse is the
		// diagonal.
		double x = Math.pow((double) mMetrics.widthPixels / mMetrics.xdpi, 2);
		double y = Math.pow((double) mMetrics.heightPixels / mMetrics.ydpi, 2);
		// screen diagonal in inches
		double screenInches = Math.sqrt(x + y);

		// measure the screen size and decide in which scale
		// set the text size
		int size = 30;
		if (screenInches >= 10.0) {
			size = 30;
		} else if (screenInches >= 7.0) {
			size = 28;
		} else if (screenInches >= 6.5) {
			size = 26;
		} else if (screenInches >= 6.0) {
			size = 24;
		} else if (screenInches >= 5.0) {
			size = 22;
		} else if (screenInches >= 4.5) {
			size = 18;
		} else if (screenInches >= 4.0) {
			size = 14;
		} else {
			size = 10;
		}

		return size;
	}

	public static int getMenuHeight() {
		int w = 0;
		int h = 0;
		if(mSize.y > mSize.x){
			w = mSize.x;
			h = mSize.y;
		}else{
			w = mSize.y;
			h = mSize.x;
		}
		int size = 0;

		if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XXXHIGH) {
			size = 300;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH) {
			size = 250;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
			size = 150;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
			size = 120;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
			size = 80;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_LOW) {
			size = 50;
		} else {
			size = 0;
		}
		
		// Caps the menu at the gap between the long and short sides, so the square board plus the
		// menu fit along the long side; 1080x1920 at XXHIGH keeps 250, and a square screen gets 0.
		if(size > (h-w)){
			size = h - w;
		}

		return size;
	}
	
	public static int getMenuMargin() {
		int size = 0;

		if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XXXHIGH) {
			size = 20;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XXHIGH) {
			size = 15;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
			size = 10;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
			size = 10;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_MEDIUM) {
			size = 5;
		} else if (mMetrics.densityDpi >= DisplayMetrics.DENSITY_LOW) {
			size = 5;
		} else {
			size = 5;
		}

		return size;
	}
}
