package timers;

import app.ui.AdManager;
import app.ui.DispatchTask;
import app.ui.InvokeRunnable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The ad queue's timer: runs an action after a delay in milliseconds on the activity's
 * handler, and returns the action that cancels it.
 */
public final class DelayScheduler implements Function2 {
    public final int kind;
    public final AdManager manager;

    public DelayScheduler(int kind, AdManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object delay, Object action) {
        InvokeRunnable task = new InvokeRunnable((Function0) action, 0);
        manager.activity.handler.postDelayed(task, ((Number) delay).longValue());
        return new DispatchTask(manager, 1, task);
    }
}
