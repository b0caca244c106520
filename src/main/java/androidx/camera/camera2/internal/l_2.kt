package androidx.camera.camera2.internal

/** Holder of the session-event callback type that b_2 implements. */
class l_2 {
    /** Receives a session event. */
    interface c_2 {
        fun e(event: o_2)
    }
}
