/*
 * Shares one static bitmap of the rendered text between activities.
 */
package com.calnodor.on.photo;

import android.graphics.Bitmap;

public class RenderedText {

	public static Bitmap bitmap;

}
