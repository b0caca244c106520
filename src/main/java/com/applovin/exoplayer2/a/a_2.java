package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;

/**
 * Event hand-offs of the analytics collector: each passes its event time and value to one method
 * of the listener b_2.
 */
public final class a_2 {
    private a_2() {
    }

    /** An error event (b_2 has four (event time, Exception) methods; this calls the first form). */
    public static void a0(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.a(eventTime, error);
    }

    /** The playback parameters changed. */
    public static void B(b_2.a_2 eventTime, ac playbackParameters, b_2 listener) {
        listener.a(eventTime, playbackParameters);
    }
    /** An event with no value (b_2 has eight (event time) methods; this calls the first form). */
    public static void b0(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    /** The video size changed. */
    public static void L(b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 videoSize, b_2 listener) {
        listener.a(eventTime, videoSize);
    }

    /** Decoder counters were reported (b_2 has several (event time, counters) methods; this calls the first form). */
    public static void N(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.a(eventTime, counters);
    }

    /** Metadata arrived. */
    public static void S(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
        listener.a(eventTime, metadata);
    }
}
