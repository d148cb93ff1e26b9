package app.payment;

import com.google.gson.annotations.Expose;

/**
 * Code and description pair, both column-annotated and null by default.
 */
public class TaggedValue extends BaseRecord {
    @Expose
    public String code;
    @Expose
    public String description;

    public TaggedValue() {
    }

    public String getType() {
        return code;
    }

    public String getText() {
        return description;
    }

    public void setType(String c) {
        this.code = c;
    }

    public void setMessage(String d) {
        this.description = d;
    }

}
