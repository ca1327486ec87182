/*
 * Drives ShowTextActivity through its editing jobs: rendering text into RenderedText.bitmap,
 * fonts, colours and texture shaders on the preview, texture tabs and their state after
 * recreation, moving the overlay, saving the picture with its failures, and the back-key dialogs.
 * Each test starts from a fresh editor over a 200 by 150 blue photo, and helpers idle the main
 * looper after clicks so posted work lands before asserting.
 */
package com.calnodor.on.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The editor's jobs, through ShowTextActivity as the app builds it. */
@RunWith(RobolectricTestRunner.class)
public class ShowTextActivityTest {

	private ActivityController<ShowTextActivity> controller;
	private ShowTextActivity activity;
	private TextView preview;

	@Before
	public void setUp() {
		// The static photo must be set before setup, since the editor shows MainActivity.bmp as
		// soon as it is built.
		MainActivity.bmp = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		MainActivity.bmp.eraseColor(Color.BLUE);
		controller = Robolectric.buildActivity(ShowTextActivity.class).setup();
		activity = controller.get();
		preview = activity.findViewById(R.id.txtPreview);
	}

	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	private void idle() {
		// Runs every task queued on the main looper, so posted work and dialog changes take effect
		// before the next assert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		view(id).performClick();
		idle();
	}

	private void clickItem(AdapterView<?> list, int position) {
		// No row view and an id of 0 are passed, so the item listener must act on the position
		// alone.
		list.performItemClick(null, position, 0);
	}

	private void giveShader() {
		// Any shader will do; the font and colour tests set one first so that their assertNull
		// shows the click cleared it.
		preview.getPaint().setShader(new LinearGradient(0, 0, 1, 1, 0, 1, Shader.TileMode.CLAMP));
	}

	private String rowText(int row) {
		ListView fonts = view(R.id.lstFonts);
		return ((TextView) fonts.getAdapter().getView(row, null, fonts)).getText().toString();
	}

