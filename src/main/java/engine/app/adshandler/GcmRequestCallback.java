package engine.app.adshandler;

import datarequest.DataRequestSender;

/** The push-registration reply: any answer from the server marks the token registered. */
public class GcmRequestCallback implements DataRequestSender.ResponseCallback {
    private final GcmTopicHandler handler;

    public GcmRequestCallback(GcmTopicHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(String response) {
        handler.preferences.setGcmRegister(true);
    }

    @Override
    public void onError(String message) {
        System.out.println("EngineHandler.doGCMRequest failed " + message);
    }
}
