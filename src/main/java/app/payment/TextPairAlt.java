package app.payment;

/**
 * Same shape as TextPair and likewise not Serializable.
 */
public class TextPairAlt {
    public String first;
    public String second;

    public TextPairAlt() {
    }

    public String getImage() {
        return second;
    }

    /**
     * The parameter names are swapped, but each setter still writes the field its own name says.
     */
    public void setBannerUrl(String first) {
        this.second = first;
    }

    public void setPosition(String second) {
        this.first = second;
    }
}
