/*
 * Profile-editing actions for a ProfileEditor, each reading the profile JSON captured at
 * construction, chosen by kind. 0 opens a gallery of the main photo followed by the other photos;
 * 1 either requests adding a main image or asks to confirm removing the current one; 2, 3 and 4
 * open dialogs for username, age and gender whose results go to SettingsActionHandler; any other
 * kind pushes the about editor. Missing JSON fields fall back to empty strings.
 */
package app.ui;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

/*
import app.text.StringUtils;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.ListUtils;
import core.Pair;
import core.Unit;
import functions.ActionCallback;
*/
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import json.JsonUtil;
/*
import lists.ListFactory;
import ranges.IntIterator;
import ranges.IntProgression;
import ranges.NumberRange;
*/
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class ProfileEditAction implements Function0 {
   public final int kind;
   
   public final ProfileEditor profile;
   
   public final JSONObject json;
   
   public ProfileEditAction(ProfileEditor profile, JSONObject json, int kind) {
      this.kind = kind;
      this.profile = profile;
      this.json = json;
   }
   
   @Override
   public final Object invoke() {
      ProfileEditor profilePage = this.profile;
      JSONObject json = this.json;
      switch (this.kind) {
         case 0: {
            MainActivity mainActivity = profilePage.activity;
            // The main photo is always first, even when empty, and the gallery opens at index 0.
            mainActivity.openGallery(CollectionsKt.plus((Collection)CollectionsKt.listOf(JsonUtil.optString(json, "mainPhoto", "")), (Iterable)ProfileEditor.parseOtherPhotos(json)), 0, CollectionsKt.emptyList());
            break;
         }
         case 1: {
            // Ignored while a main-image operation is still in progress.
            if (profilePage.mainImageBusy) {
               break;
            }

            String photo = JsonUtil.optString(json, "mainPhoto", "");
            // A main photo whose value contains "userDefault" leads to the add request; any other
            // value, including an empty one, goes to the removal confirmation.
            if (StringsKt.contains(photo, "userDefault", false)) {
               ProfileEditor.requestImageAction("addMainImageV2", profilePage);
            } else {
               Callback callback = new Callback(0, photo, profilePage);
               com.google.android.gms.internal.play_billing.t1_2.showConfirmDialog(profilePage.activity, "remove_photo", callback);
            }
            break;
         }
         case 2: {
            com.google.android.gms.internal.play_billing.t1_2.showInputDialog(profilePage.activity, "username", JsonUtil.optString(json, "username", ""), new SettingsActionHandler(profilePage, 6), 4);
            break;
         }
         case 3: {
            MainActivity mainActivity = profilePage.activity;
            // Ages 18 to 99 inclusive give 82 choices, each pairing the same string twice, e.g.
            // ("18", "18").
            IntProgression range = new IntRange(18, 99);
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            IntIterator iterator = (IntIterator)range.iterator();
            while (iterator.hasNext()) {
               int index = iterator.nextInt();
               list.add(new Pair(String.valueOf(index), String.valueOf(index)));
            }

            com.google.android.gms.internal.play_billing.t1_2.showChoiceDialog(mainActivity, "age", list, JsonUtil.optString(json, "age", ""), new SettingsActionHandler(profilePage, 7));
            break;
         }
         case 4: {
            // Each pair's two strings differ, e.g. "Nosay" with "prefer_not_to_say"; the current
            // gender value is passed alongside the list.
            com.google.android.gms.internal.play_billing.t1_2.showChoiceDialog(profilePage.activity, "gender", CollectionsKt.listOf(new Pair[] {new Pair("Male", "male"), new Pair("Female", "female"), new Pair("Nosay", "prefer_not_to_say")}), JsonUtil.optString(json, "gender", ""), new SettingsActionHandler(profilePage, 5));
            break;
         }
         default: {
            try {
               // JSONException is checked, so it is rethrown unchecked instead of being declared.
               MainActivity.pushPage(profilePage.activity, "edit_about", null, new JSONObject().put("about", JsonUtil.optString(json, "about", "")), 14);
            } catch (JSONException exception) {
               throw rethrow(exception);
            }
            break;
         }
      }

      return Unit.INSTANCE;
   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original exception propagates unchanged and
      // no value is ever returned.
      throw (T)thrown;
   }
}
