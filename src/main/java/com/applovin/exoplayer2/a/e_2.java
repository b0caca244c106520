/*
 * Acts as a deferred listener call or a dialog button handler. As a listener call, kind c picks
 * the a_2 method that receives d as an event time, e and the listener: kind 0 casts e to o_2, kind
 * 1 to c.e_2, and any other kind to g.a_2. As a dialog callback, it ignores the kind and calls
 * applyName on d as a TextToPdfFragment, with e as the name.
 */
package com.applovin.exoplayer2.a;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.example.more_tools.fragment.texttopdf.TextToPdfFragment;

public final class e_2 implements p_2.a_2, MaterialDialog.SingleButtonCallback {

    public final int c;
    public final Object d;
    public final Object e;

    public e_2(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.L((b_2.a_2) this.d, (o_2) this.e, (b_2) listener);
                return;
            case 1:
                a_2.N((b_2.a_2) this.d, (com.applovin.exoplayer2.c.e_2) this.e, (b_2) listener);
                return;
            default:
                a_2.S((b_2.a_2) this.d, (com.applovin.exoplayer2.g.a_2) this.e, (b_2) listener);
                return;
        }
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction which) {
        ((TextToPdfFragment) this.d).applyName((String) this.e);
    }
}
