package engine.app.adshandler;

/** The owner the master-request callback reads the controller from on each call. */
public class BannerOwner {
    public EngineController controller;

    public BannerOwner(EngineController controller) {
        this.controller = controller;
    }
}
