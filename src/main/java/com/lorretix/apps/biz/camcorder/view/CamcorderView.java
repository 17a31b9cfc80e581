/*
 * Shows a live camera preview and records short clips while the view is pressed. Surface callbacks
 * drive the camera: surfaceCreated opens it, surfaceChanged configures it and starts preview, and
 * surfaceDestroyed releases the camera and recorder. Pressing starts a MediaRecorder on the
 * unlocked camera that writes a new temp .mp4. Lifting the finger, a recorder info or error
 * callback, or onPause stops it and relocks the camera. setCameraParameters picks the sizes and
 * frame rate and stores them in mCamcorderProfile, which mediaRecorderStart then hands to the
 * recorder, so preview must be configured before recording. Each started file is registered with
 * the clip manager, and events go to an optional listener.
 */
package com.lorretix.apps.biz.camcorder.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorretix.apps.biz.camcorder.model.CamcorderClipManager;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.CamcorderUtil;

import java.util.Arrays;
import java.util.List;

public class CamcorderView extends SurfaceView implements SurfaceHolder.Callback, MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
	private static final String TAG = CamcorderView.class.getSimpleName();
	
	/**
	 * Total recording budget in milliseconds across all clips; the part still left caps each
	 * recorder through setMaxDuration.
	 */
	private static final long CAMCORDER_MAX_DURATION = 8000;
	/**
	 * Minimum total in milliseconds; canShare requires the clip total to be strictly above it.
	 */
	private static final long CAMCORDER_MIN_DURATION = 2000;
	
	/**
	 * A video size qualifies only if both sides fit within 480x480.
	 */
	private static final int VIDEO_WIDTH = 480;
	private static final int VIDEO_HEIGHT = 480;
	/**
	 * Lowest frame rate accepted when choosing among the supported preview rates.
	 */
	private static final int VIDEO_MAX_FPS = 15;
	
	private Context mContext = null;
	
	private Camera mCamera = null;
	private SurfaceHolder mHolder = null;
	private MediaRecorder mMediaRecorder = null;
	/**
	 * Filled only on API 9 and above; it stays 0 on older devices.
	 */
	private int mCameraCount = 0;
	/**
	 * Index into the camera list, taken modulo mCameraCount when opening; it starts at the first
	 * back-facing camera found, or 0 if none faces back.
	 */
	private int mCameraCurrentId = 0;
	/**
	 * Read only on pre-API-9 devices when opening the camera.
	 */
	private boolean mCameraFront = false;
	private CamcorderClipManager mClipManager = null;
	private CamcorderEventListener mListener = null;
	
	/**
	 * Profile built by setCameraParameters and reused by mediaRecorderStart; it is null until
	 * preview has been configured or when the device has no profile.
	 */
	private CamcorderProfile mCamcorderProfile = null;
	/**
	 * Chosen recording size; zero means not chosen yet, and it is recomputed on every
	 * setCameraParameters call.
	 */
	private int mVideoWidth = 0;
	private int mVideoHeight = 0;
	
	public CamcorderView(Context context) {
		super(context);
		init(context);
	}
	
	public CamcorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CamcorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Sets the clip manager's duration limits and registers the surface callback. On API 9 and
	 * above it also counts the cameras and remembers the first back-facing one.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void init(Context context) {
		mContext = context;
		
		mClipManager = new CamcorderClipManager(mContext);
		mClipManager.setMaxDuration(CAMCORDER_MAX_DURATION);
		mClipManager.setMinDuration(CAMCORDER_MIN_DURATION);
		
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Push-buffer surfaces are required for camera preview on older platforms; newer ones set
		// this type automatically.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			mCameraCount = Camera.getNumberOfCameras();
			for (int i = 0; i < mCameraCount; i++) {
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					mCameraCurrentId = i;
					break;
				}
			}
		}
	}
	
	/**
	 * A press starts a clip only while the clip manager reports time left; otherwise the listener
	 * is told the maximum duration was reached. Up, cancel and outside all stop recording.
	 * Returning true on down makes the rest of the gesture come to this view, so the matching up
	 * arrives. When down returns false, later events of that gesture are not delivered here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		
		// Masking removes the pointer-index bits from the action code.
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			LorretixLog.i(TAG, "onTouchEvent down mMediaRecorder[" + mMediaRecorder + "]");
			
			if (mClipManager.getRemainTime() > 0) {
				mediaRecorderStart();
				result = true;
			} else {
				if (null != mListener) {
					mListener.onMaxDurationReached();
				}
			}
			
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			LorretixLog.i(TAG, "onTouchEvent up mMediaRecorder[" + mMediaRecorder + "]");
			
			mediaRecorderStop();
			
			result = true;
			break;
		}
		
		return result;
	}
	
	/**
	 * Runs after creation and on every size or format change; it reconfigures parameters and
	 * restarts preview on the camera opened in surfaceCreated.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		LorretixLog.i(TAG, "surfaceChanged holder[" + holder + "] w[" + w + "] h[" + h + "]");
		
		mHolder = holder;
		
		cameraPreview();
	}

	/**
	 * Opens the camera and binds it to the new surface; preview starts later in surfaceChanged.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LorretixLog.i(TAG, "surfaceCreated holder[" + holder + "]");
		
		mHolder = holder;
		
		cameraInit();
	}

	/**
	 * Releases the camera and then discards any recorder still held.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LorretixLog.i(TAG, "surfaceDestroyed holder[" + holder + "]");
		
		cameraRelease();
		
		if (mMediaRecorder != null) { 
            try {
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (Exception e) {
            	LorretixLog.e(TAG, "onDestroy e[" + e.toString() + "]");
            }
        }
	}
	
	/**
	 * Releases any open camera, then opens the current id (modulo the camera count) on API 9 and
	 * above, or the default camera on older versions. It then attaches the current holder. Any
	 * failure releases the camera, leaving mCamera null so that cameraPreview does nothing.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void cameraInit() {
		LorretixLog.i(TAG, "cameraInit mCameraCurrentId[" + mCameraCurrentId + "] mCameraCount[" + mCameraCount + "]");
		
		try {
			if (null != mCamera) {
				cameraRelease();
			}
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				mCamera = Camera.open(mCameraCurrentId % mCameraCount);
			} else {
				mCamera = Camera.open();
				
				if (mCameraFront) {
					mCamera.getParameters().set("camera-id", 2);
				}
			}
			mCamera.setPreviewDisplay(mHolder);
		} catch (Exception e) {
			cameraRelease();
			
			LorretixLog.e(TAG, "cameraInit e[" + e + "]");
		}
	}
	
	/**
	 * Applies parameters and starts preview only when a camera is open; any failure releases the
	 * camera.
	 */
	private void cameraPreview() {
		try {
			if (null != mCamera) {
				setCameraParameters();
				
				mCamera.startPreview();
			}
		} catch (Exception e) {
			cameraRelease();
			
			LorretixLog.e(TAG, "cameraPreview e[" + e + "]");
		}
	}
	
	/**
	 * Preview is stopped before release. If either call throws, the field is still cleared so the
	 * handle is not used again.
	 */
	private void cameraRelease() {
		try {
			if (null != mCamera) {
				mCamera.stopPreview();
				mCamera.release();
				mCamera = null;
			}
		} catch (Exception e) {
			mCamera = null;
			
			LorretixLog.e(TAG, "cameraRelease e[" + e + "]");
		}
	}
	
	/**
	 * With one camera nothing changes. Otherwise the id advances cyclically (with 2 cameras, 0
	 * becomes 1 and 1 becomes 0), and the camera is reopened and previewed. Before API 9 the id
	 * stays the same, so the same camera is reopened.
	 */
	public void switchCamera() {
		LorretixLog.i(TAG, "switchCamera mCameraCurrentId[" + mCameraCurrentId + "] mCameraCount[" + mCameraCount + "]");
		
		if (1 == mCameraCount) {
			return;
		}
		
		cameraRelease();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			mCameraCurrentId = (mCameraCurrentId + 1) % mCameraCount;
		}
		cameraInit();
		
		cameraPreview(); 
	}
	
	/**
	 * Chooses the frame rate, video size and preview size, writes them into the camera and
	 * mCamcorderProfile, and fixes display rotation at 90 degrees.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setCameraParameters() {
		// Reset so that each call starts fresh; every fallback step below tests for zero.
		mVideoWidth = 0;
		mVideoHeight = 0;
		int previewWidth = 0;
		int previewHeight = 0;
		// MAX_VALUE means no rate is known; it is written into the profile only if replaced.
		int frameRate = Integer.MAX_VALUE;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mCamcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
			if (null != mCamcorderProfile) {
				LorretixLog.i(TAG, "setCameraParameters high width[" + mCamcorderProfile.videoFrameWidth + "] height[" + mCamcorderProfile.videoFrameHeight + "]");
				
				// A high-quality profile larger than 480 on either side is swapped for the low
				// one; for example, 1280x720 fails the width check.
				if (mCamcorderProfile.videoFrameWidth > VIDEO_WIDTH || mCamcorderProfile.videoFrameHeight > VIDEO_HEIGHT) {
					mCamcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
				}
				
				frameRate = mCamcorderProfile.videoFrameRate;
			} else {
				mCamcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
				
				if (null != mCamcorderProfile) {
					frameRate = mCamcorderProfile.videoFrameRate;
				}
			}
		} 
		
		Camera.Parameters cameraParameters = mCamera.getParameters();
        List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
        //视频帧率
        List<Integer> frameList = cameraParameters.getSupportedPreviewFrameRates();
    	if (null != frameList) {
    		LorretixLog.i(TAG, "setCameraParameters frameList[" + Arrays.toString(frameList.toArray()) + "]");
    		// Keeps the smallest supported rate that is at least 15 and below the profile rate.
    		// For example, a profile rate of 30 with [10,15,24,30] gives 15, and 10 is rejected.
    		for (int i : frameList) {
    			if (i < frameRate && i >= VIDEO_MAX_FPS) {
    				frameRate = i;
    			}
    		}
    	}
    	
    	if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		//视频尺寸
    		List<Camera.Size> videoSizes = cameraParameters.getSupportedVideoSizes();
			LorretixLog.i(TAG, "setCameraParameters videoSizes[" + videoSizes + "]");
	    	if (null != videoSizes) {
	    		for (Camera.Size size : videoSizes) {
					LorretixLog.i(TAG, "setCameraParameters video width[" + size.width + "] height[" + size.height + "]");
					// Picks the largest fitting video size, ranked by width plus height; for
					// example, from 640x480, 480x480 and 320x240 it picks 480x480.
					if (size.width <= VIDEO_WIDTH && size.height <= VIDEO_HEIGHT
							&& (0 == mVideoWidth || (mVideoWidth + mVideoHeight) < (size.width + size.height))) {
						mVideoWidth = size.width;
						mVideoHeight = size.height;
					}
				}
	    		
		    	// If none fits, the last listed video size is used whatever its bounds.
		    	if ((0 == mVideoWidth || 0 == mVideoHeight) && videoSizes.size() > 0) {
					mVideoWidth = videoSizes.get(videoSizes.size() - 1).width;
					mVideoHeight = videoSizes.get(videoSizes.size() - 1).height;
				}
	    	}
    	}
        
        // When no video size is chosen yet, the largest fitting preview size serves as both the
        // video size and the preview size.
        if (0 == mVideoWidth || 0 == mVideoHeight)
        {
	        for (Camera.Size size : previewSizes) {
				LorretixLog.i(TAG, "setCameraParameters preview width[" + size.width + "] height[" + size.height + "]");
				if (size.width <= VIDEO_WIDTH && size.height <= VIDEO_HEIGHT && (0 == mVideoWidth || (mVideoWidth + mVideoHeight) < (size.width + size.height))) {
					mVideoWidth = size.width;
					mVideoHeight = size.height;
					previewWidth = mVideoWidth;
					previewHeight = mVideoHeight;
				}
			}
        }
        
		// The next fallback is the profile's own frame size, and 480x320 is the last resort.
		if ((0 == mVideoWidth || 0 == mVideoHeight)&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && null != mCamcorderProfile) {
	        mVideoWidth = mCamcorderProfile.videoFrameWidth;
	        mVideoHeight = mCamcorderProfile.videoFrameHeight;
		}
        
        if (0 == mVideoWidth || 0 == mVideoHeight) {
        	mVideoWidth = VIDEO_WIDTH;
        	mVideoHeight = 320;
        }
        
        if (null != previewSizes) {
	        // The preview must be at least the video size and have the same aspect ratio, compared
	        // as integer width*1000/height. For example, video 480x480 gives 1000, so 640x480
	        // (1333) is skipped. The first match in list order wins.
	        if (0 == previewWidth || 0 == previewHeight) {
		        for (Camera.Size size : previewSizes) {
					LorretixLog.i(TAG, "setCameraParameters preview width[" + size.width + "] height[" + size.height + "]");
					if (size.width < mVideoWidth || size.height < mVideoHeight) {
						continue;
					}
					
					if ((size.width * 1000 / size.height) == (mVideoWidth * 1000 / mVideoHeight)) {
						previewWidth = size.width;
						previewHeight = size.height;
						break;
					}
				}
	        }
	        
	        // With no ratio match, the choice falls to getOptimalPreviewSize, using the view's own
	        // shape.
	        if (0 == previewWidth || 0 == previewHeight) {
	            Camera.Size size = getOptimalPreviewSize(previewSizes, getWidth(), getHeight());
	            if (null != size) {
		            previewWidth = size.width;
		            previewHeight = size.height;
	            }
	        }
        } else {
	        previewWidth = mVideoWidth;
	        previewHeight = mVideoHeight;
        }
        
		// Overwrites the profile's codecs, frame size and, if known, frame rate with the choices
		// above, so the recorder matches the preview setup. The AAC encoder constant needs API 10,
		// so AMR-NB is used below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && null != mCamcorderProfile) {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
		    	mCamcorderProfile.audioCodec = MediaRecorder.AudioEncoder.AAC;
		    } else {
		    	mCamcorderProfile.audioCodec = MediaRecorder.AudioEncoder.AMR_NB;
		    }
			//h264: 2
			mCamcorderProfile.videoCodec = MediaRecorder.VideoEncoder.H264;
			mCamcorderProfile.videoFrameWidth = mVideoWidth;
			mCamcorderProfile.videoFrameHeight = mVideoHeight;
			
			if (Integer.MAX_VALUE != frameRate) {
				mCamcorderProfile.videoFrameRate = frameRate;
			}
		}
        
        LorretixLog.i(TAG, "setCameraParameters preview width[" + previewWidth + "] height[" + previewHeight + "]");
        LorretixLog.i(TAG, "setCameraParameters video width[" + mVideoWidth + "] height[" + mVideoHeight + "]" + " frameRate[" + frameRate + "]");
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            //设置竖排（相机转90度）
        	cameraParameters.set("orientation", "portrait");
            //设置照出来的照片的角度
        	cameraParameters.set("rotation", 90);
        	
        	LorretixLog.i(TAG, "surfaceChanged portrait");
        }
        
        cameraParameters.setPreviewSize(previewWidth, previewHeight);
        
        List<String> whiteBalances = cameraParameters.getSupportedWhiteBalance();
        // Automatic white balance and focus are set only when the camera lists them as supported.
        if (null != whiteBalances && whiteBalances.contains("auto")) {
            cameraParameters.setWhiteBalance("auto");
        }
        if (cameraParameters.getSupportedFocusModes().contains("auto")) {
        	cameraParameters.setFocusMode("auto");
        }
        cameraParameters.set("cam_mode", 1);
        
        // A rejected parameter set is only logged, so cameraPreview still starts preview with the
        // camera's earlier settings.
        try {
        	mCamera.setParameters(cameraParameters);
		} catch (Exception e) {
			LorretixLog.e(TAG, "setCameraParameters setParameters e[" + e + "]");
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			//90度
			try {
				mCamera.setDisplayOrientation(90);
			} catch (Exception e) {
				LorretixLog.e(TAG, "setCameraParameters setDisplayOrientation e[" + e + "]");
			}
		}
	}
	
	/**
	 * Returns null for a null or empty list. The first pass keeps sizes whose width/height ratio
	 * is within 0.1 of w/h and takes the one whose height is closest to h; if none qualifies, a
	 * second pass ignores the ratio. For example, target 480x800 (0.6) accepts 480x800 and
	 * 720x1280 (0.5625), and 480x800 wins with a height gap of 0. On ties the earlier size is
	 * kept.
	 */
	public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
	    final double ASPECT_TOLERANCE = 0.1;
	    double targetRatio = (double) w / h;
	    if (null == sizes) {
	    	return null;
	    }

	    Camera.Size optimalSize = null;
	    double minDiff = Double.MAX_VALUE;

	    int targetHeight = h;
	    
	    //Try to find an size match aspect ratio and size
	    for (Camera.Size size : sizes) {
	    	double ratio = (double) size.width / size.height;
	    	if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
	    		continue;
	    	}
	    	 
	        if (Math.abs(size.height - targetHeight) < minDiff) {
	            optimalSize = size;
	            minDiff = Math.abs(size.height - targetHeight);
	        }
	    }
	    
	    //Cannot find the one match the aspect ratio, ignore the requirement
	    if (optimalSize == null) {
	        minDiff = Double.MAX_VALUE;
	        for (Camera.Size size : sizes) {
	            if (Math.abs(size.height - targetHeight) < minDiff) {
	                optimalSize = size;
	                minDiff = Math.abs(size.height - targetHeight);
	            }
	        }
	    }
	    
	    return optimalSize;
	}
	
	/**
	 * Builds a fresh recorder on the unlocked camera, writing to a new temp .mp4 capped at the
	 * remaining clip time. Any failure runs mediaRecorderStop to relock the camera and tear down,
	 * then reports onStartError.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private boolean mediaRecorderStart() {
		boolean result = true;
		
		try {
			mMediaRecorder = new MediaRecorder();
			mMediaRecorder.setOnInfoListener(this);
			mMediaRecorder.setOnErrorListener(this);
			
			// The camera must be unlocked before setCamera so the recorder can use it;
			// mediaRecorderStop locks it again.
			mCamera.unlock();
			mMediaRecorder.setCamera(mCamera);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// Rotates the stored video by 90 degrees to match the portrait display orientation
				// set on the preview.
				mMediaRecorder.setOrientationHint(90);
			}
			
			// MediaRecorder requires the sources to be set before the profile or the output
			// format.
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && null != mCamcorderProfile) {
				mMediaRecorder.setProfile(mCamcorderProfile);
			} else {
				mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
				    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				} else {
				    mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				}
				mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
				mMediaRecorder.setVideoSize(mVideoWidth, mVideoHeight);
			}
			
			String file = CamcorderUtil.getCamcoderCacheTempFile(mContext, ".mp4");
			mMediaRecorder.setOutputFile(file);
			mMediaRecorder.setPreviewDisplay(mHolder.getSurface());
			// Limits this clip to what is left of the total; for example, 8000 ms with 5500 ms
			// already recorded gives 2500 ms. Reaching the limit arrives in onInfo as
			// MAX_DURATION_REACHED.
			mMediaRecorder.setMaxDuration((int)mClipManager.getRemainTime());
			
			mMediaRecorder.prepare();	
			
			mMediaRecorder.start();
			// The file is registered only after start succeeds, so a failed start adds no clip.
			mClipManager.camcoderStart(file);
			
			if (null != mListener) {
				mListener.onStart();
			}
		} catch (Exception e) {
			LorretixLog.e(TAG, "mediaRecorderStart e[" + e.toString() + "]");
			
			mediaRecorderStop();
			
			result = false;
			
			if (null != mListener) {
				mListener.onStartError();
			}
		}
		
		return result;
	}
	


	/**
	 * Listeners are detached first so that teardown is not re-entered through onInfo or onError.
	 * The recording flag is read before camcoderStop. If stop throws, as it does when too little
	 * has been recorded, the last clip is dropped. Errors from reset and release are only logged,
	 * then the camera is relocked and onStop is sent. Without a recorder it does nothing.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	private void mediaRecorderStop() {
		try {
			if (null != mMediaRecorder) {
				mMediaRecorder.setOnErrorListener(null);
				mMediaRecorder.setOnInfoListener(null);
				
				LorretixLog.i(TAG, "mediaRecorderStop stop start");
				
				boolean isRecording = mClipManager.isRecording();
				mClipManager.camcoderStop();
				try {
					mMediaRecorder.stop();
				} catch (Exception e) {
					LorretixLog.e(TAG, "mediaRecorderStop stop isRecording[" + isRecording + "] e[" + e.toString() + "]");
					
					if (isRecording) {
						mClipManager.removeLastClip();
					}
				}
				LorretixLog.i(TAG, "mediaRecorderStop stop end");
				
				try {
					mMediaRecorder.reset();   
				} catch (Exception e) {
	            	LorretixLog.e(TAG, "mediaRecorderStop reset e[" + e.toString() + "]");
				}
				LorretixLog.i(TAG, "mediaRecorderStop reset end");
				
				try {
					mMediaRecorder.release();  
				} catch (Exception e) {
					LorretixLog.e(TAG, "mediaRecorderStop release reset e[" + e.toString() + "]");
				}
				LorretixLog.i(TAG, "mediaRecorderStop release end");
				
				mMediaRecorder = null;
				
				mCamera.lock();
				
				if (null != mListener) {
					mListener.onStop();
				}
				
				LorretixLog.i(TAG, "mediaRecorderStop [" + android.os.Build.MODEL + "]");
				
				// On one device model the camera is fully reopened and previewed again after each
				// recording.
				if ("HTC Incredible S".equalsIgnoreCase(android.os.Build.MODEL)) {
					cameraRelease();
					cameraInit();
					cameraPreview(); 
				}
			}
		} catch (Exception e) {
			// An unexpected failure drops the recorder reference and reports onStopError.
			LorretixLog.e(TAG, "mediaRecorderStop e[" + e.toString() + "]");
			
			mMediaRecorder = null;
			
			if (null != mListener) {
				mListener.onStopError();
			}
		}
	}
	
	/**
	 * Recording stops first, so the camera is relocked before it is released.
	 */
	public void onPause() {
		LorretixLog.i(TAG, "onPause");
		
		mediaRecorderStop();
		
		cameraRelease();
	}
	
	/**
	 * Reopens the camera and starts preview directly, without waiting for surface callbacks.
	 */
	public void onResume() {
		LorretixLog.i(TAG, "onResume");
		
		cameraInit();
		cameraPreview();
	}

	/**
	 * Only unknown errors stop recording and notify the listener; other error codes are just
	 * logged.
	 */
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		LorretixLog.i(TAG, "onError what[" + what + "] mListener[" + mListener + "]");
		if (MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN == what) {
			mediaRecorderStop();
			
			if (null != mListener) {
				mListener.onRecordingError();
			}
		}
	}

	/**
	 * Each handled info code stops recording before the listener is told; other codes are only
	 * logged.
	 */
	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		LorretixLog.i(TAG, "onInfo what[" + what + "] mListener[" + mListener + "]");
		switch (what) {
			case MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN: {
				mediaRecorderStop();
				
				if (null != mListener) {
					mListener.onRecordingError();
				}
			}
			break;
			case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED: {
				mediaRecorderStop();
				
				if (null != mListener) {
					mListener.onMaxDurationReached();
				}
			}
			break;
			case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED: {
				mediaRecorderStop();
				
				if (null != mListener) {
					mListener.onMaxFileSizeReached();
				}
			}
			break;
		}
	}
	
	public CamcorderClipManager getClipManager() {
		return mClipManager;
	}

	/**
	 * True only when the recorded total is strictly above 2000 ms; exactly 2000 is not enough.
	 */
	public boolean canShare() {
		boolean result = false;
		
		if (mClipManager.getTotalDuration() > CAMCORDER_MIN_DURATION) {
			result = true;
		}
		
		return result;
	}
	
	public String appendClips() {
		return mClipManager.appendClips();
	}
	
	public void removeAllClipFiles() {
		mClipManager.removeAllClipFiles();
	}
	
	public void setEventListener(CamcorderEventListener l) {
		mListener = l;
	}

}
