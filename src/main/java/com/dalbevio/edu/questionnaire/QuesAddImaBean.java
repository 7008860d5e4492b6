/*
 * Carries the image state of one question in a questionnaire form: the adapter items, picked image
 * paths, uploaded file entries, the list adapter and a return code. Callers fill and read it
 * through the setters and getters.
 */
package com.dalbevio.edu.questionnaire;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.data.ModifyFeedBookBean;
import com.dalbevio.edu.report.AddImaAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuesAddImaBean {
    List<MultiItemEntity> imaList;
    String quesid;
     /**
      * Starts as an empty list, but setFileList can replace it with null, and getFileList returns
      * whatever is stored.
      */
     List<ModifyFeedBookBean.FeedBookFileBean> fileList = new ArrayList<>();
     /**
      * Marked transient, so Java serialisation and Gson's default settings skip the adapter.
      */
     transient AddImaAdapter imaAdapter;
    List<String> imaPath;
    int returncode ;

    public void setQuesid(String quesid) {
        this.quesid = quesid;
    }

    public String getQuesid() {
        // This getter, getImaPath and getImaList return a fresh empty value for a null field
        // without storing it, so anything added to that result is not kept.
        return this.quesid==null?"":quesid;
    }

    public void setFileList(List<ModifyFeedBookBean.FeedBookFileBean> fileList) {
        this.fileList = fileList;
    }

    public void setImaPath(List<String> imaPath) {

        this.imaPath = imaPath;
    }
    public List<String> getImaPath(){
        return this.imaPath==null?new ArrayList<String>():imaPath;
    }

    public List<ModifyFeedBookBean.FeedBookFileBean> getFileList() {
        return this.fileList;
    }

    public void setImaAdapter(AddImaAdapter imaAdapter) {
        this.imaAdapter = imaAdapter;
    }

    public AddImaAdapter getImaAdapter() {
        return this.imaAdapter;
    }

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public void setImaList(List<MultiItemEntity> imaList) {
        this.imaList = imaList;
    }

    public List<MultiItemEntity> getImaList() {

        return this.imaList==null?new ArrayList<MultiItemEntity>():imaList;
    }
}
