/*
 * Pairs an id with the EditText that shows its value, so the typed text can be read back against
 * that id later.
 */
package com.dalbevio.edu.data;

import android.widget.EditText;

// a department row of AddHospitalActivity
public class AddHosKeshiBean {
    private String id;
    private EditText editText;

    public AddHosKeshiBean(String id, EditText editText) {
        this.id = id;
        this.editText = editText;
    }

    public String getId() {
        return id;
    }

    public EditText getEditText() {
        return editText;
    }
}
