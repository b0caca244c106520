package capture

/** Callback of one capture: [pendingRequest] is the capture it reports on. */
class CaptureRequestCallback(val pendingRequest: Any)
