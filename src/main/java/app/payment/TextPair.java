package app.payment;

/**
 * Two-string holder that does not extend BaseRecord, so it is not Serializable.
 */
public class TextPair {
    public String position;
    public String bannerUrl;

    public TextPair() {
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String value) {
        this.bannerUrl = value;
    }

    /**
     * position has no getter; read the public field.
     */
    public void setPosition(String value) {
        this.position = value;
    }
}
