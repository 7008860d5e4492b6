/*
 * Shows a questionnaire fetched by id, builds one answer block per question, and submits the
 * answers as JSON. upDataView turns each question into checkboxes, a radio group, a text box or an
 * image grid, and the widget listeners record choices on the question's OptionBean objects. Picked
 * images are uploaded one by one in onActivityResult and uploadFile, and their upload ids are
 * stored on the image beans in imaBeanList. On submit, modifyQuestionnaireFeedback reads those
 * option and image states into modifyBean, then posts it directly or first opens signing. In the
 * signing case, the String event resumes submission with the signature's upload id. The customer
 * chosen in SelectDocActivity arrives as a QuesDetailPeopleBean event and is required when the
 * customer block applies.
 */
package com.dalbevio.edu.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.ModifyFeedBookBean;
import com.dalbevio.edu.data.QuesDetailBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.report.AddIamBean;
import com.dalbevio.edu.report.AddImaAdapter;
import com.dalbevio.edu.ui.task.SingInActivity;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.DocBeanUtils;
import com.dalbevio.edu.utils.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QuesFeedBackActivity extends BaseActivity {

    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_doc_name)
    TextView tvDocName;
    @BindView(R.id.ll_ques_doc)
    LinearLayout llQuesDoc;
    @BindView(R.id.ll_checkdoc)
    LinearLayout llCheckdoc;

    /**
     * Questionnaire id from the launch intent. It is used to load the detail and is also passed to
     * customer selection as "groubid".
     */
    private String id;
    /**
     * Launch mode from the intent, defaulting to 0. Mode 0 always shows customer selection and
     * sends the customer's hospital, department and doctor ids.
     */
    private int type;
    private QuesDetailBean.QuestionnaireBean questionnaireBean;
    /**
     * Upload id of the signature image. It stays empty until the String event delivers it.
     */
    private String upimaId = "";
    /**
     * Built anew by modifyQuestionnaireFeedback on each submit. It is read later by the String
     * event, so that event can only work after a submit has built it.
     */
    private ModifyFeedBookBean modifyBean;
    private LoadingDialog loadingDialog;

    /**
     * One entry per image question, holding its grid list, adapter, request code and question id;
     * it links picker results and upload ids back to the question.
     */
    List<QuesAddImaBean> imaBeanList;
    /**
     * Replaced with a fresh list each time the detail loads; modifyQuestionnaireFeedback later
     * overwrites the question list it was passed into.
     */
    List<ModifyFeedBookBean.FeedBookQuesBean> quesBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_feedback);
        ButterKnife.bind(this);
        initTopTitle("问卷填写", "提交");
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // The customer block starts visible only for mode 0; upDataView may still show it later
        // for questionnaires that need a signature.
        if (type == 0) {
            llQuesDoc.setVisibility(View.VISIBLE);
        } else {
            llQuesDoc.setVisibility(View.GONE);
        }
        imaBeanList = new ArrayList<>();
        initHttpData();
    }

    /**
     * Customer chosen in the selection screen; null until that event arrives, and submit checks it
     * where a customer is required.
     */
    QuesDetailPeopleBean docBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOffice(QuesDetailPeopleBean docBean) {
        // Runs on the main thread because the subscription asks for ThreadMode.MAIN, so the view
        // can be updated directly.
        tvDocName.setText(docBean.getName());
        this.docBean = docBean;
    }

    private void initHttpData() {
        QuestionConfig.getQuestionnaireDetail(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final QuesDetailBean docDetailBean = new Gson().
                        fromJson(response.body().string(), QuesDetailBean.class);
                // Only a parsed body with code "0" builds the view; any other body only shows the
                // failure toast.
                if (docDetailBean != null && "0".equals(docDetailBean.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String system_date = docDetailBean.getSystem_date();
                            // isOut and outLogin come from the base class; when isOut reports true
                            // for the server's system_date, nothing is built.
                            if (isOut(system_date)) {
                                outLogin();
                                return;
                            }
                            quesBeanList = new ArrayList<>();
                            upDataView(docDetailBean);
                        }
                    });
                } else {
                    showToast("请求失败");
                }
            }
        });
    }

    private void upDataView(QuesDetailBean bean) {
        questionnaireBean = bean.getQuestionnaire();
        if (questionnaireBean == null) {
            return;
        }
        tvTitle.setText(questionnaireBean.getTitle());
        // A questionnaire needing a signature also needs a customer, so the customer block is
        // shown even when the launch mode hid it.
        if ("1".equals(questionnaireBean.getSignatured_flg())) {
            llQuesDoc.setVisibility(View.VISIBLE);
        }
        List<QuesDetailBean.QuestionnaireBean.QuestionBean> values = bean.getQuestionnaire().getQuestion();
        // The index i gives both the shown number (i + 1) and, for image questions, the request
        // code i * 20.
        for (int i = 0; i < values.size(); i++) {
            QuesDetailBean.QuestionnaireBean.QuestionBean dataBean = values.get(i);
            switch (dataBean.getType()) {
                case "1":
                    // A choice question with the plural flag becomes independent checkboxes;
                    // without it, a single-choice radio group.
                    if (dataBean.getPlural_flg()) {
                        LinearLayout linearLayout_item3 = (LinearLayout) getLayoutInflater().inflate(R.layout.ques_detail_type_3, null);
                        TextView mTvMust = linearLayout_item3.findViewById(R.id.tv_ismust);
                        if (dataBean.getFill_flg().equals("1")) {
                            mTvMust.setVisibility(View.VISIBLE);
                        } else {
                            mTvMust.setVisibility(View.GONE);
                        }
                        TextView mTvTitle = linearLayout_item3.findViewById(R.id.tv_ques_title_3);
                        mTvTitle.setText((i + 1) + "." + dataBean.getQuestion());
                        for (int j = 0; j < dataBean.getOption().size(); j++) {
                            QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean optionBean = dataBean.getOption().get(j);
                            CheckBox mCh = (CheckBox) getLayoutInflater().inflate(R.layout.item_ques_type3, null);
                            mCh.setText(optionBean.getOption());
                            // Option texts longer than 40 characters are aligned to the top of the
                            // checkbox.
                            if (optionBean.getOption().length() > 40) {
                                mCh.setGravity(Gravity.TOP);
                            }
                            linearLayout_item3.addView(mCh);
                            // Final so the listener below can capture it; null when the option
                            // takes no extra input.
                            final EditText mTvinput;
                            if (optionBean.getInput_flg().equals("1")) {
                                LinearLayout linearLayout_item3_input = (LinearLayout) getLayoutInflater().inflate(R.layout.edi_ques_input, null);
                                mTvinput = linearLayout_item3_input.findViewById(R.id.edi_input);
                                // The input box stays disabled until its checkbox is checked, so
                                // text can only be typed for chosen options.
                                mTvinput.setEnabled(false);
                                DocBeanUtils.setEdiType(mTvinput, dataBean.getCheck_flg());
                                linearLayout_item3.addView(linearLayout_item3_input);
                            } else {
                                mTvinput = null;
                            }
                            // Check state is kept on the OptionBean, which
                            // modifyQuestionnaireFeedback reads at submit time; the edit text is
                            // bound to the option only once it is checked.
                            mCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (mTvinput != null) {
                                            mTvinput.setEnabled(true);
                                        }
                                        optionBean.setCheck(true);
                                        if (optionBean.getInput_flg().equals("1")) {
                                            optionBean.setEditText(mTvinput);
                                        } else {
                                            // A checked option without input sends an empty answer
                                            // string.
                                            optionBean.setUpdataContent("");
                                        }
                                    } else {
                                        if (mTvinput != null) {
                                            mTvinput.setEnabled(false);
                                        }
                                        optionBean.setCheck(false);
                                    }
                                }
                            });
                        }
                        llShow.addView(linearLayout_item3);
                    } else {
                        LinearLayout linearLayout_item1 = (LinearLayout) getLayoutInflater().inflate(R.layout.ques_detail_type_1, null);
                        TextView mTvMust = linearLayout_item1.findViewById(R.id.tv_ismust);
                        if (dataBean.getFill_flg().equals("1")) {
                            mTvMust.setVisibility(View.VISIBLE);
                        } else {
                            mTvMust.setVisibility(View.GONE);
                        }

                        TextView mTvTitle = linearLayout_item1.findViewById(R.id.tv_ques_title_1);
                        mTvTitle.setText((i + 1) + "." + dataBean.getQuestion());
                        RadioGroup mRg = linearLayout_item1.findViewById(R.id.rg_type1);
                        for (int j = 0; j < dataBean.getOption().size(); j++) {
                            QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean optionBean = dataBean.getOption().get(j);
                            RadioButton mRb = (RadioButton) getLayoutInflater().inflate(R.layout.item_ques_type1, null);
                            mRb.setText(optionBean.getOption());
                            if (optionBean.getOption().length() > 40) {
                                mRb.setGravity(Gravity.TOP);
                            }
                            // The index tag maps a button back to its option, because input rows
                            // also sit in the group. For options A (with input) and B, the
                            // children are A's button, A's input and B's button, so B's child
                            // index is 2 but its tag is 1.
                            mRb.setTag(j);
                            mRg.addView(mRb);
                            if (optionBean.getInput_flg().equals("1")) {
                                LinearLayout linearLayout_item1_input = (LinearLayout) getLayoutInflater().inflate(R.layout.edi_ques_input, null);
                                EditText mTvinput = linearLayout_item1_input.findViewById(R.id.edi_input);
                                mTvinput.setEnabled(false);
                                // The input row is added to the group right after its button; the
                                // listener relies on this order to find it.
                                mRg.addView(linearLayout_item1_input);
                            }
                        }
                        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkId) {
                                RadioButton mRb = group.findViewById(checkId);
                                QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean optionBean = dataBean.getOption().get((Integer) mRb.getTag());
                                // Every option is first unchecked and its bound input disabled, so
                                // only the newly chosen option stays checked and editable.
                                for (QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean bean : dataBean.getOption()) {
                                    bean.setCheck(false);
                                    if (bean.getEditText() != null) {
                                        bean.getEditText().setEnabled(false);
                                    }
                                }
                                optionBean.setCheck(true);
                                if (optionBean.getInput_flg().equals("1")) {
                                    // The option's input box is the group child added right after
                                    // its RadioButton.
                                    EditText mIn = group.getChildAt(group.indexOfChild(mRb) + 1).findViewById(R.id.edi_input);
                                    mIn.setEnabled(true);
                                    // The input type is applied only when the option becomes
                                    // selected.
                                    DocBeanUtils.setEdiType(mIn, dataBean.getCheck_flg());
                                    optionBean.setEditText(mIn);
                                } else {
                                    optionBean.setUpdataContent("");
                                }
                            }
                        });
                        llShow.addView(linearLayout_item1);
                    }
                    break;
                case "2":
                    LinearLayout linearLayout_item2 = (LinearLayout) getLayoutInflater().inflate(R.layout.ques_detail_type2, null);
                    // A text question has no server options, so a local OptionBean without id is
                    // created to carry the typed text. It is appended to the question's options so
                    // submit handles it like the others.
                    QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean optionBean = new QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean();
                    TextView mTvMust = linearLayout_item2.findViewById(R.id.tv_ismust);
                    if (dataBean.getFill_flg().equals("1")) {
                        mTvMust.setVisibility(View.VISIBLE);
                    } else {
                        mTvMust.setVisibility(View.GONE);
                    }
                    TextView mTvTitle = linearLayout_item2.findViewById(R.id.tv_ques_title_2);
                    EditText mEdSingle = linearLayout_item2.findViewById(R.id.edi_type2);
                    EditText mEdMultiple = linearLayout_item2.findViewById(R.id.edi_type3);
                    // The plural flag decides which of the two edit boxes in the layout is shown
                    // and bound to the option.
                    if (dataBean.getPlural_flg()) {
                        //多段指
                        mEdSingle.setVisibility(View.VISIBLE);
                        mEdMultiple.setVisibility(View.GONE);
                        DocBeanUtils.setEdiType(mEdSingle, dataBean.getCheck_flg());
                        optionBean.setEditText(mEdSingle);
                    } else {
                        //单段值
                        mEdMultiple.setVisibility(View.VISIBLE);
                        mEdSingle.setVisibility(View.GONE);
                        DocBeanUtils.setEdiType(mEdMultiple, dataBean.getCheck_flg());
                        optionBean.setEditText(mEdMultiple);
                    }
                    // Before any edit the option is marked checked again, undoing the uncheck that
                    // submit applies when the text is empty.
                    optionBean.getEditText().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            optionBean.setCheck(true);
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                    mTvTitle.setText((i + 1) + "." + dataBean.getQuestion());
                    // Starts checked with input enabled, so submit always reads this box's text;
                    // empty text is unchecked there.
                    optionBean.setCheck(true);
                    optionBean.setInput_flg("1");
                    dataBean.setType("2");
                    dataBean.getOption().add(optionBean);
                    llShow.addView(linearLayout_item2);
                    break;
                case "3":
                    // Each image question gets its own request code from its index; for example,
                    // the third question (i = 2) uses 40, which onActivityResult compares against.
                    int returncode = i * 20;
                    LinearLayout ll_imadoc = (LinearLayout) getLayoutInflater().inflate(R.layout.item_ques_ima, null);
                    TextView tv_title = ll_imadoc.findViewById(R.id.tv_ques_title_3);
                    TextView mTvMust2 = ll_imadoc.findViewById(R.id.tv_ismust);
                    tv_title.setText((i + 1) + "." + dataBean.getQuestion());
                    if (dataBean.getFill_flg().equals("1")) {
                        mTvMust2.setVisibility(View.VISIBLE);
                    } else {
                        mTvMust2.setVisibility(View.GONE);
                    }
                    RecyclerView rv_doctors = ll_imadoc.findViewById(R.id.rv_doctors);
                    List<MultiItemEntity> imaList = new ArrayList<>();
                    // The grid list starts with only the add tile, and picked images are inserted
                    // in front of it.
                    AddIamBean.ImaAddBean addAdapter = new AddIamBean.ImaAddBean();
                    imaList.add(addAdapter);
                    AddImaAdapter mAdapter = new AddImaAdapter(imaList);
                    QuesAddImaBean imaBean = new QuesAddImaBean();
                    imaBean.setImaAdapter(mAdapter);
                    imaBean.setReturncode(returncode);
                    imaBean.setImaList(imaList);
                    imaBean.setQuesid(dataBean.getId());
                    imaBeanList.add(imaBean);
                    // Images are laid out three per row.
                    rv_doctors.setLayoutManager(new GridLayoutManager(this, 3));
                    rv_doctors.setAdapter(mAdapter);
                    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.ima_add:
                                    Intent intent = new Intent(QuesFeedBackActivity.this, ImageGridActivity.class);
                                    // The picker's result comes back to onActivityResult under
                                    // this question's request code.
                                    startActivityForResult(intent, returncode);
                                    break;
                            }
                        }
                    });
                    llShow.addView(ll_imadoc);
                    break;
            }

        }
    }

    /**
     * Receives the signature's upload id as a String event. It fills in modifyBean, which
     * modifyQuestionnaireFeedback built before starting SingInActivity, and then submits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOffice(String imaids) {
        upimaId = imaids;
        modifyBean.setSignatured_upload_id(upimaId);
        addQuesFeedBack(new Gson().toJson(modifyBean));
    }

    @OnClick({R.id.ll_checkdoc, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_checkdoc:
                // Customer selection gets type "5" and the questionnaire id; its choice comes back
                // as the QuesDetailPeopleBean event.
                startActivity(new Intent(this, SelectDocActivity.class).putExtra("type", "5").putExtra("groubid", id));
                break;
            case R.id.tv_top_right:
                // A questionnaire needing a signature needs a customer first; the mode 0
                // requirement is checked later in modifyQuestionnaireFeedback.
                if (questionnaireBean != null && questionnaireBean.getSignatured_flg().equals("1")) {
                    if (docBean == null) {
                        showToast("请选择客户");
                        return;
                    }
                }
                // Each image question's file list is rebuilt from scratch on every tap. Items of
                // type 0 are cast to AddIamBean, and their upload ids are collected.
                for (int i = 0; i < imaBeanList.size(); i++) {
                    List<ModifyFeedBookBean.FeedBookFileBean> fileList = new ArrayList<>();
                    for (MultiItemEntity iamBean : imaBeanList.get(i).getImaList()) {
                        if (iamBean.getItemType() == 0) {
                            AddIamBean addIamBean = (AddIamBean) iamBean;
                            ModifyFeedBookBean.FeedBookFileBean mB = new ModifyFeedBookBean.FeedBookFileBean();
                            // An image whose upload has not answered yet has had no file id set by
                            // uploadFile.
                            mB.setUpload_id(addIamBean.getFileId());
                            fileList.add(mB);
                        }
                    }
                    imaBeanList.get(i).setFileList(fileList);
                }
                modifyQuestionnaireFeedback();
                break;
        }
    }

    /**
     * Uploads one picked image as base64 with the fixed arguments "4", "png" and "sign", and
     * stores the returned upload id on the bean for the next submit.
     */
    private void uploadFile(AddIamBean iamBean) {
        // The dialog is created once and reused by every upload.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show("正在上传");
        QuestionConfig.uploadFile(DocBeanUtils.ImatoBase64(iamBean.getImaPath()), "4", "png", "sign", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String netResponse = response.body().string();
                runOnUiThread(() -> {
                    try {
                        // Parsed on the UI thread because the result changes the bean and may show
                        // a toast.
                        JSONObject jsonObject = new JSONObject(netResponse);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Without an "upload_id" key the bean keeps no file id and the user is
                        // told the upload failed.
                        if (jsonObject.has("upload_id")) {
                            iamBean.setFileId(jsonObject.getString("upload_id"));
                        } else {
                            showToast("上传错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * User group sent with the feedback, set either from the user's only group of kind "5" or from
     * the picker.
     */
    private String groupId = "";

    //提交反馈内容
    private void modifyQuestionnaireFeedback() {
        if (questionnaireBean == null) {
            return;
        }
        // Type 0 always shows customer selection (other types only when signed), so it requires a
        // customer and alone sends hospital, department and doctor ids.
        if (type == 0) {
            if (docBean == null) {
                showToast("请选择客户");
                return;
            }
        }
        // The logged-in user is read from Hawk storage under "loginbean" and supplies the user id
        // and groups.
        LoginBean loginBean = Hawk.get("loginbean");
        modifyBean = new ModifyFeedBookBean();
        modifyBean.setId(questionnaireBean.getId());
        // This list is replaced by quesBeans once the question loop runs.
        modifyBean.setQuestion(quesBeanList);
        modifyBean.setSignatured_upload_id(upimaId);
        modifyBean.setUsergroup_id(groupId);
        modifyBean.setUser_id(loginBean.getId());
        if (type == 0) {
            modifyBean.setHospital_id(docBean.getHospital_id());
            modifyBean.setDepartment_id(docBean.getDepartment_id());
            modifyBean.setDoctor_id(docBean.getId());
        }
        modifyBean.setTitle(questionnaireBean.getTitle());
        // Collects only the questions that end up with answers or files.
        List<ModifyFeedBookBean.FeedBookQuesBean> quesBeans = new ArrayList<>();
        for (QuesDetailBean.QuestionnaireBean.QuestionBean questionBean : questionnaireBean.getQuestion()) {
            ModifyFeedBookBean.FeedBookQuesBean bean = new ModifyFeedBookBean.FeedBookQuesBean();
            bean.setQuestion_id(questionBean.getId());
            List<ModifyFeedBookBean.FeedBookOptionBean> optionBeans = new ArrayList<>();
            // Only a type "3" question whose id matches an image bean gets that bean's file list
            // attached.
            for (QuesAddImaBean imaBean : imaBeanList) {
                if (imaBean.getQuesid().equals(questionBean.getId()) && questionBean.getType().equals("3")) {
                    bean.setFile(imaBean.getFileList());
                }
            }
            for (QuesDetailBean.QuestionnaireBean.QuestionBean.OptionBean optionBean : questionBean.getOption()) {
                if (optionBean.isCheck()) {
                    ModifyFeedBookBean.FeedBookOptionBean fBean = new ModifyFeedBookBean.FeedBookOptionBean();
                    fBean.setOption_id(optionBean.getId());
                    // A checked input option whose trimmed text is empty is left out of the
                    // answers. A text question's option is unchecked (its text watcher checks it
                    // again); a choice stays checked, as its button still shows it.
                    if (optionBean.getInput_flg().equals("1") && optionBean.getEditText() != null) {
                        // Text questions are unchecked when empty, so their box is dropped and
                        // re-armed by the watcher; choices with empty input are just skipped
                        // below.
                        if (questionBean.getType().equals("2")) {
                            if (!TextUtils.isEmpty(optionBean.getEditText().getText().toString().trim())) {
                                optionBean.setCheck(true);
                                optionBean.setUpdataContent(optionBean.getEditText().getText().toString().trim());
                            } else {
                                optionBean.setCheck(false);
                            }
                        } else {
                            if (!TextUtils.isEmpty(optionBean.getEditText().getText().toString().trim())) {
                                optionBean.setUpdataContent(optionBean.getEditText().getText().toString().trim());
                            } else {
                                // Skips this option entirely, so no answer object is added for it.
                                continue;
                            }
                        }
                    }
                    // Choices without input send the empty string set when they were checked.
                    fBean.setAnswer(optionBean.getUpdataContent());
                    // Checked again because the text branch above may have just unchecked the
                    // option.
                    if (optionBean.isCheck()) {
                        optionBeans.add(fBean);
                    }
                }
            }
            // A required question passes with at least one answer or one attached file; otherwise
            // submission stops with a toast.
            if (questionBean.getFill_flg().equals("1") && optionBeans.size() == 0) {
                if (bean.getFile() == null || bean.getFile().size() == 0) {
                    showToast("必填项必须填");
                    return;
                }
            }
            bean.setQuestion(optionBeans);
            // Questions with neither answers nor files are left out of the payload.
            if ((bean.getFile() != null && bean.getFile().size() > 0) || (bean.getQuestion() != null && bean.getQuestion().size() > 0)) {
                quesBeans.add(bean);
            }
            modifyBean.setQuestion(quesBeans);
        }
        // With a signature, submission waits: the group is chosen, SingInActivity opens with type
        // 1 and the customer name, and the String event posts the data. Without a signature it
        // posts at once.
        if (questionnaireBean.getSignatured_flg().equals("1")) {
            // Exactly one user group of kind "5" is used directly; with none or several, the
            // picker asks, and its value argument becomes the group id.
            if (loginBean.getUsergroup("5").size() == 1) {
                groupId = loginBean.getUsergroup("5").get(0).getId();
                modifyBean.setUsergroup_id(groupId);
                startActivity(new Intent(QuesFeedBackActivity.this, SingInActivity.class)
                        .putExtra("type", 1).putExtra("name", docBean.getName()));
            } else {
                CrmSelectPicker.show(this, new CrmSelectPicker.onSelectGroupLisinter() {
                    @Override
                    public void getType(String id, String value, int position) {
                        groupId = value;
                        modifyBean.setUsergroup_id(groupId);
                        startActivity(new Intent(QuesFeedBackActivity.this, SingInActivity.class)
                                .putExtra("type", 1).putExtra("name", docBean.getName()));
                    }
                }, "5", 0);
            }
        } else {
            if (loginBean.getUsergroup("5").size() == 1) {
                groupId = loginBean.getUsergroup("5").get(0).getId();
                modifyBean.setUsergroup_id(groupId);
                addQuesFeedBack(new Gson().toJson(modifyBean));
            } else {
                CrmSelectPicker.show(this, new CrmSelectPicker.onSelectGroupLisinter() {
                    @Override
                    public void getType(String id, String value, int position) {
                        groupId = value;
                        modifyBean.setUsergroup_id(groupId);
                        String json = new Gson().toJson(modifyBean);
                        addQuesFeedBack(json);
                    }
                }, "5", 0);
            }
        }

    }

    public void creatAddBean() {

    }


    public void addQuesFeedBack(String json) {
        // Submit is disabled while the request runs, so it cannot be sent twice. It is re-enabled
        // only on failure, and success closes the screen.
        tvTopRight.setEnabled(false);
        QuestionConfig.addQuestionnaireFeedback(json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> tvTopRight.setEnabled(true));
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final QuesDetailBean docDetailBean = new Gson().
                        fromJson(response.body().string(), QuesDetailBean.class);
                // A body with code "0" counts as success; anything else re-enables submit and
                // shows the failure toast.
                if (docDetailBean != null && "0".equals(docDetailBean.getCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String system_date = docDetailBean.getSystem_date();
                            if (isOut(system_date)) {
                                outLogin();
                                return;
                            }

                            showToast("填写成功");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is read as a picker result; a missing data intent is ignored.
        if (resultCode == 1004) {
            if (data == null) {
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            for (QuesAddImaBean imaBean : imaBeanList) {
                // The request code picks the image question whose grid receives the images.
                if (requestCode == imaBean.getReturncode()) {
                    if (images != null) {
                        for (ImageItem imageItem : images) {
                            // Picks beyond the grid's nine images are dropped.
                            if (imaBean.getImaList().size() >= 10) break;
                            AddIamBean mBean = new AddIamBean(imageItem.path);
                            // Inserting at size - 1 keeps the add tile last. With 7 images plus
                            // the tile (8 items), picking 4 adds two images to reach 10 items, and
                            // the loop stops.
                            imaBean.getImaList().add(imaBean.getImaList().size() - 1, mBean);
                            // Each image starts uploading as soon as it is added, before submit
                            // reads its file id.
                            uploadFile(mBean);
                        }
                        // At 10 items the add tile sits at index 9; removing it leaves nine images
                        // and no way to add more.
                        if (imaBean.getImaList().size() >= 10) {
                            imaBean.getImaList().remove(9);
                        }
                        // The adapter holds this same list, so a refresh is enough to show the
                        // changes.
                        imaBean.getImaAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the registration in onCreate, so events stop reaching
        // a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
