/*
 * Packs a target and an int for three roles, each reading d as a different type. As a deferred
 * listener call, it forwards d as an event time, c and the listener to a_2.e0. As an accessibility
 * command, it sets a SideSheetBehavior's state to c. As a dialog callback, it removes entry c from
 * a RearrangePdfPages screen and refreshes its adapter.
 */
package com.applovin.exoplayer2.a;

import android.content.SharedPreferences;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.l.p_2;
import com.example.more_tools.activity.RearrangePdfPages;
import com.example.more_tools.adapter.RearrangePdfAdapter;
import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class j_2 implements p_2.a_2, MaterialDialog.SingleButtonCallback, AccessibilityViewCommand {

    public final Object d;
    public final int c;

    public j_2(Object target, int index) {
        this.d = target;
        this.c = index;
    }


    @Override
    public final void invoke(Object listener) {
        com.applovin.exoplayer2.a.a_2.e0((com.applovin.exoplayer2.a.b_2.a_2) this.d, this.c, (com.applovin.exoplayer2.a.b_2) listener);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) this.d).setState(this.c);
        // Returning true reports the action as performed, whatever state the side sheet ends up
        // in.
        return true;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction which) {
        c(materialDialog);
    }

    public final void c(MaterialDialog materialDialog) {
        RearrangePdfPages rearrangePdfPages = (RearrangePdfPages) this.d;
        // Only a ticked prompt box (false when the dialog has none) stores the choice.
        if (materialDialog.isPromptCheckBoxChecked()) {
            SharedPreferences.Editor edit = rearrangePdfPages.getPrefs().edit();
            edit.putBoolean("CHOICE_REMOVE_IMAGE", true);
            edit.apply();
        }
        // The static pages collection is changed before it is handed to the adapter, so the
        // refreshed list already lacks the removed entry.
        RearrangePdfPages.pages.remove(this.c);
        RearrangePdfAdapter rearrangePdfAdapter = rearrangePdfPages.getAdapter();
        // The adapter receives the same static collection, and notifyDataSetChanged redraws every
        // row because no narrower change notice is sent.
        rearrangePdfAdapter.setItems(RearrangePdfPages.pages);
        rearrangePdfAdapter.notifyDataSetChanged();
        rearrangePdfPages.getSelectedPages().remove(this.c);
    }

}
