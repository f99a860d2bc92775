package app.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

import java.lang.ref.WeakReference;

import app.player.PlayerCallbacks;
import app.progress.ProgressUtil;
import app.video.BaseVideoController;

/**
 * The native video player's controller: its views, player and playback state, changed by the tasks
 * its Listener posts on the handler.
 */
public class VideoController extends BaseVideoController {
	public l_2 nativeVideoLayout;
	/**
	 * Bound to the main looper, so the tasks it runs may touch views.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Weak, so the controller does not keep the context alive. get() can return null at any time.
	 */
	public final WeakReference<Context> contextRef;
	public String codeId;
	public MediaPlayer mediaPlayer;
	public ViewGroup videoContainer;
	public View renderView;
	public PlayerCallbacks.TimeCountdownCallback countdownCallback;

	public boolean prepared, isLoadingShown, isStarted, completeReported, isCompleted, progressCompleted, forceFillScreen, loadTimedOut;
	public long currentPosition, lastPosition, totalDuration, loadStartTime, loadDuration;
	public int progressPercent, videoWidth, videoHeight;

	/** Fires when the video has not started within the buffer timeout. */
	public final Runnable timeoutRunnable = () -> {
		// The load counts as failed. The loading state is cleared before the layout is told.
		loadTimedOut = true;
		isLoadingShown = false;
		if (nativeVideoLayout != null) nativeVideoLayout.g();
	};

	public VideoController(Context context) {
		contextRef = new WeakReference<>(context);
	}

	/** 0 offline, 1 Wi-Fi, 2 Ethernet, 3 mobile, 4 any other network. */
	public int getNetworkType() {
		Context context = contextRef.get();
		ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network, or one not connected, both count as offline.
		if (info == null || !info.isConnected()) return 0;
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return 1;
			case ConnectivityManager.TYPE_ETHERNET:
				return 2;
			case ConnectivityManager.TYPE_MOBILE:
				return 3;
			default:
				return 4;
		}
	}

	public boolean isPrepared() {
		// The prepared flag alone is not enough; a player must also exist.
		return mediaPlayer != null && prepared;
	}

	public void onVideoCompleted() {
		isCompleted = true;
		// Position is set to the duration, so progress reads full at the end.
		currentPosition = totalDuration;
	}

	/** Shows the progress of position in duration. */
	public void updateProgress(long position, long duration) {
		progressPercent = ProgressUtil.getPercent(position, duration);
	}

	public void onProgressCompleted() {
		progressPercent = 100;
	}

	/** Keeps the player's new video size and sizes the render view for it. */
	public void onVideoSizeChanged(int width, int height) {
		videoWidth = width;
		videoHeight = height;
		// Runs the task at once on the calling thread instead of posting it to the handler.
		new VideoSizeAdjustTask(new Listener(this)).run();
	}

	public View getRenderView() {
		return renderView;
	}

	/** true: the render view fills its container; false: it wraps its content, centred. */
	public void setFillScreen(boolean fill) {
		if (renderView == null) return;
		// Both fill and wrap are centred in the parent.
		int size = fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		renderView.setLayoutParams(params);
	}

	/** Fits the video inside the screen, whose long side follows the ad's orientation, centred. */
	public void adaptVideoSize(float screenWidth, float screenHeight, float width, float height, boolean vertical) {
		// A zero or negative video size would divide by zero in the scale, so nothing is changed.
		if (renderView == null || width <= 0 || height <= 0) return;
		// Example: a 1080x1920 screen, vertical, with a 1280x720 video gives w=1080 and h=1920.
		// The scale is min(0.84375, 2.67), so the view is 1080x607.
		float w = vertical ? Math.min(screenWidth, screenHeight) : Math.max(screenWidth, screenHeight);
		float h = vertical ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight);
		float scale = Math.min(w / width, h / height);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * scale), (int) (height * scale));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		renderView.setLayoutParams(params);
	}

	/** True when a view, the player, the material or the context is missing. */
	public boolean shouldSkipResize() {
		// The resize tasks check this first, so each part they use is non-null.
		return contextRef.get() == null || renderView == null || videoContainer == null || mediaPlayer == null
				|| materialMeta == null;
	}

	/** Player events of one controller, handed to the tasks. */
	public static class Listener {
		public final VideoController controller;

		public Listener(VideoController controller) {
			this.controller = controller;
		}
	}
}
