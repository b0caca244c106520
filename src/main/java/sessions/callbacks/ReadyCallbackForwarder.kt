package sessions.callbacks

import android.hardware.camera2.CameraCaptureSession

/** Hands a capture session's ready signal on to [callback]. */
class ReadyCallbackForwarder(val callback: CameraCaptureSession.StateCallback)
