/*
 * Loads one font from the app's assets into a static field the first time an instance is built,
 * and later instances reuse it.
 */
package com.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontManager {
	public static Typeface typeface;

	public FontManager(Context context) {
		AssetManager assets =  context.getApplicationContext().getAssets();

		if(typeface == null) {
			typeface = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.ttf");
		}
	}
}
