package com.lorretix.apps.comm.ctr;

/**
 * Base of the static network controllers. TAG is static so their static methods can log with it.
 */
public class BaseController {
	protected static final String TAG = "LorretixController";
}
