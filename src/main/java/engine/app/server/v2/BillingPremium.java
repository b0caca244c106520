package engine.app.server.v2;

/** One premium benefit row of the theme 2 premium page. */
public class BillingPremium {
    public String title;

    public BillingPremium(String title) {
        this.title = title;
    }
}
