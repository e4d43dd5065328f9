/*
 * Holds one mutable string that starts as "0" rather than null.
 */
package f.j.a.model;

public class ValueHolder {
   private   String value="0";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
