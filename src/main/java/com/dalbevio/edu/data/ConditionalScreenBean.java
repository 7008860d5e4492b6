/*
 * A named option whose choose flag, unlike its name, can change after construction, so the
 * selection is kept on the bean itself.
 */
package com.dalbevio.edu.data;

// an option of ConditionalScreenWindow
public class ConditionalScreenBean {
    private String name;
    private boolean choose;

    public ConditionalScreenBean(String name, boolean choose) {
        this.name = name;
        this.choose = choose;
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
