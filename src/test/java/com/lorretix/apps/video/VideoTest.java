/*
 * Checks the camcorder flow from recording to upload. Holding the camera view records a clip
 * through Recorder, whose stop writes a real MP4 lasting as long as the hold on Robolectric's
 * clock, so idleFor sets clip lengths. Clips are joined into one video for
 * CamcorderPreviewActivity, which leads to CamcorderShareActivity. The share screen makes a cover
 * from the frame deviceFrame registers, then uploads cover and video to the seeded store. Static
 * Recorder state and the two fake cameras are reset before each test; press, release and hold are
 * the only way the tests drive recording.
 */
package com.lorretix.apps.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.camcorder.CamcorderActivity;
import com.lorretix.apps.biz.camcorder.CamcorderPreviewActivity;
import com.lorretix.apps.biz.camcorder.CamcorderShareActivity;
import com.lorretix.apps.biz.camcorder.model.Clip;
import com.lorretix.apps.biz.camcorder.view.CamcorderView;
import com.lorretix.apps.biz.main.follow.ctr.FollowController;
import com.lorretix.apps.biz.upload.TagActivity;
import com.lorretix.apps.biz.upload.view.SlipSwitch;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.util.CamcorderUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Record clips by holding the record area, join them and preview them, share the
 * video. The camera is Robolectric's; the recorder is Robolectric's too, made to write what a
 * device writes (see Recorder). The clip clock is Robolectric's (the clip classes are
 * instrumented), so holding for a time is idling the main looper for it.
 */
@Config(shadows = VideoTest.Recorder.class, instrumentedPackages = "com.lorretix.apps.biz.camcorder.model")
public class VideoTest extends AppTest {

	/**
	 * The device's recorder: on stop it writes the clip, a real MP4 as long as the recording,
	 * and when told, stop fails after leaving a broken file, as a device does when too little
	 * was recorded.
	 */
	@Implements(MediaRecorder.class)
	public static class Recorder extends ShadowMediaRecorder {
		/**
		 * The recorder most recently started; tests read its output path, maximum duration and
		 * info listener through it.
		 */
		static Recorder last;
		/**
		 * When set, stop writes the file and then throws, so the app sees a failed stop with a
		 * file left behind.
		 */
		static boolean failStop;
		/**
		 * A null listener does not overwrite this field, so the last real listener stays reachable
		 * for a test to fire.
		 */
		MediaRecorder.OnInfoListener info;
		long startedAt;

		@Override
		@Implementation
		protected void setOnInfoListener(MediaRecorder.OnInfoListener listener) {
			super.setOnInfoListener(listener);
			info = listener == null ? info : listener;
		}

		@Override
		@Implementation
		protected void start() {
			super.start();
			// uptimeMillis advances with idleFor, so a 3000 ms hold gives stop an elapsed time of
			// 3000 and a 3000 ms MP4.
			startedAt = SystemClock.uptimeMillis();
			last = this;
		}

		@Override
		@Implementation
		protected void stop() {
			// The file is written before the failure check, so a failed stop still leaves a file
			// on disk for the app to remove.
			writeMp4(getOutputPath(), SystemClock.uptimeMillis() - startedAt);
			if (failStop) {
				throw new IllegalStateException("stop failed");
			}
			super.stop();
		}
	}

	@Before
	public void device() {
		// Static fields outlive a test, so the previous test's recorder and failure flag are
		// cleared.
		Recorder.last = null;
		Recorder.failStop = false;
		// Camera 0 faces back and camera 1 front; the switch test expects the id to move from 0 to
		// 1.
		camera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	@Test
	public void recordByHoldingSwitchCameraAndCancel() {
		CamcorderActivity activity = recordScreen();
		View hint = activity.findViewById(R.id.camcorder_press_hint);
		// The record screen opens the back camera, id 0, first.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		press(activity);
		assertEquals(View.GONE, hint.getVisibility());
		// The hint hides while the finger is down and returns on release.
		idleFor(3000);
		release(activity);
		assertEquals(View.VISIBLE, hint.getVisibility());
		List<Clip> clips = cameraView(activity).getClipManager().getClipList();
		assertEquals(1, clips.size());
		// The clip length may drift from the hold by up to 50 ms.
		assertEquals(3000, clips.get(0).getDuration(), 50);

		button(activity, "前/后").performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());

		// Cancelling finishes the screen and leaves the cache directory with no files.
		button(activity, activity.getString(R.string.cancel)).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(0, new File(CamcorderUtil.getCamcoderCacheDir(activity)).list().length);
	}

