/*
 * Maps each size unit to its byte count, so a byte total can be divided into that unit; MB is
 * 1,048,576 bytes.
 */
package com.lorretix.apps.comm.bitmap.policy;

/**
 * Unit in which a cache size is reported.
 */
public enum SizeUnit {
	MB(1024 * 1024);

	private final long mBytes;

	private SizeUnit(long bytes) {
		mBytes = bytes;
	}

	/** Number of bytes in one of this unit. */
	public long getBytes() {
		return mBytes;
	}
}
