package engine.app.adshandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The new app-version topic subscribed: recorded, and the topic list sent to the server again. */
public class VersionTopicSubscribeListener implements OnCompleteListener<Void> {
    private final GcmTopicHandler handler;
    private final String topic;

    public VersionTopicSubscribeListener(GcmTopicHandler handler, String topic) {
        this.handler = handler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            handler.preferences.setTopicAppVersion(topic);
            handler.registerTopics(handler.topics);
        }
    }
}
