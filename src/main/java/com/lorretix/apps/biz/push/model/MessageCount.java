/*
 * Holds a single comment count, zero until set; MessageService casts a fetched result's data to
 * this type and broadcasts it.
 */
package com.lorretix.apps.biz.push.model;

import com.lorretix.apps.comm.model.Base;

public class MessageCount extends Base{

    private static final long serialVersionUID = 2538638489745597218L;
    private int mCommentCount=0;
    
    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
    }

}
