/*
 * Wraps a list of PictureBookBean; the getter returns the stored list, which is null until set.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class PictureBookBeanResponse {
    private List<PictureBookBean> list;

    public List<PictureBookBean> getList() {
        return list;
    }

    public void setList(List<PictureBookBean> list) {
        this.list = list;
    }
}
