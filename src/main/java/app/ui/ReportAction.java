/*
 * Kind 0 builds request parameters for a PostFeedPage: a map with the page's id under "profileId"
 * when reported is true, otherwise an empty map, returned in place of the argument. Any other kind
 * finishes a report from a ProfileEditor: it discards the "screenshot" draft when reported is
 * true, goes back, and shows a toast whose text key depends on reported.
 */
package app.ui;

/*
import app.ads.ParamUtils;
import collections.NullValue;
import core.Unit;
import functions.OneArgAction;
import util.AppUtils;
*/
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import media.MediaDrafts;

public final class ReportAction implements Function1 {
   public final int kind;
   
   public final boolean reported;
   
   public final RoutePage target;
   
   public ReportAction(boolean reported, RoutePage target, int kind) {
      this.kind = kind;
      this.reported = reported;
      this.target = target;
   }
   
   @Override
   public final Object invoke(Object obj) {
      switch (this.kind) {
         case 0:
            PostFeedPage postFeedPage = (PostFeedPage)this.target;
            if (this.reported) {
               obj = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("profileId", postFeedPage.getId()));
            } else {
               obj = kotlin.collections.MapsKt.emptyMap();
            }

            return obj;
         default:
            ProfileEditor profilePage = (ProfileEditor)this.target;
            if (this.reported) {
               MediaDrafts.from(profilePage.activity).discard("screenshot", profilePage.state);
            }

            profilePage.activity.goBack();
            // reported true selects the user-report message and false the post-report one.
            com.google.android.gms.internal.play_billing.t1_2.showToast(profilePage.activity, this.reported ? "this_user_will_be_reported_to_the_administrator" : "this_post_has_been_reported_to_the_administrator");
            return Unit.INSTANCE;
      }

   }
}
