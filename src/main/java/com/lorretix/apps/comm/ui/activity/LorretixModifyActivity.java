/*
 * Screen that shows one image for rotating in quarter turns. launch starts it for a result with a
 * file path and a target size, and onCreate loads a bitmap sized to the image view once layout has
 * run. The rotate button cycles mQuarterTurns through 0..3 and plays the matching animation. The
 * done button runs StoreImageAsynTask, which shows a waiting dialog and passes the path, size and
 * angle to ImageUtils.compressImage off the UI thread. It then sets an OK result with the returned
 * path and the angle, and finishes.
 */
package com.lorretix.apps.comm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.CameraHelper;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.ImageUtils;
import com.lorretix.apps.home.R;
import com.polites.android.GestureImageView;

/**
 * 照片编缉页面 简单编辑图像 filename LorretixModifyActivity.java
 * 
 */
public class LorretixModifyActivity extends LorretixTitleAcitivty implements View.OnTouchListener {

    private GestureImageView mImageView;

    private Button button_rotate;
    private Button button_done;

    private Animation animation;

    /**
     * Null or empty means no image is loaded, though the done button still runs.
     */
    private String mPath = null;
    /**
     * Number of quarter turns, kept in 0..3. The rotation in degrees is mQuarterTurns * 90; for
     * example, 2 gives 180.
     */
    private int mQuarterTurns = 0;
    /**
     * Target size for compression; 1280 is used when the intent lacks the width or height extra.
     */
    private int mBitmapW = 1280;
    private int mBitmapH = 1280;
    // 要传入的键值
    public final static String EXTRA_PATH = "Path";
    public final static String EXTRA_WIDTH = "Width";
    public final static String EXTRA_HEIGHT = "Height";

    /**
     * Result only: the angle in degrees, one of 0, 90, 180 or 270.
     */
    public final static String EXTRA_ROTATE = "Rotate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPath = getIntent().getStringExtra(EXTRA_PATH);
        mBitmapW = getIntent().getIntExtra(EXTRA_WIDTH, 1280);
        mBitmapH = getIntent().getIntExtra(EXTRA_HEIGHT, 1280);
        mImageView = (GestureImageView) findViewById(R.id.imageView1);
        button_rotate = (Button) findViewById(R.id.button1);
        button_done = (Button) findViewById(R.id.button2);
        button_rotate.setOnClickListener(this);
        button_done.setOnClickListener(this);
        // Posting defers loading until after layout, so setImg can read the view's real size.
        mImageView.post(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(mPath)) {
                    setImg(mPath);
                }
            }
        });

    }

    @Override
    public void setLeftButton(Button btn) {

    }

    @Override
    public void setRightButton(Button btn) {

    }

    @Override
    public String getTitleString() {
        return "照片编辑";
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The layout must contain the views onCreate looks up: imageView1, button1 and button2.
     */
    @Override
    public int getBodyView() {
        return R.layout.topicimage_activity;
    }

    /**
     * Runs onBack on a worker thread so compression does not block the UI. The dialog is shown
     * before the work and closed after it, then finish delivers the result that onBack set.
     */
    class StoreImageAsynTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
            LorretixModifyActivity.this.showLoadingDialog("请稍等...");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            LorretixModifyActivity.this.closeDialog();
            finish();
        }

        @Override
        protected Object doInBackground(Void... params) {
            onBack();
            return null;
        }
    }

    /**
     * Both extras use the same angle, mQuarterTurns * 90. For example, three rotate taps give 3,
     * so 270 is stored and passed to compressImage.
     */
    private void onBack() {
        Intent it = new Intent();
        it.putExtra(EXTRA_ROTATE, mQuarterTurns * 90);
        it.putExtra(EXTRA_PATH, ImageUtils.compressImage(this, mPath, mBitmapW, mBitmapH, mQuarterTurns * 90));
        setResult(Activity.RESULT_OK, it);
    }

    private void setImg(String path) {

        int width = mImageView.getWidth();
        int height = mImageView.getHeight();
        // For example, a view with no size yet on a 1080-wide screen loads at the full screen
        // width and height.
        if (width == 0 || height == 0) {
            width = LorretixUtil.getScreenWidth(mContext);
            height = LorretixUtil.getScreenHeight(mContext);
        }

        mImageView.setImageDrawable(new BitmapDrawable(ImageUtils.getBitmap(path, width, height)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // button2 (button_done) saves and closes; button1 (button_rotate) rotates.
            case R.id.button2:
                new StoreImageAsynTask().execute();
                break;
            case R.id.button1:
                // Wraps after 3, so successive taps give 1, 2, 3, 0, 1, and so on.
                mQuarterTurns++;
                if (mQuarterTurns > 3) {
                    mQuarterTurns = 0;
                }
                setDirection(mQuarterTurns);
                break;
        }
    }

    /**
     * Steps 1 to 3 each load a fresh animation and keep its end state with setFillAfter(true).
     * Case 0 replays the last loaded animation with fill-after off, so the view returns to its
     * unrotated state when it ends. Case 0 relies on animation already being set, which holds
     * because onClick reaches 0 only after 3.
     */
    private void setDirection(int d) {
        switch (d) {
            case 0:
                animation.setFillAfter(false);
                mImageView.startAnimation(animation);
                break;
            case 1:
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pic_rotate_90);
                animation.setFillAfter(true);
                mImageView.startAnimation(animation);
                break;
            case 2:
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pic_rotate_180);
                animation.setFillAfter(true);
                mImageView.startAnimation(animation);
                break;
            case 3:
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pic_rotate_270);
                animation.setFillAfter(true);
                mImageView.startAnimation(animation);
                break;
            default:
                break;
        }
    }

    /**
     * 图片编辑图像
     * 
     * @param activity 打开此activity的上下文界面
     * @param path 打开后要编辑处理的图文档路径
     * @param w 打开后要编辑处理的图片加载的宽度
     * @param h 打开后要编辑处理的图片加载的高度
     */
    public static void launch(Activity activity, String path, int w, int h) {
        // The caller must handle CameraHelper.REQUEST_PHOTO_CHANGE in onActivityResult. w and h
        // become the compression size.
        Intent intent = new Intent(activity, LorretixModifyActivity.class);
        LorretixLog.i("launch path[" + path + "] width[" + w + "] height[" + h + "]");
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_WIDTH, w);
        intent.putExtra(EXTRA_HEIGHT, h);
        // An OK result carries EXTRA_PATH and EXTRA_ROTATE.
        activity.startActivityForResult(intent, CameraHelper.REQUEST_PHOTO_CHANGE);
    }
}
