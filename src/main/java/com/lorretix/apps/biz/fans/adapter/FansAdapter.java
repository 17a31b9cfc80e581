/*
 * Binds each FansInfo in the list to a row showing a circular avatar, a nickname and a follow
 * button. Rows are reused through a ViewHolder kept in the view's tag. The button's tag carries
 * the row's item, so a click handler can tell which user it refers to. The signed-in user's id is
 * read once, when the adapter is built, and is used to hide the button on that user's own row.
 */
package com.lorretix.apps.biz.fans.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorretix.apps.biz.fans.model.FansInfo;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.widget.CircularImageView;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

public class FansAdapter  extends BabyTreeBaseAdapter<FansInfo> {
	
	private static final String TAG = FansAdapter.class.getSimpleName();
	
	// 位图缓存
	private LorretixBitmapCache bitmapCache = null;
	
	private String mUserId = null;
	
	public FansAdapter(Context context) {
		super(context);
		bitmapCache = LorretixBitmapCache.create(mContext);
		
		// Compared against each item's user id in getView; a later change of stored id is not seen
		// by this adapter.
		mUserId = SharedPreferencesUtil.getStringValue(mContext, "enc_user_id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isEmpty()) {
			return null;
		}
		ViewHolder holder = null;
		// A new row inflates the layout and caches its child views in a holder, so recycled rows
		// skip the lookups.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.fans_list_item, null);
			holder = new ViewHolder();
			holder.mAvatar = (CircularImageView) convertView.findViewById(R.id.fans_list_item_avatar);
			holder.mAvatar.setBorderWidth(1);
			holder.mNick = (TextView) convertView.findViewById(R.id.fans_list_item_nick);
			holder.mFollow = (Button) convertView.findViewById(R.id.fans_list_item_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FansInfo item = getItem(position);
		try {
			// A failure loading the avatar is logged and swallowed, so the nickname and button
			// still bind.
			bitmapCache.display(holder.mAvatar, item.getAvatarUrl());
		} catch (Exception e) {
			LorretixLog.e(TAG, "getView e[" + e + "]");
		}
		holder.mNick.setText(item.getNick());
		// The user's own entry gets no button; otherwise the label depends on isFollowed, which
		// counts both following and mutual follow.
		if (item.getUserId().equals(mUserId)) {
			holder.mFollow.setVisibility(View.GONE);
		} else {
			holder.mFollow.setVisibility(View.VISIBLE);
			if (item.isFollowed()) {
				holder.mFollow.setText(R.string.follow_cancel);
			} else {
				holder.mFollow.setText(R.string.follow_add);
			}
		}
		// Set on every bind, so a recycled button never keeps the previous row's item.
		holder.mFollow.setTag(item);
		return convertView;
	}
	
	static class ViewHolder {
		CircularImageView mAvatar;
		TextView mNick;
		Button mFollow;
	}

}
