/*
 * Binds the ten values needed to render the profile photo grid into a no-argument Kotlin function.
 * Each invoke forwards them unchanged to ProfileEditor.updatePhotoGrid and returns Unit. photoRef
 * and the photos map are held by reference, so each invoke renders their contents at that moment.
 * A caller can keep one instance and invoke it again after changing them.
 */
package app.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProfilePhotosAction extends FunctionReferenceImpl implements Function0 {
    public final JSONObject profile;
    public final Ref.ObjectRef photoRef;
    public final ImageView photoView;
    public final ImageButton addButton;
    public final ProfileEditor settings;
    public final ProgressBar uploadProgress;
    public final ImageButton removeButton;
    public final ProgressBar deleteProgress;
    /**
     * LinkedHashMap keeps insertion order, so any iteration over it follows the order in which
     * entries were added.
     */
    public final LinkedHashMap photos;
    public final LinearLayout container;
    /**
     * The parameter order here matches the updatePhotoGrid call, not the field order, so arguments
     * must follow this list.
     */
    public ProfilePhotosAction(ImageButton addButton, ImageButton removeButton, ImageView photoView, LinearLayout container, ProgressBar uploadProgress, ProgressBar deleteProgress, Ref.ObjectRef photoRef, LinkedHashMap photos, JSONObject profile, ProfileEditor settings) {
        // Arity 0 matches Function0. The name and signature strings are reference metadata only,
        // and invoke never reads them.
        super(0, Intrinsics.Kotlin.class, "renderPhotos", "editProfile$lambda$1$renderPhotos(Lorg/json/JSONObject;Lkotlin/jvm/internal/Ref$ObjectRef;Landroid/widget/ImageView;Landroid/widget/ImageButton;Lcom/zalrinex/nativeapp/SettingsScreen;Landroid/widget/ProgressBar;Landroid/widget/ImageButton;Landroid/widget/ProgressBar;Ljava/util/LinkedHashMap;Landroid/widget/LinearLayout;)V", 0);
        this.profile = profile;
        this.photoRef = photoRef;
        this.photoView = photoView;
        this.addButton = addButton;
        this.settings = settings;
        this.uploadProgress = uploadProgress;
        this.removeButton = removeButton;
        this.deleteProgress = deleteProgress;
        this.photos = photos;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        LinkedHashMap photos = this.photos;
        LinearLayout container = this.container;
        ProfileEditor.updatePhotoGrid(this.addButton, this.removeButton, this.photoView, container, this.uploadProgress, this.deleteProgress, this.photoRef, photos, this.profile, this.settings);
        return Unit.INSTANCE;
    }
}
