/*
 * Defers a listener call carrying an event time and a c.e_2 value: invoke sends them with the
 * listener to a_2.G when the kind is 0, and to a_2.f for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class h_2 implements p_2.a_2 {

    public final int c;
    public final b_2.a_2 d;
    public final com.applovin.exoplayer2.c.e_2 e;

    public h_2(b_2.a_2 eventTime, int kind, com.applovin.exoplayer2.c.e_2 counters) {
        this.c = kind;
        this.d = eventTime;
        this.e = counters;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.G(this.d, this.e, (b_2) listener);
                return;
            default:
                a_2.f(this.d, this.e, (b_2) listener);
                return;
        }
    }
}
