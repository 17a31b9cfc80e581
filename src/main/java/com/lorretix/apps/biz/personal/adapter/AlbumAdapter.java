/*
 * Turns AlbumBean items into list rows that show the album code, the title and a localized
 * bind-status label. A row is inflated the first time it is needed, and its three TextViews are
 * cached in a ViewHolder stored as the view's tag. When the list hands back a recycled view, that
 * holder is reused without another lookup.
 */
package com.lorretix.apps.biz.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretix.apps.biz.personal.model.AlbumBean;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

public class AlbumAdapter extends BabyTreeBaseAdapter<AlbumBean > {
	static class ViewHolder {
		TextView mId;
		TextView mRole;
		TextView mStatus;
	}	
	public AlbumAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = null;
		// When the adapter reports itself empty, no row is built and null is returned for this
		// position.
		if(!isEmpty()) {
			layout = convertView;
			ViewHolder holder = null;
			if(null == layout) {
				layout = mInflater.inflate(R.layout.album_list_item, null);
				holder = new ViewHolder();
				holder.mId = (TextView) layout.findViewById(R.id.album_list_item_id);
				holder.mRole = (TextView) layout.findViewById(R.id.album_list_item_role);
				holder.mStatus = (TextView) layout.findViewById(R.id.album_list_item_status);
				layout.setTag(holder);
			} else {
				holder = (ViewHolder) layout.getTag();
			}
			AlbumBean bean = getItem(position);
			holder.mId.setText(bean.getId());
			holder.mRole.setText(bean.getRole());
			holder.mStatus.setText(bean.getBindStatusString(mContext));
		}
		return layout;
	}	
}
