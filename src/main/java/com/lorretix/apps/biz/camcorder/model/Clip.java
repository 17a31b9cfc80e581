/*
 * Holds a clip's length and whether it is still recording. A new clip starts at 0 and RECORDED.
 */
package com.lorretix.apps.biz.camcorder.model;

public class Clip {
	public enum ClipState {
		RECORDED,
		RECORDING;
	}
	
	private long mDuration = 0;
	private ClipState mClipState = ClipState.RECORDED;
	
	public Clip() {
		
	}
	
	public Clip(long duration, ClipState clipState) {
		mDuration = duration;
		mClipState = clipState;
	}
	
	public void setDuration(long duration) {
		// A negative length is stored as 0. The two-argument constructor does not apply this
		// check.
		if(duration < 0) {
			mDuration = 0;
		} else {
			mDuration = duration;
		}
	}
	
	public long getDuration() {
		return mDuration;
	}
	
	public void setClipState(ClipState clipState) {
		mClipState = clipState;
	}
	
	public ClipState getClipState() {
		return mClipState;
	}
}
