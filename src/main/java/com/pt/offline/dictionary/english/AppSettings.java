/*
 * Static, mutable display settings: three colors default to black, text size 30.
 */
package com.pt.offline.dictionary.english;

import android.graphics.Color;

public class AppSettings {

	public static int bck_color=Color.BLACK;
	public static int text_heading_color=Color.BLACK;
	public static int txt_color=Color.BLACK;
	public static int txt_size=30;

}
