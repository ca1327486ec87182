/*
 * Runs the app's opening path end to end: MainActivity's pick request, a faked picked image
 * decoded through the content resolver, AddText_Activity showing it, and ShowTextActivity opened
 * over the same photo. A cancelled pick must finish MainActivity and start nothing.
 */
package com.calnodor.on.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The start: from the launcher through the photo pick to the editor. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pickedPhotoIsShownOnTheAddTextScreenAndInTheEditor() {
		// Solid red 40 by 30, sent as lossless PNG; the width and centre pixel checked later prove
		// the shown bitmap was decoded from these bytes.
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// The shadow resolver serves these bytes for the URI, so openInputStream in MainActivity
		// reads them as if a picker had answered.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadowMain = shadowOf(main);
		ShadowActivity.IntentForResult pick = shadowMain.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());

		// The result is delivered for the recorded pick intent; MainActivity then decodes into
		// MainActivity.bmp, starts the next screen and finishes.
		shadowMain.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertTrue(main.isFinishing());
		Intent next = shadowMain.getNextStartedActivity();
		assertEquals(AddText_Activity.class.getName(), next.getComponent().getClassName());

		// The started intent carries no extras; the photo travels in the static MainActivity.bmp.
		AddText_Activity addText = Robolectric.buildActivity(AddText_Activity.class, next).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) addText.findViewById(R.id.sticker))
				.getDrawable()).getBitmap();
		assertEquals(40, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(20, 15));

		addText.findViewById(R.id.imageButtonAddText).performClick();
		Intent edit = shadowOf(addText).getNextStartedActivity();
		ShowTextActivity editor = Robolectric.buildActivity(ShowTextActivity.class, edit).setup().get();
		assertSame(MainActivity.bmp, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.sticker))
				.getDrawable()).getBitmap());
		// The tab count relies on RealTabHostShadows, as Robolectric's own TabHost shadows put no
		// tab views in the TabWidget.
		assertEquals(2, ((ListView) editor.findViewById(R.id.lstFonts)).getAdapter().getCount());
		assertEquals(3, ((TabHost) editor.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
	}

	@Test
	public void cancelledPickOpensNothing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadowMain = shadowOf(main);
		// Taking the pick intent here removes it from the started list, so the null below means
		// nothing else was started after the cancel.
		Intent pick = shadowMain.getNextStartedActivity();
		shadowMain.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
		assertNull(shadowMain.getNextStartedActivity());
	}

}
