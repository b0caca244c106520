/*
 * Handles the JSON payload that arrives after a push-topic registration. Gson turns it into an
 * FCMTopicResponse. When the status is "0", the preferences record that all topics are registered
 * and store the controller's app version. An optional reqvalue in the form id#flag#number can then
 * save an onboarding notification id and schedule that notification using the number. A null
 * payload is ignored, and a failure while splitting or parsing reqvalue is caught and printed, so
 * the preference updates already made are kept.
 */
package engine.app.adshandler;

import com.google.gson.Gson;

import engine.app.fcm.FCMTopicResponse;
import engine.app.fcm.GCMPreferences;
import engine.app.fcm.PushData;
import engine.app.server.v2.DataHubHandler;

public final class FcmNotificationCallback implements DataHubHandler.NotificationListener {
    public final EngineController.CrossPromoOwner outer;

    public FcmNotificationCallback(EngineController.CrossPromoOwner outer) {
        this.outer = outer;
    }

    @Override
    public void pushFCMNotification(String popupData) {
        if (popupData != null) {
            EngineController controller = outer.controller;
            FCMTopicResponse response = new Gson().fromJson(popupData, FCMTopicResponse.class);
            // Any status other than "0" leaves every preference untouched.
            if (response.status.equalsIgnoreCase("0")) {
                GCMPreferences preferences = controller.preferences;
                preferences.setRegisterAllTopics(Boolean.TRUE);
                preferences.setTopicAppVersion(controller.appVersion);
                PushData pushData = response.pushData;
                if (pushData != null) {
                    try {
                        // reqvalue has the form "<id>#<yes|no>#<number>"
                        String reqvalue = pushData.reqvalue;
                        if (reqvalue != null && reqvalue.contains("#")) {
                            // For example, "42#yes#3" gives id "42", flag "yes" and value "3". A
                            // string with fewer than three parts throws
                            // ArrayIndexOutOfBoundsException, which the catch below prints.
                            String[] parts = response.pushData.reqvalue.split("#");
                            String idPart = parts[0];
                            String flagPart = parts[1];
                            String valuePart = parts[2];
                            if (flagPart != null && flagPart.equalsIgnoreCase("yes")) {
                                preferences.setOnBoardNotificationId(idPart);
                                // The third part must parse as an int. A non-numeric value throws
                                // NumberFormatException after the id has already been saved.
                                controller.scheduleOnBoardNotification(controller.context, Integer.parseInt(valuePart));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
