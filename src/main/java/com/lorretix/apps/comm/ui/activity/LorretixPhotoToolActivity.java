/*
 * Abstract base for screens that take or pick photos; its photo methods each delegate to one
 * CameraHelper. The helper is created in onCreate with the handler from getCameraHelperHanlder. It
 * receives each activity result after the parent's SSO forwarding, and it is recycled and dropped
 * in onDestroy. Subclasses override getCameraHelperHanlder to supply their own handler; the
 * default is an empty BaseHandler.
 */
package com.lorretix.apps.comm.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorretix.apps.comm.util.CameraHelper;

/**
 * 处理照片的一揽子方案 filename LorretixPhotoToolActivity.java
 * 
 */
public abstract class LorretixPhotoToolActivity extends LorretixTitleAcitivty {

    private CameraHelper mCameraHelper = null;

    /**
     * 获取CameraHelper的Handler对象
     * 
     * @return
     */
    protected BaseHandler getCameraHelperHanlder() {

        // Called from onCreate, and returns a new handler on each call.
        return new BaseHandler() {};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCameraHelper = new CameraHelper(this, getCameraHelperHanlder());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the parent's SSO forwarding, so both see every result.
        mCameraHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 当点击按钮时显示的操作与更换菜单..
     * 
     * @param title
     * @param w
     * @param h
     */
    protected void showPhotoMenu(String title, int w, int h) {
        // Always passes false as the fourth argument; title, w and h go through unchanged.
        mCameraHelper.showPhotoMenu(title, w, h, false);
    }

    /**
     * 显示创建照片的菜单..
     * 
     * @param title 菜单项的标题
     */
    protected void showPhotoMenu(String title) {
        mCameraHelper.showPhotoMenu(title);
    }

    /**
     * 显示创建照片的菜单..
     * 
     * @param title 菜单项的标题
     */
    protected void showPhotoMenu(String title, boolean isDelete) {
        mCameraHelper.showPhotoMenu(title, isDelete);
    }

    /**
     * 选择已有的照片
     */
    protected void selectPhoto() {
        mCameraHelper.selectPhoto();
    }

    /**
     * 调用拍照接口
     */
    protected void takePhoto() {
        mCameraHelper.takePhoto();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Recycled after super.onDestroy, which has already dismissed the base class's dialogs.
        if (mCameraHelper != null) {
            mCameraHelper.recycle();
            mCameraHelper = null;
        }
    }
}
