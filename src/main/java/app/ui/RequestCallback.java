/*
 * Completion wrapper for a chat request. It takes the request out of the chat's pending requests,
 * then hands the result unchanged to the handler and returns the handler's value.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Wraps a chat send's handler: the finished request leaves the chat's pending set (which blocking
 * cancels), then the result goes on to the handler. Kind 0 is the error path, 1 the reply path.
 */
public final class RequestCallback implements Function1 {
    public final ChatView chat;
    public final Ref.ObjectRef request;
    public final Function1 handler;
    public final int kind;

    public RequestCallback(ChatView chat, Ref.ObjectRef request, Function1 handler, int kind) {
        this.chat = chat;
        this.request = request;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        // request.element is read at call time, so whatever value was stored in the ref last is
        // the one removed.
        chat.getPendingRequests().remove(request.element);
        return handler.invoke(result);
    }
}
