// Stand-in for the old WeChat SDK's request (not available here).
package com.tencent.mm.sdk.openapi;

/**
 * A request between the app and WeChat; transaction tells it apart from others.
 */
public abstract class BaseReq {

	public String transaction;

	public abstract int getType();
}
