/*
 * Binds discovery-page tag items into list or grid cells, each showing a background picture loaded
 * through a bitmap cache and a name. New cells are inflated from the given layout, and their child
 * views are kept in a holder stored as the view's tag so that recycled views skip the lookups.
 * Each picture is then sized to a square whose side comes from the screen width.
 */
package com.lorretix.apps.biz.main.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.biz.main.find.model.TagBean;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

/**
 * @description:用于发现页面
 */
public class FindAdapter<T> extends BabyTreeBaseAdapter<T> {
    /**
     * Layout inflated for each new cell; the bgPic and name views are only filled when this layout
     * contains them.
     */
    private int		 rscId;
    private LorretixBitmapCache bitmapCache;

    public FindAdapter(Context context, int rscId) {
    	super(context);
        this.rscId = rscId;
        bitmapCache = LorretixBitmapCache.create(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no items, no cell is built and null is returned.
        if (this.isEmpty()) {
            return null;
        }
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(rscId, null);
            holder = new ViewHolder();
            holder.bgPic = (ImageView) view.findViewById(R.id.bgPic);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every item is cast to TagBean whatever T is, so the adapter must only be given TagBean
        // items.
        final TagBean bean = (TagBean) this.getItem(position);

        if (holder.bgPic != null) {
            bitmapCache.display(holder.bgPic, bean.getBgPic());
        }

        if (holder.name != null) {
            holder.name.setText(bean.getName());
        }

        // 获取屏幕宽度
        int screenWidth = LorretixUtil.getScreenWidth((Activity) mContext);
        // 获取标签的宽度
        int channel_tag_width = (screenWidth - LorretixUtil.dip2px(mContext, 25)) / 2;
        int channel_tag_height = (screenWidth - LorretixUtil.dip2px(mContext, 12)) / 2;
        // mContext must be an Activity or the screen-width cast throws ClassCastException; the
        // picture becomes a square of side channel_tag_width, e.g. screen 1080 px with 25 dp worth
        // 75 px gives (1080 - 75) / 2 = 502 after integer division.
        if (holder.bgPic != null && holder.name != null) {
            UIHelper.setFrameLayoutParams(holder.bgPic, channel_tag_width, channel_tag_width);
        }
        return view;
    }

    static class ViewHolder {
        ImageView bgPic;
        TextView name;
    }

}
