/*
 * Wraps a pull-to-refresh list in a layout whose content comes through a GangViewListener. The
 * constructor builds the list, a loading view and a no-network tip view, then asks the listener
 * for the refresh mode, an optional header and the adapter, and starts the first request. Each
 * request runs in DownRefreshAsyncTask, which fetches through listener.getDataResult and passes
 * the result to listener.success or to failure. The isFirstLoading flag is shared state: while it
 * is true, the loading view fills the empty list, pull gestures are ignored, and a failure shows
 * the tip view instead of a toast. The listener fills and pages the list through the public data
 * methods, then calls onRefresh or onEndRefresh.
 */
package com.lorretix.apps.biz.main.message.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;
import com.handmark.pulltorefresh.library.internal.ListFooterView;

import java.util.List;

public class GangView extends RelativeLayout implements AdapterView.OnItemClickListener,PullToRefreshBase.OnDownUpRefreshListener<ListView> {
    public  int page=1;
    private View view;//主视图
    public  PullToRefreshListView mPullRefreshListView;
    private  BabyTreeBaseAdapter mBaseAdapter;
    public View netView;
    /**
     * Holds the most recently started task; each onNetStart call replaces it.
     */
    private AsyncTask<String, Integer, DataResult> dataAsyncTask;
    private GangViewListener listener;

    private   ListFooterView loadingView;
    private boolean isNotNet=false;//标记是否显示了无网络视图
    /**
     * Starts true and is cleared only in DownRefreshAsyncTask.success. The retry button sets it
     * again, so a failed first load leaves it true.
     */
    public boolean isFirstLoading=true;

    /**
     * Only the listener constructor assigns it; setDivider and failure read it.
     */
    private Context context;

