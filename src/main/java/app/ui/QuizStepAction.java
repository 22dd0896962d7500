/*
 * Two actions over a RoutePage chosen by kind. Kind 0 advances the social quiz: it stores the next
 * quiz id, cycling through 1 to 19, records the current time as last shown, and goes back. Any
 * other kind adds 20 to a GiftDialog's balance, but only if the dialog is active and its
 * generation still equals the stored value.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import storage.PrefStore;

public final class QuizStepAction implements Function0 {
   public final int kind;
   
   public final RoutePage target;
   
   public final int quizId;
   
   public QuizStepAction(RoutePage target, int quizId, int kind) {
      this.kind = kind;
      this.target = target;
      this.quizId = quizId;
   }
   
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            MainActivity mainActivity = ((ScreenPage)this.target).activity;
            PrefStore eventUploader = mainActivity.getPrefs();
            int i2 = this.quizId;
            // E.g. 5 becomes 6 and 19 wraps to 1; ids and times are stored as strings.
            i2 = i2 != 19 ? i2 + 1 : 1;
            eventUploader.put("socialQuizNextId", String.valueOf(i2));
            mainActivity.getPrefs().put("socialQuizLastShown", String.valueOf(System.currentTimeMillis()));
            mainActivity.goBack();
            break;
         default:
            GiftDialog giftDialog = (GiftDialog)this.target;
            // Here quizId acts as a generation token, so a result for an older dialog generation
            // is dropped.
            if (giftDialog.active && giftDialog.generation == this.quizId) {
               giftDialog.balance += 20;
               giftDialog.refresh();
            }
      }

      return Unit.INSTANCE;
   }
}
