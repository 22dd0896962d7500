/*
 * Handles a Reply to one numbered request and drops it once latestRequest no longer equals
 * requestId. For a current reply it sets result to true only when the trimmed raw text is exactly
 * "t", then runs the Function0 held in onReply.
 */
package app.ui;

public final class ReplyCallback implements kotlin.jvm.functions.Function1 {
    public final int requestId;
    public final kotlin.jvm.internal.Ref.IntRef latestRequest;
    public final kotlin.jvm.internal.Ref.BooleanRef result;
    public final kotlin.jvm.internal.Ref.ObjectRef onReply;

    public ReplyCallback(int requestId, kotlin.jvm.internal.Ref.IntRef latestRequest, kotlin.jvm.internal.Ref.BooleanRef result, kotlin.jvm.internal.Ref.ObjectRef onReply) {
        this.requestId = requestId;
        this.latestRequest = latestRequest;
        this.result = result;
        this.onReply = onReply;
    }

    @Override
    public final Object invoke(Object value) {
        Reply reply = (Reply) value;
        int current = latestRequest.element;
        // Only the reply to the latest request counts.
        if (this.requestId == current) {
            // For example, " t\n" gives true, while "true" or "T" gives false.
            boolean accepted = kotlin.jvm.internal.Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString(), "t");
            result.element = accepted;
            ((kotlin.jvm.functions.Function0) onReply.element).invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
