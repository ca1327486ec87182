package com.calnodor.on.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileNotFoundException;

/**
 * Launcher: asks for a photo, keeps it in bmp for the other screens and opens AddText_Activity.
 * A cancelled pick opens nothing. It finishes either way.
 */
public class MainActivity extends Activity {

	private static final int PICK_IMAGE = 1;

	public static Bitmap bmp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent iPick = new Intent(Intent.ACTION_PICK);
		iPick.setType("image/*");
		startActivityForResult(iPick, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			try {
				bmp = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(data.getData()));
				startActivity(new Intent(MainActivity.this, AddText_Activity.class));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		finish();
	}

}
