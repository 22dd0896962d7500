package app.ads;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.widget.ImageView;

// comes back with the chat pages
//import app.audio.AudioCache;
//import app.ui.AudioRecordDialog;
// comes back with the premium/quiz/gallery/filter pages
//import app.ui.BillingManager;
// comes back with the chat pages
//import app.ui.GradientBarsView;
//import app.ui.RecordingState;
import app.ui.RoutePage;
// comes back with the premium/quiz/gallery/filter pages
//import app.ui.VisibilityUpdater;
// comes back with the chat pages
//import app.ui.VoiceWaveform;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A single Runnable serves many posted jobs: kind picks the branch, and first, second and third
 * are cast per branch, so their types must match the kind given at construction.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object first = this.first;
        final Object second = this.second;
        final Object third = this.third;
        switch (kind) {
            case 8: {
                final RoutePage routePage = (RoutePage)first;
                final String s2 = (String)second;
                final kotlin.jvm.functions.Function1 onDeviceId = (kotlin.jvm.functions.Function1)third;
                // A page that is no longer attached neither stores the device id nor calls back.
                if (routePage.attached) {
                    routePage.activity.getPrefs().putString("deviceId", s2);
                    onDeviceId.invoke(s2);
                }
                return;
            }
            // comes back with the premium/quiz/gallery/filter pages
            //case 9: {
                //final m1.e billingResult = (m1.e)first;
                //final BillingManager billingManager = (BillingManager)second;
                //final LinkedHashMap purchaseDetailsById = billingManager.purchaseDetailsById;
                //final l2.i_2 response = (l2.i_2)third;
                //// The cached details are replaced only on response code 0; a later entry with the
                //// same id overwrites an earlier one. pendingCallback runs whatever the outcome.
                //if (billingResult.a == 0) {
                    //purchaseDetailsById.clear();
                    //final List list = (List)response.b_3;
                    //kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "getProductDetailsList(...)");
                    //for (final m1.i_2 details : (List<m1.i_2>) list) {
                        //purchaseDetailsById.put(details.c, details);
                    //}
                //}
                //final VisibilityUpdater pendingCallback = billingManager.pendingCallback;
                //if (pendingCallback != null) {
                    //pendingCallback.invoke();
                //}
                //return;
            //}
            case 10: {
                final ImageView imageView = (ImageView)first;
                final String s3 = (String)second;
                final Bitmap bitmap = (Bitmap)third;
                // The bitmap is applied only if the view's tag still equals s3, so a view
                // re-tagged in the meantime keeps its newer image; a null bitmap changes nothing.
                if (kotlin.jvm.internal.Intrinsics.areEqual(imageView.getTag(), s3) && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
                return;
            }
            // comes back with the chat pages
            //case 11: {
                //final AudioRecordDialog audioRecordDialog = (AudioRecordDialog)first;
                //final kotlin.jvm.internal.Ref.ObjectRef fileRef = (kotlin.jvm.internal.Ref.ObjectRef)second;
                //final Serializable result = (Serializable)third;
                //byte[] payload = null;
                //// If the dialog has closed, the recorded file is deleted and the result ignored. A
                //// successful result carries the audio bytes and waveform; a failed one deletes the
                //// file and closes the dialog.
                //if (!audioRecordDialog.isShowing()) {
                    //final File file = (File)fileRef.a;
                    //if (file != null) {
                        //file.delete();
                    //}
                //}
                //else if (s6.e.a(result) == null) {
                    //final kotlin.Pair pair = (kotlin.Pair)result;
                    //final byte[] array = (byte[])pair.a;
                    //final VoiceWaveform waveform = (VoiceWaveform)pair.b;
                    //audioRecordDialog.audioFile = (File)fileRef.a;
                    //audioRecordDialog.waveform = waveform;
                    //audioRecordDialog.listener.invoke();
                    //final AudioCache audioCache = audioRecordDialog.audioCache;
                    //audioCache.getClass();
                    //kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "audio");
                    //if ((RecordingState)audioCache.state == RecordingState.FINALIZING) {
                        //// An empty audio array is rejected while finalizing; the cache becomes
                        //// READY only with non-empty audio.
                        //if (array.length == 0) {
                            //throw new IllegalArgumentException("Failed requirement.");
                        //}
                        //audioCache.audio = array;
                        //audioCache.state = RecordingState.READY;
                        //if (audioCache.sendRequested) {
                            //payload = audioCache.pendingAudio();
                        //}
                    //}
                    //// If a send was already requested, the audio is handed straight to onStop;
                    //// otherwise the waveform is shown and retry and send are enabled.
                    //if (payload != null) {
                        //audioRecordDialog.dismiss();
                        //audioRecordDialog.onStop.invoke(payload);
                    //}
                    //else {
                        //final GradientBarsView levelView = audioRecordDialog.levelView;
                        //final VoiceWaveform waveform2 = audioRecordDialog.waveform;
                        //levelView.getClass();
                        //kotlin.jvm.internal.Intrinsics.checkNotNullParameter(waveform2, "value");
                        //// Running animators are cancelled before the levels are replaced, so they
                        //// cannot keep drawing the old waveform; playback position then restarts at
                        //// 0.
                        //final ValueAnimator levelAnimator = levelView.levelAnimator;
                        //if (levelAnimator != null) {
                            //levelAnimator.cancel();
                        //}
                        //final ValueAnimator pulseAnimator = levelView.pulseAnimator;
                        //if (pulseAnimator != null) {
                            //pulseAnimator.cancel();
                        //}
                        //levelView.levels = waveform2;
                        //levelView.playing = false;
                        //levelView.offset = 0.0f;
                        //levelView.progress = 0.0f;
                        //levelView.invalidate();
                        //audioRecordDialog.retryButton.setVisibility(0);
                        //audioRecordDialog.sendButton.setEnabled(true);
                        //audioRecordDialog.updateDisplay();
                    //}
                //}
                //else {
                    //final File file2 = (File)fileRef.a;
                    //if (file2 != null) {
                        //file2.delete();
                    //}
                    //audioRecordDialog.dismiss();
                //}
                //return;
            //}
        }
    }
}
