/*
 * Binds TreeBean items to rows of a list for a timeline-style feed. getView inflates the given
 * layout only when no row is recycled, caches its child views in a ViewHolder stored as the row's
 * tag, then fills the avatar, the photo or video cover, nickname, text, counts and date. Avatar,
 * nickname, content and both date views are null-checked, so layouts without them work. Photo,
 * play button and both count views are used without a check and must exist. Each bound item is
 * also set as the tag of the photo, avatar and count views, so it can be read back from the view.
 */
package com.lorretix.apps.comm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CircularImageView;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

import java.util.Calendar;

/**
 * Rows are bound by casting each item to TreeBean, so any other item type fails with
 * ClassCastException despite the type parameter.
 */
public class TreeAdaper<T> extends BabyTreeBaseAdapter<T> {

	/**
	 * Child views found once per inflated row and reused through setTag and getTag, avoiding
	 * repeated findViewById calls.
	 */
	static class ViewHolder {
		CircularImageView head_url;		//头像
		TextView nickname;				//名字
		TextView circle_date_str;		//时间
		ImageView pic_middleurl;		//图片
		View playBtnView;				//可以播放的按钮
		TextView content;				//内容
		TextView comment;				//评论数量
		TextView phraze;				//喝彩数量
		View dividerView;				//分割条
		View timeLine1;					//时间轴
		TextView date_str;				//日期
	}

	private int layoutId;
	/**
	 * Field initialisers run after the superclass constructor returns, so this sees whatever
	 * mContext that constructor set.
	 */
	private LorretixBitmapCache bitmapCache = LorretixBitmapCache.create(mContext);

	public TreeAdaper(Context context, int layoutId) {
		super(context);
		bitmapCache.configLoadingImage(R.drawable.icon_home_pic_default);
		bitmapCache.configLoadfailImage(R.drawable.pic_loading_fail);
		// layoutId is the layout resource inflated for each new row.
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isEmpty())
			return null;
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = mInflater.inflate(layoutId, null);
			viewHolder = new ViewHolder();
			viewHolder.head_url = (CircularImageView) convertView.findViewById(R.id.head_url);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			viewHolder.circle_date_str = (TextView) convertView.findViewById(R.id.circle_date_str);
			viewHolder.date_str = (TextView) convertView.findViewById(R.id.date_str);
			viewHolder.pic_middleurl = (ImageView) convertView.findViewById(R.id.pic_middleurl);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content);
			viewHolder.phraze = (TextView) convertView.findViewById(R.id.phraze);
			viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);
			viewHolder.playBtnView = convertView.findViewById(R.id.play_btn);
			viewHolder.dividerView = convertView.findViewById(R.id.dividerView);
			viewHolder.timeLine1 = convertView.findViewById(R.id.time_line_1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TreeBean data = (TreeBean) getItem(position);
		// A failure while loading images, such as a null data type making equalsIgnoreCase throw,
		// is only printed, and the rest of the row is still bound.
		try {
			if (null != viewHolder.head_url) {
				bitmapCache.display(viewHolder.head_url,
						data.getHead_url());
			}
			// Any type other than "photo", ignoring case, is treated as video. Both branches set
			// the play button's visibility because a recycled row keeps the previous item's state.
			if (data.getDataType().equalsIgnoreCase("photo")) {
				bitmapCache.display(viewHolder.pic_middleurl,
						data.getPicMiddleUrl());
				viewHolder.playBtnView.setVisibility(View.GONE);
			} else {
				bitmapCache.display(viewHolder.pic_middleurl,
						data.getVideoCover());
				viewHolder.playBtnView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (null != viewHolder.nickname) {
			viewHolder.nickname.setText(data.getNickname());
		}
		
		if (null != viewHolder.content) {
			// Visibility is set in both branches so a recycled row does not keep hidden or shown
			// content from an earlier item.
			if(!TextUtils.isEmpty(data.getContent())){
				viewHolder.content.setVisibility(View.VISIBLE);
				viewHolder.content.setText(data.getContent());
			}else{
				viewHolder.content.setVisibility(View.GONE);
			}
		}
		
		viewHolder.phraze.setText(data.getHearCount());
		viewHolder.comment.setText(data.getCommentCount());
		if (null != viewHolder.date_str) {
			viewHolder.date_str.setText(data.getDateStr());
		}
		if (null != viewHolder.circle_date_str) {
			String dateString = "";
			// The date must be hyphen-separated year, month, day with a numeric year. Fewer than
			// three parts throws ArrayIndexOutOfBoundsException, and a non-numeric year throws
			// NumberFormatException, neither of them caught.
			String[] dataStr = data.getDateStr().split("-");
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			// For a value Y-MM-DD with Y the current year, the text is "MM月" newline "DD日".
			// Otherwise it is "Y年" newline "MM月DD日". Parts are copied as given, so leading zeros
			// stay.
			if (c.get(Calendar.YEAR) == Integer.valueOf(dataStr[0])) {
				dateString = new StringBuilder().append(dataStr[1])
						.append("月\n").append(dataStr[2]).append("日").toString();
			} else {
				dateString = new StringBuilder().append(dataStr[0])
						.append("年\n").append(dataStr[1]).append("月")
						.append(dataStr[2]).append("日").toString();
			}
			viewHolder.circle_date_str.setText(dateString);
		}
		// The tag is overwritten on every bind, so it always refers to the item now shown in this
		// row.
		viewHolder.pic_middleurl.setTag(data);
		if (null != viewHolder.head_url) {
			viewHolder.head_url.setTag(data);
		}
		viewHolder.phraze.setTag(data);
		viewHolder.comment.setTag(data);

		//设置图片的宽高
		int screenWidth = LorretixUtil.getScreenWidth(mContext) - LorretixUtil.dip2px(mContext, 5) * 2;
		// The image is forced square, using the screen width minus 5dp on each side for both width
		// and height. For example, if dip2px(5) gives 15 on a 1080px-wide screen, the image is
		// 1050 by 1050.
		UIHelper.setFrameLayoutParams(viewHolder.pic_middleurl, screenWidth,
				screenWidth);
		// The last row hides its divider. Visibility is set in both branches because rows are
		// recycled.
		if(viewHolder.dividerView!=null) {
			if(position==getCount()-1) {
				viewHolder.dividerView.setVisibility(View.GONE);
			} else {
				viewHolder.dividerView.setVisibility(View.VISIBLE);
			}
		}
		// The first row hides the timeline segment above it, so the line starts at the first
		// entry.
		if(viewHolder.timeLine1!=null) {
			if(position==0) {
				viewHolder.timeLine1.setVisibility(View.GONE);
			} else {
				viewHolder.timeLine1.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
