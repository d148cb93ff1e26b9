package app.payment;

/**
 * Two-string holder that does not extend BaseRecord, so it is not Serializable.
 */
public class TextPair {
    public String first;
    public String second;

    public TextPair() {
    }

    public String getImage() {
        return second;
    }

    public void setBannerUrl(String value) {
        this.second = value;
    }

    /**
     * first has no getter; read the public field.
     */
    public void setPosition(String value) {
        this.first = value;
    }
}
