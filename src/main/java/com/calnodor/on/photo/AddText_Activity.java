/*
 * Shows the photo from MainActivity.bmp with a text overlay taken from RenderedText.bitmap. The
 * add-text button opens ShowTextActivity and finishes this activity. txt_addText is static, so it
 * refers to the overlay view of the most recently created instance.
 */
package com.calnodor.on.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AddText_Activity extends Activity {

	ImageView sticker, imageButtonAddText;
	public static ImageView txt_addText;
	RelativeLayout main1;

	public static Bitmap showTextBitMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker);

		findViews();
		sticker.setImageBitmap(MainActivity.bmp);

		imageButtonAddText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent iShowText = new Intent(AddText_Activity.this,
						ShowTextActivity.class);
				startActivity(iShowText);
				finish();

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reads the shared bitmap on every resume; while it is still null the overlay shows
		// nothing.
		txt_addText.setImageBitmap(RenderedText.bitmap);
	}

	private void findViews() {
		sticker = (ImageView) findViewById(R.id.sticker);
		imageButtonAddText = (ImageView) findViewById(R.id.imageButtonAddText);
		txt_addText = (ImageView) findViewById(R.id.txt_addText);
		main1 = (RelativeLayout) findViewById(R.id.main1);
	}

}
