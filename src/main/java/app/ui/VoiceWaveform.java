/*
 * Holds level samples and a durationMs value as a value object. The no-argument constructor gives
 * an empty array and 0.
 */
package app.ui;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceWaveform {
    public final float[] levels;
    public final int durationMs;
    public VoiceWaveform() {
        this(new float[0], 0);
    }
    public VoiceWaveform(float[] levels, int durationMs) {
        this.levels = levels;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceWaveform)) {
            return false;
        }
        VoiceWaveform other = (VoiceWaveform) obj;
        // Intrinsics.areEqual uses the arrays' own equals, which compares references. Equal
        // samples in two different arrays therefore make the waveforms unequal.
        if (!Intrinsics.areEqual(this.levels, other.levels)) {
            return false;
        }
        return this.durationMs == other.durationMs;
    }

    @Override
    public final int hashCode() {
        // The default instance hashes to 31: Arrays.hashCode of an empty array is 1, times 31,
        // plus 0.
        return Integer.hashCode(this.durationMs) + ((Arrays.hashCode(this.levels) + 0) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("VoiceWaveform(levels=");
        m.append(Arrays.toString(this.levels));
        m.append(", durationMs=");
        m.append(this.durationMs);
        m.append(")");
        return m.toString();
    }
}
