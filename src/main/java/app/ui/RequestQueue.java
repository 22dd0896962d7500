package app.ui;

import java.util.LinkedHashMap;

public final class RequestQueue {
    public final p7.r_2 scheduler;
    public final ConditionChecker checker;
    public boolean paused;
    public long deadline;
    public boolean ready;
    public KeyedCallback pending;
    public final LinkedHashMap pendingRequests = new LinkedHashMap();
    public f7.a_2 timer;

    public RequestQueue(p7.r_2 scheduler, ConditionChecker checker) {
        this.scheduler = scheduler;
        this.checker = checker;
    }

    /**
     * Keeps at most one request per AdFormat. It returns false when paused, when the format is
     * already pending, or when it is already queued. In those cases the new callback is dropped.
     */
    public final boolean enqueue(AdFormat adFormat, f7.l_2 callback) {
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

    public final void schedule() {
        // When the checker returns false, the current timer is invoked and cleared, and nothing is
        // scheduled.
        if (!((Boolean) this.checker.invoke()).booleanValue()) {
            f7.a_2 down = this.timer;
            if (down != null) {
                down.invoke();
            }
            this.timer = null;
            return;
        }
        // At most one timer is armed at a time. It runs only when ready, not paused, nothing is
        // pending and the queue is not empty.
        if (this.paused || !this.ready || this.pending != null || this.pendingRequests.isEmpty() || this.timer != null) {
            return;
        }
        long longValue = ((Number) ElapsedRealtimeFunction.INSTANCE.invoke()).longValue();
        long j = this.deadline;
        // never schedule with a negative delay
        if (j - longValue < 0) {
            j = longValue;
        }
        DeferredAction deferredAction = new DeferredAction(0, this);
        // The delay is deadline minus now. With deadline 5000 and now 3000 the delay is 2000 ms; a
        // past deadline gives 0.
        this.timer = (f7.a_2) this.scheduler.invoke(Long.valueOf(j - longValue), deferredAction);
    }
}
