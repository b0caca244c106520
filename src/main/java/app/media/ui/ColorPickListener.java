/*
 * Click handler for one file row. It opens a MaterialDialog that lists font-size titles, with item
 * ids taken from a parallel integer array resource. The chosen entry goes to a SwitchCallback
 * built with the same adapter, row position and FileItem.
 */
package app.media.ui;

import model.FileItem;
import app.ui.callback.SwitchCallback;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.more_tools.adapter.ViewFilesAdapter;
import com.galrifen.documentreaderapp.R;

public final class ColorPickListener implements View.OnClickListener {
    public final ViewFilesAdapter adapter;
    public final int index;
    public final FileItem item;

    public ColorPickListener(ViewFilesAdapter adapter, int index, FileItem item) {
        this.adapter = adapter;
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onClick( View it) {
        ViewFilesAdapter adapter = this.adapter;
        Context context = adapter.getActivity();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        int titleRes = R.string.select_font_name;
        builder.title(titleRes);
        int itemsRes = R.array.font_size_title;
        builder.items(itemsRes);
        int valuesRes = R.array.font_size_value;
        // The ids array must line up index for index with the titles array, so each listed title
        // carries its matching numeric value.
        builder.itemsIds(context.getResources().getIntArray(valuesRes));
        int position = this.index;
        FileItem entry = this.item;
        builder.itemsCallback(new SwitchCallback(adapter, position, entry));

        builder.show();

        // This runs right after the dialog is shown and before any choice is made, because show()
        // does not wait for the user.
        adapter.notifyDataSetChanged();
    }
}
