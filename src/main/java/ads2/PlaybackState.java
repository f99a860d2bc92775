/*
 * Mutable playback bookkeeping: current and pending am2 timelines, a position, an index and a
 * paused flag, with isReady delegating to the current timeline's c().
 */
package ads2;

public final class PlaybackState {
    public am2 timeline = new am2();

    public am2 pendingTimeline = new am2();
    public long positionUs = -9223372036854775807L;
    public int index;
    public boolean paused;

    public PlaybackState() {
    }

    public final boolean isReady() {
        return this.timeline.c();
    }
}
