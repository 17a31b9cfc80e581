/*
 * Callbacks for a recorder: start and stop with their failures, general recording errors, and
 * reaching the file size or duration limit.
 */
package com.lorretix.apps.biz.camcorder.view;

public interface CamcorderEventListener {
	/**
	 * 录制启动成功
	 */
	void onStart();
	/**
	 * 录制启动失败
	 */
	void onStartError();
	/**
	 * 录制停止成功
	 */
	void onStop();
	/**
	 * 录制停止失败
	 */
	void onStopError();
	/**
	 * 错误
	 */
	void onRecordingError();
	/**
	 * 大小到达最大值
	 */
	void onMaxFileSizeReached();
	/**
	 * 时长到达最大值
	 */
	void onMaxDurationReached();
}
