/*
 * Posts one comment or reply through the inherited keyboard screen and hands the new comment id
 * back to the caller. launch stores the article id, type and parent id in static fields before
 * starting the activity, because the send task and getKeyboardResult read them later. A successful
 * send fills mCommentId, and getKeyboardResult attaches it to the result.
 */
package com.lorretix.apps.biz.comment;

import android.app.Activity;
import android.text.TextUtils;

import com.lorretix.apps.biz.comment.bean.CommentKeyBoardResult;
import com.lorretix.apps.biz.comment.ctr.CommentController;
import com.lorretix.apps.biz.keyboard.KeyboardActivity;
import com.lorretix.apps.biz.keyboard.model.KeyboardResult;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;

public class CommentKeyBoardActivity extends KeyboardActivity {
    public static final String EXTRA_COMMENTID = "Status";

    private static String mArtcleId = null;
    private static String mArtcleType = null;
    private static String mParentId = null;
    private static String mCommentId = null;

    @Override
    protected DataResult SendTaskDoInBackground(String... params) {
        DataResult ret = null;
        try {
            String content = params[0];
            // The typed text arrives as the first parameter. mParentId is null for a top-level
            // comment.
            ret = CommentController.comment(getLoginString(), mArtcleId, mArtcleType, content, mParentId);
        } catch (Exception e) {
            // Any exception becomes a failure result with status -2, so SendTaskOnPostExecute
            // still runs and shows its message.
            ret = new DataResult();
            ret.message = "系统错误";
            ret.status = -2;
            ret.error = ExceptionUtil.printException(e).toString();
        }
        return ret;
    }

    @Override
    protected void SendTaskOnPostExecute(DataResult result) {
        this.closeDialog();
        if (result.status == 0) {
            UIHelper.ToastMessage(this, R.string.comment_success);
            // On success, result.data is the new comment id, which getKeyboardResult later copies
            // into the result.
            mCommentId = (String) result.data;
        } else {
            // Falls back to the generic failure string when the response carries no message.
            if (TextUtils.isEmpty(result.message)) {
                UIHelper.ToastMessage(this.mContext, R.string.comment_fail);
            } else {
                UIHelper.ToastMessage(this.mContext, result.message);
            }
        }
    }

    @Override
    protected void SendTaskOnPreExecute() {
        showLoadingDialog(getResources().getString(R.string.submitting));
    }

    public static void launch(Activity from, String defaultContent, String defaultImage, String hint, final String articleId, final String articleType, final String parentId) {
        mArtcleId = articleId;
        mArtcleType = articleType;
        mParentId = parentId;
        // Reset on every launch so that an id from an earlier send is not returned again.
        mCommentId = null;

        launch(from, CommentKeyBoardActivity.class, defaultContent, defaultImage, hint,
                1, 140, false, false, false);
    }

    @Override
    protected KeyboardResult getKeyboardResult(int status) {
        CommentKeyBoardResult result = new CommentKeyBoardResult();
        super.setKeyboardResult(result, status);
        // CommentActivity prepends a new row only when this id is non-empty.
        result.setCommentId(mCommentId);
        return result;
    }
}
