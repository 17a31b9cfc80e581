/*
 * Records camcorder segments as a list of clips, each backed by its own file, and can join them
 * into one MP4. camcoderStart adds a clip in the RECORDING state and starts a 100 ms handler loop
 * that notifies observers, so they can redraw the growing length. camcoderStop freezes the last
 * clip's length and ends the loop. appendClips reads the clip files with mp4parser, joins their
 * tracks and writes the result to a cache file. removeLastClip and removeAllClipFiles delete clip
 * files from disk.
 */
package com.lorretix.apps.biz.camcorder.model;

import android.content.Context;
import android.os.Handler;

import com.lorretix.apps.biz.camcorder.model.Clip.ClipState;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.CamcorderUtil;
import com.lorretix.apps.comm.util.FileUtils;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CamcorderClipManager extends ClipManager {
	private static final String TAG = CamcorderClipManager.class.getSimpleName();
	private static final long REFRESH_INTERVAL = 100;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this manager, so that
	 * thread must have one.
	 */
	private Handler mRefreshHandler = new Handler();
	/**
	 * While mIsRecording is true, each run notifies observers and posts itself again. Once the
	 * flag is cleared, the next run does neither, which ends the loop.
	 */
	private Runnable mRefreshRunnable = new Runnable() {
		@Override
		public void run() {
			if(mIsRecording) {
				setChanged();
				notifyObservers();
				mRefreshHandler.postDelayed(mRefreshRunnable, REFRESH_INTERVAL);
			}
		}
	};
	private Context mContext = null;
	private boolean mIsRecording = false;
	
	public CamcorderClipManager(Context context) {
		super();
		mContext = context;
	}
	
	public void addClip(CamcorderClip camcorderClip) {
		super.addClip(camcorderClip);
	}
	
	public void removeLastClip() {
		CamcorderClip camcorderClip = (CamcorderClip)getLastClip();
		// The last clip's file is deleted before the clip leaves the list. An empty list skips the
		// delete but still calls the parent method, which then does nothing.
		if(null != camcorderClip) {
			FileUtils.deleteFile(camcorderClip.getPath());
		}
		super.removeLastClip();
	}
	
	public void camcoderStart(String path) {
		CamcorderClip camcorderClip = new CamcorderClip();
		// CamcorderClip.getDuration subtracts this start time from the clock while the state is
		// RECORDING.
		camcorderClip.setStartTime(System.currentTimeMillis());
		camcorderClip.setClipState(ClipState.RECORDING);
		camcorderClip.setPath(path);
		camcorderClip.setDuration(0);
		addClip(camcorderClip);
		mIsRecording = true;
		mRefreshHandler.postDelayed(mRefreshRunnable, REFRESH_INTERVAL);
	}
	
	public boolean isRecording() {
		return mIsRecording;
	}
	
	public void camcoderStop() {
		CamcorderClip camcorderClip = (CamcorderClip)getLastClip();
		if(null != camcorderClip && ClipState.RECORDING == camcorderClip.getClipState()) {
			// Stores the live length as a fixed value. For example, a start of 1000 and a stop at
			// 4500 store 3500, so later reads no longer depend on the clock.
			camcorderClip.setDuration(System.currentTimeMillis() - camcorderClip.getStartTime());
			camcorderClip.setClipState(ClipState.RECORDED);
			setChanged();
			notifyObservers();
		}
		// The flag is cleared even when no clip is recording, so a loop that is still running
		// stops on its next run.
		mIsRecording = false;
	}
	
	public String appendClips() {
		String rv = null;
		try {
			ArrayList<Clip> clipList = getClipList();
			if(null != clipList) {
				int clipNum = clipList.size();
				if(clipNum > 0) {
					List<Movie> videoList = new LinkedList<Movie>();
					CamcorderClip camcorderClip = null;
					for(int idx=0; idx<clipNum; idx++) {
						camcorderClip = (CamcorderClip)clipList.get(idx);
						// Clips with no path are skipped, and a file that fails to parse is logged
						// and left out. The output can therefore cover fewer clips than the list
						// holds.
						if(null != camcorderClip.getPath()) {
							try {
								videoList.add(MovieCreator.build(camcorderClip.getPath()));
							} catch(Exception e) {
								LorretixLog.e(TAG, "appendClips build e[" + e + "]");
							}
						}
					}
					List<Track> videoTracks = new LinkedList<Track>();
					List<Track> audioTracks = new LinkedList<Track>();
					for (Movie m : videoList) {
						for (Track t : m.getTracks()) {
				            // Tracks with a timescale of 0 are dropped. The rest are grouped by
				            // handler type, so all sound tracks become one appended track and all
				            // video tracks another, in clip order.
				            if (0 != t.getTrackMetaData().getTimescale()) {
				                if (t.getHandler().equals("soun")) {
				                    audioTracks.add(t);
				                }
				                if (t.getHandler().equals("vide")) {
				                    videoTracks.add(t);
				                }
				            }
						}
					}
					
					Movie mv = new Movie();
					// An empty group adds no track, so sources with no sound give a file with
					// video only.
					if (audioTracks.size() > 0) {
						mv.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
					}
					if (videoTracks.size() > 0) {
						mv.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
					}
					
					Container out = new DefaultMp4Builder().build(mv);
					rv = CamcorderUtil.getCamcoderCacheTempFile(mContext, ".mp4");
					RandomAccessFile ram = new RandomAccessFile(rv, "rw");
					FileChannel fc = ram.getChannel();
					try {
						out.writeContainer(fc);
					} finally {
						// The channel is closed before its file, even after a failed write.
						fc.close();
						ram.close();
					}
				}
			}
		} catch(Exception e) {
			// Any failure, such as a list entry that is not a CamcorderClip or an error while
			// building or writing, returns null instead of a path.
			rv = null;
			LorretixLog.e(TAG, "appendClips e[" + e + "]");
		}
		LorretixLog.i(TAG, "appendClips result[" + rv + "]");
		return rv;
	}
	
	/**
	 * Deletes the files of all clips but leaves the clips in the list, so durations and
	 * getLastClip are unchanged.
	 */
	public void removeAllClipFiles() {
		ArrayList<Clip> clipList = getClipList();
		if(null != clipList) {
			CamcorderClip camcorderClip = null;
			for(int idx=0; idx<clipList.size(); idx++) {
				camcorderClip = (CamcorderClip)clipList.get(idx);
				if(null != camcorderClip) {
					FileUtils.deleteFile(camcorderClip.getPath());
				}
			}
		}
	}
}
