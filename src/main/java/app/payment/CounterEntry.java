package app.payment;

import annotation.ColumnAnnotation;

/**
 * Column-annotated menu tile holding an id, its text form, an icon and a name.
 */
public class CounterEntry extends BaseRecord {
    @ColumnAnnotation
    public int id;
    @ColumnAnnotation
    public String idText;
    @ColumnAnnotation
    public int icon;
    @ColumnAnnotation
    public String name;


    /**
     * The default id is 1000, in both the int and the text field; icon stays 0 and name null.
     */
    public CounterEntry(){
        id = 1000;
        idText = "1000";
    }

    /**
     * id and idText are taken separately and are not checked against each other.
     */
    public CounterEntry(int id, int icon, String name, String idText) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.idText = idText;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }
}
