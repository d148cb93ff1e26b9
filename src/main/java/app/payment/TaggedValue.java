package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Code and description pair, both column-annotated and null by default.
 */
public class TaggedValue extends BaseRecord {
    @ColumnAnnotation
    public String code;
    @ColumnAnnotation
    public String description;

    public TaggedValue() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public void setCode(String c) {
        this.code = c;
    }

    public void setDescription(String d) {
        this.description = d;
    }

}
