/*
 * Turns flat server lists into the row trees for the expandable lists. Each tree is built by
 * grouping into LinkedHashMaps and emitting the groups in first-seen order. It also batches report
 * ids, checks read status, sets answer-box keyboards, encodes images as Base64 and looks up
 * questions and options by id in a questionnaire. Each questionnaire lookup goes through
 * getQuestion, so an unknown question id gives false or "".
 */
package com.dalbevio.edu.utils;

import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.data.DoctorHosBean;
import com.dalbevio.edu.data.DoctorOfficesBean;
import com.dalbevio.edu.data.DoctorPeopleBean;
import com.dalbevio.edu.data.QuesDetailBean;
import com.dalbevio.edu.data.QuesDetailGroupBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.data.QuesListBean;
import com.dalbevio.edu.report.ReportListBean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the server lists into the rows of the expandable lists and reads questionnaire details.
 */
public class DocBeanUtils {
    // ids sent per readReport request
    private static final int READ_BATCH = 10;

    /**
     * Questionnaires by category name, in the order the categories first appear.
     */
    public static Map<String, List<QuesListBean>> getQuesTypeData(List<QuesListBean> list) {
        // Insertion order keeps categories in their first-seen order. For example, categories A,
        // B, A give A with items one and three, then B with item two.
        Map<String, List<QuesListBean>> map = new LinkedHashMap<>();
        for (QuesListBean bean : list) {
            List<QuesListBean> type = map.get(bean.getCategory_name());
            if (type == null) {
                type = new ArrayList<>();
                map.put(bean.getCategory_name(), type);
            }
            type.add(bean);
        }
        return map;
    }

    /**
     * Hospital rows holding department rows holding the doctors.
     */
    public static List<MultiItemEntity> getDocData(List<DoctorPeopleBean> list) {
        // The two levels, hospital and then department, both keep first-seen order.
        Map<String, Map<String, DoctorOfficesBean>> hospitals = new LinkedHashMap<>();
        for (DoctorPeopleBean bean : list) {
            Map<String, DoctorOfficesBean> offices = hospitals.get(bean.getHospital_name());
            if (offices == null) {
                offices = new LinkedHashMap<>();
                hospitals.put(bean.getHospital_name(), offices);
            }
            DoctorOfficesBean office = offices.get(bean.getDepartment_name());
            if (office == null) {
                // Departments are keyed inside their hospital, so the same department name under
                // two hospitals makes two separate rows.
                office = new DoctorOfficesBean(bean.getDepartment_name());
                offices.put(bean.getDepartment_name(), office);
            }
            office.addSubItem(bean);
        }
        List<MultiItemEntity> res = new ArrayList<>();
        // Hospital rows are built only after every doctor is placed, because one hospital's
        // doctors may be spread through the list.
        for (Map.Entry<String, Map<String, DoctorOfficesBean>> entry : hospitals.entrySet()) {
            DoctorHosBean hos = new DoctorHosBean(entry.getKey());
            for (DoctorOfficesBean office : entry.getValue().values()) {
                hos.addSubItem(office);
            }
            // The result holds only hospital rows. Departments and doctors hang beneath them as
            // sub-items.
            res.add(hos);
        }
        return res;
    }

    /**
     * Feedbacks of other users under their user group.
     */
    public static List<MultiItemEntity> getQuesOtherData(List<QuesDetailPeopleBean> list) {
        Map<String, QuesDetailGroupBean> groups = new LinkedHashMap<>();
        for (QuesDetailPeopleBean bean : list) {
            group(groups, bean.getUsergroup_name()).addSubItem(bean);
        }
        // The group beans are the rows, and each one already holds its members as sub-items.
        return new ArrayList<>(groups.values());
    }

    /**
     * Doctors to choose from under their hospital.
     */
    public static List<MultiItemEntity> getSetleDocData(List<QuesDetailPeopleBean> list) {
        Map<String, QuesDetailGroupBean> groups = new LinkedHashMap<>();
        for (QuesDetailPeopleBean bean : list) {
            group(groups, bean.getHospital_name()).addSubItem(bean);
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * Gets a group by title or creates it. The first call for a title fixes where that group sits
     * in the order.
     */
    private static QuesDetailGroupBean group(Map<String, QuesDetailGroupBean> groups, String title) {
        QuesDetailGroupBean group = groups.get(title);
        if (group == null) {
            group = new QuesDetailGroupBean(title);
            groups.put(title, group);
        }
        return group;
    }

    /**
     * Splits the report ids into batches of READ_BATCH, keyed 0, 1, 2...
     */
    public static Map<Integer, List<String>> classifyList(List<String> ids) {
        Map<Integer, List<String>> map = new LinkedHashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            // Integer division picks the batch. With 23 ids, keys 0 and 1 hold ten each and key 2
            // holds three. An empty list gives an empty map.
            List<String> batch = map.get(i / READ_BATCH);
            if (batch == null) {
                batch = new ArrayList<>();
                map.put(i / READ_BATCH, batch);
            }
            batch.add(ids.get(i));
        }
        return map;
    }

    /**
     * Whether the user with this id is in the report's read list.
     */
    public static boolean isRead(List<ReportListBean.ReportreadBean> reads, String userId) {
        // A linear scan that stops at the first entry with a matching user id.
        for (ReportListBean.ReportreadBean read : reads) {
            if (read.getRead_user_id().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The keyboard of an answer box follows the question's check_flg: 1 number, 2 phone, 3 e-mail.
     */
    public static void setEdiType(EditText editText, String checkFlg) {
        // Putting the constant first keeps a null check_flg safe. Null or any other value gives
        // plain text.
        if ("1".equals(checkFlg)) {
            // The decimal flag lets number answers include a decimal point.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if ("2".equals(checkFlg)) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if ("3".equals(checkFlg)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * The image file's bytes as Base64, or null when it can't be read.
     */
    public static String ImatoBase64(String path) {
        File file = new File(path);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized to the file's length, and readFully fails if fewer bytes arrive.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            // NO_WRAP yields one line with no inserted line breaks.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whether the question is an image question (type 3).
     */
    public static boolean getQuesType(QuesDetailBean.QuestionnaireBean ques, String questionId) {
        QuesDetailBean.QuestionnaireBean.QuestionBean question = getQuestion(ques, questionId);
        // An unknown question id gives false.
        return question != null && "3".equals(question.getType());
    }

    public static String getQuesTitle(QuesDetailBean.QuestionnaireBean ques, String questionId) {
        QuesDetailBean.QuestionnaireBean.QuestionBean question = getQuestion(ques, questionId);
        return question == null ? "" : question.getQuestion();
    }

    /**
     * The text of the chosen option, "" for a text answer (no option of that id).
     */
    public static String getQuesContent(QuesDetailBean.QuestionnaireBean ques, String questionId, String optionId) {
        QuesDetailBean.QuestionnaireBean.QuestionBean question = getQuestion(ques, questionId);
        if (question != null) {
            for (QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean option : question.getOption()) {
                // Options without an id are skipped, so they never match.
                if (option.getId() != null && option.getId().equals(optionId)) {
                    return option.getOption();
                }
            }
        }
        return "";
    }

    private static QuesDetailBean.QuestionnaireBean.QuestionBean getQuestion(QuesDetailBean.QuestionnaireBean ques, String questionId) {
        // The first question with this id wins. If none matches, the callers above fall back to
        // false or "".
        for (QuesDetailBean.QuestionnaireBean.QuestionBean question : ques.getQuestion()) {
            if (question.getId().equals(questionId)) {
                return question;
            }
        }
        return null;
    }
}
