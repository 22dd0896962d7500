/*
 * Receives the option string the picker returns. It puts the string into the AuthScreen's state,
 * redraws the value label with resolveOptionLabel and sets the spoken description. Finally it runs
 * the function held in callback.element. All fields are final, so one handler serves one field.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies an option picked for one setting. It stores it under key, refreshes the shown label, its
 * colour and the container's spoken text, then runs the callback.
 */
public final class OptionSelectionHandler implements kotlin.jvm.functions.Function1 {
  public final AuthScreen screen;
  public final String key;
  public final TextView valueView;
  public final LinearLayout container;
  public final kotlin.jvm.internal.Ref.ObjectRef callback;
  public final List options;
  public final String title;

  public OptionSelectionHandler(LinearLayout container, TextView valueView, kotlin.jvm.internal.Ref.ObjectRef callback,
      String key, String title, List options, AuthScreen screen) {
    this.screen = screen;
    this.key = key;
    this.valueView = valueView;
    this.container = container;
    this.callback = callback;
    this.options = options;
    this.title = title;
  }

  @Override
  public final Object invoke(Object p1) {
    try {
      // A non-String argument fails this cast with ClassCastException, which the catch below does
      // not handle.
      String selected = (String) p1;
      // A null argument throws here, before state is touched.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selected, "selected");
      JSONObject values = this.screen.state;
      // Replaces any earlier value for this key. This happens before the label refresh and the
      // callback.
      values.put(this.key, selected);

      TextView valueView = this.valueView;
      // resolveOptionLabel is called twice with the same arguments, once for the label and once
      // for the description.
      valueView.setText(AuthScreen.resolveOptionLabel(this.options,
                                                this.screen,
                                                this.title,
                                                this.key));
      // getShellColor is read on each pick, so the colour follows the activity's value at that
      // moment.
      valueView.setTextColor(this.screen.activity.getShellColor());
      // Screen readers announce "<label>. <value>" as a single description.
      this.container.setContentDescription(screen.translate(this.key) + ". " + AuthScreen.resolveOptionLabel(this.options,
                                                                                                    this.screen,
                                                                                                    this.title,
                                                                                                    this.key));
      ((kotlin.jvm.functions.Function0) this.callback.element).invoke();

      return kotlin.Unit.INSTANCE;
    } catch (JSONException e) {
      // The checked JSONException is rethrown unchecked because invoke can't declare it.
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the JSONException leaves invoke unchanged.
    throw (T) thrown;
  }

}
