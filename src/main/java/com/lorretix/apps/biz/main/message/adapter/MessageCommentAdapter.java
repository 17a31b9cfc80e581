/*
 * Binds message-comment beans to list rows, one row per comment. Each row shows the commenter's
 * avatar, loaded through a bitmap cache that each adapter creates for itself. It also shows a
 * heading built from the nick, a fixed prefix and a word for photo or video, plus the comment
 * text. Inflated rows are reused through a view holder kept in the row's tag.
 */
package com.lorretix.apps.biz.main.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.biz.main.message.model.MessageCommentBean;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

/**
 * 消息里的回复
 */
public class MessageCommentAdapter extends BabyTreeBaseAdapter<MessageCommentBean> {
	private static final String TAG = MessageCommentAdapter.class.getSimpleName();
	private Context mContext = null;
	private LorretixBitmapCache bitmapCache = null;

	public MessageCommentAdapter(Context context) {
		super(context);
		mContext = context;
		bitmapCache = LorretixBitmapCache.create(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// When the adapter has no items, getView returns null instead of a row.
		if (!isEmpty()) {
			ViewHolder mViewHolder =null;
			if (convertView == null) {
				mViewHolder=new ViewHolder();
				// Inflating with a null parent ignores the layout params on the item layout's
				// root.
				convertView = mInflater.inflate(R.layout.comment_list_item, null);
				mViewHolder.mAvatar = (ImageView) convertView.findViewById(R.id.comment_list_item_avatar);
				mViewHolder.mNick = (TextView) convertView.findViewById(R.id.comment_list_item_nick);
				mViewHolder.mContent = (TextView) convertView.findViewById(R.id.comment_list_item_content);
				mViewHolder.mReply = (Button) convertView.findViewById(R.id.comment_list_item_reply);
				convertView.setTag(mViewHolder);
			}else{
				mViewHolder=(ViewHolder) convertView.getTag();
			}
			MessageCommentBean bean = getItem(position);
			// The bean is set as the avatar view's tag, while the holder stays on the row's tag.
			mViewHolder.mAvatar.setTag(bean);
			// A failed image load is only logged, so the text fields below are still filled.
			try {
				bitmapCache.display(mViewHolder.mAvatar, bean.getAvatarUrl());
			} catch (Exception e) {
				LorretixLog.e(TAG, "getView e[" + e + "]");
			}

			// For nick Ann on a photo item, the heading is "Ann ", then the prefix string, then
			// the picture string.
			String nick = bean.getNick() + " "
					+ mContext.getResources().getString(R.string.message_comment_prefix);
			if (bean.isPicture()) {
				nick += mContext.getResources().getString(R.string.picture);
			} else {
				nick += mContext.getResources().getString(R.string.video);
			}
			mViewHolder.mNick.setText(nick);
			mViewHolder.mContent.setText(bean.getContent());
			// The button is hidden on every bind, so a recycled row never shows it.
			mViewHolder.mReply.setVisibility(View.GONE);
			view = convertView;
		}
		return view;
	}

	static class ViewHolder {
		ImageView mAvatar;
		TextView mNick;
		TextView mContent;
		Button mReply;
	}
}
