/*
 * Produces an n4.p0_2 from the argument of apply, with the branch chosen by the kind fixed at
 * construction. Kinds 0 and 1 look up the value that store.a holds for the rm2 cookie, report it
 * to store.d under the storage-update-metadata event key, and return it. Any other kind gets a
 * ContextLoader from chain.b.f and loads the given Context.
 */
package app.ads;

import dramerex.qc3;
import dramerex.rm2;
import dramerex.vi3;
import dramerex.yk0;

import android.content.Context;

import java.util.List;

public final class ResultMapper2 implements n4.z {

    public final int kind;

    public final Object input;

    public final Object owner;

    public ResultMapper2(Object owner, int kind, Object input) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final n4.p0_2 apply(Object arg) {
        switch (kind) {
            case 0: {
                qc3 store = (qc3) owner;
                rm2 cookie = (rm2) input;
                // The argument is only cast, never read, so it may be null.
                Void ignored = (Void) arg;
                vi3 stats = store.d;
                yk0 key = yk0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                n4.z0_2 prev = store.a.a(cookie);
                // The looked-up value must also be an n4.f0_2, or this cast throws before anything
                // is returned.
                stats.a(key, (n4.f0_2) prev);
                return prev;
            }
            case 1: {
                qc3 store = (qc3) owner;
                rm2 cookie = (rm2) input;
                // Same as kind 0; a non-null argument that is not a List throws ClassCastException
                // here.
                List assetList = (List) arg;
                vi3 stats = store.d;
                yk0 key = yk0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                n4.z0_2 prev = store.a.a(cookie);
                stats.a(key, (n4.f0_2) prev);
                return prev;
            }
            default: {
                dramerex.f7_2 chain = (dramerex.f7_2) owner;
                Context context = (Context) input;
                Void ignored = (Void) arg;
                ContextLoader factory = (ContextLoader) chain.b.f.get();
                n4.p0_2 installed = factory.load(context);
                return installed;
            }
        }
    }
}
