/*
 * Read-only feedback detail: a title, the signatured_url and a list of questions. Each question
 * carries its question_id, a list of option_id and answer pairs, and a list of
 * ReportListBean.UploadBean uploads. The upload type is shared with the report package, so
 * changing it there changes what this bean holds.
 */
package com.dalbevio.edu.data;

import com.dalbevio.edu.report.ReportListBean;
import java.util.List;

// "feedback" of getQuestionnaireFeedbackDetail
public class FeedBackDetailBean {
    private String title;
    private String signatured_url;
    private List<QuestionBean> question;

    public String getTitle() {
        return title;
    }

    public String getSignatured_url() {
        return signatured_url;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public static class QuestionBean {
        private String question_id;
        private List<OptionBean> option;
        private List<ReportListBean.UploadBean> upload;

        public String getQuestion_id() {
            return question_id;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public List<ReportListBean.UploadBean> getUpload() {
            return upload;
        }

        public static class OptionBean {
            private String option_id;
            private String answer;

            public String getOption_id() {
                return option_id;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
