package app.ui;

import android.database.DataSetObservable;
import android.view.View;

import java.util.LinkedHashMap;

import org.json.JSONArray;

import pager.PageAdapter;
import pager.PagerView;

/**
 * Pager adapter for photo pages. The shared views map is keyed by page position.
 */
public final class ItemAdapter extends PageAdapter {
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
    public final void destroyItem(PagerView container, int i, Object item) {
        // The page's entry leaves the position map before its view is removed, so code that walks
        // the map no longer sees the destroyed page.
        this.views.remove(Integer.valueOf(i));
        container.removeView((View) item);
    }
}
