package engine.app.fcm;

/** The server's reply to the push-topic registration: its status and the optional push data. */
public class FCMTopicResponse {
    public String status;
    public PushData pushData;
}
