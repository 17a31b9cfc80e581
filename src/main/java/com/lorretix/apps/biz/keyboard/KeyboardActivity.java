/*
 * Provides a bottom-of-screen input activity for composing a text reply with optional emoji, voice
 * dictation and an attached photo, which subclasses turn into a network send. The launch helper
 * packs the text, limits and button flags into Intent extras, and onCreate reads them back to set
 * up the views. Send starts a SendTask whose three stages call the subclass's abstract hooks.
 * Every exit path goes through finishWithResult, which always returns RESULT_OK carrying a
 * KeyboardResult whose status is 0 after a successful send, 1 after a failed send, and 2 when
 * closed or cancelled. The mCloseAcitivity flag is shared between the click handler and the
 * keyboard-state listener so that hiding the soft keyboard closes the screen unless a button has
 * just asked to keep it open.
 */
package com.lorretix.apps.biz.keyboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorretix.apps.biz.keyboard.model.KeyboardBean;
import com.lorretix.apps.biz.keyboard.model.KeyboardResult;
import com.lorretix.apps.biz.keyboard.tools.EmojiParse;
import com.lorretix.apps.biz.keyboard.view.KeyboardListenRelativeLayout;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.ui.activity.LorretixPhotoToolActivity;
import com.lorretix.apps.comm.util.CameraHelper;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.FolderOper;
import com.lorretix.apps.comm.util.ImageUtils;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.view.inputemoji.EmojiView;
import com.lorretix.apps.comm.view.inputemoji.EmojiViewOnItemClickListener;
import com.lorretix.apps.home.R;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the send work through SendTaskOnPreExecute, SendTaskDoInBackground and
 * SendTaskOnPostExecute; everything else, including login checks and the result Intent, is handled
 * here.
 */
public abstract class KeyboardActivity extends LorretixPhotoToolActivity implements View.OnClickListener {

	private static final String TAG = KeyboardActivity.class.getSimpleName();
	
	public static final String EXTRA_CONTENT_HINT = "ContentHint";

	public static final String EXTRA_CONTENT_MIN_LEN = "ContentMinLen";

	public static final String EXTRA_CONTENT_MAX_LEN = "ContentMaxLen";
	
	public static final String EXTRA_CONTENT = "Content";

	public static final String EXTRA_IMAGE_PATH = "ImagePath";

	public static final String EXTRA_SHOW_EMOJI = "ShowEmoji";

	public static final String EXTRA_SHOW_VOICE = "ShowVoice";
	
	public static final String EXTRA_SHOW_IMAGE = "ShowImage";
	
	public static final String EXTRA_KEYBOARD_RESULT = "KeyboardResult";
	
	/**
	 * Request code passed to startActivityForResult by launch, so the caller's onActivityResult
	 * can match this screen's reply.
	 */
	public static final int REQUEST_KEYBOARD = 4200;
	
	public Button mClose = null;

	public Button mEmoji = null;

	public Button mVoice = null;

	public ImageView mImage = null;

	public Button mSend = null;

	public EditText mContent = null;

	private AsyncTask<String, Integer, DataResult> mSendTask;

	private EmojiView mEmojiView = null;

	private LinearLayout mBottomLayout = null;

	private KeyboardListenRelativeLayout mLayout = null;

	/**
	 * True while the emoji grid is shown in place of the soft keyboard; it decides which way the
	 * emoji button toggles.
	 */
	private boolean mEmojiFlag = false;

	/**
	 * Holds every half-size emoji bitmap inserted into the text, keeping a reference for as long
	 * as the activity lives.
	 */
	private List<Bitmap> mEmojiCacheList = new ArrayList<Bitmap>();

	/**
	 * Holds the attached photo's path and its 40x40 thumbnail; the path is sent with the text and
	 * copied into the KeyboardResult.
	 */
	private KeyboardBean mKeyboardBean = new KeyboardBean();
	
	private String mContentHint = null;
	
	private int mContentMinLen = 0;
	
	/**
	 * Read from the Intent with a default of 0 and used as the LengthFilter limit, so callers are
	 * expected to pass a positive value for typing to be possible.
	 */
	private int mContentMaxLen = 0;
	
	/**
	 * When true, the next soft-keyboard hide event closes the activity with status 2. The emoji,
	 * voice and image buttons set it false so their own keyboard hiding does not close the screen,
	 * and the listener sets it back to true after each hide event, so one reset covers only one
	 * hide.
	 */
	private boolean mCloseAcitivity = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The no-title feature has to be requested before the window content is created, which is
		// why it comes ahead of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.keyboard);

		mLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboard_layout);
		// Registering here is what lets the soft keyboard being dismissed end the activity,
		// subject to mCloseAcitivity.
		mLayout.setOnKeyboardStateChangedListener(mLayoutKeyboardStateChangedListener);
		// A tap on the outer layout counts as a tap outside the input area and closes the screen
		// with status 2.
		mLayout.setOnClickListener(this);
		
		Intent intent = getIntent();
		mContentHint = intent.getStringExtra(EXTRA_CONTENT_HINT);
		mContentMinLen = intent.getIntExtra(EXTRA_CONTENT_MIN_LEN, 0);
		mContentMaxLen = intent.getIntExtra(EXTRA_CONTENT_MAX_LEN, 0);
		boolean showEmoji = intent.getBooleanExtra(EXTRA_SHOW_EMOJI, false);
		boolean showVoice = intent.getBooleanExtra(EXTRA_SHOW_VOICE, false);
		boolean showImage = intent.getBooleanExtra(EXTRA_SHOW_IMAGE, false);
		String content = intent.getStringExtra(EXTRA_CONTENT);
		mKeyboardBean.mImagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);

		mClose = (Button) findViewById(R.id.keyboard_close);
		mClose.setOnClickListener(this);

		mEmoji = (Button) findViewById(R.id.keyboard_emoji);
		mEmoji.setOnClickListener(this);
		
		if (showEmoji) {
			mEmoji.setVisibility(View.VISIBLE);
		} else {
			mEmoji.setVisibility(View.GONE);
		}

		mVoice = (Button) findViewById(R.id.keyboard_voice);
		mVoice.setOnClickListener(this);
		
		if (showVoice) {
			mVoice.setVisibility(View.VISIBLE);
		} else {
			mVoice.setVisibility(View.GONE);
		}

		mImage = (ImageView) findViewById(R.id.keyboard_image);
		mImage.setOnClickListener(this);

		if (showImage) {
			mImage.setVisibility(View.VISIBLE);
		} else {
			mImage.setVisibility(View.GONE);
		}

		mSend = (Button) findViewById(R.id.keyboard_send);
		mSend.setOnClickListener(this);

		mContent = (EditText) findViewById(R.id.keyboard_content);
		mBottomLayout = (LinearLayout) findViewById(R.id.keyboard_bottom_layout);
		mBottomLayout.setOnClickListener(this);

		if (!TextUtils.isEmpty(content)) {
			mContent.setText(content);
			// Puts the cursor after the preloaded text so further typing appends to it.
			mContent.setSelection(content.length());
		}

		mContent.setHint(mContentHint);
	
		mContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mContentMaxLen) });

		// Touching the text field while the emoji grid is open swaps back to text mode; returning
		// false lets the EditText still handle the touch normally, so the soft keyboard opens.
		mContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mEmojiView != null && mEmojiView.getVisibility() == View.VISIBLE) {
					mEmojiView.setVisibility(View.GONE);
					mEmoji.setBackgroundResource(R.drawable.btn_keyboard_emoji);
					mEmojiFlag = false;
				}
				return false;
			}
		});

		mEmojiView = (EmojiView) findViewById(R.id.keyboard_emojiview);
		mEmojiView.setOnItemClickListener(emojiLister);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back key release is consumed here and closes with status 2, so the platform's own back
		// handling is not run; all other events go to the superclass.
		boolean result = true;
		if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			finishWithResult(2);
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	/**
	 * Builds an emoji for insertion: the drawable is decoded at full size, scaled by 0.5 in each
	 * direction (a 64x64 source gives 32x32), and the source bitmap is recycled once the scaled
	 * copy exists.
	 */
	private EmojiViewOnItemClickListener emojiLister = new EmojiViewOnItemClickListener() {

		@Override
		public void onItemClick(int itemId, String emojiName, int emojiId) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			Bitmap emojiSrc = BitmapFactory.decodeResource(getResources(), emojiId, opts);
			Bitmap bitmapEmoji = null;
			
			Matrix matrix = new Matrix();
			matrix.postScale(0.5f, 0.5f);
			
			bitmapEmoji = Bitmap.createBitmap(emojiSrc, 0, 0, emojiSrc.getWidth(), emojiSrc.getHeight(), matrix, true);
			
			if (emojiSrc != null) {
				emojiSrc.recycle();
			}
			
			mEmojiCacheList.add(bitmapEmoji);

			ImageSpan imageSpan = new ImageSpan(KeyboardActivity.this, bitmapEmoji);
			// The marker text is "[[" + emojiName + "]]" only when the field has focus; the
			// ImageSpan covers the whole marker so the picture is displayed while the plain text
			// underneath still carries the emoji name.
			String text = "";
			if (mContent.isFocused()) {
				text = "[[" + emojiName + "]]";
			}
			SpannableString spannableString = new SpannableString(text);

			spannableString.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Insertion happens at the cursor position, and only when the field has focus; without
			// focus nothing is inserted.
			if (mContent.isFocused()) {
				Editable editable = mContent.getText();
				int start = mContent.getSelectionStart();
				editable.insert(start, spannableString);
			}
		}

	};
	
	KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener mLayoutKeyboardStateChangedListener = new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
		
		@Override
		public void onKeyboardStateChanged(int state) {
			// Only the hide state is acted on; any other state falls through to default and
			// changes nothing.
			switch (state) {
			// soft keyboard hidden
			case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
				LorretixLog.i("mCloseAcitivity=" + mCloseAcitivity);
				if (mCloseAcitivity) {
					finishWithResult(2);
				}
				mCloseAcitivity = true;
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The superclass's onClick runs first, then the button's own action is chosen by view id.
		super.onClick(v);
		
		switch (v.getId()) {
		
		case R.id.keyboard_layout:
			concealEditText();
			finishWithResult(2);
			break;

		case R.id.keyboard_close:
			concealEditText();
			finishWithResult(2);
			break;
			
		case R.id.keyboard_emoji:
			// Toggle: when the grid is open it is hidden and the soft keyboard shown; otherwise
			// closing-on-hide is suspended before the keyboard is hidden, so opening the grid does
			// not end the activity.
			if (mEmojiFlag) {
				mEmoji.setBackgroundResource(R.drawable.btn_keyboard_emoji);
				mEmojiView.setVisibility(View.GONE);
				showEditText();
				mEmojiFlag = false;
			} else {
				mCloseAcitivity = false;
				mEmoji.setBackgroundResource(R.drawable.btn_keyboard_keyboard);
				concealEditText();
				mEmojiView.setVisibility(View.VISIBLE);
				mEmojiFlag = true;
				LorretixLog.i("eeeeeeeeeeeeeeeeeeee");
			}
			break;
			
		case R.id.keyboard_voice:
			// The dictation dialog can hide the soft keyboard, so closing-on-hide is suspended
			// first.
			mCloseAcitivity = false;
			showRecognizerDialog();
			break;
			
		case R.id.keyboard_image:
			mCloseAcitivity = false;
			
			// Attaching a photo needs a logged-in user and an SD card; with no card nothing
			// happens, and without login the login screen is opened.
			if (isLogin()) {

				if (FolderOper.isExistSdcard(this)) {

					showPhoto();

				}
			} else {
				toLoginActivity();
			}
			break;
			
		case R.id.keyboard_send:
			
			if (isLogin()) {
				
				// Length is measured on trimmed text, so leading or trailing spaces do not count
				// toward the minimum; e.g. with a minimum of 5, "  ab  " counts as 2 and shows the
				// toast.
				if (mContent.getText().toString().trim().length() >= mContentMinLen) {
					process();
				} else {
					UIHelper.ToastMessage(this, "请输入至少" + mContentMinLen + "个字！");
				}
			} else {
				toLoginActivity();
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hides the soft keyboard for the content field's window; when triggered by a button this
	 * produces a hide event that the state listener reacts to.
	 */
	private void concealEditText() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
	}
	
	/**
	 * Makes the content field focusable and focused before asking for the keyboard, since
	 * showSoftInput acts on the view that holds focus.
	 */
	private void showEditText() {
		mContent.setFocusable(true);
		mContent.setFocusableInTouchMode(true);
		mContent.requestFocus();
	
		InputMethodManager inputManager = (InputMethodManager) mContent.getContext().getSystemService(
				INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(mContent, 0);
	}
	
	private RecognizerDialog iatDialog;
	/**
	 * 显示听写对话框
	 */
	private void showRecognizerDialog() {
		// The dialog is created and configured once and then reused for later taps.
		if(iatDialog == null){
			// 初始化听写对话框
			iatDialog = new RecognizerDialog(this,"appid="+"YOUR_APP_ID");
			iatDialog.setListener(new RecognizerDialogListener() {
				@Override
				public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
					// The text of every recognition result in a batch is joined and appended at
					// the end of the field, and the cursor moves to the end; this happens for each
					// batch the dialog delivers.
					StringBuilder text = new StringBuilder();
					for(RecognizerResult result : results){
						text.append(result.text);
					}
					
					mContent.append(text);
					mContent.setSelection(mContent.length());
				}

				@Override
				public void onEnd(SpeechError error) {
				}
			});
			
			// 设置听写对话框的引擎类型
			iatDialog.setEngine("sms", "", null);
			// 设置听写对话框的采样率
			iatDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		}
		iatDialog.show();
	}
	
	/**
	 * Opens the login screen through LorretixUtil.launch with the same false and 0 arguments on
	 * each call.
	 */
	private void toLoginActivity() {

		Intent intent2Login = new Intent(mContext, LoginActivity.class);
		LorretixUtil.launch(mContext, intent2Login, false, 0);

	}

	@Override
	protected boolean isLogin() {
		// Login is judged only by the stored "login_string" preference: any non-null, non-empty
		// value counts as logged in.
		String str = SharedPreferencesUtil.getStringValue(this, "login_string");
		if ((str != null) && (!str.equalsIgnoreCase(""))) {
			return true;
		}
		return false;
	}

	@Override
	public void setLeftButton(Button btn) {
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishWithResult(2);
			}
		});
	}

	@Override
	public void setRightButton(Button btn) {

	}

	@Override
	public String getTitleString() {
		return null;
	}

	@Override
	public int getBodyView() {
		return 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Recycles the photo thumbnail after the superclass has torn down; the field is cleared so
		// nothing refers to the recycled bitmap.
		if (mKeyboardBean.mBitmap != null) {
			mKeyboardBean.mBitmap.recycle();
			mKeyboardBean.mBitmap = null;
		}
	}

	@Override
	protected LorretixActivity.BaseHandler getCameraHelperHanlder() {
		// Builds a new handler on each call; it reacts to the CameraHelper outcomes of the photo
		// menu opened by showPhoto.
		return new LorretixActivity.BaseHandler() {
			@Override
			public void handleMessage(Message msg) {
				LorretixLog.i(TAG, "hanlder what[" + msg.what + "]");
				switch (msg.what) {
				// photo picked
				case CameraHelper.CACHE_SUCCESS:
					// CACHE_SUCCESS attaches a picked photo. The previous thumbnail is recycled before
					// it is replaced by a 40x40 copy.
					String path = (String) msg.obj;
					
					// Brings the soft keyboard back after the photo picker so the user can keep
					// typing.
					showEditText();
					
					mImage.setBackgroundDrawable(null);

					mKeyboardBean.mImagePath = path;

					if (mKeyboardBean.mBitmap != null) {
						mKeyboardBean.mBitmap.recycle();
						mKeyboardBean.mBitmap = null;
					}

					mKeyboardBean.mBitmap = ImageUtils.getBitmap(path, 40, 40);

					BitmapDrawable bd = new BitmapDrawable(getApplication().getResources(), mKeyboardBean.mBitmap);
					mImage.setBackgroundDrawable(bd);
					break;

				// photo removed or cancelled
				case CameraHelper.CACHE_FAIL:
					
					// CACHE_FAIL drops the attached photo and re-arms closing on keyboard hide.
					mCloseAcitivity = true;
					// The background is cleared first, then set back to the default image button
					// drawable.
					mImage.setBackgroundDrawable(null);
					mImage.setBackgroundResource(R.drawable.btn_keyboard_image);

					if (mKeyboardBean.mBitmap != null) {
						mKeyboardBean.mBitmap.recycle();
					}

					mKeyboardBean.mBitmap = null;
					mKeyboardBean.mImagePath = null;

					break;

				default:
					break;
				}
			}
		};
	}
	
	/**
	 * Runs the subclass's send work off the UI thread, called with the converted text and the
	 * image path as its two parameters.
	 */
	private class SendTask extends AsyncTask<String, Integer, DataResult> {

		@Override
		protected DataResult doInBackground(String... params) {
			return KeyboardActivity.this.SendTaskDoInBackground(params);
		}

		@Override
		protected void onPostExecute(DataResult result) {
			super.onPostExecute(result);
			// The subclass sees the result before this class acts on it, so the subclass's
			// handling runs before the activity finishes.
			KeyboardActivity.this.SendTaskOnPostExecute(result);

			String extraInfo = LorretixUtil.getExtraInfo(KeyboardActivity.this);
			// Status 0 is success: the photo is detached and the screen closes with status 0; any
			// other status records an analytics event with the device info and server message,
			// then closes with status 1.
			if (result.status == 0) {
				
				if (mKeyboardBean.mBitmap != null) {
					mImage.setImageBitmap(null);
				}
				mKeyboardBean.mBitmap = null;
				mKeyboardBean.mImagePath = null;

				// finishWithResult runs before the field is cleared, so the returned
				// KeyboardResult still carries the sent text; the path was already nulled above,
				// so it carries no image path.
				try {
					finishWithResult(0);
					
					mContent.setText("");
					concealEditText();
				} catch (Exception ex) {

				}

			} else {

				MobclickAgent.onEvent(KeyboardActivity.this, "reply_faild_merge", extraInfo + " |" + result.message);
				finishWithResult(1);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			KeyboardActivity.this.SendTaskOnPreExecute();
		}

	}
	
	/**
	 * Hook run on the UI thread before the background send starts.
	 */
	protected abstract void SendTaskOnPreExecute();

	/**
	 * Runs on a worker thread and receives the converted text first and the image path (possibly
	 * null) second.
	 */
	protected abstract DataResult SendTaskDoInBackground(String... parma);

	/**
	 * Runs on the UI thread with the send result, before this class finishes the activity.
	 */
	protected abstract void SendTaskOnPostExecute(DataResult result);

	private void process() {

		// A new task is created on each send, since an AsyncTask can be executed only once.
		mSendTask = new SendTask();

		// The text is passed through EmojiParse.getString before sending; the log line records it
		// alongside the raw field text.
		String content = EmojiParse.getString(mContent.getText().toString());

		LorretixLog.i(TAG, "process content[" + content + "] edit[" + mContent.getText().toString() + "]");

		mSendTask.execute(content, mKeyboardBean.mImagePath);
	}
	
	private void showPhoto() {

		// Passes true to the photo menu when a photo is already attached and false otherwise.
		if (!TextUtils.isEmpty(mKeyboardBean.mImagePath)) {
			showPhotoMenu(null, true);
		} else {
			showPhotoMenu(null, false);
		}
	}
	
	/**
	 * Starts cls, which is expected to be a subclass of this activity, for a result with
	 * REQUEST_KEYBOARD; the extras set here are the ones onCreate reads.
	 */
	public static void launch(Activity ctx, Class<?> cls,
			final String content, final String imagePath, final String hint, 
			final int lenMin, final int lenMax, 
			boolean showEmoji, boolean showVoice, boolean showImage) {
		Intent intent = new Intent(ctx, cls);
		intent.putExtra(EXTRA_CONTENT, content);
		intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
		intent.putExtra(EXTRA_CONTENT_HINT, hint);
		intent.putExtra(EXTRA_CONTENT_MIN_LEN, lenMin);
		intent.putExtra(EXTRA_CONTENT_MAX_LEN, lenMax);
		intent.putExtra(EXTRA_SHOW_EMOJI, showEmoji);
		intent.putExtra(EXTRA_SHOW_VOICE, showVoice);
		intent.putExtra(EXTRA_SHOW_IMAGE, showImage);
		
		ctx.startActivityForResult(intent, REQUEST_KEYBOARD);
	}
	
	/**
	 * Returns the current field text passed through EmojiParse.getString, the same conversion used
	 * when sending.
	 */
	protected String getContent() {
		return EmojiParse.getString(mContent.getText().toString());
	}
	
	protected void setKeyboardResult(KeyboardResult kr, int status) {
		// A null result object is left alone; otherwise it receives the converted text, the
		// current image path and the status code.
		if (kr != null) {
			kr.setContent(getContent());
			kr.setImagePath(mKeyboardBean.mImagePath);
			kr.setStatus(status);
		}
	}
	
	protected KeyboardResult getKeyboardResult(int status) {
		KeyboardResult kr = new KeyboardResult();
		
		setKeyboardResult(kr, status);

		return kr;
	}
	
	/**
	 * The activity result is always RESULT_OK; callers tell success (0), failure (1) and cancel
	 * (2) apart by the status inside the KeyboardResult extra.
	 */
	protected void finishWithResult(int code) {
		Intent it = new Intent();
		it.putExtra(EXTRA_KEYBOARD_RESULT, getKeyboardResult(code));

		setResult(Activity.RESULT_OK, it); 
		finish();
	}
}
