/*
 * Checks that AddText_Activity shows the bitmaps held in MainActivity.bmp and RenderedText.bitmap,
 * rereads the text bitmap on resume, and opens ShowTextActivity and finishes on the add-text
 * button.
 */
package com.calnodor.on.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {

	/**
	 * Fails with a cast error unless the view holds a BitmapDrawable.
	 */
	private static Bitmap shown(AddText_Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void showsPhotoAndLatestTextAndOpensEditor() {
		// Both statics are set before setup, as the activity reads them while it is built;
		// assertSame below demands these very objects.
		MainActivity.bmp = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		RenderedText.bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
		ActivityController<AddText_Activity> controller = Robolectric.buildActivity(AddText_Activity.class).setup();
		AddText_Activity activity = controller.get();
		assertSame(MainActivity.bmp, shown(activity, R.id.sticker));
		assertSame(RenderedText.bitmap, shown(activity, R.id.txt_addText));

		// A new text bitmap set after creation must reach the overlay through pause and resume
		// alone.
		RenderedText.bitmap = Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888);
		controller.pause().resume();
		assertSame(RenderedText.bitmap, shown(activity, R.id.txt_addText));

		activity.findViewById(R.id.imageButtonAddText).performClick();
		assertEquals(ShowTextActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

}
