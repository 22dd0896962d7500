/*
 * Applies the replies to profile photo requests to a ProfileEditor. Kind 0 handles a photo upload:
 * it checks the returned address, stores the uploaded bytes in ImageLoader's byte cache under that
 * address, queues the pair and calls the page's pendingAction. Kind 1 handles a request about a
 * tag and value pair: when the checks pass it queues that pair, and on the last item it removes
 * the value from pendingRemovals and fires onChange. Both kinds compare requestId with the page's
 * generation, so replies that arrive after a newer load are not applied.
 */
package app.ui;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ImageLoadCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    /**
     * Tells the callback whether this reply is for the final item of a batch; it changes how
     * loading is finished.
     */
    public final boolean isLast;
    public final String tag;
    public final int requestId;
    public final String url;
    /**
     * Holds an EncodedPhoto in kind 0 and a String in kind 1.
     */
    public final Object value;
    public final ProfileEditor host;

    public ImageLoadCallback(ProfileEditor host, EncodedPhoto photo, String url, int requestId, String tag, boolean isLast) {
        this.kind = 0;
        this.host = host;
        this.value = photo;
        this.url = url;
        this.requestId = requestId;
        this.tag = tag;
        this.isLast = isLast;
    }

    public ImageLoadCallback(int requestId, ProfileEditor host, String url, String tag, String value, boolean isLast) {
        this.kind = 1;
        this.requestId = requestId;
        this.host = host;
        this.url = url;
        this.tag = tag;
        this.value = value;
        this.isLast = isLast;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Reply reply = (Reply) obj;
                /*
                g7.i_2.e(reply, "reply");
                */
                ProfileEditor profilePage = this.host;
                EncodedPhoto encodedPhoto = (EncodedPhoto) this.value;
                String itemUrl = this.url;
                int requestId = this.requestId;
                String itemTag = this.tag;
                boolean last = this.isLast;
                // The reply is applied only when isCurrentUser accepts the request and
                // handleUploadError returns false.
                if (ProfileEditor.isCurrentUser(requestId, itemTag, profilePage) && !profilePage.handleUploadError(reply)) {
                    String urlString = kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString();
                    /*
                    g7.i_2.e(urlString, "<this>");
                    */
                    String fileUrl;
                    // A reply starting with a quote is a JSON string; use its parsed value.
                    if (urlString.length() > 0 && urlString.charAt(0) == '\"') {
                        Object parsed = reply.holder.getValue();
                        // A quoted reply whose parsed value is not a string yields null and is
                        // skipped.
                        fileUrl = parsed instanceof String ? (String) parsed : null;
                    } else {
                        fileUrl = urlString;
                    }
                    Uri parsedUri = fileUrl != null ? Uri.parse(fileUrl) : null;
                    if (kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.CollectionsKt.listOf(new String[]{"http", "https"}), parsedUri != null ? parsedUri.getScheme() : null)) {
                        String uriHost = parsedUri != null ? parsedUri.getHost() : null;
                        if (uriHost != null && !kotlin.text.StringsKt.isBlank(uriHost)) {
                            /*
                            ExecutorService executor = ImageLoader.executor;
                            g7.i_2.b(fileUrl);
                            */
                            byte[] photoBytes = encodedPhoto.bytes;
                            // The byte cache is locked while it is written, and any bitmap already
                            // cached for the address is removed afterwards.
                            HashMap hashMap = ImageLoader.byteCache;
                            synchronized (hashMap) {
                                hashMap.put(fileUrl, photoBytes);
                            }
                            ImageLoader.bitmapCache.remove(fileUrl);
                            // The pair of item address and returned address is queued even when no
                            // pendingAction is set.
                            profilePage.pendingItems.add(new kotlin.Pair(itemUrl, fileUrl));
                            kotlin.jvm.functions.Function2 performAction = profilePage.pendingAction;
                            if (performAction != null) {
                                performAction.invoke(itemUrl, fileUrl);
                            }
                        }
                    }
                }
                // Loading ends whenever the generation still matches, even if the address was
                // rejected or the reply was an error.
                if (requestId == profilePage.generation) {
                    profilePage.finishLoading(last, false);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Reply reply2 = (Reply) obj;
                /*
                g7.i_2.e(reply2, "reply");
                */
                int requestId2 = this.requestId;
                ProfileEditor profilePage2 = this.host;
                String userId = this.url;
                String itemTag2 = this.tag;
                String itemValue = (String) this.value;
                boolean last2 = this.isLast;
                // Three checks must all pass before the pair is queued: the generation matches,
                // the userId check on the activity succeeds, and handleUploadError returns false.
                if (requestId2 == profilePage2.generation && com.google.android.gms.internal.auth.b_2.m(profilePage2.activity, "userId", userId) && !profilePage2.handleUploadError(reply2)) {
                    profilePage2.pendingItems.add(new kotlin.Pair(itemTag2, itemValue));
                    kotlin.jvm.functions.Function2 performAction2 = profilePage2.pendingAction;
                    if (performAction2 != null) {
                        performAction2.invoke(itemTag2, itemValue);
                    }
                }
                if (requestId2 == profilePage2.generation) {
                    // For the last item, pendingRemovals is updated and onChange runs instead of
                    // finishLoading; earlier items end with finishLoading(false, false).
                    if (last2) {
                        profilePage2.pendingRemovals.remove(itemValue);
                        ProfilePhotosAction profilePhotosAction = profilePage2.onChange;
                        if (profilePhotosAction != null) {
                            profilePhotosAction.invoke();
                        }
                    } else {
                        profilePage2.finishLoading(false, false);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
