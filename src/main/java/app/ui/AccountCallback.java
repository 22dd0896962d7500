/*
 * Runs one of two callbacks for the profile editor page, and which one depends only on the
 * constructor used. Kind 0 handles a confirmed account action named by key and ignores its
 * argument. Kind 1 passes a picked image list on to the page under the same key.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;
import java.util.List;

public final class AccountCallback implements kotlin.jvm.functions.Function1 {
   /**
    * Set to 0 by the (key, page) constructor and to 1 by the (page, key) constructor, so swapping
    * the argument order changes the behaviour.
    */
   public final int kind;
   public final String key;
   public final ProfileEditor page;

   public AccountCallback(String key, ProfileEditor page) {
      this.kind = 0;
      this.key = key;
      this.page = page;
   }

   public AccountCallback(ProfileEditor page, String key) {
      this.kind = 1;
      this.page = page;
      this.key = key;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            MainActivity activity = this.page.activity;
            // For delete_account the stored preferences are cleared before the welcome page is
            // pushed, so that page starts from empty preferences; any other key leaves the current
            // page.
            if (this.key.equals("delete_account")) {
               activity.getPrefs().clear();
               MainActivity.pushPage(activity, "welcome", null, null, 22);
            } else {
               activity.goBack();
               com.google.android.gms.internal.play_billing.t1_2.showToast(activity, "thank_you");
            }
            return kotlin.Unit.INSTANCE;
         }
         default: {
            List list = (List) value;
            this.page.onImagePicked(this.key, list);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
