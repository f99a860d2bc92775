package app.videoplayer;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

import app.media.VideoSize;
import app.player.PlayerCallbacks;
import app.progress.ProgressUtil;

/**
 * Applies a new video size reported by the player, then cancels the load timeout.
 */
public final class VideoSizeApplyTask implements Runnable {
	public final VideoController.Listener owner;
	public final VideoSize size;

	public VideoSizeApplyTask(VideoController.Listener owner, VideoSize size) {
		this.owner = owner;
		this.size = size;
	}

	@Override
	public final void run() {
		VideoSize size = this.size;
		int w = size.width, h = size.height;
		VideoController c = owner.controller;
		c.onVideoSizeChanged(w, h);
		VideoController c2 = owner.controller;
		// Unlike the stop task, this assumes handler is non-null.
		c2.handler.removeCallbacks(c2.timeoutRunnable);
		VideoController c3 = owner.controller;
		l_2 t = c3.nativeVideoLayout;
		if (t != null) {
			t.g();
		}
		VideoController c4 = owner.controller;
		PlayerCallbacks.TimeCountdownCallback callback = c4.countdownCallback;
		if (callback != null) {
			callback.onProgress(ProgressUtil.getPercent(c4.currentPosition, c4.totalDuration));
		}
	}
}
