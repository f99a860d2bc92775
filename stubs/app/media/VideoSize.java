// Stand-in for the ad SDK's video size event: the size the player reports.
package app.media;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
