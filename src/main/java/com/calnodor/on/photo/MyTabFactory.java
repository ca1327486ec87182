package com.calnodor.on.photo;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Tab content for ShowTextActivity: an empty, zero-size view, as the ViewPager shows the pages.
 */
public class MyTabFactory implements TabHost.TabContentFactory {

	private final Context mContext;

	public MyTabFactory(Context context) {
		mContext = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(mContext);
	}

}
