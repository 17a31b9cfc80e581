/*
 * Shows a paged, pull-to-refresh list of comments for one article, named by the id and type extras
 * that getLaunchIntent sets, and lets the user post a new comment or a reply. Pulling down resets
 * mCurrentPage to 1, while pulling up keeps it. getDataResult then fetches that page, and success
 * clears or appends rows. The comment and reply handlers open CommentKeyBoardActivity, and
 * onActivityResult reads its CommentKeyBoardResult to prepend the posted comment or keep unsent
 * text. mDraft carries unsent text and its target between those handlers and the result, so a
 * draft comes back only for the same target.
 */
package com.lorretix.apps.biz.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorretix.apps.biz.comment.adapter.CommentAdapter;
import com.lorretix.apps.biz.comment.bean.CommentBean;
import com.lorretix.apps.biz.comment.bean.CommentKeyBoardResult;
import com.lorretix.apps.biz.comment.ctr.GetCommentListController;
import com.lorretix.apps.biz.keyboard.KeyboardActivity;
import com.lorretix.apps.biz.main.MainBaseActivity;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.PhotoUpAndDownRefreshActivity;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

import java.util.LinkedList;

public class CommentActivity extends PhotoUpAndDownRefreshActivity<CommentBean> {
    private static final String TAG = CommentActivity.class.getSimpleName();

    public static final String EXTRA_ARTICLE_ID = "ArticleId";
    public static final String EXTRA_ARTICLE_TYPE = "ArticleType";

    /**
     * Page size sent with every list request, together with mCurrentPage.
     */
    private static final int COUNT_PER_PAGE = 20;

    /**
     * 1-based page to request next; success advances it only when the returned page has rows.
     */
    private int mCurrentPage = 1;
    private String mArticleId = null;
    private String mArticleType = null;

    /**
     * Unsent text and what it answers: mId null means a top-level comment, otherwise it is the id
     * of the comment being replied to, with mParent holding that comment.
     */
    private class Draft {
        public String mId = null;
        public String mContent = null;
        public CommentBean mParent = null;
    }

    private Draft mDraft = new Draft();

    private TextView mCommentText = null;

    @Override
    public String getTitleString() {
        return getString(R.string.comment);
    }

    @Override
    public int getBodyView() {
        return R.layout.comment;
    }

    @Override
    protected BabyTreeBaseAdapter<CommentBean> getAdapte() {
        return new CommentAdapter(this);
    }

    @Override
    protected PullToRefreshBase.Mode onCreate() {
        Intent i = getIntent();
        Bundle b = i.getExtras();
        // Reads the extras written by getLaunchIntent.
        mArticleId = b.getString(EXTRA_ARTICLE_ID);
        mArticleType = b.getString(EXTRA_ARTICLE_TYPE);
        LorretixLog.i(TAG, "onCreate mArticleId[" + mArticleId + "] mArticleType[" + mArticleType + "]");

        mCommentText = (TextView) findViewById(R.id.comment_text);

        setDivider(R.drawable.home_list_divider);
        setDividerHeight(2);
        this.getPullRefreshListView().getRefreshableView().setSelector(R.drawable.list_item_bg);
        // BOTH enables pulling down, which calls onDownRefresh, and pulling up, which calls
        // onUpRefresh.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    protected void onDownRefresh() {
        // Resetting to page 1 makes the next success clear the old rows before adding the fresh
        // first page.
        mCurrentPage = 1;
        onNetStart();
    }

    @Override
    protected void onUpRefresh() {
        // mCurrentPage already points one past the last loaded page, so this loads and appends the
        // following page.
        onNetStart();
    }

    @Override
    protected void success(DataResult result) {
        if (result != null) {
            if (result.status == 0) {
                LinkedList<CommentBean> list = (LinkedList<CommentBean>) result.data;
                // Only a page-1 result replaces the list; later pages are appended.
                if (mCurrentPage == 1) {
                    clearData();
                }
                // Example: a first load of 20 rows sets the page to 2. A pull-up that returns an
                // empty list leaves the page at 2, and because rows already exist it shows the
                // toast instead of the empty view.
                if (null != list && list.size() > 0) {
                    LorretixLog.i(TAG, "success list[" + list + "] size[" + list.size() + "]");
                    setData(list);
                    ++mCurrentPage;
                } else {
                    // The empty tip view is used only when there are no rows at all.
                    if (isEmpty()) {
                        getPullRefreshListView().setEmptyView(getTipView(R.string.s_no_comment, R.drawable.no_comment, R.string.refresh));
                    } else {
                        UIHelper.ToastMessage(this.mContext, "抱歉哦，没有更多数据了");
                    }
                }
            }
        }
        // Runs for every outcome, including a null result or a non-zero status.
        onRefresh();
    }

