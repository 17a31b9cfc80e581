/*
 * Application subclass that sets its app id before the base class starts, turns logging on only
 * for the "Dev" version name, and offers share helpers for several social targets. The
 * three-argument Weixin helpers build a text message and send it through a lazily created IWXAPI.
 * Replies carried in the activity's intent are read back by handleIntent into mWeixinEventHandler.
 * The other helpers configure the one lazily built UMSocialService, set its share media and then
 * call directShare. Since all helpers share that service, each must keep that set-then-share
 * order. A static helper broadcasts message counts.
 */
package com.lorretix.apps.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorretix.apps.biz.push.model.MessageCount;
import com.lorretix.apps.comm.service.LorretixApplication;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.BaseUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

/**
 * 
 * ClassName: HomeApplication <br/>
 * Function: 全局应用信息、全局变量应用<br/>
 */
public class HomeApplication extends LorretixApplication {

	/**
	 * Both constants hold the same string: the first is the broadcast action and the second the
	 * extra key, used together in sendGetMessageCountBroadcast, so a receiver filters on the
	 * action and reads the MessageCount extra under the key.
	 */
	public static final String BROADCAST_MESSAGE_COUNT = "MessageCount";
	public static final String EXTRA_MESSAGE_COUNT = "MessageCount";

	private static final String TAG = HomeApplication.class.getSimpleName();
	// app ID
	private static String APP_ID = "home";
	// umeng社交发布服务对象
	private UMSocialService mUMSocialService = null;

