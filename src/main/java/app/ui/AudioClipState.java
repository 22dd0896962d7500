/*
 * Mutable playback snapshot for one audio clip, with value equality and hashing over all six
 * fields. currentPosition estimates where playback is at a given moment by adding the time elapsed
 * since updatedAt, but only while the clip is actively playing.
 */
package app.ui;

public final class AudioClipState {
    public int duration;
    public boolean failed;
    public boolean loading;
    public int position;
    public boolean playing;
    public long updatedAt;

    /**
     * Example: position 1000, updatedAt 5000 and now 7500, while playing and neither loading nor
     * failed, gives 3500. With a duration of 3000 that is clamped to 3000.
     */
    public final int currentPosition(long currentTimeMillis) {
        long j;
        // Elapsed time counts only while playing, not loading and not failed, and after a
        // timestamp has been recorded. A clock reading earlier than updatedAt counts as zero.
        if (this.playing && !this.loading && !this.failed && this.updatedAt > 0) {
            j = Math.max(0L, currentTimeMillis - this.updatedAt);
        } else {
            j = 0;
        }
        long j2 = (long) this.position + j;
        int i = this.duration;
        if (i > 0) {
            return (int) kotlin.ranges.RangesKt.coerceIn(j2, 0L, i);
        }
        // With no positive duration there is no upper bound, and a negative stored position
        // returns 0.
        return Math.max(0, this.position);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AudioClipState) {
                AudioClipState audioClipState = (AudioClipState) obj;
                if (this.position != audioClipState.position || this.duration != audioClipState.duration || this.loading != audioClipState.loading || this.playing != audioClipState.playing || this.failed != audioClipState.failed || this.updatedAt != audioClipState.updatedAt) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.failed);
        return Long.hashCode(this.updatedAt) + (hashCode + ((Boolean.hashCode(this.playing) + ((Boolean.hashCode(this.loading) + ((Integer.hashCode(this.duration) + (Integer.hashCode(this.position) * 31)) * 31)) * 31)) * 31)) * 31;
    }

    public final String toString() {
        return "AudioClipState(position=" + this.position + ", duration=" + this.duration + ", loading=" + this.loading + ", playing=" + this.playing + ", failed=" + this.failed + ", updatedAt=" + this.updatedAt + ")";
    }
}
