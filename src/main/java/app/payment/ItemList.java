/*
 * Named collection of GroupRecord entries with an id and a count; like GroupRecord, it does not
 * extend BaseRecord.
 */
package app.payment;

import java.util.ArrayList;
import java.util.List;

public class ItemList {
    public String id;
    public String name;
    public int count;
    /**
     * Starts empty, not null. setGroups stores the given list reference, and count is kept apart
     * from groups.size().
     */
    public List<GroupRecord> groups = new ArrayList<GroupRecord>();
    public ItemList(){

    }

    public List<GroupRecord> getGroups() {
        return this.groups;
    }

    public void setGroups(List<GroupRecord> groups) {
        this.groups = groups;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
