/*
 * Collects a bind code, a role chosen in the grid and an optional message, then sends them to
 * BindController through BindTask. bindOnClick validates the input and starts the task with five
 * strings, whose order must match the params indexes read in toNet. On success a toast is shown
 * and the screen closes. On failure the screen stays open with a toast, so the entered values
 * remain for another attempt.
 */
package com.lorretix.apps.biz.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorretix.apps.biz.personal.ctr.BindController;
import com.lorretix.apps.biz.personal.view.RoleGridView;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CleanEditText;
import com.lorretix.apps.home.R;

public class BindActivity extends LorretixTitleAcitivty {
    
    private CleanEditText mCode = null;
    private RoleGridView mRoles = null;
    private EditText mMessage = null;

    private class BindTask extends LorretixAsyncTask {

        public BindTask(Context context) {
            super(context);
        }

        @Override
        protected void failure(DataResult result) {
            // Prefers the server's message; a null result or an empty message falls back to the
            // fixed failure string.
            if (result != null && !TextUtils.isEmpty(result.message)) {
                UIHelper.ToastMessage(BindActivity.this.mContext, result.message);
            } else {
                UIHelper.ToastMessage(BindActivity.this.mContext, R.string.bind_req_fail);
            }
        }

        @Override
        protected DataResult toNet(String... params) {
            // The indexes follow the execute call in bindOnClick: getLoginString, getEncUserId,
            // code, role, then message.
            return BindController.bind(params[0], params[1], params[2], params[3], params[4]);
        }

        @Override
        protected void success(DataResult result) {
            // Same choice as failure: the server's message when present, otherwise the fixed
            // success string.
            if (result != null && !TextUtils.isEmpty(result.message)) {
                UIHelper.ToastMessage(BindActivity.this.mContext, result.message);
            } else {
                UIHelper.ToastMessage(BindActivity.this.mContext, R.string.bind_req_success);
            }
            // The screen is closed only here, so after a failure the form keeps what was typed.
            BindActivity.this.finish();
        }

    };

    @Override
    public String getTitleString() {
        return getString(R.string.bind);
    }

    @Override
    public int getBodyView() {
        return R.layout.bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCode = (CleanEditText) findViewById(R.id.bind_code);
        this.mRoles = (RoleGridView) findViewById(R.id.bind_role);
        this.mMessage = (EditText) findViewById(R.id.bind_message);
    }

    public static void launch(Activity from) {
        Intent it = new Intent(from, BindActivity.class);
        from.startActivity(it);
    }

    public void bindOnClick(View view) {
        String code = this.mCode.getText().toString();
        String role = this.mRoles.getCheckedString();
        String message = this.mMessage.getText().toString();
        // The blank checks use trimmed text, but the untrimmed code is what gets sent. The message
        // is not checked and may be empty.
        if (TextUtils.isEmpty(code.trim())) {
            UIHelper.ToastMessage(mContext, R.string.bind_code_empty);
            return;
        }

        if (TextUtils.isEmpty(role.trim())) {
            UIHelper.ToastMessage(mContext, R.string.bind_role_empty);
            return;
        }
        new BindTask(BindActivity.this.mContext).execute(getLoginString(), getEncUserId(), code, role, message);
    }
}
