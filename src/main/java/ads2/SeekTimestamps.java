/*
 * Immutable value pairing a type code with a time and a byte position; the factories fix the type:
 * -1 for ofBounded, -2 for ofUnbounded, 0 for ofPoint and -3 for UNSET.
 */
package ads2;

public final class SeekTimestamps {
    public static final SeekTimestamps UNSET = new SeekTimestamps(-3, -9223372036854775807L, -1);
    public final long timeUs;
    public final int type;
    public final long position;

    /**
     * The constructor takes type before timeUs, while the factories take timeUs first.
     */
    public SeekTimestamps(int type, long timeUs, long position) {
        this.type = type;
        this.timeUs = timeUs;
        this.position = position;
    }

    public static SeekTimestamps ofBounded(long timeUs, long position) {
        return new SeekTimestamps(-1, timeUs, position);
    }

    public static SeekTimestamps ofPoint(long position) {
        // ofPoint carries no time of its own and reuses the time value of UNSET.
        return new SeekTimestamps(0, -9223372036854775807L, position);
    }

    public static SeekTimestamps ofUnbounded(long timeUs, long position) {
        return new SeekTimestamps(-2, timeUs, position);
    }
}
