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

    /*
     * The hand-offs below are the collector's other lambdas, as the merged callbacks call them; no
     * player runs here (ExoPlayer stand-in), and which overload of b_2 each SDK lambda called is not
     * known: each calls the form whose arguments match.
     */

    /** An event with an int value (C_2). */
    public static void X(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.a(eventTime, value);
    }

    /** An event with an int value (j_2). */
    public static void e0(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.b(eventTime, value);
    }

    /** The tracks changed (c_2). */
    public static void h0(b_2.a_2 eventTime, com.applovin.exoplayer2.h.ad groups,
            com.applovin.exoplayer2.j.h_2 selections, b_2 listener) {
        listener.a(eventTime, groups, selections);
    }

    /** An event with a boolean value (g_2). */
    public static void o(b_2.a_2 eventTime, boolean value, b_2 listener) {
        listener.a(eventTime, value);
    }

    /** A format with its decoder reuse evaluation (m_2 kind 0). */
    public static void C(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format,
            com.applovin.exoplayer2.c.h_2 evaluation, b_2 listener) {
        listener.a(eventTime, format, evaluation);
    }

    /** A format with its decoder reuse evaluation (m_2 other kinds). */
    public static void v(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format,
            com.applovin.exoplayer2.c.h_2 evaluation, b_2 listener) {
        listener.b(eventTime, format, evaluation);
    }

    /** Decoder counters (h_2 kind 0). */
    public static void G(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.b(eventTime, counters);
    }

    /** Decoder counters (h_2 other kinds). */
    public static void f(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
        listener.c(eventTime, counters);
    }

    /** An error event (n_2 kind 0). */
    public static void e(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.b(eventTime, error);
    }

    /** An error event (n_2 other kinds). */
    public static void F(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.c(eventTime, error);
    }

    /** An event with no value (i_2). */
    public static void M(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    /** The media metadata changed (DispatchCallback 3). */
    public static void W(b_2.a_2 eventTime, com.applovin.exoplayer2.am mediaMetadata, b_2 listener) {
        listener.a(eventTime, mediaMetadata);
    }

    /** An error event (DispatchCallback 4). */
    public static void T(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.b(eventTime, error);
    }

    /** An event with a name (DispatchCallback). */
    public static void d0(b_2.a_2 eventTime, String name, b_2 listener) {
        listener.a(eventTime, name);
    }

    /** An event with a width and a height (SnapshotCallback). */
    public static void l(b_2.a_2 eventTime, int width, int height, b_2 listener) {
        listener.a(eventTime, width, height);
    }

    /** A load event (b_2 has two (event time, load info, media load data) methods; this calls the first form). */
    public static void R(b_2.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData, b_2 listener) {
        listener.c(eventTime, loadEventInfo, mediaLoadData);
    }
}