	/**
	 * Default post listener that only logs start and completion, ignoring media, status and
	 * entity. It replaces a null listener in the five-argument Weixin helpers and is always used
	 * by the SMS, QQ and QZone helpers.
	 */
	private SocializeListeners.SnsPostListener mSnsPostListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
			LorretixLog.i(TAG, "SnsPostListener onStart");
		}

		@Override
		public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
			LorretixLog.i(TAG, "SnsPostListener onComplete");
		}

	};

	/**
	 * Created and registered on first use by either three-argument Weixin helper; both then reuse
	 * the same instance.
	 */
	private IWXAPI mWeixinApi = null;

	/**
	 * Receives results through handleIntent. A toast appears only for ERR_OK and for
	 * ERR_AUTH_DENIED; any other code leaves result empty and shows nothing.
	 */
	private IWXAPIEventHandler mWeixinEventHandler = new IWXAPIEventHandler() {

		@Override
		public void onResp(BaseResp resp) {
			String result = "";
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = "发送成功";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "发送被拒绝";
				break;
			}
			if (!TextUtils.isEmpty(result)) {
				Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onReq(BaseReq req) {

			// 微信发来的请求暂不处理
			switch (req.getType()) {
			default:
				break;
			}

		}
	};

	@Override
	public void onCreate() {
		// The id is set before super.onCreate so it is already in place when the base class's
		// startup runs.
		setAppId(APP_ID);
		super.onCreate();
		// Logging is on only when the version name equals "Dev" exactly; any other name, null
		// included, turns it off, since "Dev".equals(null) is false.
		LorretixLog.enableLog("Dev".equals(BaseUtil.getAppVersionName(this)));
	}

	/**
	 * 获得umeng社交发布服务对象
	 * 
	 * @return
	 */
	@Override
	public UMSocialService getUmSocialService() {


		// The first caller creates the service and configures SSO handlers and the platform list;
		// every later call returns that same configured instance.
		if (mUMSocialService == null) {
			mUMSocialService = UMServiceFactory.getUMSocialService("Android", RequestType.SOCIAL);
			mUMSocialService.getConfig().setSsoHandler(new SinaSsoHandler()); // 设置sina参数
			mUMSocialService.getConfig().setSsoHandler(new TencentWBSsoHandler()); // tencent账户参数设置

			// The same seven platforms in the same order go to both setPlatforms and
			// setPlatformOrder, so edit the two lists together to keep them in step.
			mUMSocialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA); // 支持的设备及排序
			mUMSocialService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT, SHARE_MEDIA.SINA);
		}

		return mUMSocialService;
	}

	/**
	 * weixin作分享
	 * 
	 * @param content
	 *            分享内容
	 */
	public void shareByWeixin(Activity activity, String content, SocializeListeners.SnsPostListener listener) {
		// Any Throwable, including SDK errors, is caught and only logged, so the caller never
		// learns whether sharing failed.
		try {

			if (mWeixinApi == null) {
				mWeixinApi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", false);
				mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");
			}

			// Passes the activity's launching intent to mWeixinEventHandler, so a reply from an
			// earlier send carried in that intent raises its toast here, before the new send.
			mWeixinApi.handleIntent(activity.getIntent(), mWeixinEventHandler);

			// Without the Weixin client, a toast is shown and nothing is sent.
			if (!mWeixinApi.isWXAppInstalled()) {
				UIHelper.ToastMessage(activity, "您的设备没有安装微信客户端");
			} else {
				WXMediaMessage msg = new WXMediaMessage();
				WXTextObject textObj = new WXTextObject();
				textObj.text = content;

				msg.mediaObject = textObj;
				msg.description = content;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// A millisecond timestamp serves as the transaction id, so two sends in the same
				// millisecond would share an id.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// WXSceneSession targets a chat; shareByWeixinCircle builds the same message but
				// uses WXSceneTimeline.
				req.scene = SendMessageToWX.Req.WXSceneSession;

				mWeixinApi.sendReq(req);
			}
		} catch (Throwable e) {
			LorretixLog.e(TAG, "shareByWeixin e[" + e + "]");
		}

	}

	/**
	 * weixin作分享
	 * 
	 * @param activity
	 *            分享页面的activity
	 * @param title
	 *            分享页面的title
	 * @param content
	 *            分享内容
	 * @param onwClickUrl
	 *            分享地址
	 * @param listener
	 *            完成分享后的UI更新
	 */
	public void shareByWeixin(Activity activity, String title, String content, String onwClickUrl, SocializeListeners.SnsPostListener listener) {

		try {

			// Substituting the default listener means directShare always receives a non-null
			// listener.
			if (listener == null) {
				listener = mSnsPostListener;
			}

			// Registers Weixin with the application context and the target URL; the title goes on
			// the returned handler and again on the content below.
			UMWXHandler wxHandler = getUmSocialService().getConfig().supportWXPlatform(this, "YOUR_WEIXIN_APP_ID", onwClickUrl);
			wxHandler.setWXTitle(title);

			UMImage image = new UMImage(activity, R.drawable.ic_launcher);
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareContent(content);
			weixinContent.setShareImage(image);
			weixinContent.setTitle(title);
			weixinContent.setTargetUrl(onwClickUrl);
			// The content is set on the shared service immediately before directShare, since every
			// helper overwrites this same service's media.
			getUmSocialService().setShareMedia(weixinContent);

			getUmSocialService().directShare(activity, SHARE_MEDIA.WEIXIN, listener);

		} catch (Throwable e) {
			LorretixLog.e(TAG, "shareByWeixin e[" + e + "]");
		}
	}

	/**
	 * 微信朋友圈作分享
	 * 
	 * @param content
	 *            分享内容
	 */
	public void shareByWeixinCircle(Activity activity, String content, SocializeListeners.SnsPostListener listener) {

		try {

			if (mWeixinApi == null) {
				mWeixinApi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", false);
				mWeixinApi.registerApp("YOUR_WEIXIN_APP_ID");
			}

			mWeixinApi.handleIntent(activity.getIntent(), mWeixinEventHandler);

			// The checks run in order: a missing client is reported first, then an API level below
			// the threshold, and only otherwise is the message sent.
			if (!mWeixinApi.isWXAppInstalled()) {
				UIHelper.ToastMessage(activity, "您的设备没有安装微信客户端");
			} else if (mWeixinApi.getWXAppSupportAPI() < 553779201) {
				// 朋友圈分享需要微信4.2及以上版本
				UIHelper.ToastMessage(activity, "您的微信版本低于4.2,不支持分享到朋友圈");
			} else {

				WXMediaMessage msg = new WXMediaMessage();
				WXTextObject textObj = new WXTextObject();
				textObj.text = content;

				msg.mediaObject = textObj;
				msg.description = content;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// WXSceneTimeline posts to the circle instead of a chat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;

				mWeixinApi.sendReq(req);
			}
		} catch (Throwable e) {
			LorretixLog.e(TAG, "shareByWeixinCircle e[" + e + "]");
		}
	}

	/**
	 * 
	 * @param activity
	 * @param title
	 * @param content
	 * @param onwClickUrl
	 */
	public void shareByWeixinCircle(Activity activity, String title, String content, String onwClickUrl, SocializeListeners.SnsPostListener listener) {

		try {

			if (listener == null) {
				listener = mSnsPostListener;
			}
			// Same flow as the five-argument shareByWeixin, but it registers the circle platform
			// and shares to WEIXIN_CIRCLE.
			UMWXHandler wxCircleHandler = getUmSocialService().getConfig().supportWXCirclePlatform(this, "YOUR_WEIXIN_APP_ID", onwClickUrl);
			wxCircleHandler.setCircleTitle(title);

			UMImage image = new UMImage(activity, R.drawable.ic_launcher);
			CircleShareContent circleShareContent = new CircleShareContent();
			circleShareContent.setShareContent(content);
			circleShareContent.setShareImage(image);
			circleShareContent.setTitle(title);
			circleShareContent.setTargetUrl(onwClickUrl);
			getUmSocialService().setShareMedia(circleShareContent);

			getUmSocialService().directShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, listener);

		} catch (Throwable e) {
			LorretixLog.e(TAG, "shareByWeixinCircle e[" + e + "]");
		}
	}

	/**
	 * 短信作分享
	 * 
	 * @param content
	 *            分享内容
	 */
	public void shareBySMS(Activity activity, String content) {

		try {

			// SMS shares text only, with no image, title or URL, and always reports to the default
			// listener.
			SmsShareContent sms = new SmsShareContent();
			sms.setShareContent(content);
			getUmSocialService().setShareMedia(sms);

			getUmSocialService().directShare(activity, SHARE_MEDIA.SMS, mSnsPostListener);

		} catch (Throwable e) {
			LorretixLog.e(TAG, "shareBySMS e[" + e + "]");
		}
	}

	/**
	 * QQ作分享
	 * 
	 * @param content
	 *            分享内容
	 */
	public void shareByQQ(Activity activity, String title, String content) {

		try {

			// The target URL is fixed here, whatever the caller passes, and is used both to
			// register the QQ platform and as the content's link.
			String qqUrl = "http://share.example/f44fyo";

			getUmSocialService().getConfig().supportQQPlatform(activity, false, qqUrl);

			// QQ分享
			QQShareContent qqShareContent = new QQShareContent();
			UMImage image = new UMImage(activity, R.drawable.ic_launcher);
			qqShareContent.setShareImage(image);

			qqShareContent.setShareContent(content);
			qqShareContent.setTitle(title);

			qqShareContent.setTargetUrl(qqUrl);
			getUmSocialService().setShareMedia(qqShareContent);

			getUmSocialService().directShare(activity, SHARE_MEDIA.QQ, mSnsPostListener);

		} catch (Throwable e) {
			LorretixLog.e(TAG, "shareByQQ e[" + e + "]");
		}
	}

	/**
	 * QQ空间作分享
	 * 
	 * @param content
	 *            分享内容
	 */
	public void shareByQZone(Activity activity, String content) {
		try {
			// QZone content carries only the image and text, with no title or target URL.
			QZoneShareContent shareContent = new QZoneShareContent();
			UMImage image = new UMImage(activity, R.drawable.ic_launcher);
			shareContent.setShareImage(image);
			shareContent.setShareContent(content);
			getUmSocialService().setShareMedia(shareContent);
			getUmSocialService().directShare(activity, SHARE_MEDIA.QZONE, mSnsPostListener);
		} catch (Throwable e) {
			LorretixLog.e(TAG, "shareByQZone e[" + e + "]");
		}
	}

	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated process environments, so cleanup placed here
		// will not run on real devices.
		LorretixLog.i("Application terminate");
		super.onTerminate();
		// closeDB runs after the base class's onTerminate.
		closeDB();
	}

	/**
	 * 
	 * closeDB:应用退出时的清理入口，当前无需处理<br/>
	 *
	 */
	public void closeDB() {
	}

	/**
	 * 发送获取messagecount更新的广播
	 * 
	 * @param context
	 * @param messageCount
	 */

	public static void sendGetMessageCountBroadcast(Context context, MessageCount messageCount) {
		// A null count sends nothing; otherwise an implicit broadcast goes to every registered
		// receiver of the action.
		if (messageCount != null) {
			Intent it = new Intent(BROADCAST_MESSAGE_COUNT);
			it.putExtra(EXTRA_MESSAGE_COUNT, messageCount);
			context.sendBroadcast(it);
		}
	}
}
