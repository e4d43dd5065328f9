/*
 * Mutable name/value/id record whose two constructors each leave one field at its default. The
 * name-and-value constructor leaves id at 0, and the name-and-id constructor leaves value null.
 */
package f.j.a.model;

public class LabelItem {

    private String name;
    private String value;
    private int id;

    public LabelItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setId(int id) {
        this.id = id;
    }
    public  LabelItem(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
