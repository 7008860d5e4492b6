/*
 * Tag with a key, a value and a type name, plus a choose flag that records whether it is selected.
 */
package com.dalbevio.edu.data;

// a doctor tag of getDrImportantTagList
public class TagBean {
    private String key;
    private String value;
    private String type_name;
    /**
     * Starts false and changes only through setChoose.
     */
    private boolean choose;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
