/*
 * Shows a share sheet anchored to the bottom of the screen and sends a payload from the launching
 * intent to the share target the user taps. onCreate reads the title, payload, share type and an
 * optional target list, then fills a grid with that list or with the four defaults from
 * getPlatforms. A tap goes through dispatch2SNS to the WeChat SDK, to the Umeng social service
 * held by the application, or to an SMS intent. The share type string decides what kind of message
 * each path builds. The payload's bitmap is shared state: onCreate fills it, the share paths read
 * it and onDestroy recycles it.
 */
package com.lorretix.apps.biz.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.biz.HomeApplication;
import com.lorretix.apps.biz.share.adapter.ShareAdapter;
import com.lorretix.apps.biz.share.model.ShareAction;
import com.lorretix.apps.biz.share.model.ShareInfo;
import com.lorretix.apps.biz.share.model.ShareTo;
import com.lorretix.apps.biz.share.util.ShareUtil;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.ButtomClickUtil;
import com.lorretix.apps.home.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;

import java.util.ArrayList;

/**
 * Acts as its own click listener and WeChat event handler, and as the ShareTo source of the
 * default target list.
 */
public class ShareActivity extends LorretixActivity implements View.OnClickListener,IWXAPIEventHandler,ShareTo
{
	/**
	 * Intent extra keys that the launch methods write and onCreate reads back.
	 */
	public static final String BUNDLE_SHARE_INFO = "share_info";
	public static final String BUNDLE_SHARE_TIP_TITLE = "share_tip_title";
	public static final String BUNDLE_SHARE_TYPE = "share_type";
	public static final String BUNDLE_SHARE_PLATFORMS = "share_platforms";
	
	/**
	 * Values callers pass as shareType. The equality checks in shareToWx and share compare against
	 * these strings to pick the message form. shareToWx calls equals on the stored type, so it
	 * must not be null when a WeChat target is tapped.
	 */
	public class SHARE_TYPE {
		
		public static final String TEXT      = "text";
		public static final String IMAGE     = "image";
		public static final String KNOW      = "know";
		public static final String TOPIC     = "topic";
		public static final String APP       = "app";
	};
	
	/**
	 * Because this is true, onTouchEvent closes the sheet on any touch that reaches the activity.
	 */
	private static final boolean TOUCH_OTHER_CLOSE = true;
	
	private TextView textViewTip;//分享的提示语。
	private String mTipTitle;//标题
	private ShareInfo mShareInfo;//分享的数据信息，该信息用来分发到各个分享平台。
	private String mShareType;//分享的类型。
	private Activity mContext;
	
	private GridView mPlatformsGrid;//分享平台的列表。
	private ArrayList<ShareAction> platforms;
	
	//qr code
	private String mCodeCreateUrl;
	/**
	 * Filled by share() for the APP type from the disk cache, and recycled in onDestroy.
	 */
	private Bitmap mShareCodeImage;
	private Bitmap mLoadFaildImage;
	
	/**
	 * A null or empty title is replaced by "分享". No target list is attached, so onCreate gets null
	 * and falls back to getPlatforms.
	 */
	public static void launch(Activity activity, String shareTitle, ShareInfo shareInfo, String shareType)
	{
		Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(BUNDLE_SHARE_TIP_TITLE, TextUtils.isEmpty(shareTitle) ? "分享" : shareTitle);
        intent.putExtra(BUNDLE_SHARE_INFO, shareInfo);
        intent.putExtra(BUNDLE_SHARE_TYPE, shareType);
        LorretixUtil.launch(activity, intent, false, 0);
        
	}
	
	/**
	 * Same as the other launch method, but it also passes the caller's target list. Its
	 * ShareAction items travel as a serializable extra.
	 */
	public static void launch(Activity activity, String shareTitle, ShareInfo shareInfo, String shareType, ArrayList<ShareAction> shareActions)
	{
		Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(BUNDLE_SHARE_TIP_TITLE, TextUtils.isEmpty(shareTitle) ? "分享" : shareTitle);
        intent.putExtra(BUNDLE_SHARE_INFO, shareInfo);
        intent.putExtra(BUNDLE_SHARE_TYPE, shareType);
        intent.putExtra(BUNDLE_SHARE_PLATFORMS, shareActions);
        LorretixUtil.launch(activity, intent, false, 0);
	}

