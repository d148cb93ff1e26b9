package app.payment;

import annotation.ColumnAnnotation;

/**
 * A notice's type and message, kept in code and description (the names saveNotices stores as
 * JSON); both column-annotated and null by default.
 */
public class TaggedValue extends BaseRecord {
    @ColumnAnnotation
    public String code;
    @ColumnAnnotation
    public String description;

    public TaggedValue() {
    }

    public String getType() {
        return code;
    }

    public String getMessage() {
        return description;
    }

    public void setType(String c) {
        this.code = c;
    }

    public void setMessage(String d) {
        this.description = d;
    }

}
