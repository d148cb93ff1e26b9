package app.payment;

/**
 * Same shape as TextPair and likewise not Serializable.
 */
public class TextPairAlt {
    public String first;
    public String second;

    public TextPairAlt() {
    }

    public String getSecond() {
        return second;
    }

    /**
     * The parameter names are swapped, but each setter still writes the field its own name says.
     */
    public void setSecond(String first) {
        this.second = first;
    }

    public void setFirst(String second) {
        this.first = second;
    }
}