	  /**
	   * Created by regToWx during onCreate, before any use. onNewIntent and shareToWx both depend
	   * on it being set.
	   */
	  private IWXAPI api;
	  private LorretixBitmapCache mLorretixBitmapCache;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// These fields are set before super.onCreate, so they already exist while the base class
		// runs its own onCreate.
		this.mContext = this;
		mApplication = (HomeApplication) getApplication();
		mLorretixBitmapCache = LorretixBitmapCache.create(this);
		super.onCreate(savedInstanceState);
		
		//获取跳转传递过来的参数。
		mTipTitle = getIntent().getStringExtra(BUNDLE_SHARE_TIP_TITLE);
		// The payload must be present. The next statement dereferences it, so a launch without it
		// throws here.
		mShareInfo = getIntent().getParcelableExtra(BUNDLE_SHARE_INFO);
		mShareType = getIntent().getStringExtra(BUNDLE_SHARE_TYPE);
		platforms = (ArrayList<ShareAction>) getIntent().getSerializableExtra(BUNDLE_SHARE_PLATFORMS);
		// Empty content is turned into "", so the WeChat text message and setShareContent always
		// get non-null text.
		if (TextUtils.isEmpty(mShareInfo.content))
		{
			mShareInfo.content = "";
		}
		
		//使用新的方式处理图片
	  	if (!TextUtils.isEmpty(mShareInfo.imageNativePath))
    	{
    		// Looks up a disk-cached bitmap for the local path. On a cache miss the bitmap stays
    		// null and the fallback further down fills it.
    		mShareInfo.bitmapShare = mLorretixBitmapCache.getBitmapFromDiskCache(mShareInfo.imageNativePath);
    		LorretixLog.d("使用新方式处理分享图片，图片路径 = " + mShareInfo.imageNativePath);
    	}
		
		setContentView(R.layout.share_activity);
		// Together with bottom gravity, the window sits as a full-width panel along the bottom edge.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		
		findViewById(R.id.share_btn_cancle).setOnClickListener(this);
		findViewById(R.id.share_layout_parent).setOnClickListener(this);
		textViewTip = (TextView) findViewById(R.id.share_tip_title);
		textViewTip.setText(mTipTitle);
	
		initSNSPlatforms();
		
		regToWx();
		// Passes the launch intent to the SDK so that WeChat callbacks reach onReq and onResp.
		api.handleIntent(getIntent(), this);
		
