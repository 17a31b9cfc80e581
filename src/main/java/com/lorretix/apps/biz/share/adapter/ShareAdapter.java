/*
 * Feeds a grid of share targets, drawing each ShareAction as a square cell with an icon built from
 * two drawables and the platform name below it. The constructor fixes the cell side once from the
 * screen width, so three cells and four gaps fill a row. getView inflates a cell only when no
 * recycled one is passed in, and keeps the cell's child views in a ViewHolder stored as its tag.
 */
package com.lorretix.apps.biz.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.biz.share.model.ShareAction;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.home.R;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<ShareAction> mShareActions;
	private int mGridWH = 0;
	
	public ShareAdapter(Context context,ArrayList<ShareAction> list)
	{
		 this.mContext = context;
		 int scrW = LorretixUtil.getScreenWidth(mContext);
		 int gridHorSpace = (int) context.getResources().getDimension(R.dimen.home_grid_space);
		 // Three cells share what is left after four gaps: with a 1080-pixel screen and a 15-pixel
		 // gap, (1080 - 60) / 3 gives 340, and any remainder is dropped.
		 mGridWH = (scrW - gridHorSpace*4)/3;
		 this.mShareActions = list;
	}
	
	@Override
	public int getCount() {
		return mShareActions.size();
	}

	@Override
	public ShareAction getItem(int position) {
		// Returns null only when the list has no entries; a position past the end still throws
		// from ArrayList.get.
		return isEmpty() ?null : mShareActions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.share_grid_item, null);
			
			// A side of exactly zero keeps the item layout's own size.
			if(mGridWH !=0 )
			{
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(mGridWH, mGridWH);
				params.width = mGridWH;
				params.height = mGridWH;
				convertView.setLayoutParams(params);		
			}
			
			holder = new ViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.share_btn_icon);
			holder.title = (TextView)convertView.findViewById(R.id.share_btn_title);
			// Stored so that a recycled cell can skip the findViewById lookups.
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		ShareAction action = getItem(position);
		
		int normalResId = action.normalResId;
		int focusResId = action.focusResId;
		// Builds a fresh drawable on every bind from the action's two resource ids, with the focus
		// id in the middle two argument slots and the normal id in the outer two.
		holder.icon.setImageDrawable(LorretixUtil.newSelector(mContext, normalResId, focusResId, focusResId, normalResId));
		
		holder.title.setText(action.platformName);

		return convertView;
	}
	
	static class ViewHolder
	{
		ImageView icon;
		TextView title;
	}
}
