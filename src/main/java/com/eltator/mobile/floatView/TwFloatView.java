/*
 * Shows a single floating icon over the host activity; tapping it opens the user center.
 * startFloatView always removes the previous icon first, so at most one exists. onDestroyFloatView
 * removes it through the window manager of the activity it was built for.
 */
package com.eltator.mobile.floatView;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.*;
import android.widget.ImageView;

import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.utils.UtilCom;

import static android.view.WindowManager.LayoutParams.*;

public class TwFloatView {
	private static TwFloatView instance;
	private ImageView view;

	public static TwFloatView getInstance() {
		if (instance == null) instance = new TwFloatView();
		return instance;
	}

	public void startFloatView(Activity activity) {
		onDestroyFloatView();
		view = new ImageView(activity);
		view.setImageResource(UtilCom.getIdByName(activity, "drawable", "tw_float"));
		view.setOnClickListener(v -> TwPlatform.getInstance().showUserCenter(activity));
		// TYPE_APPLICATION ties the window to the activity and needs no overlay permission.
		// FLAG_NOT_FOCUSABLE lets key input keep going to the game.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, TYPE_APPLICATION,
				FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// Pinned to the start edge and centred vertically.
		params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
		activity.getWindowManager().addView(view, params);
	}

	public void onDestroyFloatView() {
		if (view != null) {
			((Activity) view.getContext()).getWindowManager().removeViewImmediate(view);
			view = null;
		}
	}
}
