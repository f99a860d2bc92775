/*
 * Acts only when the controller is prepared and has a layout. It then cancels the timeout, calls
 * g(), records the load time as now minus loadStartTime and notifies the countdown callback. The
 * first run, guarded by progressCompleted, pushes progress to the full duration and fires
 * onProgressCompleted; every acting run sets isStarted.
 */
package app.videoplayer;

import app.player.PlayerCallbacks;
import app.progress.ProgressUtil;

public final class PlaybackStartTask implements Runnable {
	public final VideoController.Listener owner;

	public PlaybackStartTask(VideoController.Listener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		VideoController c = this.owner.controller;
		if (c.isPrepared() && c.nativeVideoLayout != null) {
			c.handler.removeCallbacks(c.timeoutRunnable);
			c.nativeVideoLayout.g();
			c.loadDuration = System.currentTimeMillis() - c.loadStartTime;
			PlayerCallbacks.TimeCountdownCallback callback = c.countdownCallback;
			if (callback != null) {
				ProgressUtil.getPercent(c.currentPosition, c.totalDuration);
				callback.onVideoStart();
			}
			if (!c.progressCompleted) {
				c.progressCompleted = true;
				long total = c.totalDuration;
				// Progress is set to its end: with a totalDuration of 30000, updateProgress(30000,
				// 30000) runs and both currentPosition and lastPosition become 30000.
				c.updateProgress(total, total);
				c.currentPosition = c.totalDuration;
				c.lastPosition = c.currentPosition;
				c.onProgressCompleted();
			}
			c.isStarted = true;
		}
	}
}
