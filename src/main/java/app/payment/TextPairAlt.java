/*
 * Holds a position and a banner URL as text. It does not extend BaseRecord, so it is not
 * Serializable through it, and position has a setter only.
 */
package app.payment;

public class TextPairAlt {
    public String position;
    public String bannerUrl;

    public TextPairAlt() {
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
