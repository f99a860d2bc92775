// Stand-in for the ad SDK's player callbacks: the countdown callback told when the video starts and finishes, and of its progress.
package app.player;

public final class PlayerCallbacks {
    public interface TimeCountdownCallback {
        void onVideoStart();

        void onVideoFinish();

        void onProgress(int percent);
    }
}
