/*
 * Shows a grid of texture images for one category and applies a tapped texture as the fill of the
 * text preview in ShowTextActivity. onCreateView reads the category from the fragment arguments,
 * populateShadesData turns it into a sorted list of drawable ids, and initShades binds that list
 * to the grid and adds the click listener. The adapter and the listener share mListShades, so a
 * grid position maps to the same drawable in both.
 */
package com.calnodor.on.photo;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

public class TextureFragment extends Fragment {

	GridView gridShader;
	View rootView;
	CustomShadesAdapter shadesAdapter;
	private ArrayList<Integer> mListShades;
	private int category = 1;

	/** Used by the framework to restore the fragment; the category comes back from its arguments. */
	public TextureFragment() {
	}

	/**
	 * Stores the category in the arguments rather than a field, so onCreateView can read it back
	 * after the framework recreates the fragment.
	 */
	public TextureFragment(int cat) {
		Bundle args = new Bundle();
		args.putInt("category", cat);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.page, null);

		gridShader = (GridView) rootView.findViewById(R.id.gridShader);

		category = getArguments().getInt("category");
		populateShadesData(category);
		initShades();
		return rootView;
	}

	private void populateShadesData(int cat) {
		mListShades = new ArrayList<Integer>();
		TypedArray imgs = null;
		// Category 0 is candy, 1 is hot metal and 2 is text; any other value falls back to candy.
		switch (cat) {
		case 0:
			imgs = getResources().obtainTypedArray(R.array.image_ids_candy);
			break;
		case 1:
			imgs = getResources().obtainTypedArray(R.array.image_ids_hot_metal);
			break;
		case 2:
			imgs = getResources().obtainTypedArray(R.array.image_ids_text);
			break;
		default:
			imgs = getResources().obtainTypedArray(R.array.image_ids_candy);
			break;
		}

		for (int i = 0; i < imgs.length(); i++) {
			// Any entry that is not a resource reference yields R.drawable.candy1 instead.
			mListShades.add(imgs.getResourceId(i, R.drawable.candy1));
		}
		// Sorting by numeric id means grid order follows resource id values, not the order of the
		// resource array.
		Collections.sort(mListShades);
		// Recycled only after every id has been copied into mListShades.
		imgs.recycle();
	}

	private void initShades() {
		shadesAdapter = new CustomShadesAdapter(rootView.getContext(),
				mListShades);
		gridShader.setAdapter(shadesAdapter);

		gridShader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// decode the selected texture and apply it as a repeating shader
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						mListShades.get(position));
				BitmapShader shader = new BitmapShader(b, Shader.TileMode.REPEAT,
						Shader.TileMode.REPEAT);
				ShowTextActivity.mTxtPreview.getPaint().setShader(null);
				ShowTextActivity.mTxtContent.clearFocus();
				// The shader tiles the bitmap in both directions, so a small texture fills text of
				// any size.
				ShowTextActivity.mTxtPreview.getPaint().setShader(shader);
				// Forces the preview to redraw with the new shader.
				ShowTextActivity.mTxtPreview.invalidate();
			}
		});

	}

	public class CustomShadesAdapter extends BaseAdapter {
		private Activity activity;
		private ArrayList<Integer> data;
		Object extra;

		public CustomShadesAdapter(Context context, ArrayList<Integer> d) {
			// The context must be an Activity, or this cast throws ClassCastException.
			activity = (Activity) context;
			data = d;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// New views get size, scale and padding once; recycled views keep them.
			if (convertView == null) {
				vi = new ImageView(activity);
				// 185 by 185 is in pixels, not dp.
				vi.setLayoutParams(new AbsListView.LayoutParams(185, 185));
				((ImageView) vi).setScaleType(ImageView.ScaleType.CENTER_CROP);
				vi.setPadding(5, 5, 5, 5);
			}

			((ImageView) vi).setImageResource(data.get(position));
			return vi;
		}
	}

}
