/*
 * invoke always returns Unit. Neither the reply nor kind is read, so every kind behaves the same.
 */
package app.requests;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A reply handler that ignores its reply, for requests whose answer nothing reads (joining and
 * leaving a room, marking a chat as seen).
 */
public final class JoinLeaveCallback implements Function1 {
    public final int kind;

    public JoinLeaveCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object reply) {
        return Unit.INSTANCE;
    }
}
