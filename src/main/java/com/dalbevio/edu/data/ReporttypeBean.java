/*
 * Report type entry with an id, a name and a type string. Id and name are fixed at construction,
 * but type can be changed later through setType.
 */
package com.dalbevio.edu.data;

// "reporttype" of getReportTypeList
public class ReporttypeBean {
    private String id;
    private String name;
    private String type;

    public ReporttypeBean(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
