/*
 * Serves as a one-argument callback in one of two modes fixed by the constructor. Mode 0 takes a
 * Throwable and rolls back a pending photo removal, or refreshes the editor. Mode 1 takes a Reply
 * and rebuilds the profile editor's photo area and menu rows inside a captured row. Both modes act
 * only when their requestId still matches the owner's current counter, so replies to superseded
 * requests are dropped. The rebuilt views share one cell map and rollback holder with the owner's
 * onChange and pendingAction callbacks, so later grid updates work on the same objects.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalrinex.nativeapp.MainActivity;

/*
import json.JsonUtils;
import refs.StringRef;
import views.ViewHelper;
*/
import json.JsonUtil;
import kotlin.jvm.internal.Ref;
import views.PageLayout;
import views.ViewFactory;

import org.json.JSONObject;

public final class ProfileReplyHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the path in invoke: 0 runs handleFailure, and any other value runs rebuild.
     */
    public final int kind;
    public final int requestId;
    public final ProfileEditor owner;
    /**
     * Holds the photo URL (a String) in mode 0 and the target LinearLayout in mode 1; each handler
     * casts it back to the type its constructor stored.
     */
    public final Object captured;
    public final boolean animate;

    public ProfileReplyHandler(int requestId, ProfileEditor owner, boolean animate, String url) {
        kind = 0;
        this.requestId = requestId;
        this.owner = owner;
        this.animate = animate;
        this.captured = url;
    }

    public ProfileReplyHandler(int requestId, ProfileEditor owner, LinearLayout row, boolean animate) {
        kind = 1;
        this.requestId = requestId;
        this.owner = owner;
        this.captured = row;
        this.animate = animate;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must match the mode: a Throwable for mode 0 and a Reply otherwise, or the
        // cast fails.
        switch (kind) {
            case 0:
                return handleFailure((Throwable) value);
            default:
                return rebuild((Reply) value);
        }
    }

    public kotlin.Unit handleFailure(Throwable throwable) {
        String url = (String) captured;
        ProfileEditor owner = this.owner;
        // Compares against owner.generation, not requestCount, so a failure from an older
        // generation changes nothing.
        if (requestId == owner.generation) {
            if (animate) {
                // Takes the URL back out of the pending removals and lets onChange redraw; when
                // onChange is null, only the set changes.
                owner.pendingRemovals.remove(url);
                ProfilePhotosAction callback = owner.onChange;
                if (callback != null) callback.invoke();
            } else {
                owner.refresh(false, false);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public kotlin.Unit rebuild(Reply reply) {
        LinearLayout row = (LinearLayout) captured;
        ProfileEditor owner = this.owner;
        // Uses requestCount, unlike handleFailure, so a reply is ignored once a newer request has
        // been counted.
        if (requestId != owner.requestCount) return kotlin.Unit.INSTANCE;
        MainActivity activity = owner.activity;
        JSONObject details = reply.asJsonObject();
        java.util.ArrayList ops = owner.pendingItems;
        // Replays queued (field, value) edits onto the fresh reply before any view is built, so
        // edits that are still in flight are not hidden by older server data.
        for (int i = 0, n = ops.size(); i < n; i++) {
            kotlin.Pair op = (kotlin.Pair) ops.get(i);
            ProfileEditor.updatePhotoField(details, (String) op.getFirst(), (String) op.getSecond());
        }
        // The row is emptied first because everything below is rebuilt from scratch on every
        // accepted reply.
        row.removeAllViews();
        activity.getPrefs().put("age", JsonUtil.getString(details, "age", ""));
        activity.getPrefs().put("gender", JsonUtil.getString(details, "gender", ""));
        // splitPanes returns a pair: the first pane holds the photos, and the second pane receives
        // the menu rows added further down.
        kotlin.Pair createMorphAction = PageLayout.splitPanes(owner, row);
        LinearLayout layout = (LinearLayout) createMorphAction.getFirst();
        LinearLayout photos = (LinearLayout) createMorphAction.getSecond();
        ScaledImageFrame mainPhotoFrame = new ScaledImageFrame(activity, 380, 0);
        mainPhotoFrame.setBackgroundColor(PageLayout.isWide(activity) ? PageLayout.wideBackgroundColor(activity) : -16777216);
        ImageView mainPhoto = new ImageView(activity);
        mainPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.google.android.gms.internal.play_billing.t1_2.Q(mainPhoto, new ProfileEditAction(owner, details, 0));
        ViewFactory.addChild(mainPhotoFrame, mainPhoto, -1, -1, 0, 0, 0, 0, 0, 248);
        FrameLayout mainOverlayRoot = new FrameLayout(activity);
        ImageButton mainCameraBtn = ViewFactory.iconButton(8, activity, new ProfileEditAction(owner, details, 1), "camera", "add_photo");
        ProgressBar mainPhotoLoading = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
        mainPhotoLoading.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(-1));
        mainPhotoLoading.setContentDescription(owner.translate("loading"));
        ViewFactory.addChild(mainOverlayRoot, mainCameraBtn, 40, 40, 0, 0, 0, 0, 0, 248);
        ViewFactory.addChild(mainOverlayRoot, mainPhotoLoading, 28, 28, 0, 0, 0, 0, 17, 120);
        ViewFactory.addChild(mainPhotoFrame, mainOverlayRoot, 40, 40, 0, 0, 25, 25, 85, 24);
        com.google.android.gms.internal.play_billing.t1_2.d(layout, mainPhotoFrame, -1, -2);
        LinearLayout gridRow = com.google.android.gms.internal.play_billing.t1_2.I(activity);
        gridRow.setPadding(com.google.android.gms.internal.play_billing.t1_2.n(activity, 15),
                com.google.android.gms.internal.play_billing.t1_2.n(activity, 5),
                com.google.android.gms.internal.play_billing.t1_2.n(activity, 15),
                com.google.android.gms.internal.play_billing.t1_2.n(activity, 10));
        FrameLayout addSlot = new FrameLayout(activity);
        addSlot.setBackground(com.google.android.gms.internal.play_billing.t1_2.H(-3355444, 0.0f));
        ImageButton addCameraBtn = com.google.android.gms.internal.play_billing.t1_2.s(-1, activity, new SettingsAction(owner, 4), "camera", "add_photo");
        com.google.android.gms.internal.play_billing.t1_2.C(addCameraBtn, 21);
        addCameraBtn.setBackground(null);
        ProgressBar addPhotoLoading = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
        addPhotoLoading.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(-1));
        addPhotoLoading.setContentDescription(owner.translate("loading"));
        ViewFactory.addChild(addSlot, addCameraBtn, -1, -1, 0, 0, 0, 0, 0, 248);
        ViewFactory.addChild(addSlot, addPhotoLoading, 36, 36, 0, 0, 0, 0, 17, 120);
        com.google.android.gms.internal.play_billing.t1_2.d(gridRow, addSlot, 85, 85);
        // cells and rollbackKeyRef are shared by onChange, pendingAction and the first
        // updatePhotoGrid call, so all three read and write the same grid state.
        final java.util.LinkedHashMap cells = new java.util.LinkedHashMap();
        final Ref.ObjectRef rollbackKeyRef = new Ref.ObjectRef();
        owner.onChange = new ProfilePhotosAction(mainCameraBtn, addCameraBtn, mainPhoto, gridRow, mainPhotoLoading,
                addPhotoLoading, rollbackKeyRef, cells, details, owner);
        owner.pendingAction = new PhotoGridAction(mainCameraBtn, addCameraBtn, mainPhoto, gridRow, mainPhotoLoading,
                addPhotoLoading, rollbackKeyRef, cells, details, owner);
        // Fills the grid once now; after this, onChange and pendingAction redraw it.
        ProfileEditor.updatePhotoGrid(mainCameraBtn, addCameraBtn, mainPhoto, gridRow, mainPhotoLoading, addPhotoLoading, rollbackKeyRef, cells, details, owner);
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.setHorizontalScrollBarEnabled(false);
        com.google.android.gms.internal.play_billing.t1_2.d(scroll, gridRow, -3, -3);
        com.google.android.gms.internal.play_billing.t1_2.d(layout, scroll, -1, 100);
        ProfileEditAction profileEditAction = new ProfileEditAction(owner, details, 2);
        owner.addMenuRow(photos, "username", JsonUtil.getString(details, "username", ""), profileEditAction);
        owner.addMenuRow(photos, "age", JsonUtil.getString(details, "age", ""), new ProfileEditAction(owner, details, 3));
        // "Nosay" maps to the key "prefer_not_to_say". Any other value is lowercased with
        // Locale.ROOT before translation, so "Male" looks up "male".
        String genderDisplay = JsonUtil.getString(details, "gender", "").equals("Nosay")
                ? "prefer_not_to_say"
                : JsonUtil.getString(details, "gender", "").toLowerCase(java.util.Locale.ROOT);
        owner.addMenuRow(photos, "gender", owner.translate(genderDisplay), new ProfileEditAction(owner, details, 4));
        owner.addMenuRow(photos, "about", JsonUtil.getString(details, "about", ""), new ProfileEditAction(owner, details, 5));
        if (animate) {
            // When the row already has a finished layout, the scroll task is posted at once.
            // Otherwise a layout listener waits for the next pass, so the task runs after sizes
            // are known.
            if (row.isLaidOut() && !row.isLayoutRequested()) {
                row.post(new EditorScrollTask(requestId, row, owner));
            } else {
                row.addOnLayoutChangeListener(new PostLayoutListener(requestId, row, owner));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
