/*
 * One ad source: its provider id and ad id. Its src and clicklink start null.
 */
package engine.app.server.v4;

public class AdsProviders {
    public String provider_id;
    public String ad_id;
    public String src;
    public String clicklink;

    public AdsProviders(String provider_id, String ad_id) {
        this.provider_id = provider_id;
        this.ad_id = ad_id;
    }
}
