/*
 * Lets the user follow the app's official account on currentMedia, which is Sina by default,
 * through the Umeng social SDK. The close icon finishes the screen. If currentMedia is already
 * authorized, the follow button calls fllow directly. Otherwise it runs OAuth, fetches the
 * platform user info and follows only when that info is non-empty. A follow reply of 200 shows a
 * success toast, stores a followed flag in shared preferences and closes the screen; any other
 * code shows a failure toast.
 */
package com.lorretix.apps.biz.fans;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class FollowMeActivity extends Activity implements View.OnClickListener {

	private SHARE_MEDIA currentMedia = SHARE_MEDIA.SINA;
	/**
	 * One social-service instance handles the authorization, user-info and follow calls.
	 */
	final UMSocialService controller = UMServiceFactory.getUMSocialService( "lorretix", RequestType.SOCIAL );
	/*
	 * 官方微博id *******/
	public static final String LORRETIX_WEIBO_ID = "3561676420";

	/*
	 * 关闭按钮***********
	 */
	private ImageView closeBtn;

	/***
	 * 新浪关注
	 */
	private Button sinaFllow;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.sina_followme_activity );

		closeBtn = (ImageView) findViewById( R.id.close_icon );
		closeBtn.setOnClickListener( this );

		sinaFllow = (Button) findViewById( R.id.sina_fllow );
		sinaFllow.setOnClickListener( this );
	}

	/**
	 * null is ignored, so currentMedia is never null. A new value affects only later clicks.
	 */
	public void setShareMedia( SHARE_MEDIA shareMedia ) {
		if( shareMedia != null ) {
			currentMedia = shareMedia;
		}
	}

	@Override
	public void onClick( View v ) {
		int id = v.getId();
		switch ( id ) {
			case R.id.close_icon:
				finish();
				break;
			case R.id.sina_fllow:
				if( UMInfoAgent.isOauthed( this, currentMedia ) ) {
					fllow();
				} else {
					// onStart, onError and onCancel do nothing, so a failed or cancelled
					// authorization leaves the screen open with no message.
					controller.doOauthVerify(this, currentMedia, new SocializeListeners.UMAuthListener() {
	
						@Override
						public void onStart( SHARE_MEDIA platform ) {
						}
	
						@Override
						public void onError( SocializeException e, SHARE_MEDIA platform ) {
						}
	
						@Override
						public void onComplete( Bundle value, SHARE_MEDIA platform ) {
							// 拿到平台用户信息后关注
							controller.getPlatformInfo( FollowMeActivity.this, currentMedia, new SocializeListeners.UMDataListener() {
								
								@Override
								public void onStart() {
								}
								
								@Override
								public void onComplete( int status, Map<String, Object> info ) {
									// With null or empty info, no flag is stored and no follow is
									// attempted.
									if( info != null && info.size() > 0 ) {
										// 缓存微博认证标志
										SharedPreferencesUtil.setValue( FollowMeActivity.this, "third_parity_certification_key", 1 );
										fllow();
									}
								}
							} );
						}
	
						@Override
						public void onCancel( SHARE_MEDIA platform ) {
						}
					} );
				}
				break;
		}
	}

	/****
	 * 关注官方微博
	 */
	private void fllow() {
		// Follows LORRETIX_WEIBO_ID on currentMedia.
		controller.follow( this, currentMedia, new SocializeListeners.MulStatusListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete( MultiStatus multiStatus, int st, SocializeEntity entity ) {
				// Only status 200 counts as success. The preference flag is written before finish
				// is called.
				if( st == 200 ) {
					Toast.makeText( FollowMeActivity.this, "关注成功", Toast.LENGTH_SHORT ).show();

					// 缓存关注标志
					SharedPreferencesUtil.setValue( FollowMeActivity.this, "floow_home_status_key", 1 );
					finish();

				} else {
					Toast.makeText( FollowMeActivity.this, "关注失败", Toast.LENGTH_SHORT ).show();
				}
			}
		}, LORRETIX_WEIBO_ID );
	}
}
