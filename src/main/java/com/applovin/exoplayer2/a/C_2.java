/*
 * Packs a target object and an int so one instance can serve as a deferred listener call or as a
 * dialog button handler. For the listener call, invoke casts d to an event time and passes it, c
 * and the listener to a_2.X. For a dialog button press, d must be a ViewFilesAdapter, whose
 * onItemAction receives c.
 */
package com.applovin.exoplayer2.a;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.l.p_2;
import com.example.more_tools.adapter.ViewFilesAdapter;

public final class C_2 implements p_2.a_2, MaterialDialog.SingleButtonCallback {
    public final Object d;
    public final int c;

    @Override
    public final void invoke(Object listener) {
        a_2.X(
                (b_2.a_2) this.d,
                this.c,
                (b_2) listener);
    }

    public C_2(Object target, int index) {
        this.d = target;
        this.c = index;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction which) {
        c(materialDialog);
    }

    /**
     * The dialog argument and the pressed button are ignored. The cast fails with
     * ClassCastException unless this instance was built around a ViewFilesAdapter.
     */
    public final void c(MaterialDialog materialDialog) {
        ((ViewFilesAdapter) this.d).onItemAction(this.c);
    }
}
