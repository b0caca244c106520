package androidx.camera.camera2.internal

/** A session config handed on by c_2 kind 2. */
class n_2