	@Test
	public void tooShortIsRefusedAndTheMaximumGoesOnByItself() throws Exception {
		CamcorderActivity activity = recordScreen();
		// A single 1500 ms clip is below the minimum, so next refuses it with a toast.
		hold(activity, 1500);
		button(activity, activity.getString(R.string.next)).performClick();
		idle();
		assertEquals(activity.getString(R.string.camcorder_too_short), lastToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The next clip may last what is left of the 8 s; the device then reports the limit.
		long left = 8000 - cameraView(activity).getClipManager().getTotalDuration();
		press(activity);
		// Roughly 8000 − 1500 = 6500 ms remain, and the app gives that to the recorder as the
		// maximum for this clip.
		assertEquals(left, Recorder.last.getMaxDuration());
		idleFor(left);
		// At the full 8 s the progress bars, with their gap and the minimum's marker, fit the bar.
		View progress = activity.findViewById(R.id.camcorder_progress);
		assertTrue(progress.getWidth() > 0);
		assertTrue(progressEnd(progress) <= progress.getWidth());
		// The shadow recorder never reports the limit itself, so the test fires the listener; the
		// app then stops and moves on to preview.
		Recorder.last.info.onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
		idle();
		// The joined video must total about 8000 ms, the full limit.
		assertEquals(8000, durationOf(preview(activity)), 50);
	}

	@Test
	public void clipTheRecorderCannotFinishIsDropped() {
		CamcorderActivity activity = recordScreen();
		hold(activity, 1500);
		// The first 1500 ms clip stops normally; only the second stop fails.
		Recorder.failStop = true;
		hold(activity, 3000);
		List<Clip> clips = cameraView(activity).getClipManager().getClipList();
		assertEquals(1, clips.size());
		// The failed clip is dropped: its file is gone, only the first clip remains and the hint
		// is back.
		assertFalse(new File(Recorder.last.getOutputPath()).exists());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.camcorder_press_hint).getVisibility());

