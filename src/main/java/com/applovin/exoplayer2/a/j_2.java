package com.applovin.exoplayer2.a;

import android.content.SharedPreferences;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.l.p_2;
import com.example.more_tools.activity.RearrangePdfPages;
import com.example.more_tools.adapter.RearrangePdfAdapter;
import com.google.android.material.sidesheet.SideSheetBehavior;

import r0.f;

/**
 * One class serves three callbacks; d is read as event time, side sheet or activity depending on
 * which method runs.
 */
public final class j_2 implements p_2.a_2, MaterialDialog.d_2, f {

    public final Object d;
    public final int c;

    public j_2(Object target, int index) {
        this.d = target;
        this.c = index;
    }


    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.e0((com.applovin.exoplayer2.a.b_2.a_2) this.d, this.c, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public final boolean perform(View view, f.a_2 arguments) {
        return SideSheetBehavior.a((SideSheetBehavior) this.d, this.c, view, arguments);
    }

    @Override
    public final void c(MaterialDialog materialDialog) {
        RearrangePdfPages rearrangePdfPages = (RearrangePdfPages) this.d;
        // n is null when the dialog has no checkbox; only a ticked box stores the choice.
        if (materialDialog.n != null && materialDialog.n.isChecked()) {
            SharedPreferences.Editor edit = rearrangePdfPages.prefs.edit();
            edit.putBoolean("CHOICE_REMOVE_IMAGE", true);
            edit.apply();
        }
        // c is an int, so List.remove(int) removes by position, not by value.
        RearrangePdfPages.pages.remove(this.c);
        RearrangePdfAdapter rearrangePdfAdapter = rearrangePdfPages.adapter;
        // The adapter is pointed at the shared static list again and then fully refreshed after
        // the removal.
        rearrangePdfAdapter.items = RearrangePdfPages.pages;
        rearrangePdfAdapter.notifyDataSetChanged();
        rearrangePdfPages.selectedPages.remove(this.c);
    }

}
