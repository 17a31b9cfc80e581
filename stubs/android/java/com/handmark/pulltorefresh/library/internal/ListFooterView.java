// Stand-in for ListFooterView, the "loading" view of the app's modified copy of the handmark pull-to-refresh library.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * A LinearLayout shown while data loads. startAnimation makes its first child (the loading image
 * or text) fade out and in, each way taking the set duration, until the view is taken away.
 */
public class ListFooterView extends LinearLayout {

	private int mDuration = 1000;

	public ListFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void startAnimation() {
		View target = getChildCount() > 0 ? getChildAt(0) : this;
		AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
		blink.setDuration(mDuration);
		blink.setRepeatMode(Animation.REVERSE);
		blink.setRepeatCount(Animation.INFINITE);
		target.startAnimation(blink);
	}
}
