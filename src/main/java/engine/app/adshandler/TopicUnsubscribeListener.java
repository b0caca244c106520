/*
 * Logs the outcome of dropping one topic and stores nothing, so success and failure leave the push
 * preferences alike.
 */
package engine.app.adshandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The old app-version topic dropped. */
public class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    private final String topic;

    public TopicUnsubscribeListener(String topic) {
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("Unsubscribed from " + topic + " " + task.isSuccessful());
    }
}