		button(activity, activity.getString(R.string.next)).performClick();
		idle();
		// The kept 1500 ms clip alone is too short, so next is refused.
		assertEquals(activity.getString(R.string.camcorder_too_short), lastToast());
	}

	@Test
	public void clipsJoinIntoOneVideoToPreviewOrRecordAgain() throws Exception {
		CamcorderActivity activity = recordScreen();
		hold(activity, 3000);
		String firstClip = Recorder.last.getOutputPath();
		hold(activity, 2500);
		List<Clip> clips = cameraView(activity).getClipManager().getClipList();
		button(activity, activity.getString(R.string.next)).performClick();
		idle();

		CamcorderPreviewActivity preview = next(activity, CamcorderPreviewActivity.class);
		assertTrue(activity.isFinishing());
		// Joining consumes the clips: the first clip's file no longer exists.
		assertFalse(new File(firstClip).exists());
		String video = shadowOf((VideoView) preview.findViewById(R.id.camcorder_preview_videoview)).getVideoPath();
		// Both clips are whole milliseconds at timescale 1000, so the joined duration equals their
		// sum exactly.
		assertEquals(clips.get(0).getDuration() + clips.get(1).getDuration(), durationOf(video));
		assertEquals(1, MovieCreator.build(video).getTracks().size());
		// Opened from the record screen, the preview offers confirm.
		assertEquals(View.VISIBLE, preview.findViewById(R.id.camcorder_preview_confirm).getVisibility());

		click(preview, R.id.camcorder_preview_cancel);
		assertTrue(preview.isFinishing());
		// Cancelling the preview sends the user back to record again.
		next(preview, CamcorderActivity.class);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void shareUploadsCoverThenVideoAndItIsInTheFeeds() throws Exception {
		Store.User user = store.addUser("豆豆妈", "doudou@example.com", "secret1");
		loginAs(user);
		String video = joinedVideo(4000);
		// The frame is registered before the share screen opens, so its cover can be made at
		// launch.
		deviceFrame(video, 4000);
		CamcorderPreviewActivity preview = launch(CamcorderPreviewActivity.class, previewIntent(video));
		click(preview, R.id.camcorder_preview_confirm);
		CamcorderShareActivity share = next(preview, CamcorderShareActivity.class);
		assertNotNull(((ImageView) share.findViewById(R.id.camcorder_share_video_preview)).getDrawable());

		// The cover opens the video to watch only.
		click(share, R.id.camcorder_share_video_layout);
		CamcorderPreviewActivity watch = next(share, CamcorderPreviewActivity.class);
		// Opened from the cover, the preview hides confirm.
		assertEquals(View.GONE, watch.findViewById(R.id.camcorder_preview_confirm).getVisibility());

		click(share, R.id.camcorder_share_tag);
		// peek leaves the request queued so next() can still open TagActivity; the intent is kept
		// to route the tag result back by hand.
		Intent tagIntent = shadowOf(share).peekNextStartedActivityForResult().intent;
		TagActivity tags = next(share, TagActivity.class);
		idle();
		GridView hot = (GridView) tags.findViewById(R.id.hot_tag_grid);
		hot.performItemClick(null, 0, 0);
		// Delivers TagActivity's result to the share screen as the system would, which sets the
		// tag text.
		shadowOf(share).receiveResult(tagIntent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
		assertEquals("宝宝笑了", text(share, R.id.camcorder_share_tag));
		type(share, R.id.camcorder_share_edit, "第一次叫妈妈");
		// Privacy is off by default, so the post goes to the feeds.
		assertFalse(((SlipSwitch) share.findViewById(R.id.camcorder_share_privacy)).getSwitchState());

		click(share, R.id.baby_title_view_button_right);
		assertEquals(share.getString(R.string.upload_success), lastToast());
		assertTrue(share.isFinishing());
		// After the upload the local video is deleted.
		assertFalse(new File(video).exists());

		Store.Post post = store.postsOf(user).get(0);
		assertTrue(post.video);
		assertEquals("宝宝笑了", post.tag);
		// 4000 ms is stored as "4" seconds.
		assertEquals("4", post.videoTime);
		assertTrue(post.width > 0);
		// Reads the user's follow feed, page 1 with 10 items, to see the post as others would.
		DataResult feed = FollowController.getFollowEvent(user.loginString, null, "", "", "1", "10", "");
		TreeBean shown = ((List<TreeBean>) feed.data).get(0);
		assertEquals("video", shown.getDataType());
		assertEquals("第一次叫妈妈", shown.getContent());
		assertEquals(post.url, shown.getVideoUrl());
		assertEquals(post.cover, shown.getVideoCover());
	}

	@Test
	public void noVideoIsSentWithoutACover() throws Exception {
		Store.User user = store.addUser("豆豆妈", "doudou@example.com", "secret1");
		loginAs(user);
		String video = joinedVideo(3000);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CamcorderShareActivity.class);
		CamcorderShareActivity share = launch(CamcorderShareActivity.class, intent.putExtra("Path", video));

		// No picture of the video can be had: its recorded frame is no image.
		assertNull(((ImageView) share.findViewById(R.id.camcorder_share_video_preview)).getDrawable());
		click(share, R.id.baby_title_view_button_right);
		assertEquals(share.getString(R.string.gen_cover_fail), lastToast());

		// Now a picture is made, but the server refuses the cover of an expired login.
		deviceFrame(video, 3000);
		// An unknown login string makes the server refuse the cover upload.
		SharedPreferencesUtil.setValue(share, "login_string", "expired");
		click(share, R.id.baby_title_view_button_right);
		assertEquals(LorretixUtil.getMessage("login_string_error"), lastToast());
		// The refusal keeps the screen open, the video on disk and no post in the store.
		assertFalse(share.isFinishing());
		assertTrue(new File(video).exists());
		assertTrue(store.postsOf(user).isEmpty());
	}

	// ---------------------------------------------------------------- the device and the screens

	private static void camera(int id, int facing) {
		// Registers a camera id and its facing with Robolectric's camera shadow.
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	/** The record screen once its camera view is made (after 100 ms) and its surface is up. */
	private static CamcorderActivity recordScreen() {
		// The camera view is added about 100 ms after launch. The surface callbacks are then run
		// on a copy of their list, so callbacks that change the list do not disturb the loop, and
		// the surface is sized 480×480.
		CamcorderActivity activity = launch(CamcorderActivity.class);
		idleFor(100);
		CamcorderView view = cameraView(activity);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.OPAQUE, 480, 480);
		return activity;
	}

	private static CamcorderView cameraView(Activity activity) {
		// The camera view is the only child of its layout, added in code rather than by id.
		return (CamcorderView) ((ViewGroup) activity.findViewById(R.id.camcorder_camcorderview_layout)).getChildAt(0);
	}

	private static void press(Activity activity) {
		touch(activity, MotionEvent.ACTION_DOWN);
	}

	private static void release(Activity activity) {
		touch(activity, MotionEvent.ACTION_UP);
	}

	/**
	 * Press, idle, release: the clip recorded lasts millis on Robolectric's clock.
	 */
	private static void hold(Activity activity, long millis) {
		press(activity);
		idleFor(millis);
		release(activity);
	}

	private static void touch(Activity activity, int action) {
		// Each touch lands at (100, 100) on the camera view; idle lets the recording start or stop
		// before the caller checks.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, 100, 0);
		cameraView(activity).dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	/** The button showing the given text (the record screen's buttons have no ids). */
	private static Button button(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Matches views by their text, then returns the first that is a Button, skipping labels
		// with the same words.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button) {
				return (Button) view;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** The right end of the rightmost bar the clip progress view draws. */
	private static float progressEnd(View progress) {
		final float[] end = { 0 };
		// A canvas that only records the largest right edge passed to drawRect; shapes drawn any
		// other way are not counted.
		progress.draw(new Canvas() {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				end[0] = Math.max(end[0], right);
			}
		});
		return end[0];
	}

	/** The video the record screen went on to preview. */
	private static String preview(Activity activity) {
		// The Path extra of the started preview is the joined video's file.
		return next(activity, CamcorderPreviewActivity.class).getIntent().getStringExtra("Path");
	}

	private static Intent previewIntent(String video) {
		return new Intent(RuntimeEnvironment.getApplication(), CamcorderPreviewActivity.class)
				.putExtra("Path", video).putExtra("OnlyShow", false);
	}

	/** A joined video as the record screen leaves it in the cache. */
	private static String joinedVideo(long millis) {
		// The file is placed in the camcorder cache, as the record screen leaves it.
		String path = CamcorderUtil.getCamcoderCacheTempFile(RuntimeEnvironment.getApplication(), ".mp4");
		writeMp4(path, millis);
		return path;
	}

	/** The device's decoder gives the middle frame of the video, as ThumbnailUtils asks for it. */
	private static void deviceFrame(String video, long millis) {
		// Width, height and duration are registered with the frame so the retriever can answer for
		// this path.
		ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
		ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
		// The frame time is in microseconds: for 4000 ms it is 4000 × 1000 / 2 = 2,000,000, the
		// middle of the video.
		ShadowMediaMetadataRetriever.addFrame(video, millis * 1000 / 2,
				Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
	}

	private static long durationOf(String video) throws Exception {
		Track track = MovieCreator.build(video).getTracks().get(0);
		// Duration in timescale units converted to milliseconds: 3000 units at timescale 1000 give
		// 3000.
		return track.getDuration() * 1000 / track.getTrackMetaData().getTimescale();
	}

	/** A video-only MP4 of one H.264-like sample lasting millis, written with isoparser. */
	static void writeMp4(String path, final long millis) {
		try {
			Movie movie = new Movie();
			movie.addTrack(new AbstractTrack("clip") {
				private final TrackMetaData metaData = new TrackMetaData();
				private final SampleDescriptionBox descriptions = new SampleDescriptionBox();
				{
					metaData.setTimescale(1000);
					VisualSampleEntry avc = new VisualSampleEntry(VisualSampleEntry.TYPE3);
					// The sample entry declares 320×240, the same size deviceFrame registers.
					avc.setWidth(320);
					avc.setHeight(240);
					descriptions.addBox(avc);
				}

				public SampleDescriptionBox getSampleDescriptionBox() {
					return descriptions;
				}

				public long[] getSampleDurations() {
					return new long[] { millis };
				}

				public TrackMetaData getTrackMetaData() {
					return metaData;
				}

				public String getHandler() {
					return "vide";
				}

				public List<Sample> getSamples() {
					// A single five-byte sample is enough for the builder to write a playable
					// track.
					return Collections.<Sample> singletonList(new SampleImpl(ByteBuffer.wrap(new byte[] { 0, 0, 0, 1, 0x65 })));
				}

				public void close() {
				}
			});
			FileOutputStream out = new FileOutputStream(path);
			new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
			out.close();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
