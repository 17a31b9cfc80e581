/*
 * Hosts the main screen as a four-tab TabHost whose tabs are driven by a bottom RadioGroup, plus a
 * center add button that toggles a popup of three capture choices. onCreate builds the animations,
 * views, popup, tab intents and listeners in that order, then selects the tab named in the launch
 * intent and starts a background fetch of the message count. Checking a radio button switches the
 * tab by tag; opening the popup saves and clears the check, and dismissing it restores the check.
 * Badge counts arrive by broadcast, and photo choices go through a CameraHelper whose result comes
 * back on a Handler that opens the upload screen.
 */
package com.lorretix.apps.biz.main;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorretix.apps.biz.HomeApplication;
import com.lorretix.apps.biz.camcorder.CamcorderActivity;
import com.lorretix.apps.biz.main.find.FindActivity;
import com.lorretix.apps.biz.main.follow.FollowActivity;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.biz.main.message.MessageCommentActivity;
import com.lorretix.apps.biz.personal.SettingActivity;
import com.lorretix.apps.biz.push.ctr.GetMessageCount;
import com.lorretix.apps.biz.push.model.MessageCount;
import com.lorretix.apps.biz.upload.UploadPhotoActivity;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.CameraHelper;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;

/**
 * 主界面 --- 底部menu
 */
