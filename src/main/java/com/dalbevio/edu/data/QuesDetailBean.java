/*
 * A questionnaire on top of BaseResult: an id, a title, signatured_flg and a list of questions.
 * Each question has its type, text, flags and a list of options. Options mix parsed data with UI
 * state: the screen sets the check mark, the bound EditText and the text to upload on the bean.
 * One parsed object thus carries both the answer form and the user's answers.
 */
package com.dalbevio.edu.data;

import android.widget.EditText;
import java.util.List;

// getQuestionnaireDetail
public class QuesDetailBean extends BaseResult {
    private QuestionnaireBean questionnaire;

    public QuestionnaireBean getQuestionnaire() {
        return questionnaire;
    }

    public static class QuestionnaireBean {
        private String id;
        private String title;
        private String signatured_flg;
        private List<QuestionBean> question;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSignatured_flg() {
            return signatured_flg;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public static class QuestionBean {
            private String id;
            private String type;  // 1 choice, 2 text, 3 images
            private String question;
            /**
             * plural_flg is a boolean while fill_flg and check_flg are strings, so the parsed
             * value must arrive as a boolean. Its getter is getPlural_flg, not isPlural_flg.
             */
            private boolean plural_flg;
            private String fill_flg;
            private String check_flg;  // input check, see DocBeanUtils.setEdiType
            private List<OptionBean> option;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            /**
             * The question's type can be overwritten after parsing.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getQuestion() {
                return question;
            }

            public boolean getPlural_flg() {
                return plural_flg;
            }

            public String getFill_flg() {
                return fill_flg;
            }

            public String getCheck_flg() {
                return check_flg;
            }

            public List<OptionBean> getOption() {
                return option;
            }

            public static class OptionBean {
                private String id;
                private String option;
                private String input_flg;
                private boolean check;
                /**
                 * transient keeps the view out of Java serialization and out of JSON libraries
                 * that honour the modifier. Holding a view here ties the bean to the screen that
                 * created it.
                 */
                private transient EditText editText;
                /**
                 * Set by the screen, not by the parsed answer; nothing here copies it from the
                 * EditText.
                 */
                private String updataContent;

                public String getId() {
                    return id;
                }

                public String getOption() {
                    return option;
                }

                public String getInput_flg() {
                    return input_flg;
                }

                /**
                 * input_flg can be changed after parsing, like type on the question.
                 */
                public void setInput_flg(String input_flg) {
                    this.input_flg = input_flg;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public EditText getEditText() {
                    return editText;
                }

                public void setEditText(EditText editText) {
                    this.editText = editText;
                }

                public String getUpdataContent() {
                    return updataContent;
                }

                public void setUpdataContent(String updataContent) {
                    this.updataContent = updataContent;
                }
            }
        }
    }
}
