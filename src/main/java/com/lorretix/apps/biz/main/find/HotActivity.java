/*
 * Shows the posts of one channel or tag in two pull-to-refresh lists, photos and videos, and radio
 * buttons in the title bar switch between them. Each list has its own listener, which builds its
 * request from the launch extras and keeps its own page counter. A down refresh resets the counter
 * to 1, each non-empty result advances it, and a page-1 result replaces the old rows. After a
 * load, and after a tab change, the activity's own item list is cleared and refilled with that
 * list's rows. The activity's own request and pull refresh are switched off, so loading goes
 * through the two lists.
 */
package com.lorretix.apps.biz.main.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorretix.apps.biz.main.MainBaseActivity;
import com.lorretix.apps.biz.main.find.ctr.FindController;
import com.lorretix.apps.comm.adapter.TreeAdaper;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.DownUpRefreshListView;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

import java.util.List;

public class HotActivity extends MainBaseActivity {
    /**
     * Values for the Tab extra; anything other than TAB_VIDEO opens the photo tab.
     */
    public static final String TAB_VIDEO = "Video";
    public static final String TAB_PHOTO = "Photo";
    private static final String TAG = HotActivity.class.getSimpleName();

    /**
     * Extra keys and Source values shared by the launch helpers and onCreate.
     */
    private static final String EXTRA_SOURCE = "Source";

    private static final String SOURCE_CHANNEL = "Channel";
    private static final String SOURCE_TAG = "Tag";

    private static final String EXTRA_ID = "Id";
    private static final String EXTRA_NAME = "Name";

    private static final String EXTRA_TAB = "Tab";

    private String mSource = "";
    private String mId = "";
    private String mName = "";
    private String mTab = "";
    private DownUpRefreshListView videoListView;
    private DownUpRefreshListView photoListView;
    private int photoPage = 1;
    private int videoPage = 1;
    /**
     * Each flag is cleared as soon as its list view is created; onResume refreshes only lists
     * whose flag is false.
     */
    private boolean firstLoadingPhotoView = true;
    private boolean firstLoadingVideoView = true;
    private RadioButton mRadioPhoto = null;
    private RadioButton mRadioVideo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the extras set by the launch helpers; mSource and mTab must be non-null because
        // equals is called on them here and in getDataResult.
        Bundle bundle = getIntent().getExtras();
        mSource = bundle.getString(EXTRA_SOURCE);
        mId = bundle.getString(EXTRA_ID);
        mName = bundle.getString(EXTRA_NAME);
        mTab = bundle.getString(EXTRA_TAB);

        LorretixLog.i(TAG, "onCreate mSource[" + mSource + "] mId[" + mId + "] mName[" + mName + "] mTab[" + mTab + "]");