	private void key() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(activity.isFinishing());
	}

	private void answer(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		idle();
	}

	@Test
	public void saveTextRendersPreviewOverPhotoAndAddTextReopensEditor() {
		// Saving the text renders the preview into a bitmap of exactly its size, puts it on the
		// overlay and swaps the text layout for the image layout.
		click(R.id.btnSave);
		Bitmap text = RenderedText.bitmap;
		assertEquals(preview.getWidth(), text.getWidth());
		assertEquals(preview.getHeight(), text.getHeight());
		ImageView overlay = view(R.id.txt_addText);
		assertSame(text, ((BitmapDrawable) overlay.getDrawable()).getBitmap());
		assertEquals(View.VISIBLE, view(R.id.ly_Image).getVisibility());
		assertEquals(View.GONE, view(R.id.ly_text).getVisibility());

		click(R.id.imageButtonAddText);
		assertEquals(View.VISIBLE, view(R.id.ly_text).getVisibility());
		assertEquals(View.GONE, view(R.id.ly_Image).getVisibility());
		assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
	}

	@Test
	public void typingFillsPreviewAndFontRowsAndEmptyingShowsSample() {
		TextView content = view(R.id.txtContent);
		content.setText("Hello");
		assertEquals("Hello", preview.getText().toString());
		assertEquals("Hello", rowText(0));
		assertEquals("Hello", rowText(1));

		// An empty field makes the font rows show Sample, while the preview keeps the last text it
		// had.
		content.setText("");
		assertEquals("Sample", rowText(0));
		assertEquals("Sample", rowText(1));
		assertEquals("Hello", preview.getText().toString());
	}

	@Test
	public void fontRowsUseTheirOwnTypefaceAndClickSetsItOnPreview() throws Exception {
		// One row per file in the fonts asset folder, each showing its font in bold; rows 0 and 1
		// must differ, so at least two fonts are needed.
		String[] fonts = activity.getAssets().list("fonts");
		ListView list = view(R.id.lstFonts);
		assertEquals(fonts.length, list.getAdapter().getCount());
		Typeface[] rows = new Typeface[fonts.length];
		for (int i = 0; i < fonts.length; i++) {
			Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts[i]);
			rows[i] = ((TextView) list.getAdapter().getView(i, null, list)).getTypeface();
			assertEquals(Typeface.create(face, Typeface.BOLD), rows[i]);
		}
		assertNotEquals(rows[0], rows[1]);

		giveShader();
		// Clicking row 1 gives the preview that font as loaded, without the row's bold, and drops
		// the shader set just before.
		clickItem(list, 1);
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts[1]), preview.getTypeface());
		assertNull(preview.getPaint().getShader());
	}

	@Test
	public void colorButtonShowsSwatchesAndClickSetsColor() {
		click(R.id.btnColor);
		GridView colors = view(R.id.gridview_color);
		assertEquals(View.VISIBLE, colors.getVisibility());
		assertEquals(View.GONE, view(R.id.lstFonts).getVisibility());
		// Fourteen swatches; the fourth must set the preview's text colour to the parsed value and
		// clear the shader.
		assertEquals(14, colors.getAdapter().getCount());

		giveShader();
		clickItem(colors, 3);
		assertEquals(Color.parseColor("#3e50b4"), preview.getCurrentTextColor());
		assertNull(preview.getPaint().getShader());
	}

	@Test
	public void eachTextureTabShowsItsOwnArrayAndTextureClickSetsShader() {
		click(R.id.btnShader);
		TabHost tabs = view(R.id.tabhost);
		ViewPager pager = view(R.id.pager);
		assertEquals(View.VISIBLE, tabs.getVisibility());
		// Clicked in the order 2, 1, 0 so each click moves the pager off its current page;
		// clicking tab 0 first would not move it.
		for (int tab : new int[] { 2, 1, 0 }) {
			tabs.getTabWidget().getChildTabViewAt(tab).performClick();
			idle();
			assertEquals(tab, pager.getCurrentItem());
			GridView grid = checkTexturePage(tab);

			// The first texture must become a BitmapShader repeating across x; the tile mode is
			// read from the shader's mTileX field and compared by ordinal.
			clickItem(grid, 0);
			Shader shader = preview.getPaint().getShader();
			assertTrue(shader instanceof BitmapShader);
			assertEquals(Shader.TileMode.REPEAT.ordinal(), (int) ReflectionHelpers.getField(shader, "mTileX"));
		}

		pager.setCurrentItem(1);
		idle();
		assertEquals(1, tabs.getCurrentTab());
	}

	/** Checks that the given tab's page shows that tab's array, sorted, and returns its grid. */
	private GridView checkTexturePage(int tab) {
		int[] arrays = { R.array.image_ids_candy, R.array.image_ids_hot_metal, R.array.image_ids_text };
		// Finds the page by the android:switcher:<pager id>:<position> tag, the form
		// FragmentPagerAdapter gives its pages; a page not yet built gives null and a failure
		// here.
		GridView grid = (GridView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView()
				.findViewById(R.id.gridShader);
		TypedArray ids = activity.getResources().obtainTypedArray(arrays[tab]);
		List<Integer> expected = new ArrayList<Integer>(), shown = new ArrayList<Integer>();
		for (int i = 0; i < ids.length(); i++) {
			expected.add(ids.getResourceId(i, 0));
			shown.add((Integer) grid.getAdapter().getItem(i));
		}
		// The grid must list the array's resource ids in ascending order, not array order; only
		// the first ids.length() items are compared.
		Collections.sort(expected);
		assertEquals(expected, shown);
		return grid;
	}

	@Test
	public void texturePagesKeepTheirArraysWhenTheEditorIsRecreated() {
		click(R.id.btnShader);
		Bundle state = new Bundle();
		// Saves state and destroys the editor, then builds a new one from that state; restored
		// page fragments must still show their own tab's array.
		controller.saveInstanceState(state).pause().stop().destroy();
		activity = Robolectric.buildActivity(ShowTextActivity.class).setup(state).get();
		click(R.id.btnShader);
		// Only pages 0 and 1 are checked: with the pager on page 0, ViewPager's default of one
		// off-screen page each side builds just these two.
		checkTexturePage(0);
		checkTexturePage(1);
	}

	@Test
	public void overlayDragsWithOneFingerAndGrowsWithTwo() {
		View overlay = view(R.id.txt_addText);
		long t = SystemClock.uptimeMillis();
		// With the view not yet moved, points map to the parent unchanged: down at (10, 10) then
		// (60, 30) shifts it 60 - 10 = 50 across and 30 - 10 = 20 down.
		overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 30, 0));
		assertEquals(50f, overlay.getTranslationX(), 0.01f);
		assertEquals(20f, overlay.getTranslationY(), 0.01f);

		// Second finger down at index 1 with the fingers 20 apart; moving them 40 apart scales by
		// 40 / 20 = 2, as the shared translation cancels in the span.
		overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10));
		overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 20));
		assertEquals(2f, overlay.getScaleX(), 0.01f);
		assertEquals(2f, overlay.getScaleY(), 0.01f);
	}

	/** Two fingers on a level, each the given distance from the view's centre. */
	private MotionEvent twoFingers(int action, float half) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		View overlay = view(R.id.txt_addText);
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Finger 0 sits half left of centre and finger 1 half right, at the centre's height,
			// so the span is twice half and the angle zero.
			coords[i].x = overlay.getWidth() / 2f + (i == 0 ? -half : half);
			coords[i].y = overlay.getHeight() / 2f;
		}
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private void saveImage() throws InterruptedException {
		click(R.id.imageButtonIcSave);
		// Polls up to 100 times, 50 ms apart, so about five seconds, idling each round until the
		// latest dialog stops showing; the assert after fails if it still shows.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void saveImageWritesPhotoWithTextAndFinishes() throws Exception {
		click(R.id.btnSave);
		saveImage();
		assertTrue(activity.isFinishing());
		assertEquals(" Save Image SuccessFully", ShadowToast.getTextOfLatestToast());

		// Exactly one JPEG named Image_ and digits must land in DCIM/Camera/Text Over, sized like
		// the ly_Add_Image view.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/Text Over").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName(), saved[0].getName().matches("Image_\\d+\\.jpg"));
		View photo = view(R.id.ly_Add_Image);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(photo.getWidth(), picture.getWidth());
		assertEquals(photo.getHeight(), picture.getHeight());
	}

	@Test
	public void saveImageFailuresAreShownAndKeepTheEditorOpen() throws Exception {
		File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
		File folder = new File(dcim, "Camera/Text Over");
		// A plain file sits where the save folder should be, which must end in the generic save
		// error.
		folder.getParentFile().mkdirs();
		folder.createNewFile();
		click(R.id.btnSave);
		saveImage();
		assertEquals("Can't save image.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// Deleted innermost first, as each directory must be empty; DCIM then becomes a plain file
		// so no directory can be made under it.
		folder.delete();
		folder.getParentFile().delete();
		dcim.delete();
		dcim.createNewFile();
		saveImage();
		assertEquals("Can't create directory to save image.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void keysAskToSaveTextThenImage() {
		// Back in text mode asks to save the text; No only closes the dialog, Yes saves it and
		// shows the image layout, then back asks to save the image and Yes finishes.
		key();
		TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textView1);
		assertTrue(message.getText().toString().contains("Please Save Text First"));
		answer(R.id.buttonDialogNo);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, view(R.id.ly_text).getVisibility());

		key();
		answer(R.id.buttonDialogYes);
		assertEquals(View.GONE, view(R.id.ly_text).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.ly_Image).getVisibility());

		key();
		message = ShadowDialog.getLatestDialog().findViewById(R.id.textView1);
		assertTrue(message.getText().toString().contains("Please Save Image First"));
		answer(R.id.buttonDialogYes);
		assertTrue(activity.isFinishing());
	}

}
