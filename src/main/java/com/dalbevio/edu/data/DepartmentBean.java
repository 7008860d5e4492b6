/*
 * A department as an id and a name, both read-only strings.
 */
package com.dalbevio.edu.data;

// "department" of getDepartmentList4Filter
public class DepartmentBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
