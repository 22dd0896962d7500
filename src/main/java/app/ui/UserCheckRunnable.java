/*
 * Grants a subscription through BillingManager with the captured token and force flag, but only
 * when the call with "userId" and the captured user id returns true and the result's a field is 0;
 * otherwise it does nothing.
 */
package app.ui;


public final class UserCheckRunnable implements Runnable {
   public final BillingManager owner;
   
   public final String userId;
   
   public final m1.e result;
   
   public final String token;
   
   public final boolean force;
   
   public UserCheckRunnable(BillingManager owner, String userId, m1.e result, String token, boolean force) {
      this.owner = owner;
      this.userId = userId;
      this.result = result;
      this.token = token;
      this.force = force;
   }
   
   @Override
   public final void run() {
      BillingManager billingManager = this.owner;
      if (com.google.android.gms.internal.auth.b_2.m(billingManager.activity, "userId", this.userId) && this.result.a == 0) {
         BillingManager.grantSubscription(billingManager, this.token, this.force);
      }

   }
}
