/*
 * Keeps an ordered list of clips with a minimum and a maximum total length, and notifies
 * Observable observers when they change. Totals are summed from each clip's getDuration, so a
 * recording clip adds its live length.
 */
package com.lorretix.apps.biz.camcorder.model;

import com.lorretix.apps.comm.tools.LorretixLog;

import java.util.ArrayList;
import java.util.Observable;

public class ClipManager extends Observable {
	private static final String TAG = ClipManager.class.getSimpleName();
	private ArrayList<Clip> mList = null;
	private long mMaxDuration = 0;
	private long mMinDuration = 0;

	public ClipManager() {
		mList = new ArrayList<Clip>();
	}
	
	public void setMaxDuration(long maxDuration) {
		// Observers are notified before the new value is stored, so an observer that reads
		// getMaxDuration inside update still sees the old value.
		if(maxDuration != mMaxDuration) {
			setChanged();
			notifyObservers();
		}
		mMaxDuration = maxDuration;
	}
	
	public long getMaxDuration() {
		return mMaxDuration;
	}
	
	public void setMinDuration(long minDuration) {
		if(minDuration != mMinDuration) {
			setChanged();
			notifyObservers();
		}
		mMinDuration = minDuration;
	}
	
	public long getMinDuration() {
		return mMinDuration;
	}
	
	public long getTotalDuration() {
		long rv = 0;
		Clip clip = null;
		for(int idx=0; idx<mList.size(); idx++) {
			clip = mList.get(idx);
			rv += clip.getDuration();
		}
		// The sum is capped at the maximum. For example, clips of 3000 and 2500 with a maximum of
		// 5000 give 5000.
		if(rv > mMaxDuration) {
			rv = mMaxDuration;
		}
		LorretixLog.i(TAG, "getTotalDuration result[" + rv + "]");
		return rv;
	}
	
	public long getRemainTime() {
		// Starts from the maximum and subtracts each clip, with 0 as the floor. For example, a
		// maximum of 10000 with clips of 3000 and 2500 leaves 4500.
		long rv = mMaxDuration;
		Clip clip = null;
		for(int idx=0; idx<mList.size(); idx++) {
			clip = mList.get(idx);
			rv -= clip.getDuration();
		}
		if(rv < 0) {
			rv = 0;
		}
		LorretixLog.i(TAG, "getRemainTime result[" + rv + "]");
		return rv;
	}

	public void addClip(Clip clip) {
		mList.add(clip);
		setChanged();
		notifyObservers();
	}
	
	public void removeLastClip() {
		// Unlike addClip, this does not notify observers, and an empty list does nothing.
		int listSize = mList.size();
		if(listSize > 0) {
			mList.remove(listSize - 1);
		}
	}
	
	public Clip getLastClip() {
		Clip rv = null;
		int listSize = mList.size();
		if(listSize > 0) {
			rv = mList.get(listSize - 1);
		}
		return rv;
	}

	public ArrayList<Clip> getClipList() {
		// Returns the list itself, so a caller's changes affect the totals and the last clip.
		return mList;
	}
}
