/*
 * Mutable value object pairing a name with a count and an interval. The constructor sets all three
 * fields, and each has a plain getter and setter.
 */
package app.template.data;

public class TemplateClassInfo {
    private String name = null;
    private int count = 0;
    private int interval = 0;
    public TemplateClassInfo(String name,int count,int interval){
        this.name = name;
        this.count = count;
        this.interval = interval;
    }


    public int getInterval() {
        return interval;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
