/*
 * Handles the server's reply to an FCM token upload. The reply is ignored unless the session's
 * userId and token still match the ones captured when the upload started. A reply of "ok", after
 * trimming whitespace and surrounding quotes, stores the token as uploaded; other replies are
 * retried with growing delays while attempt is below 2, except "unauthorized" or "invalid". Each
 * path that does not schedule a retry clears PushService.lastPushToken.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.zalrinex.nativeapp.PushService;
import com.zalrinex.nativeapp.ZalrinexApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FcmTokenResponseHandler implements Function1 {
   public final ZalrinexApp app;
   
   public final String userId;
   
   public final String token;
   
   public final String fcmToken;
   
   public final int attempt;
   
   public final String message;
   
   public final boolean retry;
   
   public FcmTokenResponseHandler(ZalrinexApp app, String userId, String token, String fcmToken, int attempt, String message, boolean retry) {
      this.app = app;
      this.userId = userId;
      this.token = token;
      this.fcmToken = fcmToken;
      this.attempt = attempt;
      this.message = message;
      this.retry = retry;
   }
   
   @Override
   public final Object invoke(Object obj) {
      // A failed Result leaves reply and status null, which is then handled as a retryable error.
      Object result = results.ResultUtils.raw(obj);
      ZalrinexApp zalrinexApp = this.app;
      // A login change while the request was in flight drops the reply; the session lookups are
      // dereferenced directly here.
      if (zalrinexApp.getSession().get("userId").equals(this.userId) && zalrinexApp.getSession().get("token").equals(this.token)) {
         Object value = result;
         Reply reply;
         if (results.ResultUtils.exceptionOrNull(value) != null) {
            reply = null;
         } else {
            reply = (Reply)value;
         }

         String status = null;
         if (reply != null) {
            String raw = kotlin.text.StringsKt.trim((CharSequence) reply.raw).toString();
            char[] charArray = new char[] {'"'};
            int i = raw.length() - 1;
            int i2 = 0;
            boolean startFound = false;
            // strips the quote characters from both ends
            while (i2 <= i) {
               char ch = raw.charAt(startFound ? i : i2);
               boolean matched = false;
               for (int j = 0; j < charArray.length; ++j) {
                  if (ch == charArray[j]) {
                     matched = true;
                     break;
                  }
               }

               if (!startFound) {
                  if (!matched) {
                     startFound = true;
                  } else {
                     ++i2;
                  }
               } else {
                  if (!matched) {
                     break;
                  }

                  --i;
               }
            }

            // E.g. a body of "ok" wrapped in quotes and spaces becomes ok, and a body made only of
            // quotes yields an empty string.
            status = raw.subSequence(i2, i + 1).toString();
         }

         if (Intrinsics.areEqual(status, "ok")) {
            zalrinexApp.getSession().put("uploadedFcmToken", this.fcmToken);
            PushService.lastPushToken = "";
         } else {
            int var6 = this.attempt;
            // A null status or any other string retries; attempt 0 waits 2000 ms, attempt 1 waits
            // 6000 ms, and attempt 2 or more gives up.
            if (var6 < 2 && !kotlin.collections.CollectionsKt.listOf(new String[]{"unauthorized", "invalid"}).contains(status)) {
               long var5;
               if (var6 == 0) {
                  var5 = 2000L;
               } else {
                  var5 = 6000L;
               }

               (new Handler(Looper.getMainLooper())).postDelayed(new TokenRetryRunnable(zalrinexApp, this.message, this.retry, var6), var5);
            } else {
               PushService.lastPushToken = "";
            }
         }
      } else {
         PushService.lastPushToken = "";
      }

      return Unit.INSTANCE;
   }
}
