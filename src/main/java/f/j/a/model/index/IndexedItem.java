/*
 * Mutable record of an int id with a name and a value; the single constructor sets all three, and
 * the setters can replace each one.
 */
package f.j.a.model.index;

public class IndexedItem {

    private int id;
    private String name;
    private String value;

    public IndexedItem(int id, String name, String value) {
        this.id = id;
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

}