    public GangView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Order matters here: context must be set before setDivider reads it, and the adapter must be
     * installed before onNetStart, because the completion path calls
     * mBaseAdapter.notifyDataSetChanged.
     */
    public GangView(Context context,GangViewListener listener) {
        super(context);
        this.context=context;
        this.listener=listener;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));//整个布局
        view = LayoutInflater.from(context).inflate(R.layout.lorretix_list_view, null);//列表布局
        addView(view);

        //拿取列表
        mPullRefreshListView =(PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //loading布局
        loadingView = (ListFooterView) LayoutInflater.from(context).inflate(R.layout.data_loading_view, null);
        loadingView.setDuration(2000);
        loadingView.setGravity(Gravity.CENTER);

        //没网络布局
        netView=LayoutInflater.from(context).inflate(R.layout.tip_view, null);
        Button btn=(Button)netView.findViewById(R.id.freflush_net_btn);
        // Retry removes the tip view and raises isFirstLoading again, so the new task puts the
        // loading view back and another failure shows the tip again.
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPullRefreshListView.removeOldEmptyView(netView);
                isFirstLoading=true;
                onNetStart();
            }
        });
        //初始化列表数据
        setDivider(R.color.listline);
        setDividerHeight(2);
        // The listener supplies the pull mode, an optional header (null adds none) and the
        // adapter. The header goes in before setAdapter, as ListView expects.
        mPullRefreshListView.setMode(listener.onCreate());
        addHead(listener.addHead());//可以没有包头
        initAdapter(listener.getAdapte());
        onNetStart();//进行网络请求

    }

    /**
     * 网络请求失败需要显示数据是调用
     */
    protected void failure(DataResult result) {
        // When the listener returns true, the loading view is removed here; the first-load branch
        // below also removes it in either case.
        if(listener.failure(result)){
            mPullRefreshListView.removeOldEmptyView(loadingView);
        }

        // Only a failure before any success replaces the list's empty area with the retry tip;
        // later failures from pull-down or pull-up keep the current rows and just toast.
        if (isFirstLoading) {
            // Wrapped in a try so that an exception from the removal does not stop the tip view
            // from being set.
            try {
                mPullRefreshListView.removeOldEmptyView(loadingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPullRefreshListView.setEmptyView(netView);
            isNotNet = true;
        } else {
            Toast.makeText(context,"没有网络连接哦", Toast.LENGTH_SHORT).show();
        }
        // In both branches the pull indicator is reset and the data-loading state is cleared.
        onEndRefresh();
    }
    /* 上下拉操作 */
    public void onDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulls made before a first request has succeeded are ignored, so the listener's refresh
        // and paging only start after that success.
        if(!isFirstLoading) {
            listener.onDownRefresh();
        }
    }

    public void onUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(!isFirstLoading){
            listener.onUpRefresh();
        }
    }
    /* 列表配置参数开始 */
    public final void setDivider(int imgId) {
        // A zero id removes the divider. Any other id is loaded as a drawable resource, so a color
        // resource such as R.color.listline also works.
        if (imgId == 0) {
            mPullRefreshListView.getRefreshableView().setDivider(null);
        } else {
            mPullRefreshListView.getRefreshableView().setDivider( context.getResources().getDrawable(imgId));
        }
    }

    public final void setDividerHeight(int height) {
        mPullRefreshListView.getRefreshableView().setDividerHeight(height);
    }

    /* 列表配置参数 end */


    /* 列表操作开始 */

    private void initAdapter(BabyTreeBaseAdapter adapter) {
        // Registers this view as both the refresh and the item-click listener, so gestures and
        // taps reach the GangViewListener through the methods above.
        mBaseAdapter= adapter;
        mPullRefreshListView.setAdapter(mBaseAdapter);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
    }

    /**
     * 这是进来刷新操作
     */
    public final void onNetStart() {
        // Creating the task shows the loading view if this is still the first load (see its
        // constructor) before the request starts.
        dataAsyncTask = new DownRefreshAsyncTask(context).execute();
    }

    /**
     * 这个操作刷新适配器
     */
    public final void onRefresh() {
        // Removes both the loading view and the no-network view, then redraws the rows and ends
        // the pull indicator.
        mPullRefreshListView.removeOldEmptyView(loadingView);
        mPullRefreshListView.removeOldEmptyView(netView);
        mBaseAdapter.notifyDataSetChanged();
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * 设置列表的可见性
     */
    public final void setListVisibility(int visibility) {
        mPullRefreshListView.getRefreshableView().setVisibility(visibility);
    }

    public final void onEndRefresh() {
        // Unlike onRefresh, this leaves the no-network view in place, which failure needs right
        // after setting it. It also clears the list's data-loading state.
        mPullRefreshListView.removeOldEmptyView(loadingView);
        mPullRefreshListView.setDataLoadingState(false);
        mPullRefreshListView.onRefreshComplete();
        mBaseAdapter.notifyDataSetChanged();
    }

    /* 列表操作结束 */

    public final void clearData() {
        mBaseAdapter.clear();
    }

    public final void setData(List data) {
        mBaseAdapter.setDataForEquals(data);
    }

    public final void setDataLast(Object data) {
        mBaseAdapter.setDataLast(data);

    }



    public void setDataToHader(List datas)
    {


        mBaseAdapter.setMultitermDataToHader(datas);

    }

    public final void addHead(View v) {
        if (v != null) {
            mPullRefreshListView.getRefreshableView().addHeaderView(v);
        }
    }

    public  final void removeData(int location) {

        mBaseAdapter.removeData(location);
    }

    public final void removeData(Object content)
    {
        mBaseAdapter.removeData(content);
    }

    /* 设置选中状态 */
    public final void setSelectionFoot() {
        mPullRefreshListView.getRefreshableView().setSelection(mBaseAdapter.getCount() - 1);
    }

    /**
     * 这个方法用来设置地方现实的字符串
     *
     * @return
     */
    public final String getDialogMessage() {
        return "";
    }
    public final PullToRefreshListView getPullRefreshListView() {
        return mPullRefreshListView;
    }
    public final  ListFooterView getLoadingView()
    {
        return loadingView;
    }

    /* 列表事件 */


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are passed on as ListView reports them, so they count any header view added in
        // the constructor.
        listener.onItemClick(parent, view, position, id);
    }
    /* 列表事件 end */

    public BabyTreeBaseAdapter getBaseAdater(){return  mBaseAdapter;}
    final class DownRefreshAsyncTask extends LorretixAsyncTask {
        boolean isb=true;
        public DownRefreshAsyncTask(Context context) {
            super(context);
            // The constructor runs where the task is created, before execute, so the loading view
            // is already the empty view before any result arrives. Later refreshes skip this and
            // rely on the pull indicator.
            if(isFirstLoading){
                mPullRefreshListView.setEmptyView(loadingView);
            }
        }
        @Override
        protected DataResult toNet(String...  words) {
            // The listener's getDataResult performs the fetch; the DataResult it returns reaches
            // success or failure as LorretixAsyncTask routes it.
            return listener.getDataResult();
        }
        @Override
        protected void success(DataResult result) {
            // Cleared before the listener runs, so pulls and failures from this point on take the
            // later-load paths.
            isFirstLoading=false;
            listener.success(result);
        }

        @Override
        protected void failure(DataResult result) {
            GangView.this.failure(result);
        }
        @Override
        protected String getDialogMessage() {
            return GangView.this.getDialogMessage();
        }
    }

    /**
     * Callbacks that GangView relies on. onCreate, addHead and getAdapte are read once in the
     * constructor, and getDataResult runs for every request. If failure returns true, GangView
     * removes the loading view itself.
     */
    public interface GangViewListener{
        public PullToRefreshBase .Mode onCreate();//是否有上拉加载用户是否加载更多

        /**
         *  网络操做失败是调用d
         * @return 是否删除loading了
         *          调用 mPullRefreshListView.removeOldEmptyView(loadingView);  删除loadingVIew 否则会非常的丑陋
         *          然后进行数据加载
         */
        public  boolean failure(DataResult result);

        public BabyTreeBaseAdapter getAdapte();//返回适配器
        public View addHead();//添加包头
        public void success(DataResult result);//数据返回成功时进行自己的操作
        public DataResult getDataResult();//返回获取数据的网络数据接口
        //上拉,和下拉的操作固定操作和初始化直接调用
        public void onUpRefresh();
        public void onDownRefresh();
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);//列表点击事件
    }


}
