/*
 * Packs several UI actions into one no-argument callback: kind picks the branch, and first, second
 * and third hold that branch's captured objects, whose types differ per kind. The two typed
 * constructors fix the slot order for kinds 1 and 2, and the generic constructor serves the rest.
 * Each branch returns Unit. Any throwable from a branch, including checked JSON exceptions, is
 * rethrown unchanged through sneakyThrow.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.ads.DispatchRunnable;
import json.JsonUtil;
import com.zalrinex.nativeapp.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
   /**
    * Chooses the branch in invoke: 0 submits email and password, 1 picks a registration photo, 2
    * sends chat text, 3 launches a purchase, 4 opens messages or a profile, 5 sends a friend
    * request, 6 handles a push overlay, 7 delivers a cancellable result, 8 saves a gender search,
    * and any other value opens the gallery.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public ActionInvoker(int kind, Object first, Object second, Object third) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public ActionInvoker(ImageView photo, kotlin.jvm.internal.Ref.ObjectRef ref, AuthScreen screen) {
      this.kind = 1;
      this.third = screen;
      this.first = photo;
      this.second = ref;
   }

   /**
    * The slots do not follow parameter order: the input goes into first and the chat into second,
    * which is what the casts in kind 2 expect.
    */
   public ActionInvoker(ChatView chat, String text, SafeEditText input) {
      this.kind = 2;
      this.second = chat;
      this.third = text;
      this.first = input;
   }

   @Override
   public final Object invoke() {
      try {
         int kind = this.kind;
         int fallbackIndex = 0;
         switch (kind) {
            case 0: {
               EditText emailField = (SafeEditText) this.first;
               SafeEditText passwordField = (SafeEditText) this.second;
               AuthScreen screen = (AuthScreen) this.third;
               Editable email = emailField.getText();
               // Both fields must be non-blank; if either is blank, control falls through to the
               // incorrect-credentials message and loading is never switched on.
               if (!kotlin.text.StringsKt.isBlank(email)) {
                  Editable password = passwordField.getText();
                  if (!kotlin.text.StringsKt.isBlank(password)) {
                     screen.setLoading(true);
                     // Only the email is trimmed; the password is passed exactly as typed, so
                     // leading or trailing spaces stay part of it.
                     String trimmedEmail = kotlin.text.StringsKt.trim((CharSequence) emailField.getText().toString()).toString();
                     String passwordText = passwordField.getText().toString();
                     // Loading is switched on before the device id request; ActionCallback then
                     // receives the trimmed email, the password text, the screen and the password
                     // field.
                     screen.withDeviceId(new ActionCallback(trimmedEmail, passwordText, screen, passwordField));
                     return kotlin.Unit.INSTANCE;
                  }
               }
               MainActivity activity = screen.activity;
               // The message is posted through the activity handler rather than shown inline, so
               // it appears after this call has returned.
               activity.handler.post(new DispatchRunnable(activity, 20, "email_or_password_incorrect"));
               return kotlin.Unit.INSTANCE;
            }
            case 1: {
               AuthScreen screen = (AuthScreen) this.third;
               ImageView photo = (ImageView) this.first;
               kotlin.jvm.internal.Ref.ObjectRef ref = (kotlin.jvm.internal.Ref.ObjectRef) this.second;
               MainActivity activity = screen.activity;
               // No callback: the picked image reaches MainActivity.onActivityResult under action "register".
               activity.pickImages(false, "register", null);
               break;
            }
            case 2:
               ChatView.sendText((ChatView) this.second, (String) this.third, (SafeEditText) this.first);
               break;
            case 3: {
               m1.i_2 session = (m1.i_2) this.first;
               RoutePage page = (ScreenPage) this.second;
               String productId = (String) this.third;
               // A null session launches nothing. The page id is passed as the purchase source and
               // an empty id becomes "onboarding": id "" gives "onboarding", and id "chat" gives
               // "chat".
               if (session != null) {
                  BillingManager billing = page.activity.getBilling();
                  String id = page.getId();
                  billing.launchPurchaseFlow(productId, id.length() == 0 ? "onboarding" : id);
               }
               return kotlin.Unit.INSTANCE;
            }
            case 4: {
               String target = (String) this.first;
               MainActivity activity = ((SocialScreen) this.second).activity;
               JSONObject user = (JSONObject) this.third;
               // Only the exact target "messages" opens a chat or paywall; any other target opens
               // the user's profile. A missing userId or username becomes an empty string.
               if (target.equals("messages")) {
                  activity.openChatOrPaywall(JsonUtil.getString(user, "userId", ""), JsonUtil.getString(user, "username", ""));
               } else {
                  MainActivity.pushPage(activity, "profile", JsonUtil.getString(user, "userId", ""), null, 28);
               }
               return kotlin.Unit.INSTANCE;
            }
            case 5: {
               JSONObject user = (JSONObject) this.first;
               ImageView button = (ImageButton) this.second;
               RoutePage screen = (SocialScreen) this.third;
               // friendStatus is written into the shared user object first, so later reads of that
               // object see "1"; then the button icon and tint change at once.
               user.put("friendStatus", "1");
               button.setImageResource(IconRegistry.iconResId("arrow_redo"));
               button.setImageTintList(ColorStateList.valueOf(-15819280));
               com.google.android.gms.internal.play_billing.t1_2.showToast(screen.activity, "friend_request_sent");
               break;
            }
            case 6: {
               MainActivity activity = (MainActivity) this.first;
               FrameLayout overlay = (FrameLayout) this.second;
               JSONObject push = (JSONObject) this.third;
               activity.getContent().removeView(overlay);
               activity.handlePush(push);
               break;
            }
            case 7: {
               CancellableRequest request = (CancellableRequest) this.first;
               kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.second;
               Object value = this.third;
               // A cancelled request drops the value without calling back; otherwise the value is
               // boxed as a result before it reaches the callback.
               if (!request.cancelled) {
                  callback.invoke(results.ResultUtils.box(value));
               }
               return kotlin.Unit.INSTANCE;
            }
            case 8: {
               String gender = (String) this.first;
               // The argument order differs from the slot order: the page and the list come from
               // second and third, and the gender comes from first.
               ScreenPage.saveGenderSearch((ScreenPage) this.second, (ArrayList) this.third, gender);
               break;
            }
            default: {
               RoutePage page = (ProfileEditor) this.first;
               String photo = (String) this.second;
               // The photo list is parsed from the JSON in third. indexOf gives -1 when the tapped
               // photo is not in the list, and the gallery then opens at fallbackIndex, which is
               // 0.
               List photos = ProfileEditor.parseOtherPhotos((JSONObject) this.third);
               MainActivity activity = page.activity;
               int indexOf = photos.indexOf(photo);
               activity.openGallery(photos, indexOf >= 0 ? indexOf : fallbackIndex, kotlin.collections.CollectionsKt.emptyList());
               break;
            }
         }
         return kotlin.Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Lets JSON and other checked exceptions leave invoke, which cannot declare them.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions unchanged without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
