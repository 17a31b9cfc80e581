/*
 * A clip that also keeps its file path and the clock time it began, so that its length can be
 * computed live while it is still recording. The start time is set when the clip is built and can
 * be overwritten later.
 */
package com.lorretix.apps.biz.camcorder.model;

public class CamcorderClip extends Clip {
	private String mPath = null;
	private long mStartTime = 0;

	public CamcorderClip() {
		super();
		init();
	}
	
	public CamcorderClip(long duration, ClipState clipState) {
		super(duration, clipState);
		init();
	}
	
	private void init() {
		mStartTime = System.currentTimeMillis();
	}

	public String getPath() {
		return mPath;
	}

	public void setPath(String mPath) {
		this.mPath = mPath;
	}

	public long getStartTime() {
		return mStartTime;
	}

	public void setStartTime(long StartTime) {
		this.mStartTime = StartTime;
	}
	
	/**
	 * 录制中时按开始时间实时计算，否则返回已记录的时长
	 */
	public long getDuration() {
		long rv = super.getDuration();
		if(ClipState.RECORDING == getClipState()) {
			rv = System.currentTimeMillis() - mStartTime;
		}
		// A start time later than the current clock would give a negative length, and 0 is
		// reported instead.
		if(rv < 0) {
			rv = 0;
		}
		return rv;
	}
}
