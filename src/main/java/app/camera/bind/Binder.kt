package app.camera.bind

/** Camera binding. */
class Binder {
    /** Callback of a binding step (a marker: b_2 implements it). */
    interface Callback
}
