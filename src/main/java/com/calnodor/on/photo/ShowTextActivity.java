/*
 * Lets the user style a text, render it to a bitmap, place it over the photo from MainActivity.bmp
 * and save the combined view as an image file. Two panels swap visibility: ly_text holds the
 * editor (input field, preview, font list, color grid and a three-tab host kept in step with a
 * ViewPager of TextureFragment pages), and ly_Image holds the photo with the movable overlay.
 * Saving the text copies the preview into RenderedText.bitmap and the overlay, then returns to the
 * image panel. The image save button captures ly_Add_Image on a worker thread and writes it under
 * external storage. An ad is loaded and shown at start, after each text save and on any key press.
 */
package com.calnodor.on.photo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.calnodor.on.photo.toucher.MultiTouchListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ViewHolder lint is suppressed because FontListAdapter inflates a new row on every getView call
 * instead of reusing the recycled view.
 */
@SuppressLint("ViewHolder")
public class ShowTextActivity extends FragmentActivity implements
		TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

	private TabHost mTabHost;
	TabsPagerAdapter mAdapter;
	private TabHost mLayoutShades;
	/**
	 * Static like mTxtPreview below, so both point at the views of the most recently created
	 * instance of this activity.
	 */
	public static EditText mTxtContent;
	/**
	 * Swatch colors in grid order: a grid position indexes this array both for the cell background
	 * and for the text color picked, so position 8 gives #000000, black.
	 */
	private String[] mTextColor = { "#f44236", "#e91d62", "#9b27b0",
			"#3e50b4", "#2095f2", "#019587", "#4baf4f", "#fdc006",
			"#000000", "#ffffff", "#fec2ff", "#7b6c17", "#206160",
			"#a52dea" };

	public static TextView mTxtPreview;
	ViewPager mViewPager;

	Button btnFonts, btnShader, btnColor;
	ListView lstFonts;
	private String[] tabs = { "Candy", "Hot Metal", "Text" };
	public static ArrayList<String> fontNames;
	/**
	 * Built at construction with this activity as its context; showAds reuses this one instance.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	ImageView sticker;
	ImageView txt_addText;

	ImageView btnSave;
	ImageView btn_imgSave;

	RelativeLayout ly_Image, ly_Add_Image;
	ImageView imageButtonAddText;

	LinearLayout ly_text;

	String[] files;
	/**
	 * Text drawn in every font row; it follows the input field and falls back to "Sample" once the
	 * field is emptied.
	 */
	String edttext = "Sample Text";
	int filesofi = 0;
	String filename;
	File imageFile;
	FileOutputStream fileOutputStream;
	Bitmap bitmap;
	/** Why the last image save failed, or null when it worked. */
	String saveError;

	GridView gridview_color;

	/**
	 * Order matters: findViews must run first because every later step uses the found views, the
	 * SDK is initialised before the first ad, and the tabs exist before setSelectedStateFirstTime
	 * styles them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_art);

		findViews();

		StartAppSDK.init(this, Developers_Constant.startApp_devID,
				Developers_Constant.startApp_appID, true);

		showAds();

		initialiseTabHost();

		// for image show
		sticker.setImageBitmap(MainActivity.bmp);

		// for sticker movement
		txt_addText.setOnTouchListener(new MultiTouchListener());

		// Tab index and page index share the range 0 to 2: TabsPagerAdapter holds three pages and
		// initialiseTabHost adds three tabs.
		this.mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

		this.mViewPager.setAdapter(this.mAdapter);
		this.mViewPager.setOnPageChangeListener(this);

		setSelectedStateFirstTime();

		imageButtonAddText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the editor and clears the overlay, so the image panel shows only the photo
				// until a new text is saved.
				ly_text.setVisibility(View.VISIBLE);
				ly_Image.setVisibility(View.GONE);

				txt_addText.setImageBitmap(null);

			}
		});

		// For Save Text as Image
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Renders the preview into the overlay and switches back to the image panel before
				// the ad is shown.
				ShowTextActivity.this.showText();
				showAds();
			}
		});

		final FontListAdapter fontListAdapter = new FontListAdapter();

		// For Fonts

		fontNames = new ArrayList<String>();
		AssetManager assetManager = getAssets();

		try {
			// Lists the names in the assets' fonts folder; font rows and font clicks load each
			// typeface from "fonts/" plus one of these names.
			files = assetManager.list("fonts");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// add file names to list
		// Adds one entry per font asset. fontNames only gives the row count; rows and clicks read
		// names from files by position.
		for (int i = 0; i < files.length; i++) {
			fontNames.add(files[filesofi]);
		}
		filesofi = 0;

		lstFonts.setAdapter(fontListAdapter);

		lstFonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				// Drops any shader left on the preview's paint, so the text draws in its plain
				// color with the new font.
				mTxtPreview.getPaint().setShader(null);
				// The row position indexes files directly, matching the typeface FontListAdapter
				// drew for that row.
				String font = files[pos];
				Typeface font_face = Typeface.createFromAsset(getAssets(),
						"fonts/" + font);
				mTxtPreview.setTypeface(font_face);
			}
		});

		btnFonts.setOnClickListener(btnFontClick);

		btnShader.setOnClickListener(btnShaderClick);

		btnColor.setOnClickListener(btnColorClick);

		btn_imgSave.setOnClickListener(ImgSaveClick);

		mTxtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Non-empty text updates both the row sample text and the preview; emptying the
				// field sets the rows to "Sample" and leaves the preview showing its last text.
				// Resetting the adapter redraws every row, so typing "Hi" makes each font row read
				// "Hi".
				if (!mTxtContent.getText().toString().equals("")) {
					edttext = arg0.toString();
					mTxtPreview.setText(mTxtContent.getText());
					lstFonts.setAdapter(fontListAdapter);
				} else {
					edttext = "Sample";
					lstFonts.setAdapter(fontListAdapter);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	void showAds() {
		// loadAd runs before every showAd, so each caller asks for a fresh ad.
		startAppAd.loadAd();
		startAppAd.showAd();
	}

	/**
	 * Styles the tab indicators once after initialiseTabHost: shrinks each tab, centres its title,
	 * gives it the normal tab background and small black text, then highlights the current tab and
	 * shows page 0.
	 */
	private void setSelectedStateFirstTime() {
		for (int i = 0; i < this.mTabHost.getTabWidget().getChildCount(); i++) {

			ViewGroup.LayoutParams param = this.mTabHost.getTabWidget()
					.getChildAt(i).getLayoutParams();

			// The int cast truncates: a tab 96 pixels high becomes 60, one of 100 becomes 62.
			param.height = (int) (param.height / 1.6);

			// After this, titles are centred, as high as the tab and as wide as their text. The
			// background is then replaced at the next step.
			this.mTabHost
					.getTabWidget()
					.getChildAt(i)
					.setBackgroundResource(
							getResources().getColor(R.color.transparent));

			((TextView) this.mTabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title)).setGravity(Gravity.CENTER);
			this.mTabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title).getLayoutParams().height =
					ViewGroup.LayoutParams.MATCH_PARENT;
			this.mTabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title).getLayoutParams().width =
					ViewGroup.LayoutParams.WRAP_CONTENT;

			// Replaces the background set above with the unselected tab drawable; the current tab
			// gets the selected drawable after the loop.
			this.mTabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.tab_fontandshader);
			TextView textViewTemp = (TextView) this.mTabHost.getTabWidget()
					.getChildTabViewAt(i).findViewById(android.R.id.title);

			textViewTemp.setTextColor(Color.BLACK);
			textViewTemp.setTextSize(12.0f);
		}

		this.mTabHost
				.getTabWidget()
				.getChildAt(this.mTabHost.getCurrentTab())
				.setBackgroundResource(R.drawable.bg_tab_selected_shadder);

		this.mViewPager.setCurrentItem(0);
	}

	/**
	 * Renders mTxtPreview through its drawing cache into a bitmap, shows it as the overlay and
	 * brings the image panel back.
	 */
	protected void showText() {

		mTxtPreview.setDrawingCacheEnabled(true);
		mTxtPreview.buildDrawingCache();
		Bitmap b = mTxtPreview.getDrawingCache();
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		// PNG is lossless, so the quality 100 has no effect; encoding and decoding yields a new
		// bitmap that stays valid after the drawing cache is turned off below.
		b.compress(Bitmap.CompressFormat.PNG, 100, bs);
		// This shared bitmap is also what AddText_Activity shows as its overlay on resume.
		RenderedText.bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bs.toByteArray()));

		mTxtPreview.setDrawingCacheEnabled(false);
		txt_addText.setImageBitmap(RenderedText.bitmap);

		ly_text.setVisibility(View.GONE);
		ly_Image.setVisibility(View.VISIBLE);
	}

	/**
	 * TabHost.setup must run before tabs are added, because this host is found by id rather than
	 * owned by a TabActivity. Tags are "Candy", "Hot Metal" and "Text"; the second tab reads
	 * "Metal".
	 */
	private void initialiseTabHost() {
		this.mTabHost = (TabHost) findViewById(R.id.tabhost);
		this.mTabHost.setup();
		ShowTextActivity.addTab(this, this.mTabHost,
				this.mTabHost.newTabSpec("Candy").setIndicator("Candy"));
		ShowTextActivity.addTab(this, this.mTabHost,
				this.mTabHost.newTabSpec("Hot Metal").setIndicator("Metal"));
		ShowTextActivity.addTab(this, this.mTabHost,
				this.mTabHost.newTabSpec("Text").setIndicator("Text"));
		this.mTabHost.setOnTabChangedListener(this);
	}

	private static void addTab(ShowTextActivity activity, TabHost tabHost,
			TabHost.TabSpec tabSpec) {
		// Each tab gets its content from a new MyTabFactory built on the activity.
		tabSpec.setContent(new MyTabFactory(activity));
		tabHost.addTab(tabSpec);
	}

	/**
	 * showListView, showGridView and showShaderView each show one of the three option views and
	 * hide the other two. mLayoutShades is found by the same id as mTabHost, so the shader view is
	 * the tab host.
	 */
	void showListView() {

		gridview_color.setVisibility(View.GONE);

		mLayoutShades.setVisibility(View.GONE);

		lstFonts.setVisibility(View.VISIBLE);

	}

	void showGridView() {
		gridview_color.setVisibility(View.VISIBLE);

		lstFonts.setVisibility(View.GONE);
		mLayoutShades.setVisibility(View.GONE);

	}

	void showShaderView() {

		gridview_color.setVisibility(View.GONE);

		lstFonts.setVisibility(View.GONE);

		mLayoutShades.setVisibility(View.VISIBLE);

	}

	/**
	 * Buttons map to panels: fonts show the list, shader shows the tab host, color shows the
	 * swatch grid.
	 */
	View.OnClickListener btnFontClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			showListView();

		}
	};

	View.OnClickListener btnShaderClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			showShaderView();

		}
	};

	View.OnClickListener btnColorClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			showGridView();

			// A new adapter and item listener are set on each color button click, so the grid is
			// rebuilt from mTextColor every time.
			CustomColorGridAdapter adapter = new CustomColorGridAdapter();

			gridview_color.setAdapter(adapter);

			gridview_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int colorPosition, long arg3) {

					// Clears any shader first, because a paint shader overrides the paint color
					// and the new color would not show.
					mTxtPreview.getPaint().setShader(null);

					final int color = Color.parseColor(mTextColor[colorPosition]);

					mTxtPreview.setTextColor(color);

				}
			});

		}
	};

	/**
	 * Adapts mTextColor to the grid: one swatch per color, the item is the hex string and the item
	 * id is always 0.
	 */
	public class CustomColorGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return mTextColor.length;
		}

		@Override
		public Object getItem(int position) {

			return mTextColor[position];
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		// create a new ImageView for each item referenced by the Adapter
		public View getView(int position, View view, ViewGroup viewGroup) {

			ImageView imageView;
			// Only a null view is built fresh, as a 185 by 185 pixel cell with 5 pixel padding; a
			// recycled view is reused and only its color changes.
			if (view == null) {
				imageView = new ImageView(ShowTextActivity.this);
				imageView.setLayoutParams(new AbsListView.LayoutParams(185, 185));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setPadding(5, 5, 5, 5);
			} else {
				imageView = (ImageView) view;
			}

			imageView.setBackgroundColor(Color
					.parseColor(mTextColor[position]));
			return imageView;
		}
	}

	/**
	 * Row count comes from fontNames; each row draws edttext in the typeface of files at the same
	 * position, and both item and id are the position.
	 */
	public class FontListAdapter extends BaseAdapter {

		public int getCount() {

			return fontNames.size();
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("ResourceAsColor")
		public View getView(int row_pos, View view, ViewGroup viewgroup) {

			// A row is inflated and its typeface loaded from assets on every call, with no reuse
			// of the passed view.
			LayoutInflater mInflater = (LayoutInflater) ShowTextActivity.this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View vi = mInflater.inflate(R.layout.list_face_row, null);

			TextView fonts = (TextView) vi.findViewById(R.id.font1);

			// Typeface.BOLD asks for bold; when the font has no bold face the platform fakes it on
			// the paint.
			fonts.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"
					+ files[row_pos]), Typeface.BOLD);

			fonts.setText(edttext);

			fonts.setTextSize(25);

			return vi;

		}

	}

	/**
	 * Captures ly_Add_Image, the photo plus text overlay, and writes it to DCIM/Camera/Text Over/
	 * on a worker thread. The dialog closes after the write and a pause; a failure is shown and
	 * keeps the editor open.
	 */
	View.OnClickListener ImgSaveClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final ProgressDialog progressDialog = ProgressDialog.show(
					ShowTextActivity.this, getString(R.string.please_wait),
					getString(R.string.save_image), true);
			// Non-cancelable, so it closes only through the dismiss calls on the worker thread.
			progressDialog.setCancelable(false);
			// Reset before each save so the dismiss listener reports only this attempt's failure.
			saveError = null;
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						ly_Add_Image.setDrawingCacheEnabled(true);

						bitmap = Bitmap.createBitmap(ly_Add_Image
								.getDrawingCache());

						ly_Add_Image.setDrawingCacheEnabled(false);
						File file = new File(Environment
								.getExternalStorageDirectory()
								+ File.separator + "/DCIM/Camera/Text Over/");
						// mkdirs also creates missing parent folders; a failure records a message
						// and dismisses early, so no file write is tried.
						if (!file.exists()) {
							if (!file.mkdirs()) {
								Log.d("", "Can't create directory to save image.");
								saveError = "Can't create directory to save image.";
								progressDialog.dismiss();
								return;
							}
						}
						// Millisecond timestamp name, e.g. time 12345 gives Image_12345.jpg, so
						// saves made at different times don't collide.
						String imageName = "Image_" + System.currentTimeMillis()
								+ ".jpg";

						filename = file.getPath() + File.separator + imageName;

						imageFile = new File(filename);

					} catch (Exception ex) {
						ex.printStackTrace();
						// Any error while capturing or naming ends the save here with a general
						// message.
						saveError = "Can't save image.";
						progressDialog.dismiss();
						return;
					}

					try {
						if (!imageFile.exists()) {
							imageFile.createNewFile();
						}

						fileOutputStream = new FileOutputStream(imageFile);

						// Writes PNG data; PNG is lossless, so the quality 10 does not change the
						// pixels.
						bitmap.compress(Bitmap.CompressFormat.PNG, 10,
								fileOutputStream);
						fileOutputStream.flush();
					} catch (Exception e1) {
						e1.printStackTrace();
						saveError = "Can't save image.";
					} finally {
						// Closes the stream whether or not the write failed; a close error is only
						// logged.
						try {
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					try {
						// Keeps the dialog up about a second after the write, also when a write
						// failure was recorded.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Both early returns and this line dismiss the dialog, so the listener below
					// fires for failed and successful saves alike.
					progressDialog.dismiss();
				}
			}).start();
			// Runs on any dismissal, on the UI thread: shows why a save failed, or the success toast
			// and closes the screen.
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					if (saveError != null) {
						Toast.makeText(getApplicationContext(), saveError,
								Toast.LENGTH_LONG).show();
						return;
					}
					Toast.makeText(getApplicationContext(),
							" Save Image SuccessFully", Toast.LENGTH_SHORT)
							.show();
					ShowTextActivity.this.finish();
				}
			});
		}
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Swiping selects the matching tab, which fires onTabChanged; its call back to the pager
		// targets the page already shown and changes nothing, so the two handlers don't loop.
		this.mTabHost.setCurrentTab(arg0);
	}


	/**
	 * Any key shows an ad and a dialog. With the editor open, OK returns to the image panel;
	 * otherwise OK finishes. The back key is consumed so that only the dialog can close the
	 * screen; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		showAds();
		if (ly_text.getVisibility() == View.VISIBLE) {
			final Dialog deletedialog = new Dialog(this);
			deletedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			deletedialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			deletedialog.setContentView(R.layout.layout_dialog);

			TextView text_msg = (TextView) deletedialog
					.findViewById(R.id.textView1);
			text_msg.setText("         Please Save Text First         "
					+ "\nPress Ok to cancal text...!!");
			((Button) deletedialog.findViewById(R.id.buttonDialogYes))
					.setText("Ok");
			((Button) deletedialog.findViewById(R.id.buttonDialogNo))
					.setText("Cancal");

			deletedialog.findViewById(R.id.buttonDialogYes)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Cancelling the text leaves the overlay empty, since opening the
							// editor cleared it.
							ly_text.setVisibility(View.GONE);
							ly_Image.setVisibility(View.VISIBLE);
							deletedialog.dismiss();
						}
					});
			deletedialog.findViewById(R.id.buttonDialogNo)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deletedialog.dismiss();
						}
					});
			deletedialog.show();
		} else {
			final Dialog deletedialog = new Dialog(this);
			deletedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			deletedialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			deletedialog.setContentView(R.layout.layout_dialog);

			TextView text_msg = (TextView) deletedialog
					.findViewById(R.id.textView1);
			text_msg.setText("       Please Save Image First        "
					+ "\nPress ok to cancal image...!!");
			((Button) deletedialog.findViewById(R.id.buttonDialogYes))
					.setText("Ok");
			((Button) deletedialog.findViewById(R.id.buttonDialogNo))
					.setText("Cancal");

			deletedialog.findViewById(R.id.buttonDialogYes)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							finish();
							deletedialog.dismiss();
						}
					});
			deletedialog.findViewById(R.id.buttonDialogNo)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deletedialog.dismiss();
						}
					});
			deletedialog.show();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private void findViews() {

		lstFonts = (ListView) findViewById(R.id.lstFonts);
		mTxtContent = (EditText) findViewById(R.id.txtContent);
		gridview_color = (GridView) findViewById(R.id.gridview_color);

		btnFonts = (Button) findViewById(R.id.btnFonts);
		btnShader = (Button) findViewById(R.id.btnShader);
		btnColor = (Button) findViewById(R.id.btnColor);
		btnSave = (ImageView) findViewById(R.id.btnSave);
		sticker = (ImageView) findViewById(R.id.sticker);
		imageButtonAddText = (ImageView) findViewById(R.id.imageButtonAddText);
		txt_addText = (ImageView) findViewById(R.id.txt_addText);
		btn_imgSave = (ImageView) findViewById(R.id.imageButtonIcSave);
		mLayoutShades = (TabHost) findViewById(R.id.tabhost);
		mViewPager = (ViewPager) findViewById(R.id.pager);

		mTxtPreview = (TextView) findViewById(R.id.txtPreview);
		ly_text = (LinearLayout) findViewById(R.id.ly_text);

		ly_Image = (RelativeLayout) findViewById(R.id.ly_Image);
		ly_Add_Image = (RelativeLayout) findViewById(R.id.ly_Add_Image);
	}

	/**
	 * Unlike setSelectedStateFirstTime, this leaves tab heights alone and centres titles only
	 * vertically.
	 */
	@Override
	public void onTabChanged(String arg0) {
		// Resets every tab's look, then highlights the current one and moves the pager to it.
		int pos = this.mTabHost.getCurrentTab();
		int i = 0;
		while (i < this.mTabHost.getTabWidget().getChildCount()) {
			this.mTabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.tab_fontandshader);
			TextView textViewTemp = (TextView) this.mTabHost.getTabWidget()
					.getChildTabViewAt(i).findViewById(android.R.id.title);

			textViewTemp.setGravity(Gravity.CENTER_VERTICAL);
			textViewTemp.setTextSize(12.0f);
			textViewTemp.setTextColor(Color.BLACK);
			i++;
		}
		this.mTabHost
				.getTabWidget()
				.getChildAt(this.mTabHost.getCurrentTab())
				.setBackgroundResource(R.drawable.bg_tab_selected_shadder);
		// Tapping a tab thus moves the pager to the page with the same index.
		this.mViewPager.setCurrentItem(pos);
	}

}
