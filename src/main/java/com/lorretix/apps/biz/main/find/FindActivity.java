/*
 * Discovery screen that loads one navigation result and shows it in three places: a tag strip and
 * two grids, one of channels and one of hot tags. Tapping any of them opens HotActivity and logs a
 * statistics event. The channel grid opens it by channel, and the strip and hot-tag grid open it
 * by tag. Pull refresh is disabled, so the data comes from the single request in getDataResult and
 * is delivered to success.
 */
package com.lorretix.apps.biz.main.find;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lorretix.apps.biz.main.find.adapter.FindAdapter;
import com.lorretix.apps.biz.main.find.ctr.FindController;
import com.lorretix.apps.biz.main.find.model.FindBean;
import com.lorretix.apps.biz.main.find.model.TagBean;
import com.lorretix.apps.biz.user.util.UserUtil;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.ui.activity.UpAndDownRefreshScrollViewActivity;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.widget.CompleteGridView;
import com.lorretix.apps.comm.widget.ExtendTagView;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class FindActivity extends UpAndDownRefreshScrollViewActivity implements AdapterView.OnItemClickListener {

    private static String TAG = FindActivity.class.getSimpleName();
    private ExtendTagView extendTagView;
    private CompleteGridView channelGridView;
    private CompleteGridView hotTagGridView;
    private FindAdapter<TagBean> channelAdapter;
    private FindAdapter<TagBean> hotAdapter;
    private FindBean findBean = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtil.onEvent(mContext, "tabbar_find");
    }

    @Override
    protected PullToRefreshBase.Mode onCreate() {

        // The adapters are built first because setAdapters attaches them to the grids that
        // initUIFrames looks up.
        channelAdapter = new FindAdapter<TagBean>(this, R.layout.tag_chanel_item);
        hotAdapter = new FindAdapter<TagBean>(this, R.layout.tag_hot_item);
        initUIFrames();
        setAdapters();
        return PullToRefreshBase.Mode.DISABLED;
    }

    private void initUIFrames() {
        extendTagView = (ExtendTagView) findViewById(R.id.extendTagView);
        channelGridView = (CompleteGridView) findViewById(R.id.channelGridView);
        hotTagGridView = (CompleteGridView) findViewById(R.id.hotTagGridView);
        extendTagView.setOnItemClickListener(new ExtendTagView.OnItemClickListener() {

            public void onItemClick(View view, int position, TagBean tagBean) {
                goHotByExtend(tagBean);
                StatisticsUtil.onEvent(mContext, "find_ad");
            }
        });

        channelGridView.setOnItemClickListener(this);
        hotTagGridView.setOnItemClickListener(this);
        channelGridView.setFocusable(false);
        hotTagGridView.setFocusable(false);
    }

    private void setAdapters() {
        hotTagGridView.setAdapter(hotAdapter);
        channelGridView.setAdapter(channelAdapter);
    }

    /**
     * Positions index straight into findBean's lists because the adapters were filled from those
     * same lists in success; before the first success findBean is still null.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LorretixLog.i(TAG, "onItemClick position[" + position + "]");
        if (parent.getId() == R.id.channelGridView) {
            goHotByChannel(findBean.channelTagList.get(position));
            // Event names count from 1: the first channel, at position 0, logs
            // click_find_chanel_1.
            StatisticsUtil.onEvent(mContext, "click_find_chanel_" + (position + 1));
        } else if (parent.getId() == R.id.hotTagGridView) {
            goHotByHot(findBean.hotTagList.get(position));
            StatisticsUtil.onEvent(mContext, "find_tag");
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setLeftButton(Button tvLeft) {
        tvLeft.setVisibility(View.GONE);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.find);
    }

    @Override
    protected void addView() {
        // Inflates the page layout into the scroll view; the tag strip and both grids found in
        // initUIFrames come from this layout.
        getPullToRefreshScrollView().addView(inflater.inflate(R.layout.find_activity, null));
    }

    @Override
    protected void success(DataResult dataResult) {
        // The result's data must be a FindBean; its three lists replace whatever the grids and tag
        // strip showed before.
        findBean = (FindBean) dataResult.data;
        hotAdapter.setData(findBean.hotTagList);
        channelAdapter.setData(findBean.channelTagList);
        hotAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        extendTagView.setData(findBean.extendTagList);
        extendTagView.setCancelable(false);
    }

    @Override
    protected DataResult getDataResult() {
        // The login string is sent along with a null argument and three fixed values.
        return FindController.getNavigation(mContext, getLoginString(), null, "10", "10", "10");
    }

    private void goHotByChannel(TagBean chanelTagBean) {
        HotActivity.launchChannel(mContext, chanelTagBean.getId(), chanelTagBean.getName());
    }

    private void goHotByHot(TagBean tagBean) {
        // The tag strip and the hot-tag grid both open HotActivity by tag, on the photo tab by
        // default.
        HotActivity.launchTag(mContext, tagBean.getId(), tagBean.getName());
    }

    private void goHotByExtend(TagBean tagBean) {
        HotActivity.launchTag(mContext, tagBean.getId(), tagBean.getName());
    }

    protected void onResume() {
        // Logged on every resume, in addition to the same event logged once in onCreate.
        StatisticsUtil.onEvent(this, "tabbar_find");
        super.onResume();
    }

    public void goPhotoFrameWeb() {
        // The cookie is set up from the login string before the web page is opened.
        UserUtil.initCookie(mContext, getLoginString());
        LorretixWebviewActivity.launch(mContext, "http://photo-frame.example/frame/", "宝宝相框");
    }

}
