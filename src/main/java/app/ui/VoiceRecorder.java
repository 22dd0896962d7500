/*
 * Records microphone audio as mono 16-bit PCM at 44.1 kHz on a separate thread, feeding an
 * AudioLevelMeter that keeps the raw PCM and a level per window. Callers construct it, call start,
 * may call getSnapshot during recording to draw a waveform, and finish with getAudioBytes, which
 * stops capture, releases the device and encodes the PCM as WAV. The meter is shared with the
 * capture thread and read only while holding its lock; the flags and the error are volatile so
 * both threads see their latest values.
 */
package app.ui;

import android.media.AudioRecord;

import app.codec.Codecs;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceRecorder {
    public final AudioLevelMeter buffer = new AudioLevelMeter();
    public volatile Throwable error;
    public volatile boolean finished;
    public final AudioRecord recorder;
    public volatile boolean recording;
    public Thread thread;

    public VoiceRecorder() {
        // Arguments are source 1 (microphone), CHANNEL_IN_MONO (16) and ENCODING_PCM_16BIT (2).
        // The buffer is at least 17640 bytes, which is 0.2 s at 44100 samples/s and 2 bytes per
        // sample.
        int minBufferSize = AudioRecord.getMinBufferSize(44100, 16, 2);
        AudioRecord audioRecord = new AudioRecord(
                1,
                44100,
                16,
                2,
                Math.max(minBufferSize, 17640)
        );
        this.recorder = audioRecord;
    }

    public final VoiceWaveform getSnapshot() {
        AudioLevelMeter buffer = this.buffer;
        VoiceWaveform snapshot;
        synchronized (buffer) {
            int size = buffer.levels.size();
            int pending = buffer.windowCount;
            // One value per finished level window, plus one for the window still filling up.
            int count = size + (pending > 0 ? 1 : 0);
            float[] values = new float[count];
            ArrayList levels = buffer.levels;
            int levelCount = levels.size();
            for (int i = 0; i < levelCount; i++) {
                values[i] = ((Number) levels.get(i)).floatValue();
            }
            if (buffer.windowCount > 0) {
                values[count - 1] = buffer.computeLevel();
            }
            // Duration in ms is samples times 1000 over the rate; 88200 samples gives 2000 ms.
            snapshot = new VoiceWaveform(values, buffer.totalSamples * 1000 / 44100);
        }
        return snapshot;
    }

    public final void start() {
        // State 1 is STATE_INITIALIZED and recording state 3 is RECORDSTATE_RECORDING; either
        // check failing throws before any thread starts.
        if (recorder.getState() != 1) {
            throw new IllegalStateException("Check failed.");
        }
        recorder.startRecording();
        if (recorder.getRecordingState() != 3) {
            throw new IllegalStateException("Check failed.");
        }
        // The flag is set before the thread starts so the capture loop sees true on its first
        // check.
        recording = true;
        Thread thread = new Thread(
                new RecordingTask(this, 0),
                "Wayfarer-voice"
        );
        thread.start();
        this.thread = thread;
    }

    public final void stop() {
        recording = false;
        try {
            recorder.stop();
        } catch (Throwable throwable) {
            // A failing stop is wrapped and discarded, so joining the thread and releasing the
            // device still go ahead.
            results.ResultUtils.failure(throwable);
        }
        try {
            Thread thread = this.thread;
            if (thread != null) {
                // Waits at most 2 s for the capture thread; the finally block releases the
                // recorder even if the wait is interrupted.
                thread.join(2000L);
            }
        } catch (InterruptedException exception) {
            throw VoiceRecorder.<RuntimeException>sneakyThrow(exception);
        } finally {
            recorder.release();
        }
        Thread thread = this.thread;
        // A thread still alive after the timeout is reported only after the device has already
        // been released.
        if (thread != null && thread.isAlive()) {
            throw new IllegalStateException("Microphone did not stop");
        }
    }

    public final byte[] getAudioBytes() {
        // stop releases the AudioRecord, so this instance cannot be started again afterwards.
        stop();
        Throwable error = this.error;
        if (error != null) {
            // An error stored by the capture thread is rethrown here, before any bytes are
            // returned.
            throw VoiceRecorder.<RuntimeException>sneakyThrow(error);
        }
        AudioLevelMeter buffer = this.buffer;
        byte[] bytes;
        synchronized (buffer) {
            // Throws when no samples were captured, instead of returning an empty WAV.
            if (buffer.totalSamples <= 0) {
                throw new IllegalArgumentException("No audio captured");
            }
            byte[] pcm = buffer.pcmBuffer.toByteArray();
            Intrinsics.checkNotNullExpressionValue(pcm, "toByteArray(...)");
            bytes = Codecs.wav(pcm);
        }
        return bytes;
    }

    // Rethrows any throwable without declaring it, as the recorder thread's error may be checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
