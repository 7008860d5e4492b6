/*
 * A dated option with an int id, a name and a mutable choose flag. The id and name are fixed at
 * construction, so only the selection changes afterwards.
 */
package com.dalbevio.edu.data;

// an option of DateScreenWindow
public class DateScreenBean {
    private int id;
    private String name;
    private boolean choose;

    public DateScreenBean(int id, String name, boolean choose) {
        this.id = id;
        this.name = name;
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
