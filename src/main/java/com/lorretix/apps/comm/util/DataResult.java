package com.lorretix.apps.comm.util;

/**
 * Result of a controller call or task. status 0 means success; it starts non-zero, so a call
 * that never reaches success reports a failure. Other conventions: 1 refused by the server, 6
 * suspended user, -1 no network, -2 data or system error.
 */
public class DataResult {
	/** 0 on success; 1 until a call sets it. */
	public int status = 1;
	/** Text for the user; never null by default. */
	public String message = "";
	/** The parsed payload, its type depending on the call. */
	public Object data;
	/** Stack-trace text of the exception behind a failure, if any. */
	public String error;
	/** Total count reported by the server for paged lists. */
	public int totalSize;
	/** Server timestamp of the last item, used to fetch the next page. */
	public long lastTimestamp;
}
