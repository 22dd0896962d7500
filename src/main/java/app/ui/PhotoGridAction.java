/*
 * Applies one successful photo change, given as an opcode and a url, to the shown profile details
 * and then redraws the photo area. The views, the shown-photo ref, the tile map and the details
 * are the same objects that ProfileEditor.updatePhotoGrid reads. A change applied here therefore
 * shows up on the next render. That includes renders that ProfileEditor.finishLoading starts.
 */
package app.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

/**
 * Applies one successful photo change (opcode, url) to the shown profile details and re-renders
 * its photos. It shares the views, the shown-photo ref and the tiles with ProfilePhotosAction.
 */
public final class PhotoGridAction implements Function2 {
    public final ImageButton mainCamera;
    public final ImageButton addCamera;
    public final ImageView mainPhoto;
    public final LinearLayout gridRow;
    public final ProgressBar mainLoading;
    public final ProgressBar addLoading;
    public final Ref.ObjectRef shown;
    public final LinkedHashMap cells;
    public final JSONObject details;
    public final ProfileEditor page;

    public PhotoGridAction(ImageButton mainCamera, ImageButton addCamera, ImageView mainPhoto, LinearLayout gridRow, ProgressBar mainLoading,
            ProgressBar addLoading, Ref.ObjectRef shown, LinkedHashMap cells, JSONObject details, ProfileEditor page) {
        this.mainCamera = mainCamera;
        this.addCamera = addCamera;
        this.mainPhoto = mainPhoto;
        this.gridRow = gridRow;
        this.mainLoading = mainLoading;
        this.addLoading = addLoading;
        this.shown = shown;
        this.cells = cells;
        this.details = details;
        this.page = page;
    }

    @Override
    public Object invoke(Object op, Object url) {
        // The details are updated first because updatePhotoGrid reads the photo list from them.
        // Both arguments must be Strings, or the casts throw ClassCastException.
        ProfileEditor.updatePhotoField(details, (String) op, (String) url);
        // The grid is redrawn against the updated details. Tiles whose url has left the list are
        // removed, and new urls get tiles.
        ProfileEditor.updatePhotoGrid(mainCamera, addCamera, mainPhoto, gridRow, mainLoading, addLoading, shown, cells, details, page);
        return Unit.INSTANCE;
    }
}
