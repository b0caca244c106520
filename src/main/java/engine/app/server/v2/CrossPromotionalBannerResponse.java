package engine.app.server.v2;

/** One cross-promotion banner of the config server's answer: where a tap on it leads. */
public class CrossPromotionalBannerResponse {
    public String click_link;
}
