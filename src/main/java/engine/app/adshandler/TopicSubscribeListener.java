/*
 * Adds each successfully subscribed topic to the handler's subscribedTopics. When that list's size
 * reaches the size of topics, the subscription is recorded in preferences and the topic list is
 * registered with the server.
 */
package engine.app.adshandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** One topic of the first subscription; once all are subscribed they are recorded and sent to the server. */
public class TopicSubscribeListener implements OnCompleteListener<Void> {
    private final GcmTopicHandler handler;
    private final String topic;

    public TopicSubscribeListener(GcmTopicHandler handler, String topic) {
        this.handler = handler;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed topic is never added, so the sizes cannot match and neither the flag nor the
        // registration happens.
        if (!task.isSuccessful()) {
            System.out.println("Subscribed to " + topic + " topic failed");
            return;
        }
        handler.subscribedTopics.add(topic);
        // With three topics, the third success makes both sizes 3.
        if (handler.subscribedTopics.size() == handler.topics.size()) {
            handler.preferences.setAllSubscribeTopic(true);
            handler.preferences.setTopicAppVersion(handler.appVersionTopic);
            handler.registerTopics(handler.topics);
        }
    }
}
