package app.ui;

/**
 * Applies a reply only while requestId still matches latestRequest, so replies to older requests
 * are dropped. result.a is true only for "t".
 */
public final class ReplyCallback implements f7.l_2 {
    public final int requestId;
    public final g7.o_2 latestRequest;
    public final g7.n_2 result;
    public final g7.q_2 onReply;

    public ReplyCallback(int requestId, g7.o_2 latestRequest, g7.n_2 result, g7.q_2 onReply) {
        this.requestId = requestId;
        this.latestRequest = latestRequest;
        this.result = result;
        this.onReply = onReply;
    }

    @Override
    public final Object invoke(Object value) {
        Reply reply = (Reply) value;
        int current = latestRequest.a;
        // Only the reply to the latest request counts.
        if (this.requestId == current) {
            boolean accepted = g7.i_2.a(p7.i_2.j0(reply.raw).toString(), "t");
            result.a = accepted;
            ((f7.a_2) onReply.a).invoke();
        }
        return s6.i_2.a;
    }
}
