/*
 * Describes one list entry as strings and is Serializable; getters turn null into an empty string,
 * except getCategory, which returns the field as stored.
 */
package com.dalbevio.edu.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields changes it and breaks reading older serialized instances.
 */
public class QuesListBean implements Serializable {

    private String id;
    private String title;
    private String intro;
    private String preview_flg;
    private String target_type;
    private String category;
    private String category_name;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    /**
     * Unlike the other getters, this one can return null.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPreview_flg(String preview_flg) {
        this.preview_flg = preview_flg;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getIntro() {
        return intro==null?"":intro;
    }

    public String getPreview_flg() {
        return preview_flg==null?"":preview_flg;
    }

    public String getTarget_type() {
        return target_type==null?"":target_type;
    }

    /**
     * An empty string also stands for an unset category name, so callers cannot tell null from an
     * empty value here.
     */
    public String getCategory_name() {
        return category_name==null?"":category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
