/*
 * Declares a listener whose callbacks each take an event-time value (the nested immutable a_2)
 * plus event-specific arguments. Every callback has an empty default body, so an implementer
 * overrides only the ones it needs. The nested b_3 pairs a flag set with the event times picked
 * for each flag key, and is passed with a player to the last callback. Many callbacks share the
 * names a, b, c or d and differ only in parameter types, so the argument types at the call site
 * fix which one is bound at compile time.
 */
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

/** Listener whose callbacks all do nothing unless overridden. */
public interface b_2 {

    /** Value object that is compared and hashed over all of its fields. */
    final class a_2 {
        /**
         * All ten fields are final and set once by the constructor in parameter order, which keeps
         * equals and hashCode stable while instances sit in hash-based collections.
         */
        public final long a;
        public final ba b;
        public final int c;
        public final p_2.a_2 d;
        public final long e;
        public final ba f;
        public final int g;
        public final p_2.a_2 h;
        public final long i;
        public final long j;

        public a_2(
                long realtimeMs,
                ba timeline,
                int windowIndex,
                p_2.a_2 mediaPeriodId,
                long positionMs,
                ba currentTimeline,
                int currentWindowIndex,
                p_2.a_2 currentMediaPeriodId,
                long currentPositionMs,
                long totalBufferedDurationMs) {
            this.a = realtimeMs;
            this.b = timeline;
            this.c = windowIndex;
            this.d = mediaPeriodId;
            this.e = positionMs;
            this.f = currentTimeline;
            this.g = currentWindowIndex;
            this.h = currentMediaPeriodId;
            this.i = currentPositionMs;
            this.j = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(Object obj) {
            // The identity shortcut skips comparing ten fields when the same instance is passed.
            if (this == obj) {
                return true;
            }
            // Comparing getClass rejects null and objects of any other class; because the class is
            // final this behaves like an instanceof check.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            a_2 eventTime = (a_2) obj;
            // The six primitive fields are compared first because they are cheap. The four
            // reference fields go through Objects.equal, which treats two nulls as equal, so a
            // null timeline or period id does not throw.
            return a == eventTime.a
                    && c == eventTime.c
                    && e == eventTime.e
                    && g == eventTime.g
                    && i == eventTime.i
                    && j == eventTime.j
                    && Objects.equal(b, eventTime.b)
                    && Objects.equal(d, eventTime.d)
                    && Objects.equal(f, eventTime.f)
                    && Objects.equal(h, eventTime.h);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the ten fields that equals compares, so equal instances get equal
            // hashes; the primitives are boxed into a varargs array on every call.
            return Objects.hashCode(
                    a,
                    b,
                    c,
                    d,
                    e,
                    f,
                    g,
                    h,
                    i,
                    j);
        }
    }

    /** Keeps, for every key of the given flag set, its non-null entry from the given array. */
    final class b_3 {
        private final com.applovin.exoplayer2.l.m_2 a;
        private final SparseArray<a_2> b;

        public b_3(com.applovin.exoplayer2.l.m_2 flags, SparseArray<a_2> eventTimes) {
            this.a = flags;
            // The capacity is the flag count, so the array does not have to grow while it is
            // filled.
            SparseArray<a_2> activeEventTimes = new SparseArray<>(flags.a());
            for (int i = 0; i < flags.a(); i++) {
                int event = flags.b(i);
                // Each entry is looked up in eventTimes by the flag key and passed through
                // com.applovin.exoplayer2.l.a_2.b before it is stored. For flag keys 3 and 7, the
                // result maps 3 to eventTimes.get(3) and 7 to eventTimes.get(7). Keys that are in
                // eventTimes but not in the flags are dropped.
                activeEventTimes.append(event, com.applovin.exoplayer2.l.a_2.b(eventTimes.get(event)));
            }
            this.b = activeEventTimes;
        }
    }

    /**
     * Deprecated callbacks keep the same empty default body, so an implementation that does not
     * override them is unaffected whether or not they are called.
     */
    @Deprecated
    default void a(a_2 eventTime) {}

    @Deprecated
    default void b(a_2 eventTime) {}

    @Deprecated
    default void c(a_2 eventTime) {}

    default void d(a_2 eventTime) {}

    default void e(a_2 eventTime) {}

    default void f(a_2 eventTime) {}

    default void g(a_2 eventTime) {}

    default void h(a_2 eventTime) {}

