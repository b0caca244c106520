package engine.app.adshandler;

import android.content.Context;

import java.util.ArrayList;

import datarequest.DataRequestSender;
import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;

/** The push topics of this install: the list to subscribe, those done, and their registration with the server. */
public class GcmTopicHandler {
    public final Context context;
    public final GCMPreferences preferences;
    public String appVersionTopic;
    public ArrayList<String> topics = new ArrayList<>();
    public ArrayList<String> subscribedTopics = new ArrayList<>();

    public GcmTopicHandler(Context context) {
        this.context = context;
        this.preferences = new GCMPreferences(context);
    }

    /** Sends the subscribed topics to the server (type 3); a reply with status "0" marks them registered. */
    public void registerTopics(ArrayList<String> topicList) {
        DataRequest request = new DataRequest();
        request.params.put("topics", String.join(",", topicList));
        new DataRequestSender(context, new DataRequestSender.ResponseCallback() {
            @Override
            public void onResponse(String response) {
                if (response != null && response.replace(" ", "").contains("\"status\":\"0\"")) {
                    preferences.setRegisterAllTopics(Boolean.TRUE);
                    preferences.setTopicAppVersion(appVersionTopic);
                }
            }

            @Override
            public void onError(String message) {
                System.out.println("GcmTopicHandler.registerTopics failed " + message);
            }
        }, 3).send(request);
    }
}
