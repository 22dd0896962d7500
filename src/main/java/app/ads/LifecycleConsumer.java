/*
 * Forwards each component handed to the consumer to one LifecycleListener callback, chosen once by
 * the kind fixed at construction: 0 onResume, 1 onPause, 2 onStart, 3 onDestroy, 4 onAttach, 5
 * onStop, 6 onCreate. The same instance can be reused across many components, such as in a forEach
 * over listeners, and every component gets the same callback.
 */
package app.ads;

import java.util.function.Consumer;

public final class LifecycleConsumer implements Consumer {

    public final int kind;

    public LifecycleConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object component) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException for any component that is not a
                // LifecycleListener, before any callback runs; the same holds in every branch.
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onResume();
                break;
            }
            case 1: {
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onPause();
                break;
            }
            case 2: {
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onStart();
                break;
            }
            case 3: {
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onDestroy();
                break;
            }
            case 4: {
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onAttach();
                break;
            }
            case 5: {
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onStop();
                break;
            }
            case 6: {
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onCreate();
                break;
            }
            // Catches every other kind, including negatives, so kind 7 or -1 both call onDetach.
            default: {
                LifecycleListener owner = (LifecycleListener) component;
                g7.i_2.e(owner, "it");
                owner.onDetach();
                break;
            }
        }
    }
}
