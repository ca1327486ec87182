package com.calnodor.on.photo.toucher;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers scale and rotate it. Touch points
 * are taken in the parent's coordinates, so the view's own movement does not feed back.
 */
public class MultiTouchListener implements View.OnTouchListener {

	private float mPrevX, mPrevY;
	private float mPrevSpan, mPrevAngle;
	// Set when a finger lifts, so that the next move only takes new start points.
	private boolean mRestart;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float[] p = toParent(view, event);

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mRestart = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mPrevSpan = span(p);
			mPrevAngle = angle(p);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mRestart = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float span = span(p), angle = angle(p);
				if (!mRestart && mPrevSpan > 0) {
					float scale = view.getScaleX() * span / mPrevSpan;
					view.setScaleX(scale);
					view.setScaleY(scale);
					view.setRotation(view.getRotation() + angle - mPrevAngle);
				}
				mPrevSpan = span;
				mPrevAngle = angle;
			} else if (!mRestart) {
				view.setTranslationX(view.getTranslationX() + p[0] - mPrevX);
				view.setTranslationY(view.getTranslationY() + p[1] - mPrevY);
			}
			mRestart = false;
			break;
		}
		mPrevX = p[0];
		mPrevY = p[1];
		return true;
	}

	/** The first two touch points, mapped from the view's own coordinates to its parent's. */
	private static float[] toParent(View view, MotionEvent event) {
		int last = Math.min(event.getPointerCount(), 2) - 1;
		float[] p = { event.getX(0), event.getY(0), event.getX(last), event.getY(last) };
		view.getMatrix().mapPoints(p);
		return p;
	}

	private static float span(float[] p) {
		return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
	}

	private static float angle(float[] p) {
		return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
	}

}
