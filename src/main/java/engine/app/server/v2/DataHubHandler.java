/*
 * Callback interfaces for the cross-promotion and master requests, and for push messages.
 */
package engine.app.server.v2;

public class DataHubHandler {
    public interface MasterRequestListener {
        void callCrossPromotionalBanner();

        void callMasterService();
    }

    public interface NotificationListener {
        void pushFCMNotification(String message);
    }
}
