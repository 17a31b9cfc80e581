/*
 * Builds a titled screen in a fixed order. onCreate sets the shared title layout, inflates the
 * subclass body from getBodyView into the body container and sets the title text. It then hands
 * the left button, the right button and the title layout to setters that subclasses override.
 * After onCreate, cleanBadyView can swap the body for another view.
 */
package com.lorretix.apps.comm.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorretix.apps.comm.ui.listener.LorretixTitleListener;
import com.lorretix.apps.home.R;

/**
 * Base of the screens with the app's own title bar: a left button, a title text, a title view
 * and a right button above a body that holds the layout of getBodyView(). The hooks run inside
 * onCreate, so a subclass reads what they need (e.g. extras) before super.onCreate and finds the
 * body views right after it.
 */
public abstract class LorretixTitleAcitivty extends LorretixActivity implements LorretixTitleListener {

	/**
	 * Set in onCreate, and cleanBadyView uses it, so cleanBadyView works only after onCreate has
	 * run.
	 */
	private LinearLayout mBodyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lorretix_title_view);
		mBodyLayout = (LinearLayout) findViewById(R.id.baby_title_view_linearlayout);
		// A body of 0 inflates nothing; such a screen sets its own content view afterwards.
		int body = getBodyView();
		if (body != 0) {
			// With attachToRoot true the inflated views go straight into mBodyLayout and take
			// their layout params from that container.
			LayoutInflater.from(this).inflate(body, mBodyLayout, true);
		}

		String title = getTitleString();
		((TextView) findViewById(R.id.baby_title_view_text)).setText(title == null ? "" : title);

		// The left button goes back by default. It is wired here rather than in setLeftButton, so
		// an override that only restyles the button keeps it.
		Button leftButton = (Button) findViewById(R.id.baby_title_view_button_left);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Called after the back listener is set, so an override may replace that listener with its
		// own.
		setLeftButton(leftButton);
		setRightButton((Button) findViewById(R.id.baby_title_view_button_right));
		setTitleView((LinearLayout) findViewById(R.id.baby_title_view_linearlayout_top));
	}

	/**
	 * Leaves the back button as it is: visible, finishing the screen.
	 */
	@Override
	public void setLeftButton(Button button) {
	}

	/**
	 * The right button has no job unless a subclass gives it one, so it is hidden here unless the
	 * subclass gave it a click listener before calling this (as PersonalInfoActivity does).
	 */
	@Override
	public void setRightButton(Button button) {
		if (!button.hasOnClickListeners()) {
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives the layout around the title text, for subclasses that add their own views to it.
	 */
	@Override
	public void setTitleView(LinearLayout titleView) {
	}

	/**
	 * Puts view in the body's place, replacing whatever the body shows.
	 */
	protected void cleanBadyView(View view) {
		mBodyLayout.removeAllViews();
		// A view still inside another parent would make addView throw IllegalStateException, so it
		// is detached first.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// MATCH_PARENT in both directions lets the new view fill the whole body area.
		mBodyLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
