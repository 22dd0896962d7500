/*
 * Drafts sit flat in a drafts folder under the app's files directory, one randomly named file per
 * draft, and page state refers to them only by name. Instance methods act on that folder. The
 * static helpers build a fresh instance per call and run encoding or reading on the activity's
 * executor. Every lookup goes through resolveFile, so a stale or malformed name counts as no
 * draft.
 */
package media;

import android.content.Context;
import android.net.Uri;

import app.ui.NotificationAdTask;
import app.ui.RoutePage;

import com.zalrinex.nativeapp.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo drafts: a picked photo is encoded once and kept as a file in the app's storage, and a
 * page's state holds only the draft's name (and its file URI under "photoUri" for display), so
 * the state stays small enough to save.
 */
public final class MediaDrafts {
    private final File dir;

    private MediaDrafts(File dir) {
        this.dir = dir;
    }

    public static MediaDrafts from(Context context) {
        return new MediaDrafts(new File(context.getFilesDir(), "drafts"));
    }

    /** Stores bytes as a new draft and returns its name. */
    public String save(byte[] bytes) throws IOException {
        // The folder is created on the first save. The 32 hex digits of a random UUID keep names
        // from colliding, and the suffix is .jpg whatever the bytes hold.
        dir.mkdirs();
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        }
        return name;
    }

    /** The draft's file, or null when there is no such draft. */
    public File resolveFile(String name) {
        // Names containing a slash are refused, so only files directly inside the drafts folder
        // resolve. A deleted draft also gives null.
        if (name == null || name.isEmpty() || name.contains("/")) return null;
        File file = new File(dir, name);
        return file.isFile() ? file : null;
    }

    /** The state names a draft under key that still exists. */
    public boolean has(String key, JSONObject state) {
        return resolveFile(state.optString(key, "")) != null;
    }

    /** Records draft name under key in state, with its file URI under "photoUri". */
    public void put(JSONObject state, String key, String name) throws JSONException {
        File file = new File(dir, name);
        state.put(key, name);
        // photoUri is one entry shared by every key, so it shows the most recent put, and
        // discarding any key removes it. The file's existence is not checked here.
        state.put("photoUri", Uri.fromFile(file).toString());
    }

    /** Deletes the draft named under key, and its entries in state. */
    public void discard(String key, JSONObject state) {
        // A missing key reads as "", which deletes nothing.
        delete(state.optString(key, ""));
        state.remove(key);
        state.remove("photoUri");
    }

    /** Deletes a draft that no page keeps. */
    public void delete(String name) {
        File file = resolveFile(name);
        if (file != null) file.delete();
    }

    /**
     * Encodes the image at uri as a draft on the activity's executor; onSuccess gets the draft's
     * name on the main thread, onError (when given) the failure.
     */
    public static void loadImage(MainActivity activity, Uri uri, Function1 onError, Function1 onSuccess) {
        activity.executor.execute(new NotificationAdTask(activity, from(activity), uri, onSuccess, onError, 2));
    }

    /** Reads the draft under key in the page's state as base64 for onSuccess; onError if it is gone. */
    public static void readBase64(RoutePage page, String key, Function0 onError, Function1 onSuccess) {
        page.activity.executor.execute(new NotificationAdTask(page, from(page.activity), page.state.optString(key, ""), onSuccess, onError));
    }

    /** Attaches draft name to the page under kind, in place of any draft it had. */
    public static boolean addPhoto(RoutePage page, String kind, String name) throws JSONException {
        MediaDrafts drafts = from(page.activity);
        // A name that doesn't resolve returns false before the state is touched.
        if (drafts.resolveFile(name) == null) return false;
        String previous = page.state.optString(kind, "");
        // Skipping the delete when the name is unchanged keeps the file just attached. An empty
        // previous name deletes nothing.
        if (!previous.equals(name)) drafts.delete(previous);
        drafts.put(page.state, kind, name);
        return true;
    }
}
