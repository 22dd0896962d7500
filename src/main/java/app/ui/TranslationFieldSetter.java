/*
 * A one-argument callback that stores its string argument in a JSON object under a key chosen at
 * construction. Index 0 writes "translatedContent", 1 writes "translation", and any other index
 * writes "translatedAbout". It returns Unit after the write.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

public final class TranslationFieldSetter implements kotlin.jvm.functions.Function1 {
  public final int fieldIndex;
  public final JSONObject target;

  public TranslationFieldSetter(JSONObject target, int fieldIndex) {
      this.fieldIndex = fieldIndex;
      this.target = target;
  }

  @Override
  public final Object invoke(Object p1) {
      try {
          // An argument that is not a String fails this cast, and a null string is rejected by the
          // check in each branch.
          String textValue = (String) p1;
          int i = this.fieldIndex;
          JSONObject json = this.target;

          switch (i) {
              case 0:
                  kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textValue, "it");
                  json.put("translatedContent", textValue);
                  break;
              case 1:
                  kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textValue, "it");
                  json.put("translation", textValue);
                  break;
              default:
                  kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textValue, "it");
                  json.put("translatedAbout", textValue);
                  break;
          }

          return kotlin.Unit.INSTANCE;
      } catch (JSONException e) {
          // JSONException is checked, but invoke cannot declare it, so it is rethrown unchanged
          // without being wrapped.
          throw sneakyThrow(e);
      }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original exception is thrown as is. The
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
  }

}
