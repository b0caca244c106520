package app.callbacks3

import java.util.concurrent.Executor

/** Runs a session config update on [executor] (b_2 kind 0). */
interface CameraSessionUpdater {
    val executor: Executor
}
