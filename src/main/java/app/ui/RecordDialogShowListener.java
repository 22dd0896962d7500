/*
 * When the record dialog first appears, this listener styles its window and then connects its
 * state observer. The window gets a transparent background, a capped width, centring and a dimmed
 * backdrop. The observer is then added to the audio player's callbacks and run once.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public final class RecordDialogShowListener implements DialogInterface.OnShowListener
{
    public final AudioRecordDialog dialog;

    public RecordDialogShowListener(final AudioRecordDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onShow(final DialogInterface dialogInterface)
    {
        final Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the dialog's own drawn shape show without the default
            // window frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            final Context activity = dialog.activity;
            // Width in dp, capped at 360 with 16 on each side. A 320dp screen gives 288 and a
            // 411dp screen gives 360.
            final int min = Math.min(360, activity.getResources().getConfiguration().screenWidthDp - 32);
            window.setLayout(com.google.android.gms.internal.play_billing.t1_2.n(activity, min), -2);
            window.setGravity(17);
            window.setSoftInputMode(3);
            window.addFlags(2);
            final WindowManager.LayoutParams attributes = window.getAttributes();
            // The attributes are read, changed and set back, because editing the returned object
            // alone is not guaranteed to take effect.
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);
        }
        // The observer is registered on show and run once immediately, so the dialog reflects the
        // cache before any change arrives.
        dialog.audioPlayer.callbacks.add(dialog.actions);
        dialog.actions.invoke();
    }
}
