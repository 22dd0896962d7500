/*
 * The runnable keeps the generation the controller had when the runnable was posted, and checks it
 * again when it runs.
 */
package app.ads;

import app.ui.PagedListController;

/**
 * Posted after a page of a list arrives (kind 1): once the rows are laid out, more load if they do
 * not fill the list yet. A reset since then (a new generation) drops it.
 */
public final class PagedListRunnable implements Runnable {
    public final PagedListController controller;
    public final int generation;
    public final int kind;

    public PagedListRunnable(PagedListController controller, int generation, int kind) {
        this.controller = controller;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // For example, a runnable posted at generation 3 does nothing once a reset has moved
        // controller.generation to 4.
        if (controller.generation == generation) {
            controller.maybeLoadMore();
        }
    }
}
