/*
 * Holds a progress value and a duration captured at construction and passes them unchanged to the
 * controller's updateProgress when run, so the update can be posted as a Runnable.
 */
package app.videoplayer;

public final class SeekTask implements Runnable {
	public final VideoController.Listener owner;
	public final long progress;
	public final long duration;

	public SeekTask(VideoController.Listener owner, long progress, long duration) {
		this.owner = owner;
		this.progress = progress;
		this.duration = duration;
	}

	@Override
	public final void run() {
		owner.controller.updateProgress(progress, duration);
	}
}