    default void a(a_2 eventTime, float volume) {}

    default void b(a_2 eventTime, int value) {}

    default void c(a_2 eventTime, int value) {}

    @Deprecated
    default void d(a_2 eventTime, int value) {}

    default void e(a_2 eventTime, int value) {}

    default void f(a_2 eventTime, int value) {}

    /**
     * A call a(eventTime, 5) binds here, while a(eventTime, 5L) binds to the a(a_2, long)
     * overload, so callers must pass the exact primitive type of the callback they mean.
     */
    default void a(a_2 eventTime, int value) {}

    /**
     * This has the same parameter list as a(a_2, int, long, long); only the method name separates
     * the two callbacks.
     */
    default void b(a_2 eventTime, int value, long first, long second) {}

    default void c(a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    default void d(a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    default void e(a_2 eventTime, boolean value) {}

    default void a(a_2 eventTime, int width, int height) {}

    @Deprecated
    default void b(a_2 eventTime, int trackType, com.applovin.exoplayer2.c.e_2 counters) {}

    default void c(
            a_2 eventTime,
            com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData) {}

    default void d(a_2 eventTime, Exception error) {}

    @Deprecated
    default void a(a_2 eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

    default void b(a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    default void c(a_2 eventTime, Exception error) {}

    @Deprecated
    default void d(a_2 eventTime, boolean value) {}

    default void a(a_2 eventTime, int droppedFrames, long elapsedMs) {}

    default void b(
            a_2 eventTime,
            com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData) {}

    default void c(a_2 eventTime, boolean value) {}

    default void a(a_2 eventTime, int value, long first, long second) {}

    @Deprecated
    default void b(a_2 eventTime, v_2 format) {}

    @Deprecated
    default void a(a_2 eventTime, int trackType, com.applovin.exoplayer2.c.e_2 counters) {}

    default void b(a_2 eventTime, v_2 format, com.applovin.exoplayer2.c.h_2 track) {}

    @Deprecated
    default void a(a_2 eventTime, int trackType, v_2 format) {}

    default void b(a_2 eventTime, Exception error) {}

    @Deprecated
    default void a(a_2 eventTime, int trackType, String name, long time) {}

    default void b(a_2 eventTime, String name) {}

    default void a(a_2 eventTime, long time) {}

    @Deprecated
    default void b(a_2 eventTime, String name, long time) {}

    default void a(a_2 eventTime, long time, int count) {}

    default void b(a_2 eventTime, String name, long first, long second) {}

    default void a(a_2 eventTime, ab mediaItem, int reason) {}

    default void b(a_2 eventTime, boolean value) {}

    default void a(a_2 eventTime, ac playbackParameters) {}

    default void b(a_2 eventTime, boolean value, int reason) {}

    default void a(a_2 eventTime, ak error) {}

    default void a(a_2 eventTime, am mediaMetadata) {}

    default void a(a_2 eventTime, an.a_2 availableCommands) {}

    default void a(
            a_2 eventTime,
            an.e_2 oldPosition,
            an.e_2 newPosition,
            int reason) {}

    default void a(a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters) {}

    default void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {}

    default void a(
            a_2 eventTime,
            ad groups,
            com.applovin.exoplayer2.j.h_2 selections) {}

    default void a(
            a_2 eventTime,
            com.applovin.exoplayer2.h.j_2 loadEventInfo,
            com.applovin.exoplayer2.h.m_2 mediaLoadData,
            IOException error,
            boolean wasCanceled) {}

    default void a(a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData) {}

    default void a(a_2 eventTime, o_2 videoSize) {}

    @Deprecated
    default void a(a_2 eventTime, v_2 format) {}

    default void a(a_2 eventTime, v_2 format, com.applovin.exoplayer2.c.h_2 track) {}

    default void a(a_2 eventTime, Exception error) {}

    default void a(a_2 eventTime, Object output, long time) {}

    default void a(a_2 eventTime, String name) {}

    @Deprecated
    default void a(a_2 eventTime, String name, long time) {}

    default void a(a_2 eventTime, String name, long first, long second) {}

    default void a(a_2 eventTime, boolean value) {}

    @Deprecated
    default void a(a_2 eventTime, boolean value, int reason) {}

    /**
     * This is the only callback without a leading event time: it receives the player and the b_3
     * bundle of event times built for the current flag set.
     */
    default void a(an player, b_3 events) {}
}
