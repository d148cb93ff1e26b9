/*
 * Serializable tag and label text pair, both column-annotated and null until set, with plain
 * accessors that store values as given.
 */
package app.payment;

import annotation.ColumnAnnotation;

public class TaggedPair extends BaseRecord {
    @ColumnAnnotation
    public String tag;
    @ColumnAnnotation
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
