/*
 * A plain holder for one statement row: every field is a String with a getter and setter, and
 * nothing is parsed or checked.
 */
package app.payment;

/**
 * One entry of the account statement: credit, debit and the balance after it.
 */
public class StatementEntry extends BaseRecord {
    private String id;
    private String credit;
    private String debit;
    /**
     * Kept as text, like credit and debit, so any sum or comparison needs the caller to convert it
     * and to handle null or non-numeric values.
     */
    private String balance;
    private String summary;
    /**
     * Stored as given; no date format is enforced here.
     */
    private String timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
