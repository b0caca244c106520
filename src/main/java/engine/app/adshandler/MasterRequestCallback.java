/*
 * Answers DataHubHandler's requests to contact the server. Each callback builds an empty
 * DataRequest and wraps the owner's EngineController in a response listener. It then creates an
 * ApiController for the controller's context and sends the request through its apiClient only when
 * canRequest allows it. The two paths differ only in the listener class, the URL used
 * (cross-promotion or master) and the number passed to ApiController (10 versus 1).
 */
package engine.app.adshandler;

import app.api.ApiController;
import logging.DebugLog;

import android.util.Log;

import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;

public final class MasterRequestCallback implements DataHubHandler.MasterRequestListener {
    public final BannerOwner owner;
    public final Object initiator;

    public MasterRequestCallback(BannerOwner owner, Object initiator) {
        this.owner = owner;
        this.initiator = initiator;
    }

    @Override
    public void callCrossPromotionalBanner() {
        Log.d("hello test override", "Hello onResponseObtained override 003");
        DebugLog.log("checking version flow doCrossPromotionalBannerRequest");
        // owner.controller is read on every call, so the request uses whichever controller the
        // owner holds at that moment.
        EngineController controller = owner.controller;
        DataRequest request = new DataRequest();
        CrossPromoResponseListener listener = new CrossPromoResponseListener(controller);
        ApiController apiController = new ApiController(controller.context, listener, 10);
        // When canRequest returns false, no request is sent from here.
        if (apiController.canRequest()) {
            String url = apiController.crossPromoUrl;
            int requestType = apiController.requestType;
            apiController.apiClient.sendRequest(requestType, url, request);
        }
    }

    @Override
    public void callMasterService() {
        Log.d("hello test override", "Hello onResponseObtained override 002");
        // initiator.toString() throws NullPointerException if this callback was built with a null
        // initiator.
        System.out.println("EngineHandler.initServices ....22233.." + initiator.toString());
        DebugLog.log("checking version flow domasterRequest");
        EngineController controller = owner.controller;
        DataRequest request = new DataRequest();
        MasterResponseListener listener = new MasterResponseListener(controller);
        ApiController apiController = new ApiController(controller.context, listener, 1);
        if (apiController.canRequest()) {
            String url = apiController.masterUrl;
            int requestType = apiController.requestType;
            apiController.apiClient.sendRequest(requestType, url, request);
        }
    }
}
