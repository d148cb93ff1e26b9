package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Column-annotated counter settings holding limit, its text form, start and a label.
 */
public class CounterEntry extends BaseRecord {
    @Expose
    public int limit;
    @Expose
    public String limitText;
    @Expose
    public int start;
    @Expose
    public String label;


    /**
     * The default limit is 1000, in both the int and the text field; start stays 0 and label null.
     */
    public CounterEntry(){
        limit = 1000;
        limitText = "1000";
    }

    /**
     * limit and limitText are taken separately and are not checked against each other.
     */
    public CounterEntry(int limit, int start, String label, String limitText) {
        this.limit = limit;
        this.start = start;
        this.label = label;
        this.limitText = limitText;
    }

    public int getIcon() {
        return start;
    }

    public int getId() {
        return limit;
    }

    public String getName() {
        return label;
    }

    public String getTitle() {
        return label;
    }
}
