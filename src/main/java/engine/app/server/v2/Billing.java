/*
 * A premium-page plan with public string fields. The constructor sets four of them and leaves
 * iap_trial_des and product_price null.
 */
package engine.app.server.v2;

/** One plan of the premium page. */
public class Billing {
    public String billing_type, product_id, button_text, iap_trial_des, product_price, product_offer_text;

    public Billing(String billing_type, String product_id, String button_text, String product_offer_text) {
        this.billing_type = billing_type;
        this.product_id = product_id;
        this.button_text = button_text;
        this.product_offer_text = product_offer_text;
    }
}
