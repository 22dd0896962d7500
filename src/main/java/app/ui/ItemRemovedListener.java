/*
 * Reacts when a photo pager selects a page. It stores the index in the host's state and refreshes
 * the page indicator through ScreenPage.updatePageIndicator. It then resets the zoom of every
 * other live page found in the shared position→view map. Scroll callbacks are left empty.
 */
package app.ui;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import androidx.viewpager.widget.ViewPager;

public final class ItemRemovedListener implements ViewPager.OnPageChangeListener {
    public final ScreenPage host;
    public final LinkedHashMap views;
    public final ArrayList pending;
    public final LinearLayout container;
    public final JSONArray photos;

    public final void onPageSelected(int index) {
        try {
            // Update indicator text for the selected page
            ScreenPage host = this.host;
            host.state.put("index", index);
            ScreenPage.updatePageIndicator(this.pending, this.container, host, this.photos, index);

            // Reset zoom on every page except the selected one
            LinkedHashMap linkedHashMap = this.views;
            // Entries other than the selected one are copied into a new map. Example: with pages
            // 1, 2 and 3 live and 2 selected, only 1 and 3 get resetFit, and 2 keeps its zoom.
            LinkedHashMap hashMap = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                if (((Number) entry.getKey()).intValue() != index) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
            }

            for (ZoomableImageView view : (Collection<ZoomableImageView>) hashMap.values()) {
                view.resetFit();
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves the method unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    public ItemRemovedListener(ScreenPage host, LinkedHashMap linkedHashMap, ArrayList arrayList, LinearLayout linearLayout, JSONArray jSONArray) {
        this.host = host;

        this.views = linkedHashMap;
        this.pending = arrayList;
        this.container = linearLayout;
        this.photos = jSONArray;
    }
}
