/*
 * Wraps a tool card's views; bind looks up the title, the icon and the coming-soon mark by id
 * under the given view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ItemBinding;

/** A tool card of ToolsAdapter (layout item_tool): the title, the icon and the "coming soon" mark. */
public final class ItemToolBinding implements ItemBinding {
    public final View root;
    public final TextView textView;
    public final ImageView icon;
    public final ImageView comingSoonIcon;

    public ItemToolBinding(View root, TextView textView, ImageView icon, ImageView comingSoonIcon) {
        this.root = root;
        this.textView = textView;
        this.icon = icon;
        this.comingSoonIcon = comingSoonIcon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemToolBinding bind(View view) {
        // No id is checked, so a card without one of them gets a null field. The root is kept as a
        // plain View, so any root type is accepted.
        return new ItemToolBinding(view,
                view.findViewById(com.galrifen.documentreaderapp.R.id.tool_title),
                view.findViewById(com.galrifen.documentreaderapp.R.id.tool_icon),
                view.findViewById(com.galrifen.documentreaderapp.R.id.tool_coming_soon));
    }
}