        // The dialog is closed by the photo listener's success and by the failure callback of
        // either listener.
        showLoadingDialog("加载中...");
        initPhotoListView();
        initVideoListView();
        mRadioPhoto = (RadioButton) findViewById(R.id.photo);
        mRadioVideo = (RadioButton) findViewById(R.id.video);
        // Only the exact string "Video" selects the video tab.
        if (mTab.equals(TAB_VIDEO)) {
            mRadioVideo.setChecked(true);
            cleanBadyView(videoListView);
        } else {
            mRadioPhoto.setChecked(true);
            cleanBadyView(photoListView);
        }
    }

    /**
     * Creates the photo list only once; the divider and selector settings below are applied on
     * every call.
     */
    private DownUpRefreshListView initPhotoListView() {
        if (photoListView == null) {
            photoListView = new DownUpRefreshListView(this, new DownUpRefreshListView.DownUpRefreshListViewListener() {

                public void success(DataResult dataResult) {
                    closeDialog();
                    List<TreeBean> list = (List<TreeBean>) dataResult.data;
                    // Page 1 means a first load or a down refresh, so old rows are dropped before
                    // the new ones are added.
                    if (photoPage == 1) {
                        photoListView.clearData();
                    }

                    // Example: page 1 returns 10 rows, photoPage becomes 2 and the next pull-up
                    // asks for page 2; an empty page leaves photoPage unchanged.
                    if (list.size() != 0) {
                        photoPage++;
                        photoListView.setData(list);
                    } else {
                        // An empty result with no rows yet shown gets the no-data tip view; an
                        // empty result after earlier pages only shows a no-more-data toast.
                        if (photoListView.isEmpty()) {
                            photoListView.getPullRefreshListView().setEmptyView(
                                    photoListView.getTipView(R.string.s_no_data, R.drawable.no_pics));
                        } else {
                            UIHelper.ToastMessage(mContext, "抱歉哦，没有更多数据了");
                        }
                    }
                    photoListView.onRefresh();
                    clearData();
                    // Copies the photo rows into the activity's own item list, even when the video
                    // tab is the one showing.
                    setData(photoListView.getmListItems());
                }

                public void onUpRefresh() {
                    photoListView.onNetStart();
                }

                public boolean failure(DataResult dataResult) {
                    closeDialog();
                    return false;
                }

                public BabyTreeBaseAdapter getAdapte() {
                    return new TreeAdaper<TreeBean>(mContext, R.layout.follow_list_item);
                }

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }

                public void onDownRefresh() {
                    photoPage = 1;
                    photoListView.onNetStart();
                }

                public DataResult getDataResult() {
                    // Channel launches query by channel and every other source by tag; both send
                    // null for the first four arguments, the current page, LIMIT and the "photo"
                    // type.
                    if (mSource.equals(SOURCE_CHANNEL))
                        return FindController.getDataByChannel(null, null, null, null, mId, mName, photoPage + "",
                                LIMIT, "photo");
                    else
                        return FindController.getDataByTag(null, null, null, null, mId, mName, photoPage + "", LIMIT,
                                "photo");
                }

                public PullToRefreshBase.Mode onCreate() {
                    return PullToRefreshBase.Mode.BOTH;
                }

                public View addHead() {
                    return null;
                }
            });
            firstLoadingPhotoView = false;
        }

        photoListView.setDivider(R.drawable.trans);
        photoListView.getPullRefreshListView().getRefreshableView().setSelector(R.drawable.trans);
        photoListView.setDividerHeight(10);
        return photoListView;
    }

    /**
     * Same structure as the photo list, with its own videoPage counter and "Mvideo" as the
     * requested type.
     */
    private DownUpRefreshListView initVideoListView() {

        if (videoListView == null) {
            videoListView = new DownUpRefreshListView(this, new DownUpRefreshListView.DownUpRefreshListViewListener() {

                public void success(DataResult dataResult) {
                    List<TreeBean> list = (List<TreeBean>) dataResult.data;
                    // As in the photo list, page 1 drops old rows, a non-empty page advances
                    // videoPage, and the activity's item list is refilled with the video rows.
                    if (videoPage == 1) {
                        videoListView.clearData();
                    }
                    if (list.size() != 0) {
                        videoPage++;
                        videoListView.setData(list);
                    } else {
                        if (videoListView.isEmpty()) {
                            videoListView.getPullRefreshListView().setEmptyView(
                                    videoListView.getTipView(R.string.s_no_data, R.drawable.no_pics));
                        } else {
                            UIHelper.ToastMessage(mContext, "抱歉哦，没有更多数据了");
                        }
                    }
                    videoListView.onRefresh();
                    clearData();
                    setData(videoListView.getmListItems());
                }

                public PullToRefreshBase.Mode onCreate() {
                    return PullToRefreshBase.Mode.BOTH;
                }

                public void onUpRefresh() {
                    videoListView.onNetStart();
                }

                public void onDownRefresh() {
                    videoPage = 1;
                    videoListView.onNetStart();
                }

                public boolean failure(DataResult dataResult) {
                    closeDialog();
                    return false;
                }

                public BabyTreeBaseAdapter getAdapte() {
                    return new TreeAdaper<TreeBean>(mContext, R.layout.follow_list_item);
                }

                public DataResult getDataResult() {
                    getIntent().getExtras();
                    if (mSource.equals(SOURCE_CHANNEL))
                        return FindController.getDataByChannel(null, null, null, null, mId, mName, videoPage + "",
                                LIMIT, "Mvideo");
                    else
                        return FindController.getDataByTag(null, null, null, null, mId, mName, videoPage + "", LIMIT,
                                "Mvideo");
                }

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }

                public View addHead() {
                    return null;
                }

            });
            firstLoadingVideoView = false;
        }
        videoListView.setDivider(R.drawable.trans);
        videoListView.setDividerHeight(10);
        videoListView.getPullRefreshListView().getRefreshableView().setSelector(R.drawable.trans);
        return videoListView;

    }

    @Override
    public void setTitleView(LinearLayout ll) {
        // The tab layout is added to the title area before findViewById runs, so the activity can
        // find the radio group.
        ll.addView(LayoutInflater.from(mContext).inflate(R.layout.hot_top_tab, null));
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("ResourceAsColor")
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs passes the chosen list to cleanBadyView and refills the
                // activity's item list with that list's rows.
                if (checkedId == R.id.photo) {
                    cleanBadyView(photoListView);
                    clearData();
                    setData(photoListView.getmListItems());
                } else {
                    cleanBadyView(videoListView);
                    clearData();
                    setData(videoListView.getmListItems());
                }
            }
        });
    }

    /**
     * Left empty because results arrive through the two list listeners instead.
     */
    @Override
    protected void success(DataResult dataResult) {

    }

    @Override
    protected DataResult getDataResult() {
        return null;
    }

    @Override
    protected PullToRefreshBase.Mode onCreate() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    protected void onCreateEnd() {

    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    protected void onResume() {
        // onCreate clears both flags, so from the first resume on both lists get onRefresh each
        // time.
        if (!firstLoadingPhotoView) {
            photoListView.onRefresh();
        }

        if (!firstLoadingVideoView) {
            videoListView.onRefresh();
        }
        super.onResume();
    }

    @Override
    protected BabyTreeBaseAdapter getAdapte() {
        return new TreeAdaper<TreeBean>(mContext, R.layout.follow_list_item);
    }

    /**
     * Builds the intent for a channel; tab picks the starting tab and must not be null, since
     * onCreate calls equals on it.
     */
    public static Intent getLaunchChannelIntent(Context from, String id, String name, String tab) {
        Intent intent = new Intent(from, HotActivity.class);
        intent.putExtra(EXTRA_SOURCE, SOURCE_CHANNEL);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    public static void launchChannel(Context from, String id, String name, String tab) {
        from.startActivity(getLaunchChannelIntent(from, id, name, tab));
    }

    /**
     * The two-argument launchers open on the photo tab.
     */
    public static void launchChannel(Context from, String id, String name) {
        from.startActivity(getLaunchChannelIntent(from, id, name, TAB_PHOTO));
    }

    /**
     * Same extras as the channel intent but with the Tag source, which makes both lists query by
     * tag.
     */
    public static Intent getLaunchTagIntent(Context from, String id, String name, String tab) {
        Intent intent = new Intent(from, HotActivity.class);
        intent.putExtra(EXTRA_SOURCE, SOURCE_TAG);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    public static void launchTag(Context from, String id, String name, String tab) {
        from.startActivity(getLaunchTagIntent(from, id, name, tab));
    }

    public static void launchTag(Context from, String id, String name) {
        from.startActivity(getLaunchTagIntent(from, id, name, TAB_PHOTO));
    }

}
