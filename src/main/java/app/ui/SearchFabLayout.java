/*
 * Provides a floating search-filter control in which a main button toggles two secondary buttons,
 * countries and age, that start hidden. Expanding shows them with a short fade and upward slide
 * and swaps the main icon to close; collapsing hides them at once. Choosing a secondary action
 * collapses the menu before running it.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.internal.play_billing.t1_2;
import com.zalrinex.R;
import com.zalrinex.nativeapp.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import views.ViewFactory;

import java.util.Iterator;

public final class SearchFabLayout extends FrameLayout {
    public final MainActivity activity;
    public final ImageButton countriesButton;
    public final ImageButton ageButton;
    public final ImageButton filterButton;
    public boolean expanded;

    public SearchFabLayout(MainActivity mainActivity, NavigationAction2 countriesAction, NavigationAction2 ageAction) {
        super(mainActivity);
        Intrinsics.checkNotNullParameter(mainActivity, "a");
        this.activity = mainActivity;
        ImageButton countriesButton = ViewFactory.iconButton(mainActivity, "location", "countries", 40, -8947849, new DispatchTask(this, 11, countriesAction));
        this.countriesButton = countriesButton;
        ImageButton ageButton = ViewFactory.iconButton(mainActivity, "people", "age", 40, -8947849, new DispatchTask(this, 12, ageAction));
        this.ageButton = ageButton;
        ImageButton mainButton = ViewFactory.iconButton(12, mainActivity, new DeferredAction(4, this), "options", "search_filter");
        this.filterButton = mainButton;
        setTag("search-fab");
        // Children may draw outside the layout's bounds, so buttons stay visible while translated
        // or placed beyond its edges.
        setClipChildren(false);
        setClipToPadding(false);
        ViewFactory.addChild(this, countriesButton, 40, 40, 8, 0, 0, 120, 83, 48);
        ViewFactory.addChild(this, ageButton, 40, 40, 8, 0, 0, 64, 83, 48);
        ViewFactory.addChild(this, mainButton, 56, 56, 0, 0, 0, 0, 83, 120);
        countriesButton.setTag("search-countries");
        ageButton.setTag("search-age-gender");
        // Visibility 8 is GONE, so the secondary buttons take no space until the first expand.
        countriesButton.setVisibility(8);
        ageButton.setVisibility(8);
    }

    public static void onCountriesClick(SearchFabLayout searchFabLayout, NavigationAction2 action) {
        // Collapses before invoking, so the menu is already closed when the navigation action
        // runs.
        searchFabLayout.setExpanded(false);
        action.invoke();
    }

    public static void onAgeClick(SearchFabLayout searchFabLayout, NavigationAction2 action) {
        searchFabLayout.setExpanded(false);
        action.invoke();
    }

    public static void toggle(SearchFabLayout searchFabLayout) {
        searchFabLayout.setExpanded(!searchFabLayout.expanded);
    }

    /**
     * Keeps expanded, the main button's icon and its localized description in step, then shows or
     * hides both secondary buttons.
     */
    private final void setExpanded(boolean z) {
        this.expanded = z;
        this.filterButton.setImageResource(z ? R.drawable.ic_close : R.drawable.ic_options);
        this.filterButton.setContentDescription(this.activity.localize(z ? "close" : "search_filter"));
        Iterator it = ((Iterable)CollectionsKt.listOf(new ImageButton[]{this.countriesButton, this.ageButton})).iterator();
        while (it.hasNext()) {
            View view = (ImageButton)it.next();
            // Cancelling any running animation first stops a fade-in from continuing on a button
            // that is being hidden or restarted.
            view.animate().cancel();
            view.setVisibility(z ? 0 : 8);
            if (z) {
                view.setAlpha(0.0f);
                // Expanding starts each button transparent and shifted downward. It then animates
                // the button back to translation 0 and full opacity over 160 ms.
                view.setTranslationY((float)t1_2.n(this.activity, 12));
                view.animate().alpha(1.0f).translationY(0.0f).setDuration(160).start();
            }
        }
    }

    public final void collapse() {
        setExpanded(false);
    }

    public final boolean getExpanded() {
        return this.expanded;
    }
}
