/*
 * Queues at most one callback per AdFormat and arms a single delayed timer through the scheduler.
 * schedule() consults checker first and cancels any armed timer when checker returns false.
 * Otherwise it arms a timer only when all of these hold: not paused, ready, nothing pending, a
 * request waiting, and no timer already armed. The timer runs a DeferredAction at the deadline, or
 * at once if the deadline has passed.
 */
package app.ui;

import java.util.LinkedHashMap;

public final class RequestQueue {
    public final timers.DelayScheduler scheduler;
    public final kotlin.jvm.functions.Function0 checker;
    public boolean paused;
    public long deadline;
    public boolean ready;
    public KeyedCallback pending;
    public final LinkedHashMap pendingRequests = new LinkedHashMap();
    public kotlin.jvm.functions.Function0 timer;

    public RequestQueue(timers.DelayScheduler scheduler, kotlin.jvm.functions.Function0 checker) {
        this.scheduler = scheduler;
        this.checker = checker;
    }

    /**
     * Returns false while paused, when adFormat is the one already pending, or when that format
     * already waits. A duplicate callback is dropped, not substituted. On success it tries to arm
     * the timer.
     */
    public final boolean enqueue(AdFormat adFormat, kotlin.jvm.functions.Function1 callback) {
        if (this.paused) {
            return false;
        }
        KeyedCallback down = this.pending;
        if ((down == null ? null : down.key) != adFormat) {
            LinkedHashMap linkedHashMap = this.pendingRequests;
            if (!((LinkedHashMap) linkedHashMap).containsKey(adFormat)) {
                ((LinkedHashMap) linkedHashMap).put(adFormat, new KeyedCallback(adFormat, callback));
                schedule();
                return true;
            }
        }
        return false;
    }

    /** Cancels the armed timer and schedules again; the activity calls it as it resumes and pauses. */
    public final void reset() {
        kotlin.jvm.functions.Function0 armed = this.timer;
        // The field is cleared before the handle runs, so the schedule() below sees no armed timer
        // and can arm a fresh one.
        this.timer = null;
        if (armed != null) {
            armed.invoke();
        }
        schedule();
    }

    public final void schedule() {
        if (!((Boolean) this.checker.invoke()).booleanValue()) {
            kotlin.jvm.functions.Function0 down = this.timer;
            if (down != null) {
                down.invoke();
            }
            this.timer = null;
            return;
        }
        if (this.paused || !this.ready || this.pending != null || this.pendingRequests.isEmpty() || this.timer != null) {
            return;
        }
        // Example: a deadline of 5,000 with now at 3,000 gives a delay of 2,000. A deadline of
        // 1,000 is lifted to now, giving 0.
        long longValue = ((Number) ElapsedRealtimeFunction.INSTANCE.invoke()).longValue();
        long j = this.deadline;
        // never schedule with a negative delay
        if (j - longValue < 0) {
            j = longValue;
        }
        DeferredAction deferredAction = new DeferredAction(0, this);
        // The scheduler's return value is kept as the handle that reset() and a false checker
        // invoke to cancel.
        this.timer = (kotlin.jvm.functions.Function0) this.scheduler.invoke(Long.valueOf(j - longValue), deferredAction);
    }
}
