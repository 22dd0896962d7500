/*
 * Runnable with two modes working on a VoiceRecorder. Mode 0 is the capture loop. It reads chunks
 * from the platform recorder into the shared buffer until recording turns false or the buffer
 * holds 1984500 samples. It then stops the recorder and sets finished. Any other mode calls
 * VoiceRecorder.stop and discards any failure.
 */
package app.ui;

import results.ResultUtils;

public final class RecordingTask implements Runnable {

    public final int mode;
    public final VoiceRecorder recorder;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                VoiceRecorder recorder = this.recorder;
                try {
                    recorder.stop();
                } catch (Throwable th) {
                    // The wrapped failure is dropped, so a failing stop is silent.
                    ResultUtils.failure(th);
                }
                return;
            }
            case 0: {
                VoiceRecorder recorder3 = this.recorder;
                try {
                    // One chunk is read at a time, at most 2205 samples.
                    short[] sArr = new short[2205];
                    while (recorder3.recording) {
                        AudioLevelMeter buffer = recorder3.buffer;
                        boolean full;
                        // totalSamples is read under the buffer's monitor, the same lock other
                        // code holding the buffer can use.
                        synchronized (buffer) {
                            full = buffer.totalSamples >= 1984500;
                        }
                        if (full) {
                            break;
                        }
                        int read = recorder3.recorder.read(sArr, 0, 2205);
                        // A non-positive read while recording is still on is an error; once
                        // recording is off it only ends the loop.
                        if (read <= 0) {
                            if (recorder3.recording) {
                                throw new IllegalStateException(("Microphone read failed: " + read).toString());
                            }
                        } else {
                            recorder3.buffer.appendSamples(sArr, read);
                        }
                    }
                } catch (Throwable th4) {
                    // A failure is recorded only while recording was still on, so errors caused by
                    // a requested stop are not reported.
                    if (recorder3.recording) {
                        recorder3.error = th4;
                    }
                } finally {
                    // On every exit the flag is cleared and the recorder stopped before finished
                    // is set, so a reader that sees finished also sees the recorder stopped.
                    recorder3.recording = false;
                    try {
                        recorder3.recorder.stop();
                    } catch (Throwable th5) {
                        ResultUtils.failure(th5);
                    }
                    recorder3.finished = true;
                }
                return;
            }
        }
    }

    public RecordingTask(VoiceRecorder recorder, int mode) {
        this.mode = mode;

        this.recorder = recorder;
    }
}