		//取消显示二维码
		if(SHARE_TYPE.APP.equals(mShareType)){
			findViewById(R.id.share_layout_code).setVisibility(View.GONE);
		}else{
			findViewById(R.id.share_layout_code).setVisibility(View.GONE);
		}
		//应用直接获取bitmap
		// The app's own image is used only when the caller gave none.
		if (mShareInfo.bitmapShare == null) {
			mShareInfo.bitmapShare = LorretixUtil.getBitmap(mContext);
		}
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// setIntent makes getIntent return the newest intent. handleIntent then delivers any
    	// WeChat callback it carries.
    	setIntent(intent);
        api.handleIntent(intent, this);
    }
	  
	private void regToWx(){
		//通过WXAPIFactory工厂，获取IWXAPI的实例
		  api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
		  
		  //将该app注册到微信
		  api.registerApp("YOUR_WECHAT_APP_ID");
		
	}
	/**
	 * @param message  mShareInfo
	 * @param which pengyou or wechat
	 */
	private void shareToWx(ShareInfo message,String which){
		// If WeChat is missing, a toast is shown and the method returns; the sheet stays open so
		// another target can be picked.
		if (!api.isWXAppInstalled()) {  
		        Toast.makeText(mContext, "您的设备没有安装微信客户端",Toast.LENGTH_SHORT).show();  
		        return;  
		    }  
		
		// Timeline sharing needs the installed SDK support level to be at least this threshold.
		// Below it, the toast is shown and nothing is sent.
		if ("pengyou".equals(which) && api.getWXAppSupportAPI() < 0x21020001) {
			Toast.makeText(mContext, "您的微信版本低于4.2,不支持分享到朋友圈",Toast.LENGTH_SHORT).show();
				return;
		}
		WXMediaMessage msg = null;
		// KNOW and IMAGE build an image message, TOPIC builds a webpage link, and APP and TEXT
		// build plain text.
		if (mShareType.equals(SHARE_TYPE.KNOW) || mShareType.equals(SHARE_TYPE.IMAGE))
		{
			 msg = new WXMediaMessage();
			 WXImageObject imageObj = null;
			 // useNew picks the bitmap-based fields over the byte-array ones. The same switch
			 // appears again in the thumbnail step and in share(). A bitmap wins over imageUrl,
			 // and if both are missing imageObj stays null.
			 if (mShareInfo.useNew)
			 {
				 try
				 {
					 if (message.bitmapShare != null)
					 {
						 imageObj = new WXImageObject(message.bitmapShare);
					 }else if(!TextUtils.isEmpty(message.imageUrl)){
						 imageObj = new WXImageObject();
						 imageObj.imageUrl = message.imageUrl;
					 }
				 }
				 catch (Exception e)
				 {
					 e.printStackTrace();
				 }
				 LorretixLog.d("使用新方式处理分享图片");
			 }
			 else
			 {
				 try
				 {
					 if (message.imageData != null)
					 {
						 imageObj = new WXImageObject(message.imageData);
					 }else if(!TextUtils.isEmpty(message.imageUrl)){
						 imageObj = new WXImageObject();
						 imageObj.imageUrl = message.imageUrl;
					 }
				 }
				 catch (Exception e)
				 {
					 e.printStackTrace();
				 }
				 LorretixLog.d("使用老方式处理分享图片");
			 }
			 msg.mediaObject = imageObj;
			msg.description = message.description;
			
			
		}
		else if (mShareType.equals(SHARE_TYPE.TOPIC))
		{
			WXWebpageObject wxWebpageObject = new WXWebpageObject();
			wxWebpageObject.webpageUrl = message.linkUrl;
			msg = new WXMediaMessage(wxWebpageObject);
			// For the timeline the payload title is used with no description. For a chat, the app
			// name is the title and the description is kept.
			if ("pengyou".equals(which)) {
				msg.title = message.title;
				msg.description=null;
			}else if("wechat".equals(which)){
				msg.title = getResources().getString(R.string.app_name);
				msg.description = message.description;
			}
		}
		else if (mShareType.equals(SHARE_TYPE.APP) || mShareType.equals(SHARE_TYPE.TEXT) )
		{
			WXTextObject text = new WXTextObject();
			text.text = message.content;
			msg = new WXMediaMessage();
			msg.mediaObject = text;
			msg.description = message.content;
		}
		
		
		 
		//设置缩略图
		if (mShareInfo.useNew)
		{
			if(message.bitmapShare != null && !SHARE_TYPE.APP.equals(mShareType)){
				msg.thumbData = ShareUtil.bitmapToThumb(message.bitmapShare,false);
			}
			LorretixLog.d("使用新方式处理分享图片");
		}
		else
		{
			
			if(message.thumbData != null && !SHARE_TYPE.APP.equals(mShareType)){
				msg.thumbData = message.thumbData;
			}
			LorretixLog.d("使用老方式处理分享图片");
		}

		
		 //创建Req
		  SendMessageToWX.Req req = new SendMessageToWX.Req();
		 // The transaction tag comes from the current time in milliseconds, e.g. "1700000000000".
		 req.transaction = String.valueOf(System.currentTimeMillis());
		  req.message = msg;
		  // which picks the scene. Any value other than these two leaves the request's default
		  // scene.
		  if ("pengyou".equals(which)) {
			  req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}else if("wechat".equals(which)){
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}
		  
		 //调用api接口发送数据到微信
		  api.sendReq(req);
		  // The sheet closes right after sending and does not wait for the response. onResp also
		  // calls finish.
		  finish();
		
	}
	
	/***
	 * 初始社会化平台
	 */
	private void initSNSPlatforms()
	{
		mPlatformsGrid = (GridView) findViewById(R.id.share_grid_items);
		
		// A caller-supplied list takes precedence. Only a missing list brings in the default
		// targets.
		if (platforms == null)
		{
			platforms = getPlatforms();
		}
		
		ShareAdapter adapater = new ShareAdapter(mContext, platforms);
		mPlatformsGrid.setAdapter(adapater);
		
		mPlatformsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Reads the tapped item from the grid's own adapter by position and routes it.
				ShareAdapter adapater = (ShareAdapter) parent.getAdapter();
				ShareAction action = adapater.getItem(position);
				dispatch2SNS(action);
			
			}
		});
		
	
	}

	
	@Override
	public void onClick(View v)
	{
		//避免快速操作，这里有增加快速点击判断。
		
		if (!ButtomClickUtil.isFastDoubleClick())
		{
			switch (v.getId())
			{
			case R.id.share_btn_cancle:
				finish();
				break;
			}
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The activity's onTouchEvent runs only for touches that no child view consumed.
		if (TOUCH_OTHER_CLOSE)
		{
			finish();
		}
		
		return true;
	}

	/****
	 * 分享内容到短信
	 * @param shareInfo
	 */
	private void shareToSMS(ShareInfo shareInfo)
	{
		// Returns quietly when there is no payload or its content is empty.
		if( !(shareInfo != null && !TextUtils.isEmpty(shareInfo.content)) ){
			return;
		}
		// The smsto: URI with an sms_body extra opens a message composer. Resolving the intent
		// first avoids starting an activity that does not exist.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", shareInfo.content);
		if (LorretixUtil.hasIntentActivities(ShareActivity.this, intent))
		{
			startActivity(intent);
		}	
		else
		{
			Toast.makeText(mContext, "没有找到相应的应用程序", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Set in onCreate and used as the source of the Umeng social service in share().
	 */
	private HomeApplication mApplication;
	
	/****
	 * 分享内容到社会化平台
	 * @param shareInfo
	 * @param target
	 */
	private void share(ShareInfo shareInfo, SHARE_MEDIA target)
	{
		// The content text is set first. The branches below then set or clear the image before the
		// post.
		mApplication.getUmSocialService().setShareContent(shareInfo.content);
		UMImage urlImage = null;
		// APP shares the code image cached under mCodeCreateUrl. When that is null or not cached,
		// mLoadFaildImage is used instead.
		if(SHARE_TYPE.APP.equals(mShareType)){
			if(mCodeCreateUrl == null){
				mShareCodeImage = null;
			}else{
				mShareCodeImage = mLorretixBitmapCache.getBitmapFromDiskCache(mCodeCreateUrl);
			}
			if(mShareCodeImage == null){
				urlImage = new UMImage(ShareActivity.this, mLoadFaildImage);
			}else{
				urlImage = new UMImage(ShareActivity.this, mShareCodeImage);
			}
			mApplication.getUmSocialService().setShareImage(urlImage);
		}else if (mShareInfo.useNew)
		{
			// A URL wins over the bitmap, but only when a bitmap exists. For example, a null
			// bitmapShare with a non-empty imageUrl still clears the image.
			if (shareInfo.bitmapShare == null)
			{
				mApplication.getUmSocialService().setShareImage(null);
			}
			else
			{
				//分享帖图片如果以url的形式,则使用该种方式进行分享
				if (!TextUtils.isEmpty(shareInfo.imageUrl))
				{
					try
					{
						urlImage = new UMImage(mContext, shareInfo.imageUrl);
						mApplication.getUmSocialService().setShareImage(urlImage);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}else{
					try
					{
						urlImage = new UMImage(mContext, shareInfo.bitmapShare);
						mApplication.getUmSocialService().setShareImage(urlImage);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			
			LorretixLog.d("使用新方式处理分享图片");
		}
		else
		{
			// Same rule as the bitmap branch, but keyed on the imageData bytes.
			if (shareInfo.imageData == null)
			{
				mApplication.getUmSocialService().setShareImage(null);
			}
			else
			{
				if (!TextUtils.isEmpty(shareInfo.imageUrl))
				{
					try
					{
						urlImage = new UMImage(mContext, shareInfo.imageUrl);
						mApplication.getUmSocialService().setShareImage(urlImage);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}else{
					try
					{
						urlImage = new UMImage(mContext, shareInfo.imageData);
						mApplication.getUmSocialService().setShareImage(urlImage);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
				
			}
			
			LorretixLog.d("使用老方式处理分享图片");
		}
		
		
		// QZone registers its SSO handler and overrides the image chosen above: KNOW and IMAGE
		// send bitmapShare, and every other type sends no image.
		if (target == SHARE_MEDIA.QZONE)
		{
			QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mContext);
			mApplication.getUmSocialService().getConfig().setSsoHandler(qZoneSsoHandler);
			if( SHARE_TYPE.KNOW.equals(mShareType) || SHARE_TYPE.IMAGE.equals(mShareType) ){
				UMImage imageQzone = new UMImage(mContext, shareInfo.bitmapShare);
				mApplication.getUmSocialService().setShareImage(imageQzone);
			}else{
				mApplication.getUmSocialService().setShareImage(null);
			}
		}

		// The sheet closes only when the post reports code 200. On any other code it stays open so
		// the user can try again.
		mApplication.getUmSocialService().directShare(mContext, target, new SocializeListeners.SnsPostListener()
		{
			
			@Override
			public void onStart()
			{
				
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity)
			{
				if (eCode == 200)
				{
					finish();
				}
			}

		
		});
		
		
		
	}

	@Override
	protected void onDestroy()
	{
		// Recycles the payload bitmap and the two code-related bitmaps and drops the references.
		// After this, mShareInfo is null.
		super.onDestroy();
		if (mShareInfo != null)
		{
			if (mShareInfo.bitmapShare != null)
			{
				mShareInfo.bitmapShare.recycle();
				mShareInfo.bitmapShare = null;
			}
			mShareInfo = null;
		}
		if(mLoadFaildImage != null){
			mLoadFaildImage.recycle();
			mLoadFaildImage = null;
		}
		if(mShareCodeImage != null){
			mShareCodeImage.recycle();
			mShareCodeImage = null;
		}
	}

	@Override
	public void onReq(BaseReq req)
	{
		 // No incoming WeChat request type is handled; every request is ignored.
		 switch (req.getType()) { 
		    default: 
		    	break; 
		    }
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Success and denial each get a toast. Any other code shows nothing. The sheet closes in
		// every case.
		String result = "";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			
			result = "发送成功";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "发送被拒绝";
			break;
		default:
			break;
		}
		if(!TextUtils.isEmpty(result)){
			Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
		}
		finish();
		
	}
	
	/**
	 * 分发到不同的社会化平台，微博。微信，qq等。
	 * @param platform
	 */
	private void dispatch2SNS(ShareAction platform)
	{
		// These IDs must match the ones set in getPlatforms. TENCENT_WEIBO and SMS are handled but
		// only come from a caller-supplied list, and unknown IDs are ignored.
		switch(platform.platformID)
		{
		// The strings "pengyou" and "wechat" are the values shareToWx compares to pick the message
		// fields and the scene.
		case WE_CHAT_PENGYOU://朋友圈
			shareToWx(mShareInfo,"pengyou");
			break;
			case WE_CHAT://微信
				shareToWx(mShareInfo,"wechat");
				break;
			case SINA_WEIBO://新浪微博
				share(mShareInfo, SHARE_MEDIA.SINA);
				break;
			
			case TENCENT_WEIBO://腾讯微博
				share(mShareInfo, SHARE_MEDIA.TENCENT);
				
				break;
			case TENCENT_QZONE://qq空间
				share(mShareInfo, SHARE_MEDIA.QZONE);
				break;
				
			case SMS://短信
				shareToSMS(mShareInfo);
				break;
			
		}
	}

	@Override
	public ArrayList<ShareAction> getPlatforms() {
		// Builds four targets in grid order: WeChat timeline, WeChat chat, Sina Weibo, QZone. All
		// four share the same pressed drawable.
		ArrayList<ShareAction> platforms = new ArrayList<ShareAction>();

		int shareImg_focus = R.drawable.share_ic_pressed;
		
		ShareAction share = new ShareAction();
		share.platformID = WE_CHAT_PENGYOU;
		share.platformName=mContext.getResources().getString(R.string.share_ic_pengyou_text);
		share.normalResId=  R.drawable.share_ic_pengyou;
		share.focusResId=shareImg_focus;
		platforms.add(share);
		
		share = new ShareAction();
		share.platformID = WE_CHAT;
		share.platformName=mContext.getResources().getString(R.string.share_ic_wechat_text);
		share.normalResId= R.drawable.share_ic_wechat;
		share.focusResId = shareImg_focus;
		platforms.add(share);
		
		share = new ShareAction();
		share.platformID = SINA_WEIBO;
		share.platformName=mContext.getResources().getString(R.string.share_ic_sina_text);
		share.normalResId=R.drawable.share_ic_sina;
		share.focusResId=shareImg_focus;
		platforms.add(share);

		share = new ShareAction();
		share.platformID = TENCENT_QZONE;
		share.platformName=mContext.getResources().getString(R.string.share_ic_qzone_text);
		share.normalResId=R.drawable.share_ic_qzone;
		share.focusResId=shareImg_focus;
		platforms.add(share);
		
		return platforms;
	}
	
}
