package com.lorretix.apps.comm.view.inputemoji;

/**
 * Receives a tap on an emoji of the EmojiView.
 */
public interface EmojiViewOnItemClickListener {

	/**
	 * @param itemId position of the emoji in the panel
	 * @param emojiName name the editor writes as "[[emojiName]]"
	 * @param emojiId drawable resource id of the emoji picture
	 */
	void onItemClick(int itemId, String emojiName, int emojiId);
}
