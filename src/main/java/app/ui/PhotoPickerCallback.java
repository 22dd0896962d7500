/*
 * Callback with two modes, chosen by which constructor is used. Mode 0 takes a list of picked Uris
 * and uses the first one. It disables the photo frame and button, hides the button row, shows the
 * progress bar and starts MediaDrafts.loadImage. It passes ActionResultCallback and a new mode-1
 * instance. Mode 1 takes the loaded string and stores it through MediaDrafts.addPhoto under
 * "screenshot". If that succeeds, it shows the profile's photoUri. If the editor is still
 * attached, it then restores the controls through ProfileEditor.updatePhotoVisibility.
 */
package app.ui;

import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;
import java.util.concurrent.ExecutorService;

/*
import base.Unit;
import collections.CollectionUtils;
import functions.OneArgAction;
import media.AdSizeFactory;
import support.JsonUtil;
*/
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import media.MediaDrafts;
import json.JsonUtil;

public final class PhotoPickerCallback implements Function1 {

    public final int mode;
    public final ProfileEditor screen;
    public final ImageView photo;
    public final FrameLayout container;
    public final Button button;
    public final ProgressBar progress;
    public final LinearLayout buttonRow;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                List list = (List) obj;
                // An empty list gives null here, so nothing changes and the controls stay enabled.
                Uri value = (Uri) CollectionsKt.firstOrNull(list);
                if (value != null) {
                    FrameLayout frame = this.container;
                    frame.setEnabled(false);
                    Button button = this.button;
                    button.setEnabled(false);
                    LinearLayout titleRow = this.buttonRow;
                    // 8 is GONE and 0 is VISIBLE: the button row is hidden while the progress bar
                    // shows.
                    titleRow.setVisibility(8);
                    ProgressBar snackbar = this.progress;
                    snackbar.setVisibility(0);
                    ProfileEditor screen = this.screen;

                    // The two constructors take their views in different orders, and this one
                    // builds the mode-1 callback. Arguments must follow its order, screen first.
                    MediaDrafts.loadImage(screen.activity, value, new ActionResultCallback(button, frame, titleRow, snackbar, screen), new PhotoPickerCallback(screen, this.photo, frame, button, snackbar, titleRow));
                }
                return Unit.INSTANCE;
            }
            default: {
                String value2 = (String) obj;
                ProfileEditor editor = this.screen;
                boolean matches;
                try {
                matches = MediaDrafts.addPhoto(editor, "screenshot", value2);
                } catch (org.json.JSONException e) {
                    // addPhoto's JSONException is rethrown as an IllegalStateException.
                    throw new IllegalStateException(e);
                }
                FrameLayout frame2 = this.container;
                if (matches) {
                    /*
                    ExecutorService executor = ImageLoader.executor;
                    */
                    String string = JsonUtil.optString(editor.profile, "photoUri", "");
                    ImageView imageView = this.photo;
                    ImageLoader.displayImage(imageView, string, null);
                    imageView.setVisibility(0);
                    frame2.setContentDescription(editor.translate("change_photo"));
                }
                // When the editor is no longer attached, the controls are left as they are.
                if (editor.attached) {
                    ProfileEditor.updatePhotoVisibility(this.button, frame2, this.buttonRow, this.progress, editor);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PhotoPickerCallback(ProfileEditor screen, ImageView photo, FrameLayout container, Button button, ProgressBar progress, LinearLayout buttonRow) {
        // Mode 1: finishes a photo load.
        this.mode = 1;

        this.screen = screen;
        this.photo = photo;
        this.container = container;
        this.button = button;
        this.progress = progress;
        this.buttonRow = buttonRow;
    }

    public PhotoPickerCallback(FrameLayout frameLayout, Button button, LinearLayout linearLayout, ProgressBar progressBar, ProfileEditor screen, ImageView photo) {
        // Mode 0: receives the picker result.
        this.mode = 0;

        this.container = frameLayout;
        this.button = button;
        this.buttonRow = linearLayout;
        this.progress = progressBar;
        this.screen = screen;
        this.photo = photo;
    }
}
