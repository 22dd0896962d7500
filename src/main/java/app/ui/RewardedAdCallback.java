package app.ui;

import app.ads.DispatchTask;

/**
 * Both callbacks post work to the activity handler instead of acting directly: an error goes to
 * TaskRunnable, and b() goes to DispatchTask type 7.
 */
public final class RewardedAdCallback implements u3.c_2 {
    public final AdManager manager;
    public final d4.c_2 holder;
    public final EnableButtonAction listener;

    public RewardedAdCallback(AdManager adManager, d4.c_2 holder, EnableButtonAction listener) {
        this.manager = adManager;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void a(u3.n_2 error) {
        AdManager adManager = this.manager;
        adManager.activity.handler.post(new TaskRunnable(error, adManager, this.holder, this.listener));
    }

    @Override
    public final void b() {
        AdManager adManager = this.manager;
        adManager.activity.handler.post(new DispatchTask(7, adManager, this.holder, this.listener));
    }
}
