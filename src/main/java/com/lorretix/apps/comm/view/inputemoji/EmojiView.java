/*
 * Shows a fixed set of emoji drawables in a four-column grid built from layout XML. The adapter
 * and the internal item listener both index the same EMOJI_IDS array, so a grid position maps
 * straight to an emoji. The internal listener turns a tap into a call on the
 * EmojiViewOnItemClickListener set by the owner.
 */
package com.lorretix.apps.comm.view.inputemoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorretix.apps.home.R;

/**
 * The emoji panel of the input screen: a grid of the emoji pictures the panel offers. A tap
 * reports the emoji's position, its name (the drawable's resource name) and its drawable id.
 */
public class EmojiView extends GridView {

	/** The emoji offered, in grid order. */
	private static final int[] EMOJI_IDS = { R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_4,
			R.drawable.emoji_5, R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8, R.drawable.emoji_9 };

	private static final int NUM_COLUMNS = 4;

	private EmojiViewOnItemClickListener mListener = null;

	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Four columns over eight entries give two rows.
		setNumColumns(NUM_COLUMNS);
		setAdapter(new EmojiAdapter());
		// The grid's own listener is set once on super; callers register through the overload
		// below, which takes the emoji listener type instead.
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mListener != null) {
					// position indexes EMOJI_IDS in adapter order: position 2 is emoji_4, whose
					// entry name "emoji_4" is passed on.
					int emojiId = EMOJI_IDS[position];
					mListener.onItemClick(position, getResources().getResourceEntryName(emojiId), emojiId);
				}
			}
		});
	}

	/**
	 * The field is read at tap time, so the listener can be set or replaced after construction,
	 * and null stops the reporting.
	 */
	public void setOnItemClickListener(EmojiViewOnItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * One emoji_grid_item cell per emoji.
	 */
	private class EmojiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return EMOJI_IDS.length;
		}

		@Override
		public Integer getItem(int position) {
			return EMOJI_IDS[position];
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused, and only the picture is reset for the new position.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.emoji_grid_item, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.emoji_item_image);
			image.setImageResource(EMOJI_IDS[position]);
			return convertView;
		}
	}
}
