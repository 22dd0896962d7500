/*
 * Routes three kinds of results back into CreatePostPage. CreatePostPage's text watcher creates
 * this with kind 2, and its image picker creates it with kind 0. Kind 1 takes a Throwable and only
 * resets the page's posting state. Every branch checks the argument for null first and always
 * returns Unit.
 */
package app.ui;

import java.util.List;

/**
 * kind selects the expected argument: 0 a photo list, 1 a Throwable, and any other value the
 * message text. A wrong type fails the cast.
 */
public final class CreatePostCallback implements kotlin.jvm.functions.Function1 {
    public final CreatePostPage page;
    public final int kind;

    public CreatePostCallback(final CreatePostPage page, final int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object invoke(final Object o) {
        try {
            switch (kind)
            {
                // Kind 2, from CreatePostPage's text watcher, lands here, and so does any other
                // kind that has no case of its own.
                default:
                    final String s = (String)o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)s, "it");
                    // The text is stored before updateCounters, so the counters see it.
                    page.state.put("write_your_message_here", s);
                    page.updateCounters();
                    break;
                case 0:
                    final List list = (List)o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)list, "it");
                    // addPhotos itself ignores the list when it is empty, when the page already
                    // holds MAX_PHOTOS, or while a post is in progress.
                    page.addPhotos(list);
                    break;
                case 1:
                    // The Throwable is only checked for null and is never shown. Clearing posting
                    // lets updateCounters enable the text entry again, and the post button too
                    // when there is text or a photo.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object)(Throwable)o, "it");
                    // posting is cleared first, so the refreshed counters and previews no
                    // longer show the post as pending.
                    page.posting = false;
                    page.updateCounters();
                    page.renderPreviews();
                    break;
            }
            return kotlin.Unit.INSTANCE;
        }
        catch (Throwable thrown) {
            // Any failure passes through unchanged, including the ClassCastException when the kind
            // and the argument type don't match.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
