package app.payment;

import annotation.ColumnAnnotation;

/**
 * Column-annotated counter settings holding limit, its text form, start and a label.
 */
public class CounterEntry extends BaseRecord {
    @ColumnAnnotation
    public int limit;
    @ColumnAnnotation
    public String limitText;
    @ColumnAnnotation
    public int start;
    @ColumnAnnotation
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
