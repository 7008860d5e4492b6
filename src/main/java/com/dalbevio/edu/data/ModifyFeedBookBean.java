/*
 * Holds an editable form record: seven identifying strings plus a questionnaire id, and a list of
 * question entries. Each entry carries attached file ids and option answers through the nested
 * beans. Most getters turn a null field into an empty string, and getQuestion turns a null list
 * into a new empty list, so readers can use values without null checks. Setters store whatever
 * they receive. FeedBookQuesBean's two list getters are the exception: they hand back the stored
 * value unchanged, which may be null.
 */
package com.dalbevio.edu.data;

import java.util.ArrayList;
import java.util.List;

public class ModifyFeedBookBean {

    /**
     * Fields are package-private, so other classes in this package can read them directly and see
     * null where the getters would return an empty string.
     */
    String user_id;
    String title;
    String usergroup_id;
    String hospital_id;
    String department_id;
    String doctor_id;
    String signatured_upload_id;

    public String getUser_id() {
        return user_id==null?"":user_id;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getUsergroup_id() {
        return usergroup_id==null?"":usergroup_id;
    }

    public String getHospital_id() {
        return hospital_id==null?"":hospital_id;
    }

    public String getDepartment_id() {
        return department_id==null?"":department_id;
    }

    public String getDoctor_id() {
        return doctor_id==null?"":doctor_id;
    }

    public String getSignatured_upload_id() {
        return signatured_upload_id==null?"":signatured_upload_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsergroup_id(String usergroup_id) {
        this.usergroup_id = usergroup_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setSignatured_upload_id(String signatured_upload_id) {
        this.signatured_upload_id = signatured_upload_id;
    }

    String questionnaire_id;
    List<FeedBookQuesBean> question;

    public void setQuestionnaire_id(String questionnaire_id) {
        this.questionnaire_id = questionnaire_id;
    }

    public String getQuestionnaire_id() {
        return questionnaire_id==null?"":questionnaire_id;
    }

    /**
     * Writes the same field as setQuestionnaire_id, so id and questionnaire_id are one value;
     * whichever setter runs last wins.
     */
    public void setId(String id) {
        this.questionnaire_id = id;
    }

    public void setQuestion(List<FeedBookQuesBean> question) {
        this.question = question;
    }

    public String getId() {
        return questionnaire_id==null?"":questionnaire_id;
    }

    public List<FeedBookQuesBean> getQuestion() {
        // A null list yields a fresh ArrayList on every call, so items added to it are not kept;
        // call setQuestion to store a list.
        return question==null?new ArrayList<>():question;
    }

    public static class FeedBookFileBean {
        String upload_id;

        public String getUpload_id() {
            return upload_id==null?"":upload_id;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }
    }

    public static class FeedBookQuesBean {
        String question_id;
        List<FeedBookFileBean> file;
        List<FeedBookOptionBean> option;

        public void setFile(List<FeedBookFileBean> file) {
            this.file = file;
        }

        /**
         * Returns the stored list as is, so a caller gets null when no list was set.
         */
        public List<FeedBookFileBean> getFile() {
            return file;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        /**
         * Despite its name, this setter and getQuestion below read and write the option list.
         */
        public void setQuestion(List<FeedBookOptionBean> option) {
            this.option = option;
        }

        public String getQuestion_id() {
            return question_id==null?"":question_id;
        }


        /**
         * Like getFile, this returns null when no option list was set.
         */
        public List<FeedBookOptionBean> getQuestion() {
            return option;
        }
    }

    public static class FeedBookOptionBean {
        String option_id;
        String answer;

        public String getOption_id() {
            return option_id==null?"":option_id;
        }

        public String getAnswer() {
            return answer==null?"":answer;
        }

        public void setOption_id(String option_id) {
            this.option_id = option_id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
