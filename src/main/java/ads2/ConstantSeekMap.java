/*
 * Seek map with a fixed duration that e() reports as not seekable; every seek time gets the same
 * precomputed ao2 pair, built from one seek point with time 0 at the data start position.
 */
package ads2;

public class ConstantSeekMap implements co2 {
    public final long durationUs;
    public final ao2 seekPoints;

    public ConstantSeekMap(long durationUs, long dataStartPosition) {
        this.durationUs = durationUs;
        // A start position of 0 reuses the shared do2.c point instead of allocating one; either
        // way both halves of the pair hold the same point.
        do2 seekPoint = dataStartPosition == 0 ? do2.c : new do2(0L, dataStartPosition);
        this.seekPoints = new ao2(seekPoint, seekPoint);
    }

    @Override
    public final long b() {
        return this.durationUs;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final ao2 f(long timeUs) {
        // timeUs is ignored, so every request gets the pair built in the constructor.
        return this.seekPoints;
    }
}
