/*
 * Adapter that shows a list of string keys as rows, each with a flag image, a translated name and
 * a checkbox. The checkbox state is taken from a shared selected set. Each bind reuses or creates
 * an ItemRowView, loads the flag image built from the key and attaches a new FlagCheckedListener.
 * That listener receives the set, the key, the page, the full list, the outer checkbox, the text
 * view and the shared ObjectRef.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

public final class FlagListAdapter extends BaseAdapter {
    public final List items;
    public final ScreenPage page;
    public final Set selected;
    public final CheckBox box;
    public final TextView view;
    /**
     * The same Ref is given to every row's FlagCheckedListener, so all rows share one holder.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef callbackState;

    public FlagListAdapter(CheckBox checkBox, TextView textView, kotlin.jvm.internal.Ref.ObjectRef stringRef, List list, Set set, ScreenPage authPage) {
        super();
        this.items = list;
        this.page = authPage;
        this.selected = set;
        this.box = checkBox;
        this.view = textView;
        this.callbackState = stringRef;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i2) {
        return (String) this.items.get(i2);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i2) {
        // The key's hashCode serves as the id; because hasStableIds returns true, ids follow the
        // key rather than the position.
        return ((String) this.items.get(i2)).hashCode();
    }

    @Override // android.widget.Adapter
    public final View getView(int i2, View convertView, ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        List keyRef = this.items;
        int i3 = i2;
        String previousKey = (String) keyRef.get(i3);

        ItemRowView currentView = null;
        // Only an ItemRowView is reused; anything else, null included, gets a fresh row.
        if (convertView instanceof ItemRowView) {
            currentView = (ItemRowView) convertView;
        }

        ItemRowView itemRowView;
        ItemRowView existing = currentView;
        if (existing == null) {
            existing = new ItemRowView(this.page);
        }
        itemRowView = existing;

        // The image name is the key itself followed by .png under the flags path.
        String flag = "https://cdn.example/flags/" + previousKey + ".png";
        ImageLoader.displayImage(itemRowView.getFlag(), flag, null);
        String translation = this.page.translate(previousKey);
        itemRowView.getName().setText(translation);

        // Detach the listener first so that restoring the checked state of a reused row fires nothing.
        itemRowView.getCheckbox().setOnCheckedChangeListener(null);
        // The state comes from the selected set, not from the view, so a recycled row shows its
        // new key's state.
        itemRowView.getCheckbox().setChecked(this.selected.contains(previousKey));
        String translation2 = this.page.translate(previousKey);
        // The translated name doubles as the checkbox's accessibility description.
        itemRowView.getCheckbox().setContentDescription(translation2);

        // A new listener per bind captures this row's key. It is attached after setChecked, so it
        // reacts only to later changes.
        itemRowView.getCheckbox().setOnCheckedChangeListener(
                new FlagCheckedListener(selected, previousKey, page, keyRef, box, view, callbackState));
        return itemRowView;
    }

    @Override // android.widget.Adapter
    public final boolean hasStableIds() {
        return true;
    }
}
