/*
 * Shows a list of doctors for the group given by the "groubid" extra, with a keyword search box
 * and a grid of tag filters. The list is used either to pick one doctor or, when "type" is "7", to
 * open a doctor's details. onCreate reads the extras, builds both adapters, loads the tags and the
 * doctor list, and then attaches listeners. docList keeps the full list from the last fetch, and
 * dataList holds the grouped rows on screen, so every filter starts again from docList. Tag
 * selection is stored on the TagBean objects in mListTag, and its first entry is the "all" entry
 * whenever the list is not empty.
 */
package com.dalbevio.edu.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.data.TagBean;
import com.dalbevio.edu.data.TagGroupBean;
import com.dalbevio.edu.manage.DoctorDetailActivity;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.report.SelectDocAdapter;
import com.dalbevio.edu.ui.adapter.TagAdapter;
import com.dalbevio.edu.utils.DocBeanUtils;
import com.dalbevio.edu.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDocActivity extends BaseActivity {

    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.ima_search)
    ImageView imaSearch;
    @BindView(R.id.edi_keyword)
    EditText ediKeyword;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.gv_tag)
    GridView gv_tag;

    private SelectDocAdapter adapter;
    /**
     * Rows shown by SelectDocAdapter, built by DocBeanUtils.getSetleDocData. The adapter holds
     * this same list, so it is cleared and refilled rather than replaced.
     */
    List<MultiItemEntity> dataList;
    /**
     * Full unfiltered doctor list from the most recent fetch; searchDoc reads it but never changes
     * it.
     */
    List<QuesDetailPeopleBean> docList;
    /**
     * Mode switch: "7" uses the manage endpoint and opens doctor details on tap; any other value
     * selects a doctor and returns.
     */
    private String type;
    /**
     * Overwritten in onCreate by the intent extra, so it is null if the extra is absent.
     */
    private String groubid = "";
    private LoadingDialog loadingDialog;
    private TagAdapter tagAdapter;
    /**
     * Shared with TagAdapter by reference. It is filled by getTagList, and its entries' choose
     * flags drive searchDoc.
     */
    private List<TagBean> mListTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doc);
        // initView must run before getTagList and initHttpData, because their callbacks use
        // mListTag, tagAdapter, dataList and adapter. initLisinter needs adapter to exist.
        ButterKnife.bind(this);
        // Must be present: initHttpData and the doctor click handler call type.equals on it.
        type = getIntent().getStringExtra("type");
        groubid = getIntent().getStringExtra("groubid");
        initView();
        getTagList();
        initHttpData();
        initLisinter();
    }

    /**
     * Rebuilds mListTag as one "all" entry followed by every tag of every group, each marked
     * unchosen and given its group's type_name. For example, groups A [x, y] and B [z] give [all,
     * x, y, z]. An empty or null result leaves mListTag as it was.
     */
    private void getTagList() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        VisitPlanConfig.getDrImportantTagList(new CrmOkHttpCallBack<List<TagGroupBean>>("list") {
            @Override
            public void parseData(List<TagGroupBean> data) {
                // The list and the adapter are changed inside runOnUiThread, so the grid is
                // updated on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (data != null && data.size() > 0) {
                            mListTag.clear();
                            TagBean bean = new TagBean();
                            bean.setChoose(false);
                            bean.setValue("全部");
                            bean.setType_name("all");
                            bean.setKey("");
                            mListTag.add(bean);
                            for (TagGroupBean tagGroupBean : data) {
                                if (tagGroupBean.getTag_list() != null && tagGroupBean.getTag_list().size() > 0) {
                                    for (TagBean bbean : tagGroupBean.getTag_list()) {
                                        bbean.setChoose(false);
                                        bbean.setType_name(tagGroupBean.getType_name());
                                        mListTag.add(bbean);
                                    }
                                }
                            }
                        }
                        Log.e("=====", mListTag.size() + "");
                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String message) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String code, String message) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Reloads docList from the server. Searching with an empty keyword also lands here, so that
     * path shows the full list again and ignores any chosen tags.
     */
    private void initHttpData() {
        if (type.equals("7")) {
            initManageHttpData();
        } else {
            initQuesHttpData();
        }
    }

    private void initView() {
        dataList = new ArrayList<>();
        docList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectDocAdapter(dataList);
        rvShow.setAdapter(adapter);

        mListTag = new ArrayList<>();
        tagAdapter = new TagAdapter(this, mListTag);
        gv_tag.setAdapter(tagAdapter);
    }

    /**
     * Sends the group id as a one-element JSON array built by Gson, for example ["g1"].
     */
    private void initManageHttpData() {
        List<String> list = new ArrayList<>();
        list.add(groubid);
        QuestionConfig.getDoctorListForAll(new Gson().toJson(list), new CrmOkHttpCallBack<List<QuesDetailPeopleBean>>("doctor") {
            @Override
            public void parseData(List<QuesDetailPeopleBean> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result still clears both lists, so the screen becomes empty
                        // after the toast.
                        if (data.size() == 0) {
                            showToast("客户列表为空");
                        }
                        dataList.clear();
                        docList.clear();
                        docList.addAll(data);
                        dataList.addAll(DocBeanUtils.getSetleDocData(data));
                        // Expands the grouped items so the doctors under each group header are
                        // visible without tapping.
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String message) {

            }

            @Override
            public void onFail(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Shows the loading dialog and dismisses it on success, on an empty response and on failure.
     */
    private void initQuesHttpData() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        QuestionConfig.getQuestionnaireDoctorList(groubid, new CrmOkHttpCallBack<List<QuesDetailPeopleBean>>("doctor") {
            @Override
            public void parseData(List<QuesDetailPeopleBean> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.size() == 0) {
                            showToast("客户列表为空");
                        }
                        dataList.clear();
                        docList.clear();
                        docList.addAll(data);
                        dataList.addAll(DocBeanUtils.getSetleDocData(data));
                        adapter.expandAll();
                        loadingDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String message) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String code, String message) {
                loadingDialog.dismiss();
                showToast(message);
            }
        });
    }

    private void initLisinter() {
        adapter.setLisinter(new SelectDocAdapter.onDocClickLisinter() {
            @Override
            public void onDocClickLisinter(QuesDetailPeopleBean bean) {
                // Same mode test as initHttpData.
                if (type.equals("7")) {
                    //去医生详情
                    startActivity(new Intent(SelectDocActivity.this, DoctorDetailActivity.class).putExtra("id", bean.getId()));
                } else {
                    //选中医生
                    EventBus.getDefault().post(bean);
                    // The chosen bean is delivered through EventBus before this screen closes.
                    finish();
                }
            }
        });

        // Search from the keyboard's search action behaves like tapping the search icon.
        ediKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = ediKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        initHttpData();
                    } else {
                        searchDoc(keyword);
                    }
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });
        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping "all" sets every entry, including "all", to the opposite of its current
                // state. Tapping another tag toggles only that tag and then marks "all" chosen
                // exactly when every other tag is chosen. For example, with [all, x, y]: choosing
                // x leaves "all" off, and then choosing y gives 2 == 3 - 1, so "all" turns on.
                if ("all".equals(mListTag.get(position).getType_name())) {
                    if (mListTag.get(position).isChoose()) {
                        setAllTag(false);
                    } else {
                        setAllTag(true);
                    }
                } else {
                    if (mListTag.get(position).isChoose()) {
                        mListTag.get(position).setChoose(false);
                    } else {
                        mListTag.get(position).setChoose(true);

                    }
                    if (isChooseAllTag()) {
                        mListTag.get(0).setChoose(true);
                    } else {
                        mListTag.get(0).setChoose(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();
                // Every tag tap filters again locally with the current keyword; an empty keyword
                // means filtering by tags only. Both branches call searchDoc.
                String keyword = ediKeyword.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    searchDoc(keyword);
                }else{
                    searchDoc("");
                }
            }
        });

    }

    /**
     * Filters docList locally in two stages, with no network call. First, if any tag is chosen, it
     * keeps each doctor whose tag_name_list holds the value of at least one chosen tag. Then, if
     * the keyword is not empty, it keeps those whose name contains the keyword as a case-sensitive
     * substring. The result is regrouped into dataList.
     */
    private void searchDoc(String keyword) {
        List<QuesDetailPeopleBean> searchList = new ArrayList<>();


        boolean isChooseTag = isChooseTag();
        List<QuesDetailPeopleBean> searchLists = new ArrayList<>();
        // A chosen "all" entry is compared by its value like any other tag.
        if (isChooseTag) {//已选标签
            for (QuesDetailPeopleBean peopleBean : docList) {
                boolean isAdd = false;
                for (TagBean tagBean : mListTag) {
                    if (tagBean.isChoose()) {
                        if (peopleBean.getTag_name_list() != null && peopleBean.getTag_name_list().size() > 0) {
                            for (String stag : peopleBean.getTag_name_list()) {
                                if (tagBean.getValue().equals(stag)) {
                                    searchLists.add(peopleBean);
                                    isAdd = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Stops checking tags once the doctor has been added, so a doctor matching
                    // several chosen tags appears only once.
                    if (isAdd) {
                        break;
                    }
                }
            }
        } else {
            searchLists.addAll(docList);
        }
        //按关键字筛选医生
        if (!TextUtils.isEmpty(keyword)) {
            // With no tag chosen, searchLists already equals docList, so both branches filter the
            // same doctors.
            if (!isChooseTag) {
                for (QuesDetailPeopleBean bean : docList) {
                    if (bean.getName().contains(keyword)) {
                        searchList.add(bean);
                    }
                }
            } else {
                for (QuesDetailPeopleBean bean : searchLists) {
                    if (bean.getName().contains(keyword)) {
                        searchList.add(bean);
                    }
                }
            }
        } else {
            searchList.addAll(searchLists);
        }

        // The list on screen is still replaced by the empty result after the toast.
        if (searchList.size() == 0) {
            showToast("搜索内容为空");
        }
        // Only dataList changes; docList stays complete for the next search.
        dataList.clear();
        dataList.addAll(DocBeanUtils.getSetleDocData(searchList));
        adapter.expandAll();
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ima_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        // The search icon follows the same empty-or-keyword rule as the keyboard search action;
        // cancel just closes the screen.
        switch (view.getId()) {
            case R.id.ima_search:
                String keyword = ediKeyword.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    initHttpData();
                } else {
                    searchDoc(keyword);
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }


    /**
     * @Description: 判断是否有已选标签
     */
    private boolean isChooseTag() {
        // True as soon as any entry is chosen, the "all" entry included. It is false for a null or
        // empty list.
        boolean result = false;
        if (mListTag != null && mListTag.size() > 0) {
            for (TagBean tagBean : mListTag) {
                if (tagBean.isChoose()) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * @Description: 判断除“全部”外的标签是否都已选中
     */
    private boolean isChooseAllTag() {
        // Counts the chosen entries whose type_name is not "all" and compares the count with size
        // - 1, which assumes exactly one "all" entry. With [all, x, y] and both x and y chosen,
        // the count 2 equals 3 - 1, so the result is true. A null or empty list returns true.
        boolean result = true;
        if (mListTag != null && mListTag.size() > 0) {
            int num = 0;
            for (TagBean tagBean : mListTag) {
                if (!"all".equals(tagBean.getType_name())) {
                    if (tagBean.isChoose()) {
                        num++;
                    }
                }
            }
            if (num == mListTag.size() - 1)
                result = true;
            else
                result = false;
        }
        return result;
    }

    /**
     * @Description: 设置所有标签为对应值
     */
    private void setAllTag(boolean aBoolean) {
        // Sets the flag on every entry, "all" included; callers then refresh tagAdapter
        // themselves.
        if (mListTag != null && mListTag.size() > 0) {
            for (TagBean tagBean : mListTag) {
                tagBean.setChoose(aBoolean);
            }
        }
    }
}
