/*
 * A plain holder for one scheme winner: five String fields, each with a getter and a setter, and
 * no parsing or validation.
 */
package app.payment;

/**
 * One winner of a scheme: who won, how much and when.
 */
public class WinnerItem extends BaseRecord {
    private String schemeName;
    private String user;
    /**
     * Text rather than a number, so callers that total or compare awards must convert it and cope
     * with null.
     */
    private String awardedAmount;
    private String description;
    /**
     * Stored as given, with no format enforced.
     */
    private String time;

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAwardedAmount() {
        return awardedAmount;
    }

    public void setAwardedAmount(String awardedAmount) {
        this.awardedAmount = awardedAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
