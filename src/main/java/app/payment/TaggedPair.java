package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Two-field pair; both fields carry ColumnAnnotation and start as null.
 */
public class TaggedPair extends BaseRecord {
    @Expose
    public String tag;
    @Expose
    public String label;

    public TaggedPair() {
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public void setTag(String t) {
        this.tag = t;
    }

    public void setLabel(String t) {
        this.label = t;
    }
}
