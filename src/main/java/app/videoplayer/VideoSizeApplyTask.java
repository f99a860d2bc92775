/*
 * Applies a new video size. It passes the width and height to onVideoSizeChanged, cancels the
 * pending timeout and calls g() on the layout when one is present. If a countdown callback is set,
 * it then reports the current progress to it as a percent computed from currentPosition and
 * totalDuration.
 */
package app.videoplayer;

import com.bytedance.sdk.openadsdk.core.video.nativevideo.l_2;

import app.media.VideoSize;
import app.player.PlayerCallbacks;
import app.progress.ProgressUtil;

public final class VideoSizeApplyTask implements Runnable {
	public final VideoController.Listener owner;
	public final VideoSize size;

	public VideoSizeApplyTask(VideoController.Listener owner, VideoSize size) {
		this.owner = owner;
		this.size = size;
	}

	@Override
	public final void run() {
		VideoController c = owner.controller;
		c.onVideoSizeChanged(size.width, size.height);
		c.handler.removeCallbacks(c.timeoutRunnable);
		l_2 t = c.nativeVideoLayout;
		if (t != null) {
			t.g();
		}
		PlayerCallbacks.TimeCountdownCallback callback = c.countdownCallback;
		if (callback != null) {
			callback.onProgress(ProgressUtil.getPercent(c.currentPosition, c.totalDuration));
		}
	}
}
