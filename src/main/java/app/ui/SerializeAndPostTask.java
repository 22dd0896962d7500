/*
 * Encodes a list of files into one string and hands it, with the request details, to an ApiTask
 * posted on the activity's handler.
 */
package app.ui;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class SerializeAndPostTask implements Runnable
{
    public final CreatePostPage page;
    public final ArrayList items;
    public final int requestId;
    public final String path;
    public final JSONObject payload;

    public SerializeAndPostTask(final CreatePostPage page, final ArrayList items, final int requestId, final String path, final JSONObject payload)
    {
        this.page = page;
        this.items = items;
        this.requestId = requestId;
        this.path = path;
        this.payload = payload;
    }
    @Override
    public final void run() {
        Serializable success;
        final ArrayList items = this.items;
        try {
            // Each file is read whole and Base64-encoded without line breaks, then joined with ";"
            // and a leading ";" when the list is not empty. Files A and B give ";A64;B64", and an
            // empty list gives "".
            success = kotlin.collections.CollectionsKt.joinToString(items, ";", items.isEmpty() ? "" : ";", "", -1, "...", file -> android.util.Base64.encodeToString(kotlin.io.FilesKt.readBytes((java.io.File) file), android.util.Base64.NO_WRAP));
        }
        catch (Throwable t) {
            // A read or encode failure replaces the string with a failure result, and the ApiTask
            // is posted either way.
            success = (Serializable) results.ResultUtils.failure(t);
        }
        page.activity.handler.post(new ApiTask(page, requestId, success, path, payload, items));
    }
}
