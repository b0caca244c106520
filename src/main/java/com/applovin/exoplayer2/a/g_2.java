/*
 * Applies a page-size choice made in a dialog. The listener role forwards d as an event time and
 * the flag c to a_2.o. On a button press, c(dialog) reads the radio group and both spinners from
 * the custom view, then writes the chosen size into the static PageSizeSettings.selectedSize. It
 * stores that size under DefaultPageSize when the flag is true or the save box is ticked.
 */
package com.applovin.exoplayer2.a;

import app.files.PageSizeSettings;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.l.p_2;
import com.example.more_tools.R;

public final class g_2 implements p_2.a_2, MaterialDialog.SingleButtonCallback {

    public final Object d;
    public final boolean c;

    public g_2(Object target, boolean alwaysSave) {
        this.d = target;
        this.c = alwaysSave;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.o((b_2.a_2) this.d, this.c, (b_2) listener);
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction which) {
        c(materialDialog);
    }

    public void c(MaterialDialog materialDialog) {
        PageSizeSettings pageSizeSettings = (PageSizeSettings) this.d;
        View view = materialDialog.getCustomView();
        int checkedRadioButtonId = ((RadioGroup) view.findViewById(R.id.page_type)).getCheckedRadioButtonId();
        Spinner portraitSpinner = view.findViewById(R.id.spinner_portrait);
        Spinner landscapeSpinner = view.findViewById(R.id.spinner_landscape);
        // Both spinners are read before the branch, so each needs a selected item even when its
        // radio button is not the checked one.
        String portrait = portraitSpinner.getSelectedItem().toString();
        String landscape = landscapeSpinner.getSelectedItem().toString();
        if (checkedRadioButtonId == R.id.portrait_page_type) {
            // Keeps the text before the first space: an entry "X Y" yields "X". An entry with no
            // space makes indexOf return -1, and substring then throws.
            PageSizeSettings.selectedSize = portrait.substring(0, portrait.indexOf(" "));
        } else if (checkedRadioButtonId == R.id.landscape_page_type) {
            PageSizeSettings.selectedSize = landscape.substring(0, landscape.indexOf(" "));
        } else if (checkedRadioButtonId == R.id.fit_image_page_type) {
            PageSizeSettings.selectedSize = "FIT_SIZE";
        } else {
            // Any other checked id, including -1 when nothing is checked, is looked up in
            // sizeResIds and its string resource is used, so the map must hold an Integer for that
            // id.
            PageSizeSettings.selectedSize = pageSizeSettings.activity.getString(((Integer) pageSizeSettings.sizeResIds.get(checkedRadioButtonId)).intValue());
        }
        PageSizeSettings.selectedSize = PageSizeSettings.selectedSize;
        CheckBox checkBox = view.findViewById(R.id.savePageSizeCheckbox);
        // The save runs after selectedSize is set, so the stored value matches the static one;
        // apply writes the preference asynchronously.
        if (this.c || checkBox.isChecked()) {
            String selectedSize = PageSizeSettings.selectedSize;
            SharedPreferences.Editor editor = pageSizeSettings.storage.preferences.edit();
            editor.putString("DefaultPageSize", selectedSize);
            editor.apply();
        }
    }

}
