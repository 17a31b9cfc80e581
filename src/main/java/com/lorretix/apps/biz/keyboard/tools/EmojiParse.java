/*
 * Splits text into plain-text and emoji nodes, where an emoji is written as [[name]]. getEmjoiList
 * scans the string once and emits, in order, the text before each closed marker, then the marker's
 * inner name, then any trailing text. The other two methods reuse that list: one serializes it to
 * a JSON array of tag/text objects, and one joins the contents back into a string with the markers
 * unwrapped.
 */
package com.lorretix.apps.biz.keyboard.tools;

import android.text.TextUtils;

import com.lorretix.apps.biz.keyboard.view.EmojiNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmojiParse {

	public static List<EmojiNode> getEmjoiList(String source) {
		List<EmojiNode> list = new ArrayList<EmojiNode>(32);
		if (!TextUtils.isEmpty(source)) {
			boolean isStart = false;
			boolean isEnd = false;
			int startPos = 0;
			char valueOne;
			char valueTwo;
			int startPosTmp = 0;
			// start of the plain text that has not been emitted yet
			int textPos = 0;
			boolean isAllEmpty = false;

			int sourceLen = source.length();
			// Stops one short of the end because each bracket is checked with its successor. A
			// later [[ before any ]] moves the start, and a [[ that is never closed stays in the
			// text.
			for (int index = 0; index < sourceLen - 1; index++) {
				valueOne = source.charAt(index);
				if (valueOne == '[' || valueOne == ']') {
					valueTwo = source.charAt(index + 1);
					if (valueOne == '[' && valueTwo == '[') {
						isStart = true;
						startPos = index + 2;
					}

					if (isStart == true && valueOne == ']' && valueTwo == ']') {
						isEnd = true;
						startPosTmp = startPos - 2;
					}

					if (isEnd) {
						if (textPos != startPosTmp) {
							EmojiNode node = new EmojiNode(EmojiNode.TEXT_TYPE, source.substring(textPos, startPosTmp));
							list.add(node);
						}

						EmojiNode node = null;
						// An empty marker, where startPos equals index, is kept as the literal
						// text [[]]. E.g. "a[[smile]]b": the [[ at 1 sets startPos 3, the ]] at 8
						// emits text "a" and emoji "smile", textPos becomes 10, and the tail step
						// emits "b".
						if (startPos == index) {
							node = new EmojiNode(EmojiNode.TEXT_TYPE, "[[]]");
							list.add(node);
						} else {
							node = new EmojiNode(EmojiNode.EMJOI_TYPE, source.substring(startPos, index));
							list.add(node);
						}
						startPos = index + 2;
						textPos = index + 2;
						isStart = false;
						isEnd = false;
					}
				}
			}

			// 判断非emjoi的尾部string
			if (isEnd == false) {
				// isEnd is reset inside the loop, so this tail step always runs; textPos equal to
				// the length means nothing is left.
				isAllEmpty = textPos == sourceLen;
				if (!isAllEmpty) {
					EmojiNode output = new EmojiNode(EmojiNode.TEXT_TYPE, source.substring(textPos, sourceLen));
					list.add(output);
				}
			}
		}

		return list;
	}

	/**
	 * On a JSONException the array holds only the nodes added before it.
	 */
	public static String getEmjoiString(String source) {
		List<EmojiNode> emojiList = getEmjoiList(source);
		JSONArray array = new JSONArray();
		try {
			for (EmojiNode node : emojiList) {
				JSONObject ob = new JSONObject();
				ob.put("tag", node.getType());
				ob.put("text", node.getContent());
				array.put(ob);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array.toString();
	}
	
	/**
	 * Null or empty input yields an empty string.
	 */
	public static String getString(String source) {
		List<EmojiNode> emojiList = getEmjoiList(source);
		String result = "";
		for(EmojiNode node : emojiList){
			result += node.getContent();
		}
		return result;
	}
}
