/*
 * Holds a labelled, coded group of TransactionSummary items with a count and enabled and visible
 * flags. It does not extend BaseRecord, so it is not Serializable through that type.
 */
package app.payment;

import java.util.ArrayList;
import java.util.List;

public class GroupRecord {
    public String label;
    public String code;

    public String title;

    /**
     * Starts as an empty list, so getItems returns a list, not null, unless setItems stores null.
     * setItems keeps the given list reference, so later changes by the caller show here.
     */
    public List<TransactionSummary> items = new ArrayList<TransactionSummary>();
    /**
     * count is set on its own and is not derived from items.size(), so the two can differ.
     */
    public int count;
    public boolean enabled;
    public boolean visible;

    public GroupRecord(){

    }

    public String getLabel() {
        return this.label;
    }

    public String getCode() {
        return this.code;
    }

    public List<TransactionSummary> getItems() {
        return this.items;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setItems(List<TransactionSummary> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
