/*
 * Shows the user's bound albums in a paged pull-to-refresh list, with a title button that opens
 * BindActivity. mPage is the next page to fetch: pulling down resets it to 1, pulling up keeps it,
 * and each non-empty result advances it by one while adding rows. For example, a first load of 20
 * albums leaves mPage at 2 for the next pull-up.
 */
package com.lorretix.apps.biz.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lorretix.apps.biz.personal.adapter.AlbumAdapter;
import com.lorretix.apps.biz.personal.ctr.GetAlbumListController;
import com.lorretix.apps.biz.personal.model.AlbumBean;
import com.lorretix.apps.comm.ui.activity.PhotoUpAndDownRefreshActivity;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

import java.util.LinkedList;

/**
 * 绑定的宝宝列表
 */
public class AlbumActivity extends PhotoUpAndDownRefreshActivity<AlbumBean> {
    protected static final int LIMIT = 20; 
    
    private View mTipView = null;
    protected int mPage = 1;
    
    @Override
    public void setRightButton(Button right) {
        right.setBackgroundResource(R.drawable.btn_title_bind);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindActivity.launch(AlbumActivity.this.mContext);
            }
        });
    }
    
    @Override
    public String getTitleString() {
        return getString(R.string.bound_album);
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }
    
    @Override
    protected BabyTreeBaseAdapter<AlbumBean> getAdapte() {
        return new AlbumAdapter(mContext);
    }

    @Override
    protected PullToRefreshBase.Mode onCreate() {
        // The tip view is inflated while the refresh mode is chosen; success relies on it being
        // set when a first page comes back empty.
        mTipView = LayoutInflater.from(this).inflate(R.layout.album_tip_view, null);
        return PullToRefreshBase.Mode.BOTH;
    }
    
    @Override
    protected void onDownRefresh() {
        this.mPage = 1;
        onNetStart();
    }

    @Override
    protected void onUpRefresh() {
        onNetStart();
    }

    @Override
    protected void success(DataResult result) {
        @SuppressWarnings("unchecked")
        LinkedList<AlbumBean> list = (LinkedList<AlbumBean>) result.data;
        // Page 1 means a fresh load, so old rows are dropped before the result is used, even when
        // the result is empty.
        if (1 == this.mPage) {
            clearData();
        }
        if (list == null || list.size() == 0) {
            // An empty first page shows the tip view. An empty later page only toasts and leaves
            // mPage unchanged, so the next pull-up asks for the same page again.
            if (this.mPage == 1) {
                getPullRefreshListView().setEmptyView(mTipView);
            } else {
                UIHelper.ToastMessage(mContext, "抱歉哦，没有更多数据了");
            }
        } else {
            this.mPage++;
            setData(list);
        }
        onRefresh();
    }

    @Override
    protected DataResult getDataResult() {
        // Requests LIMIT items of page mPage, with the login string and getEncUserId identifying
        // the user.
        return GetAlbumListController.get(getLoginString(), getEncUserId(), this.mPage, LIMIT);
    }
    
    public static void launch(Activity from) {
        Intent it  = new Intent(from, AlbumActivity.class);
        from.startActivity(it);
    }
    
}
