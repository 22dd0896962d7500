/*
 * Hands each purchase in a billing result, in list order, to BillingManager.handlePurchase along
 * with the restored flag. Nothing happens unless result.a is 0.
 */
package app.ui;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

public final class PurchaseProcessor implements Runnable {
    public final m1.e result;
    public final List purchases;
    public final BillingManager handler;
    public final boolean restored;

    public PurchaseProcessor(m1.e result, List list, BillingManager billingManager, boolean restored) {
        this.result = result;
        this.purchases = list;
        this.handler = billingManager;
        this.restored = restored;
    }

    @Override
    public final void run() {
        // Any other value of result.a skips the list completely, even when it holds purchases.
        if (this.result.a == 0) {
            List list = this.purchases;
            // When result.a is 0, a null list or a null purchase fails here instead of being
            // skipped.
            kotlin.jvm.internal.Intrinsics.checkNotNull(list);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                kotlin.jvm.internal.Intrinsics.checkNotNull(purchase);
                this.handler.handlePurchase(purchase, this.restored);
            }
        }
    }
}
