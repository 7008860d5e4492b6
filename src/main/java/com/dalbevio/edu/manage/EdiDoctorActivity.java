/*
 * Screen for creating a new doctor record or editing an existing one, chosen by the boolean
 * "isaddhos" extra; in edit mode the record named by the "id" extra is fetched first and its
 * values fill the form. The form lives in a ViewAdddoc, whose lists of edit texts, labels and
 * selector rows are addressed by fixed index. Hospital and department come back from the pick
 * screens as EventBus events, while duty and the two qualification levels come from option
 * pickers; the chosen ids are kept in fields and in workBean. isChange moves from -1 to 0 on any
 * edit or pick, and then Back offers a dialog that submits. Submitting runs creatParm, which
 * validates and builds the request, then sends it through QuestionConfig with an OkHttp callback.
 */
package com.dalbevio.edu.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DepartmentBean;
import com.dalbevio.edu.data.DocDetailBean;
import com.dalbevio.edu.data.DocWorkUpdataBean;
import com.dalbevio.edu.data.HosDetailBean;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.questionnaire.HttpBaseParm;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.TimePickerUtils;
import com.dalbevio.edu.view.ViewAdddoc;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the TextWatcher of every edit text, so any keystroke marks the form changed.
 */
public class EdiDoctorActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.rl_top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.add_view_show)
    ViewAdddoc addViewShow;
    /**
     * Edit texts by position: 0 name, 1 birthday, 2 ID card number, 3 hospital, 4 tel, 5 mpno, 6
     * email, 7 skill.
     */
    List<EditText> tvEdiList;
    /**
     * Labels by position: 0 department, 1 duty, 2 qualification, 3 education qualification;
     * selectList rows 0 to 3 open the matching chooser.
     */
    List<TextView> textList;
    List<LinearLayout> selectList;
    private boolean isAdd;
    private String id;
    private String hosId;
    private String departmentId;
    /**
     * duty_id, quid and edu_quid hold 1-based option codes, so picker index 0 is stored as "1".
     */
    private String duty_id;
    private String quid;
    private String edu_quid;
    /**
     * Request body for the work section (hospital, department, duty); whichever path touches it
     * first creates it, and creatParm serializes it to JSON.
     */
    private DocWorkUpdataBean workBean;
    private TimePickerUtils pickerUtils;
    /**
     * -1 while the form is untouched and 0 after any edit or pick; only the test against -1 is
     * ever made.
     */
    int isChange = -1;
    private DocDetailBean docDetailBean;
    /**
     * Each picker is created on the first tap of its row and reused after that, so its starting
     * position is computed only once.
     */
    OptionPicker optionPicker1, optionPicker2, optionPicker3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_add);
        ButterKnife.bind(this);
        // Must be registered before a pick screen is opened so its posted bean reaches onEvent or
        // onEventOffice; onDestroy undoes it.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        isAdd = getIntent().getBooleanExtra("isaddhos", false);
        // The lists must be read before initLisinter or updataView run, because both index into
        // them.
        tvEdiList = addViewShow.getTvEdiText();
        textList = addViewShow.getTextList();
        selectList = addViewShow.getSelectList();
        if (isAdd) {
            initTopTitle("新建客户资料", "提交", false);
            initLisinter();
        } else {
            initTopTitle("修改客户资料", "保存", false);
            // In edit mode initLisinter is called at the end of updataView, after the loaded
            // values have been set, so filling the form does not mark it changed.
            initHttpData();
        }

    }

    /**
     * Receives the hospital chosen in SelectHosActivity on the main thread. A department belongs
     * to one hospital, so the old department is cleared both in workBean and on screen, and
     * creatParm refuses to save until a new one is picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HospitalListBean.HospitalBean bean) {
        // Setting this text also fires the TextWatcher, which marks the form changed.
        tvEdiList.get(3).setText(bean.getName());
        this.hosId = bean.getId();
        if (workBean == null) workBean = new DocWorkUpdataBean();
        workBean.setHospital_id(bean.getId());
        workBean.setDepartment_id("");
        textList.get(0).setText("");
    }

    /**
     * Receives the department picked in SelectOfficeActivity, which was opened with the current
     * hosId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOffice(DepartmentBean bean) {
        textList.get(0).setText(bean.getName());
        this.departmentId = bean.getId();
        if (workBean == null) workBean = new DocWorkUpdataBean();
        workBean.setDepartment_id(bean.getId());
    }

    /**
     * Sets input rules and click handlers, then attaches the TextWatcher; it runs once, from
     * onCreate in add mode or from updataView in edit mode.
     */
    private void initLisinter() {
        // The ID card field accepts only digits and X or x.
        tvEdiList.get(2).setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        tvEdiList.get(4).setInputType(InputType.TYPE_CLASS_NUMBER);
        tvEdiList.get(5).setInputType(InputType.TYPE_CLASS_NUMBER);
        tvEdiList.get(6).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The hospital and birthday fields cannot take focus, so a tap opens a picker instead of
        // the keyboard and their text changes only from code.
        tvEdiList.get(3).setCursorVisible(false);
        tvEdiList.get(3).setFocusable(false);
        tvEdiList.get(3).setFocusableInTouchMode(false);
        EditText ediBrith = tvEdiList.get(1);
        ediBrith.setCursorVisible(false);
        ediBrith.setFocusable(false);
        ediBrith.setFocusableInTouchMode(false);
        ediBrith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the date picker already counts as a change, even if nothing is picked.
                isChange = 0;
                // One TimePickerUtils is kept and reused; its listener is set again on each tap.
                if (pickerUtils == null) pickerUtils = new TimePickerUtils(EdiDoctorActivity.this);
                pickerUtils.setLisinter(s -> {
                    ediBrith.setText(s);
                });
                pickerUtils.show();
            }
        });

        tvEdiList.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChange = 0;
                startActivity(new Intent(EdiDoctorActivity.this, SelectHosActivity.class));
            }
        });
        selectList.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Departments are listed per hospital, so the office screen needs hosId first;
                // until one is set the tap only shows a toast.
                if (TextUtils.isEmpty(hosId)) {
                    showToast("请先选择医院");
                    return;
                }
                isChange = 0;
                startActivity(
                        new Intent(EdiDoctorActivity.this, SelectOfficeActivity.class).putExtra("id",
                                hosId));
            }
        });
        selectList.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionPicker1 == null) {
                    // Turns the stored 1-based duty code into a 0-based picker position, e.g. duty
                    // "3" gives position 2; with no detail loaded, as in add mode, it starts at 0.
                    int seletpos =
                            (docDetailBean != null && docDetailBean.getWork() != null && !TextUtils.isEmpty(
                                    docDetailBean.getWork().getDuty())) ? Integer.parseInt(docDetailBean.getWork().getDuty()) - 1 : 0;
                    optionPicker1 = CrmSelectPicker.show(EdiDoctorActivity.this, 0, seletpos);
                    optionPicker1.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            if (workBean == null) workBean = new DocWorkUpdataBean();
                            textList.get(1).setText(item);
                            // Stores index + 1, the reverse of the conversion above: picking index
                            // 2 saves "3".
                            duty_id = String.valueOf(index + 1);
                            workBean.setDuty(duty_id);
                            isChange = 0;
                        }
                    });
                } else {
                    optionPicker1.show();
                }
            }
        });
        selectList.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionPicker2 == null) {
                    // Same 1-based to 0-based conversion, applied to the qualification code.
                    int seletpos =
                            (docDetailBean != null && !TextUtils.isEmpty(
                                    docDetailBean.getQualifications())) ? Integer.parseInt(docDetailBean.getQualifications()) - 1 : 0;
                    optionPicker2 = CrmSelectPicker.show(EdiDoctorActivity.this, 1, seletpos);
                    optionPicker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            // Only the label and quid change here; quid goes out as its own
                            // request field, not inside workBean.
                            textList.get(2).setText(item);
                            quid = String.valueOf(index + 1);
                            isChange = 0;

                        }
                    });
                } else {
                    optionPicker2.show();
                }
            }
        });
        selectList.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionPicker3 == null) {
                    // Same conversion, applied to the education qualification code.
                    int seletpos =
                            (docDetailBean != null && !TextUtils.isEmpty(
                                    docDetailBean.getEdu_qualifications())) ? Integer.parseInt(docDetailBean.getEdu_qualifications()) - 1 : 0;
                    optionPicker3 = CrmSelectPicker.show(EdiDoctorActivity.this, 2, seletpos);
                    optionPicker3.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int index, String item) {
                            textList.get(3).setText(item);
                            edu_quid = String.valueOf(index + 1);
                            isChange = 0;
                        }
                    });
                } else {
                    optionPicker3.show();
                }
            }
        });
        // Attached last, after every setText made while loading, so loading a record leaves
        // isChange at -1.
        for (int i = 0; i < tvEdiList.size(); i++) {
            tvEdiList.get(i).addTextChangedListener(this);
        }
    }

    private void initHttpData() {
        // onResponse runs on an OkHttp worker thread, so view updates are posted with
        // runOnUiThread.
        QuestionConfig.getDoctorDetail(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                docDetailBean = new Gson().fromJson(response.body().string(),
                        DocDetailBean.class);
                // Only a parsed bean whose code is "0" counts as success; anything else shows the
                // failure toast.
                if (docDetailBean != null && "0".equals(docDetailBean.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String time = docDetailBean.getSystem_date();
                            // If isOut returns true for the server's system_date, the user is
                            // logged out and the form is left unfilled.
                            if (isOut(time)) {
                                outLogin();
                                return;
                            }
                            updataView(docDetailBean);
                        }
                    });
                } else {
                    showToast("请求失败");
                }
            }
        });
    }

    /**
     * Copies the detail into the form and seeds the state that creatParm reads: quid, edu_quid,
     * hosId, departmentId and workBean's hospital, department and duty.
     */
    private void updataView(DocDetailBean docDetailBean) {
        if (workBean == null) workBean = new DocWorkUpdataBean();
        if (docDetailBean == null) return;
        quid = docDetailBean.getQualifications();
        edu_quid = docDetailBean.getEdu_qualifications();
        // ViewAdddoc handles sex itself, and creatParm reads it back with getSex.
        addViewShow.setSex(docDetailBean.getSex());
        tvEdiList.get(0).setText(docDetailBean.getName());
        tvEdiList.get(1).setText(docDetailBean.getBirthday());
        tvEdiList.get(2).setText(docDetailBean.getId_card_no());
        List<String> messages =
                docDetailBean.getSociety();
        List<String> mat =
                docDetailBean.getHonor();
        // The society and honor lists fill two dynamic sections of the view; creatParm reads them
        // back as strings through getAddString1 and getAddString2.
        addViewShow.setAddView1(messages);
        addViewShow.setAddView2(mat);
        tvEdiList.get(4).setText(docDetailBean.getTel());
        tvEdiList.get(5).setText(docDetailBean.getMpno());
        tvEdiList.get(6).setText(docDetailBean.getEmail());
        tvEdiList.get(7).setText(docDetailBean.getSkill());
        textList.get(2).setText(docDetailBean.getQualifications_name());
        textList.get(3).setText(docDetailBean.getEdu_qualifications_name());
        DocDetailBean.WorkBean work = docDetailBean.getWork();
        // Without a work section, hospital and department start empty, so creatParm will reject a
        // save until they are picked.
        if (work == null) {
            initLisinter();
            return;
        }
        hosId = work.getHospital_id();
        workBean.setHospital_id(hosId);
        // Duty is copied straight from the record, so a duty left unchanged is sent again as
        // loaded.
        workBean.setDuty(work.getDuty());
        workBean.setDepartment_id(work.getDepartment_id());
        departmentId = work.getDepartment_id();
        tvEdiList.get(3).setText(work.getHospital_name());
        textList.get(0).setText(work.getDepartment_name());
        textList.get(1).setText(work.getDuty_name());
        initLisinter();
    }

    /**
     * The back arrow and the right-hand submit button share this handler, bound through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_top_right, R.id.rl_top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top_back:
                // With unsaved changes, the confirm callback of the quit dialog submits the form
                // instead of leaving; otherwise the screen just closes.
                if (isChange != -1) {
                    CrmSelectPicker.showQuitDialog(this, new CrmSelectPicker.OnDeleteLisinter() {
                        @Override
                        public void onDelete() {
                            if (isAdd) addDoctor();
                            else
                                ediDoctor();
                        }
                    });
                } else
                    finish();
                break;
            case R.id.tv_top_right:
                // Disabled until the request ends so a second tap cannot send a duplicate; every
                // failure path turns it back on, while success finishes the activity.
                tvTopRight.setEnabled(false);
                if (isAdd) {
                    addDoctor();
                } else {
                    ediDoctor();
                }
                break;
        }
    }

    /**
     * Saves edits through modifyDoctor; the flow matches addDoctor apart from the endpoint and the
     * success message.
     */
    private void ediDoctor() {
        HttpBaseParm parm = creatParm();
        // Validation failed, so the button that the caller disabled is turned back on.
        if (parm == null) {
            tvTopRight.setEnabled(true);
            return;
        }
        QuestionConfig.modifyDoctor(parm, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks do not run on the UI thread, hence runOnUiThread for the button.
                runOnUiThread(() -> tvTopRight.setEnabled(true));
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply is parsed as HosDetailBean only to read its code and system_date.
                HosDetailBean bean = new Gson().fromJson(response.body().string(),
                        HosDetailBean.class);
                if (bean != null && "0".equals(bean.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String time = bean.getSystem_date();
                            if (isOut(time)) {
                                outLogin();
                                return;
                            }
                            showToast("修改成功");
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(() -> tvTopRight.setEnabled(true));
                    showToast("请求失败");
                }
            }
        });
    }

    /**
     * Creates a new record through QuestionConfig.addDoctor; on code "0" it shows a success toast
     * and closes the screen.
     */
    private void addDoctor() {
        HttpBaseParm parm = creatParm();
        if (parm == null) {
            tvTopRight.setEnabled(true);
            return;
        }
        QuestionConfig.addDoctor(parm, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> tvTopRight.setEnabled(true));
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HosDetailBean bean = new Gson().fromJson(response.body().string(),
                        HosDetailBean.class);
                if (bean != null && "0".equals(bean.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String time = bean.getSystem_date();
                            if (isOut(time)) {
                                outLogin();
                                return;
                            }
                            showToast("添加成功");
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(() -> tvTopRight.setEnabled(true));
                    showToast("请求失败");
                }
            }
        });
    }

    /**
     * Returns null after a toast unless workBean has both hospital and department ids and the name
     * is not blank; the other fields may be empty. For example, a name of "  " trims to empty and
     * blocks saving.
     */
    private HttpBaseParm creatParm() {
        if (workBean == null || TextUtils.isEmpty(workBean.getHospital_id())||TextUtils.isEmpty(workBean.getDepartment_id())
        ||TextUtils.isEmpty(tvEdiList.get(0).getText().toString().trim())) {
            showToast("请将必要信息填写完成");
            return null;
        }
        HttpBaseParm parm = new HttpBaseParm();
        // In add mode this is whatever the "id" extra held, which is null if the extra is absent.
        parm.add("id", id);
        parm.add("name", tvEdiList.get(0).getText().toString().trim());
        parm.add("sex", addViewShow.getSex());
        parm.add("id_card_no", tvEdiList.get(2).getText().toString().trim());
        parm.add("birthday", tvEdiList.get(1).getText().toString().trim());
        parm.add("tel", tvEdiList.get(4).getText().toString().trim());
        parm.add("mpno", tvEdiList.get(5).getText().toString().trim());
        parm.add("email", tvEdiList.get(6).getText().toString().trim());
        parm.add("qualifications", this.quid);
        parm.add("edu_qualifications", this.edu_quid);
        parm.add("skill", tvEdiList.get(7).getText().toString().trim());
        // Hospital, department and duty travel together as one JSON string.
        parm.add("work", new Gson().toJson(workBean));
        parm.add("society", addViewShow.getAddString1());
        parm.add("honor", addViewShow.getAddString2());
        return parm;
    }

    /**
     * Mirrors the back arrow: with unsaved changes the quit dialog appears, and its confirm
     * submits.
     */
    @Override
    public void onBackPressed() {
        if (isChange != -1) {
            CrmSelectPicker.showQuitDialog(this, new CrmSelectPicker.OnDeleteLisinter() {
                @Override
                public void onDelete() {
                    if (isAdd) addDoctor();
                    else
                        ediDoctor();
                }
            });
        } else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The edited text holds personal data (ID card number, phone, e-mail), so only the event is logged
        Log.d("ysymu", "afterTextChanged");
        // Any text change marks the form changed for the back-press dialog.
        isChange = 0;
    }
}
