// Stand-in for the Umeng social SDK's error (not available here): the stand-in service never fails a sign-in, so none is made.
package com.umeng.socialize.exception;

/**
 * A failed social request.
 */
public class SocializeException extends Exception {

	private static final long serialVersionUID = 1L;
}
