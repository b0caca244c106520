package androidx.camera.camera2.internal

/** A session event: [f_3] receives the session config handed on by c_2 kind 2. */
class o_2 {
    lateinit var f_3: ConfigReceiver

    /** Takes a new session config. */
    interface ConfigReceiver {
        fun q(sessionConfig: n_2)
    }
}