    @Override
    protected DataResult getDataResult() {
        // Requests page mCurrentPage with COUNT_PER_PAGE rows for this article's id and type.
        return GetCommentListController.get(this.getLoginString(), mArticleId, mArticleType, mCurrentPage, COUNT_PER_PAGE);
    }

    /**
     * Builds the intent that onCreate expects; launch starts it directly.
     */
    public static Intent getLaunchIntent(Context from, String articleId, String articleType) {
        Intent it = new Intent(from, CommentActivity.class);
        it.putExtra(EXTRA_ARTICLE_ID, articleId);
        it.putExtra(EXTRA_ARTICLE_TYPE, articleType);
        return it;
    }

    public static void launch(Context from, String articleId, String articleType) {
        Intent it = getLaunchIntent(from, articleId, articleType);
        from.startActivity(it);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public void avatarOnClick(View view) {
        CommentBean cb = (CommentBean) view.getTag();
        if (null != cb) {
            HomeActivity.launch(this.mContext, cb.getUserId());
        }
    }

    public void replyOnClick(View view) {
        CommentBean cb = (CommentBean) view.getTag();
        if (null != cb) {
            String draft = null;
            // A draft is restored only when replying to the same comment as the last draft.
            // Replying to a different comment starts empty and retargets mDraft.
            if (cb.getId().equals(mDraft.mId)) {
                draft = mDraft.mContent;
            }

            mDraft.mId = cb.getId();
            mDraft.mParent = cb;
            // The hint is the reply string followed by " @" and the target's nick.
            String hint = getResources().getString(R.string.reply) + " @" + cb.getNick();
            // The comment id is passed as the parent id, so the post is sent as a reply.
            CommentKeyBoardActivity.launch(this.mContext, draft, null, hint, mArticleId, mArticleType, cb.getId());
        }
    }

    public void commentOnClick(View view) {
        String draft = null;
        // Text is restored only if the last draft was a top-level comment, not a reply.
        if (null == mDraft.mId) {
            draft = mDraft.mContent;
        }

        // Clearing the target makes a later result count as a top-level comment, with no parent.
        mDraft.mId = null;
        mDraft.mParent = null;

        String hint = getResources().getString(R.string.comment);
        CommentKeyBoardActivity.launch(this.mContext, draft, null, hint, mArticleId, mArticleType, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case KeyboardActivity.REQUEST_KEYBOARD:
                if (Activity.RESULT_OK == resultCode) {
                    if (null != data) {
                        // The "KeyboardResult" extra holds the CommentKeyBoardResult built by
                        // CommentKeyBoardActivity.getKeyboardResult.
                        CommentKeyBoardResult result = (CommentKeyBoardResult) data.getSerializableExtra("KeyboardResult");
                        if (null != result) {
                            switch (result.getStatus()) {
                                // With status 0 and a comment id, a row is built locally from the
                                // stored profile preferences and the result, then prepended
                                // without reloading the list.
                                case 0:
                                    if (!TextUtils.isEmpty(result.getCommentId())) {
                                        CommentBean cb = new CommentBean();
                                        cb.setAvatarUrl(SharedPreferencesUtil.getStringValue(mContext, "avatar_url"));

                                        cb.setBabyAge(SharedPreferencesUtil.getStringValue(mContext, "babyage"));

                                        cb.setContent(result.getContent());
                                        cb.setId(result.getCommentId());
                                        cb.setNick(SharedPreferencesUtil.getStringValue(mContext, "nickname"));

                                        // mParent was set by replyOnClick or cleared by
                                        // commentOnClick, so the adapter shows the reply label
                                        // only for replies.
                                        cb.setParent(mDraft.mParent);
                                        cb.setUserId(SharedPreferencesUtil.getStringValue(mContext, "enc_user_id"));

                                        setDataFirst(cb);

                                        Intent brIntent = new Intent();
                                        brIntent.putExtra(EXTRA_ARTICLE_ID, mArticleId);
                                        brIntent.putExtra(EXTRA_ARTICLE_TYPE, mArticleType);
                                        // Broadcasts this article's id and type so other screens
                                        // can refresh its comment count.
                                        MainBaseActivity.sendRefreshCommentCountBr(mContext, brIntent);

                                        onRefresh();
                                    }
                                    // The draft is cleared after status 0 even when no comment id
                                    // came back.
                                    mDraft.mId = null;
                                    mDraft.mContent = null;
                                    mCommentText.setText("");
                                    break;
                                // Statuses 1 and 2 keep the returned text as the draft and show it
                                // in comment_text. mDraft.mId is left unchanged, so the text stays
                                // tied to its target.
                                case 1:
                                case 2:
                                    mDraft.mContent = result.getContent();
                                    mCommentText.setText(mDraft.mContent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