public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener
{
    private static final String TAG = MainActivity.class.getSimpleName();
    
    /**
     * Extra key holding the tab index, used both by getLaunchIntent and by the hint-count
     * broadcast.
     */
    private static final String EXTRA_TAB_INDEX = "TabIndex";
    
    /**
     * Extra key holding the badge count in the hint-count broadcast.
     */
    private static final String EXTRA_HINT_COUNT = "HintCount";
    
    /**
     * Tab indices follow the order in which setupIntent adds the tabs: 0 follow, 1 find, 2
     * message, 3 me.
     */
    public static final int TAB_1 = 0;
    
    public static final int TAB_2 = 1;
    
    public static final int TAB_3 = 2;
    
    public static final int TAB_4 = 3;
    
    /**
     * Tab tags passed to newTabSpec; the radio handler later finds tabs by these same tags.
     */
    private static String TAB1 = "tab_follow";
    
    private static String TAB2 = "tab_find";
    
    private static String TAB3 = "tab_message";
    
    private static String TAB4 = "tab_me";
    
    private TabHost mTabHost;
    
    /**
     * Loaded once and started on all three popup items each time the popup opens.
     */
    Animation popItemAnim;
    
    View popview;

    private RadioGroup radioGroup;

    private RadioButton radioFollow;

    private RadioButton radioFind;

    private RadioButton radioMessage;

    private RadioButton radioMe;

    private ImageButton midButton;

    private Intent followIntent;

    private Intent findIntent;

    private Intent messageIntent;

    private Intent meIntent;

    private RotateAnimation midRightRotate;
    
    private RotateAnimation midLeftRotate;

    /**
     * Holds the checked radio button's view id, not a tab index, while the popup is open, so that
     * dismissing the popup can restore the tab.
     */
    private int currentSelectedRadioBtn = 0;
    
    /**
     * Created in initPopWindow; the add button's handler assumes it already exists.
     */
    PopupWindow menuPop = null;
    
    /**
     * Message-tab badge, the only view the hint-count code updates.
     */
    private TextView mMessageCount = null;
    
    private static final String BROADCAST_CHANGE_HINT_COUNT      = "ChangeHintCount";

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps listening while the
     * activity is paused.
     */
    private BroadcastReceiver mBroadcastListener = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            // 接收message count广播
            if (intent.getAction().equals("MessageCount"))
            {
                LorretixLog.i(TAG, "mBroadcastListener BROADCAST_MESSAGE_COUNT");
                Bundle b = intent.getExtras();
                // The whole MessageCount object travels as a Serializable extra under the same
                // name as the action.
                MessageCount mc = (MessageCount)b.getSerializable("MessageCount");
                refreshAllHintCount(mc);
            }
            else if (intent.getAction().equals(BROADCAST_CHANGE_HINT_COUNT))
            {
                LorretixLog.i(TAG, "mBroadcastListener BROADCAST_CHANGE_HINT_COUNT");
                Bundle bundle = intent.getExtras();
                int tabIndex = bundle.getInt(EXTRA_TAB_INDEX);
                int count = bundle.getInt(EXTRA_HINT_COUNT);
                // Only the message tab has a badge, so other valid indices pass sendTabBroadCast
                // but are ignored here.
                switch (tabIndex)
                {
                    case TAB_3 :
                        refreshHintCount(mMessageCount, count);
                        break;
                    default :
                        break;
                }
            }
        }
    };
    
    private void refreshAllHintCount(MessageCount mc)
    {
        LorretixLog.i(TAG,"refreshMessageCount BROADCAST_CHANGE_HINT_COUNT");
        if(mc != null)
            {
        // Only the comment count feeds the message badge; a null MessageCount leaves the badge
        // unchanged.
        refreshHintCount(mMessageCount,mc.getCommentCount());
            }
    }
    
    /**
     * The text is always set, but the badge shows only for positive counts: 3 shows "3", while 0
     * or a negative count hides it. A null view is skipped.
     */
    private void refreshHintCount(TextView view, int count)
    {
        LorretixLog.i(TAG,"refreshHintCount view" + "[" + view + "]" + " count" + "[" + count + "]");
        if (view != null)
        {
            view.setText("" + count);
            if(count>0)
            {
                view.setVisibility(View.VISIBLE);
            }
            else
            {
                view.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Must come before setContentView, because the platform only accepts window features
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        IntentFilter f = new IntentFilter();
        f.addAction("MessageCount");
        f.addAction(BROADCAST_CHANGE_HINT_COUNT);
        registerReceiver(mBroadcastListener, f);
        
        setContentView(R.layout.main);
        SettingActivity.checkVersionUpdate(this, false);
        mTabHost = getTabHost();
        // Order matters: initUIFrames finds the views that the popup and listener code use,
        // initIntent fills the intents before setupIntent adds the tabs, and changeTab runs only
        // once all tabs exist.
        initAnimation();
        initUIFrames();
        initPopWindow();
        initIntent();
        setupIntent();
        setListeners();
        // A missing tab-index key reads as 0, the follow tab; getLaunchIntent always sets it.
        int tabIndex = getIntent().getExtras().getInt(EXTRA_TAB_INDEX);
        changeTab(tabIndex);
        
        LorretixBitmapCache.create(this);
        // The helper is given mCameraHelperHanlder, which receives its CACHE_SUCCESS or CACHE_FAIL
        // message.
        mCameraHelper = new CameraHelper(this, mCameraHelperHanlder);
        // Fetches the message count once at startup; the result goes out as a broadcast instead of
        // being written straight to the badge.
        new GetHintCount(this).execute();
    }
    
    @Override
    protected void onDestroy()
    {
        unregisterReceiver(mBroadcastListener);
        // Recycled and nulled so the helper is released along with the activity.
        if(mCameraHelper != null)
        {
            mCameraHelper.recycle();
            mCameraHelper = null;
        }
        super.onDestroy();
    }
    
    /**
     * Checking a radio button fires onCheckedChanged, which switches the tab by tag; setCurrentTab
     * then sets it again by index. Any index outside 0..3 checks the Me button.
     */
    private void changeTab(int index)
    {
        switch(index)
        {
            case TAB_1:
                radioFollow.setChecked(true);
                break;
            case TAB_2:
                radioFind.setChecked(true);
                break;
            case TAB_3:
                radioMessage.setChecked(true);
                break;
            case TAB_4:
                radioMe.setChecked(true);
                break;
            default:
                radioMe.setChecked(true);
                break;
        }
        mTabHost.setCurrentTab(index);
    }
    
    private void initUIFrames()
    {
        radioGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        
        radioFollow = (RadioButton) this.findViewById(R.id.main_footer_bar_follow);
        radioFind = (RadioButton) this.findViewById(R.id.main_footer_bar_find);
        radioMessage = (RadioButton) this.findViewById(R.id.main_footer_bar_message);
        radioMe = (RadioButton) this.findViewById(R.id.main_footer_bar_me);
        midButton = (ImageButton) this.findViewById(R.id.main_footer_bar_add);
        
        mMessageCount = (TextView) this.findViewById(R.id.main_footer_bar_message_count);
    }
    
    private void initAnimation()
    {
        // Rotates the add icon 135 degrees about its center in 200 ms; fillAfter keeps it at the
        // end angle until midLeftRotate turns it back.
        midRightRotate = new RotateAnimation(0, 135, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        midRightRotate.setFillAfter(true);
        midRightRotate.setDuration(200);
        
        midLeftRotate = new RotateAnimation(135, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f); 
        midLeftRotate.setFillAfter(true);  
        midLeftRotate.setDuration(200);  
        
        popItemAnim  = AnimationUtils.loadAnimation(this, R.anim.main_pop_window_anim);
    }
    
    private void setListeners()
    {
        this.radioGroup.setOnCheckedChangeListener(this);
        midButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // The add button toggles: a second tap while the popup is showing dismisses it,
                // which runs the dismiss listener.
                if (!menuPop.isShowing())
                {
                    StatisticsUtil.onEvent(MainActivity.this, "click_addbutton");
                    findViewById(R.id.main_footer_bar_add_bg).setBackgroundResource(R.color.family_theme_color);
                    midButton.setImageResource(R.drawable.main_add_btn_sel);
                    midButton.startAnimation(midRightRotate);
                    menuPop.showAsDropDown(v, 0, 0);
                    popview.findViewById(R.id.systemPicture).startAnimation(popItemAnim);
                    popview.findViewById(R.id.systemCamera).startAnimation(popItemAnim);
                    popview.findViewById(R.id.customVideo).startAnimation(popItemAnim);
                    
                    // The checked id is saved and the group cleared so that no tab looks selected
                    // while the popup is open; clearCheck reports id -1, which onCheckedChanged
                    // only logs.
                    currentSelectedRadioBtn = radioGroup.getCheckedRadioButtonId();
                    radioGroup.clearCheck();
                }
                else {
                    menuPop.dismiss();
                }
            }
        });
        
        radioFollow.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
            }
        });
        
        radioFind.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        
        radioMessage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        
        radioMe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }
    
    private void initIntent() {
        followIntent = new Intent(this, FollowActivity.class);
        findIntent = new Intent(this, FindActivity.class);
        messageIntent = new Intent(this, MessageCommentActivity.class);
        meIntent = new Intent(this, HomeActivity.class);
    }
    
    private void setupIntent() 
    {
        // The order of these calls fixes the indices that TAB_1 to TAB_4 and changeTab rely on.
        this.mTabHost.addTab(buildTabSpec(TAB1, R.string.follow,
                R.drawable.ic_launcher, followIntent));
        this.mTabHost.addTab(buildTabSpec(TAB2, R.string.find,
                R.drawable.ic_launcher, findIntent));
        this.mTabHost.addTab(buildTabSpec(TAB3, R.string.message,
                R.drawable.ic_launcher, messageIntent));
        this.mTabHost.addTab(buildTabSpec(TAB4, R.string.home,
               R.drawable.ic_launcher, meIntent));
    }
    
    /**
     * Every tab gets its label string, the launcher icon and an activity intent as its content.
     */
    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon,
            final Intent content)
    {
        return this.mTabHost.newTabSpec(tag).setIndicator(getString(resLabel),
                getResources().getDrawable(resIcon)).setContent(content);
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps button ids to tab tags; any other id, such as -1 after clearCheck, falls to the
        // logging default.
        switch (checkedId) {
            case R.id.main_footer_bar_follow:
                this.mTabHost.setCurrentTabByTag(TAB1);
                break;
            case R.id.main_footer_bar_find:
                this.mTabHost.setCurrentTabByTag(TAB2);
                break;
            case R.id.main_footer_bar_message:
                this.mTabHost.setCurrentTabByTag(TAB3);
                break;
            case R.id.main_footer_bar_me:
                this.mTabHost.setCurrentTabByTag(TAB4);
                break;
            default:
                LorretixLog.v("default");
        }
    }
    
    /**
     * Builds the popup once, full width and 160 dp high converted to pixels. Being focusable and
     * outside-touchable with a background drawable lets an outside tap close it. All three items
     * use the same listener type, which dismisses the popup before acting.
     */
    @SuppressLint("NewApi") public void initPopWindow(){
        popview = LayoutInflater.from(this).inflate(R.layout.main_tab_pop_window, null);
        menuPop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, LorretixUtil.dip2px(this, 160) );
        menuPop.setFocusable(true);
        menuPop.setOutsideTouchable(true);
        menuPop.update();
        menuPop.setBackgroundDrawable(new BitmapDrawable());  
        popview.findViewById(R.id.systemPicture).setOnClickListener(new PopItemsClickListener());  
        popview.findViewById(R.id.systemCamera).setOnClickListener(new PopItemsClickListener());  
        popview.findViewById(R.id.customVideo).setOnClickListener(new PopItemsClickListener());  
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {  
            @Override
            public void onDismiss() {  
                // Re-checking the saved id switches back, through onCheckedChanged, to the tab
                // that was open before the popup.
                radioGroup.check(currentSelectedRadioBtn);
                midButton.startAnimation(midLeftRotate);
                findViewById(R.id.main_footer_bar_add_bg).setBackgroundResource(R.color.transpranet);
                midButton.setImageResource(R.drawable.main_add_btn_nor);
            }  
        });
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        LorretixLog.i(TAG, "onActivityResult request[" + requestCode + "] result[" + resultCode + "] data[" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the gallery or camera are passed on to the helper, which answers through
        // the handler below.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Created in onCreate and set to null in onDestroy.
     */
    private CameraHelper mCameraHelper = null;
    private Handler      mCameraHelperHanlder = new LorretixActivity.BaseHandler()
    {
        // CACHE_SUCCESS carries the cached image path in obj and opens the upload screen; CACHE_FAIL
        // means caching failed. In both cases the helper is recycled first.
        public void handleMessage(Message msg)
        {
            LorretixLog.i(TAG,"main hanlder");
            mCameraHelper.recycle();
            switch (msg.what)
            {
                case CameraHelper.CACHE_SUCCESS :
                    LorretixLog.i(TAG, "CACHE_SUCCESS");
                    String imagePath = (String)msg.obj;
                    UploadPhotoActivity.launch(MainActivity.this, imagePath);
                    break;
                case CameraHelper.CACHE_FAIL :
                    LorretixLog.i(TAG, "CACHE_FAIL");
                    UIHelper.ToastMessage(MainActivity.this, "操作失败，请重试。");
                    break;
            }
        }
    };
    
    /**
     * Dismisses the popup first, then blocks every action when the stored status is suspended;
     * otherwise the clicked item's id chooses gallery, camera or the video recorder.
     */
    class PopItemsClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            menuPop.dismiss();
            if (SharedPreferencesUtil.getStringValue(MainActivity.this, "status").equals(
                    "suspended")) {
                UIHelper.ToastMessage(MainActivity.this, "您的帐号已被封禁，请联系管理员");
            } else if (v.getId() == R.id.systemPicture)
            {
                StatisticsUtil.onEvent(MainActivity.this, "click_local");
                mCameraHelper.selectPhoto();
            }
            else if (v.getId() == R.id.systemCamera)
            {
                StatisticsUtil.onEvent(MainActivity.this, "click_camera");
                mCameraHelper.takePhoto();
            }
            else if (v.getId() == R.id.customVideo)
            {
                StatisticsUtil.onEvent(MainActivity.this, "click_video");
                CamcorderActivity.launch(MainActivity.this);
            }
        }  
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {  
        // Only the first DOWN of a Back press opens the exit prompt, so holding the key does not
        // repeat it. Back is consumed, so the prompt alone decides whether the app closes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {  
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) { 
            	LorretixUtil.exitApp(this, "退出宝宝树？", false, false);
            	return true;
            }  
        }  
        return super.dispatchKeyEvent(event);  
    }
    
    /**
     * Indices outside TAB_1..TAB_4 are dropped without sending, and the receiver acts only on
     * TAB_3; e.g. sendTabBroadCast(ctx, TAB_3, 5) shows 5 on the message badge.
     */
    public static void sendTabBroadCast(Context context, int tabIndex, int num)
    {
        if(tabIndex<TAB_1 || tabIndex>TAB_4)
            return;
        Intent intent = new Intent();
        intent.setAction(BROADCAST_CHANGE_HINT_COUNT);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        intent.putExtra(EXTRA_HINT_COUNT, num);
        context.sendBroadcast(intent);
    }
    
    /**
     * The tab index travels under EXTRA_TAB_INDEX, which onCreate reads to pick the starting tab.
     */
    public static Intent getLaunchIntent(Context from, int tabIndex)
    {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        return intent;
    }
    
    public static void launch(Context from, int tabIndex)
    {
        from.startActivity(getLaunchIntent(from, tabIndex));
    }
    
    /**
     * Without an index the activity opens on the Me tab, TAB_4.
     */
    public static void launch(Context from)
    {
        from.startActivity(getLaunchIntent(from, TAB_4));
    }
    
    
    
    /**
     * Loads the message count for the signed-in user and hands it to HomeApplication to broadcast.
     */
    private class GetHintCount extends LorretixAsyncTask
    {
        public GetHintCount(Context context)
        {
            super(context);
        }
        
        protected DataResult toNet(String[] params)
        {
            DataResult dr = null;
            
            String auth_string = SharedPreferencesUtil.getStringValue(MainActivity.this, "login_string");
            // A missing or blank login string skips the request and returns null.
            if(auth_string!=null && !auth_string.trim().equals(""))
            {
                dr = GetMessageCount.get(auth_string);
            }
            
            return dr;
        }
        
        protected void failure(DataResult result)
        {
        }
        
        protected void success(DataResult result)
        {
            // result.data is cast to MessageCount, and the badge is not touched directly here.
            HomeApplication.sendGetMessageCountBroadcast(MainActivity.this, (MessageCount)result.data);
        }
        
        protected void onPreExecute()
        {
        }
    }
    
}
