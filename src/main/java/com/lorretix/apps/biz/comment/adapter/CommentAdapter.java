/*
 * Binds CommentBean rows to comment_list_item views and reuses inflated rows through a ViewHolder
 * kept in each row's tag. Each row shows the avatar through LorretixBitmapCache, then the nick and
 * the content. The avatar and the reply button carry the bean as their tag, the value that
 * CommentActivity's avatarOnClick and replyOnClick cast back to CommentBean.
 */
package com.lorretix.apps.biz.comment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorretix.apps.biz.comment.bean.CommentBean;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.widget.CircularImageView;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

public class CommentAdapter extends BabyTreeBaseAdapter<CommentBean> {
    private static final String TAG = CommentAdapter.class.getSimpleName();
    private Context mContext = null;
    /**
     * Created once in the constructor and shared by every row this adapter binds.
     */
    private LorretixBitmapCache bitmapCache = null;

    public CommentAdapter(Context context) {
        super(context);
        mContext = context;
        bitmapCache = LorretixBitmapCache.create(mContext);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        CircularImageView mAvatar;
        TextView mNick;
        TextView mContent;
        Button mReply;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Returns null when the adapter holds no items.
        if (!isEmpty()) {
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the layout's root layout parameters are not
                // applied from the list.
                convertView = mInflater.inflate(R.layout.comment_list_item,null);
                holder.mAvatar = (CircularImageView) convertView.findViewById(R.id.comment_list_item_avatar);
                holder.mNick = (TextView) convertView.findViewById(R.id.comment_list_item_nick);
                holder.mContent = (TextView) convertView.findViewById(R.id.comment_list_item_content);
                holder.mReply = (Button) convertView.findViewById(R.id.comment_list_item_reply);

                // The row's own tag holds the holder, while the child views' tags hold the bean.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CommentBean bean = getItem(position);
            holder.mAvatar.setTag(bean);
            // A failure while showing the avatar is logged, and the rest of the row is still
            // filled in.
            try {
                holder.mAvatar.setBorderWidth(1);
                bitmapCache.display(holder.mAvatar, bean.getAvatarUrl());
            } catch (Exception e) {
                LorretixLog.e(TAG, "getView e[" + e + "]");
            }

            String nick = bean.getNick();
            // For a reply, the nick gets the reply string and the parent's nick, for example "A"
            // answering "B" gives "A <reply> @B".
            if (null != bean.getParent()) {
                nick = nick + " " + mContext.getResources().getString(R.string.reply) + " @" + bean.getParent().getNick();
            }

            holder.mNick.setText(nick);
            holder.mContent.setText(bean.getContent());
            // Retagged on every bind because a recycled row still carries the previous bean.
            holder.mReply.setTag(bean);

            view = convertView;
        }
        return view;
    }
}
