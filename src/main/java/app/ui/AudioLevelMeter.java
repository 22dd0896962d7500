/*
 * Buffers incoming 16-bit samples as little-endian PCM bytes and, for each full window of 2205
 * samples, appends a 0–1 loudness level to levels. Input beyond 1984500 samples in total is
 * dropped, which caps levels at 1984500 / 2205 = 900 entries.
 */
package app.ui;

import kotlin.ranges.RangesKt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class AudioLevelMeter {
    public final ByteArrayOutputStream pcmBuffer = new ByteArrayOutputStream();
    public final ArrayList levels = new ArrayList(900);
    public double sumSquares;
    public int totalSamples;
    public int windowCount;

    public final synchronized void appendSamples(short[] sArr, int i) {
        if (i >= 0 && i <= sArr.length) {
            // Truncates the count to the room left under the cap. Once totalSamples reaches the
            // cap, min is 0 and a call only validates its arguments.
            int min = Math.min(i, 1984500 - this.totalSamples);
            for (int i2 = 0; i2 < min; i2++) {
                short s = sArr[i2];
                this.pcmBuffer.write(s & 255);
                this.pcmBuffer.write((s >> 8) & 255);
                this.sumSquares += (double) (s * s);
                int i3 = this.windowCount + 1;
                this.windowCount = i3;
                if (i3 == 2205) {
                    this.levels.add(Float.valueOf(computeLevel()));
                    this.sumSquares = 0.0d;
                    this.windowCount = 0;
                }
            }
            this.totalSamples += min;
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final float computeLevel() {
        if (this.windowCount == 0 || this.sumSquares == 0.0d) {
            return 0.0f;
        }
        // Takes the window's RMS in decibels below full scale and maps -54..0 dB onto 0..1. For
        // example, an RMS of 3276.8 gives -20 dB, so the level is (-20 + 54) / 54 ≈ 0.63.
        return RangesKt.coerceIn((float) (((Math.log10(Math.sqrt(this.sumSquares / ((double) this.windowCount)) / 32768.0d) * 20.0d) + 54.0d) / 54.0d), 0.0f, 1.0f);
    }
}
