/*
 * Defers a listener call carrying an event time and an exception: invoke passes them with the
 * listener to a_2.e when the kind is 0, and to a_2.F for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class n_2 implements p_2.a_2 {

    public final int c;
    public final b_2.a_2 d;
    public final Exception e;

    public n_2(b_2.a_2 eventTime, Exception error, int kind) {
        this.c = kind;
        this.d = eventTime;
        this.e = error;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.e(this.d, this.e, (b_2) listener);
                return;
            default:
                a_2.F(this.d, this.e, (b_2) listener);
                return;
        }
    }
}
