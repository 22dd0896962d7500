/*
 * Pager adapter that shows one zoomable photo per entry of photos and uses the entry at the same
 * index of attachments as a fallback. Each live page is recorded in the shared views map, keyed by
 * position, so other code such as the page-change listener can reach it.
 */
package app.ui;

import android.database.DataSetObservable;
import android.view.View;

import java.util.LinkedHashMap;

import org.json.JSONArray;

import androidx.viewpager.widget.PagerAdapter;
import android.view.ViewGroup;

public final class ItemAdapter extends PagerAdapter {
    public final JSONArray photos;
    public final ScreenPage host;
    public final LinkedHashMap views;
    public final JSONArray attachments;

    public ItemAdapter(JSONArray photos, ScreenPage host, LinkedHashMap linkedHashMap, JSONArray attachments) {
        this.photos = photos;
        this.host = host;
        this.views = linkedHashMap;
        this.attachments = attachments;

        new DataSetObservable();
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object item) {
        // Removing the key keeps the map limited to pages the pager currently holds.
        this.views.remove(Integer.valueOf(i));
        container.removeView((View) item);
    }

    @Override
    public final int getCount() {
        return this.photos.length();
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        return view == item;
    }

    /**
     * A zoomable photo for page i, kept in the position map; when the photo does not load, its
     * fallback (the entry at i in attachments) does.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        ZoomableImageView view = new ZoomableImageView(container.getContext());
        // A missing or empty attachment becomes null, so no fallback is passed.
        String fallback = this.attachments.optString(i, "");
        ImageLoader.displayImage(view, this.photos.optString(i, ""), fallback.isEmpty() ? null : fallback);
        this.views.put(Integer.valueOf(i), view);
        // -1 for both dimensions is MATCH_PARENT, so each photo fills the page.
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }
}
