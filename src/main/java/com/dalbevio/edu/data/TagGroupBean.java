/*
 * Named group of TagBean entries: a type name and its tag list, exposed through getters only.
 */
package com.dalbevio.edu.data;

import java.util.List;

// "list" of getDrImportantTagList
public class TagGroupBean {
    private String type_name;
    private List<TagBean> tag_list;

    public String getType_name() {
        return type_name;
    }

    public List<TagBean> getTag_list() {
        return tag_list;
    }
}
