/*
 * Receives an encoded photo for a profile editor upload. When ProfileEditor.isCurrentUser holds
 * for this index and message, the photo is uploaded to roomId; otherwise the upload state is
 * reset. photoIndex serves as the token compared against the editor's generation.
 */
package app.ui;

import android.util.Base64;

/*
import collections.MapBuilder;
import functions.OneArgAction;
import lang.Pair;
import lang.Unit;
import runtime.Intrinsics;
*/
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoSendHandler implements Function1 {
    public final ProfileEditor editor;
    public final String roomId;
    public final int photoIndex;
    public final String message;
    public final boolean silent;

    public PhotoSendHandler(ProfileEditor profileEditor, String str, int i, String str2, boolean z) {
        this.editor = profileEditor;
        this.roomId = str;
        this.photoIndex = i;
        this.message = str2;
        this.silent = z;
    }

    public final Object invoke(Object obj) {
        EncodedPhoto encodedPhoto = (EncodedPhoto) obj;
        Intrinsics.checkNotNullParameter(encodedPhoto, "photo");
        int i = this.photoIndex;
        String str = this.message;
        ProfileEditor profileEditor = this.editor;
        boolean isCurrentUser = ProfileEditor.isCurrentUser(i, str, profileEditor);
        boolean z = this.silent;
        if (!isCurrentUser) {
            // Only an upload that still matches editor.generation resets the state, so a result
            // from an older upload leaves a newer one alone.
            if (i == profileEditor.generation) {
                profileEditor.updateUploadState(z, false);
            }
        } else {
            ProfileEditor profileEditor2 = profileEditor;
            boolean z2 = z;
            // Base64 flag 2 is NO_WRAP, which keeps the encoded image on one line. The silent form
            // field is always 1, while this.silent only reaches the callbacks.
            RoutePage.requestWithCallbacks(profileEditor2, this.roomId, null, MapsKt.mapOf(new Pair[]{new Pair("image", Base64.encodeToString(encodedPhoto.bytes, 2)), new Pair("silent", "1")}), new HistoryReplyCallback(i, profileEditor, z2, 0), new ImageLoadCallback(profileEditor, encodedPhoto, this.roomId, i, str, z2), 10);
        }
        return Unit.INSTANCE;
    }
}
