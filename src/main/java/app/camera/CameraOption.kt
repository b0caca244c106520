package app.camera

/** The capture mode picked on the camera screen. */
enum class CameraOption {
    SINGLE,
    MULTI
}
