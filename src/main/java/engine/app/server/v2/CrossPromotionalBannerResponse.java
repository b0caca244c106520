package engine.app.server.v2;

/** One cross-promotion banner of the server config; opened through its click link. */
public class CrossPromotionalBannerResponse {
    public String click_link;
}
