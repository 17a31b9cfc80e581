/*
 * Runs the login cookie check as a LorretixAsyncTask. toNet passes the inherited context and the
 * first parameter to P_LorretixController.checkLoginCookie and returns its DataResult. The success
 * and failure hooks are empty, and the dialog message is an empty string.
 */
package com.lorretix.apps.comm.task;

import android.content.Context;

import com.lorretix.apps.comm.ctr.P_LorretixController;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.net.TaskCallable;
import com.lorretix.apps.comm.util.DataResult;

/**
 * 异步校验登录cookie.
 * 
 */
public class InitCookieTask extends LorretixAsyncTask {

    /**
     * 异步校验登录cookie.
     * 
     * @param context 本类运行时所在的环境的上下文件
     */
    public InitCookieTask(Context context) {
        super(context);
    }

    /**
     * 异步校验登录cookie.
     * 
     * @param context 本类运行时所在的环境的上下文件
     * @param taskCode 本类执行时使用的类别代码
     * @param callable 本类回返时所触发运行的代码块
     */
    public InitCookieTask(Context context, int taskCode, TaskCallable callable) {
        super(context, taskCode, callable);
    }

    /**
     * params[0] must exist, so executing with no arguments throws ArrayIndexOutOfBoundsException
     * here.
     */
    @Override
    protected DataResult toNet(String... params) {
        // 网络请求
        return P_LorretixController.checkLoginCookie(context, params[0]);
    }

    /**
     * Both result hooks do nothing, so this class itself takes no action on the outcome of the
     * check.
     */
    @Override
    protected void success(DataResult result) {
    }

    @Override
    protected void failure(DataResult result) {
    }

    @Override
    protected String getDialogMessage() {
        return "";
    }

}
