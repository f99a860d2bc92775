/*
 * Holds saved heart-rate readings, each pairing a rate value with the millisecond time it was
 * taken.
 */
package com.tallavia.HeartRatf;

import java.util.ArrayList;

public class HeartRateData {
    public ArrayList<HeartRate> list = new ArrayList<>();


    public static class HeartRate {
        public int num;
        public long time;

        public HeartRate(int num, long time) {
            this.num = num;
            this.time = time;
        }
    }
}
