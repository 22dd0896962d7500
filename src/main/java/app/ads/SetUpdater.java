/*
 * Applies a set to a list held by the owner in b_3, after calling b().
 */
package app.ads;

import dramerex.au0;
import dramerex.cu0;

import java.util.Set;

public final class SetUpdater extends au0 {
    public final void updateSet(Set set) {
        b();
        dramerex.ta owner = (dramerex.ta) this.b_3;
        ItemList base = dramerex.ta.b(owner);
        // When the list's a flag reads false, a mutable copy replaces it in owner first, so au0.a
        // gets that copy.
        if (!((dramerex.j_2) base).a) {
            dramerex.ta.c(owner, ListUtils.mutableCopy(base));
        }
        au0.a(set, dramerex.ta.b(owner));
    }

    public SetUpdater(cu0 config) {
        super(config);
    }
}
