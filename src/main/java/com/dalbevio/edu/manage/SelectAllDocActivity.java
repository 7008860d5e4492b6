/*
 * Lets the user pick one doctor and hand it back to the rest of the app through EventBus. Tabs
 * come from the logged-in user's groups for the intent's "type", and the selected tab decides
 * which group's doctors are fetched into docList. A grid of tag chips and a keyword box then
 * filter docList locally into dataList, the tree items shown by SelectDocAdapter. mListTag holds
 * the chips, with a synthetic "all" entry at index 0 once tags load. Both server requests share
 * one LoadingDialog, and onCreate must fill the group list and build the adapters before any
 * request starts.
 */
package com.dalbevio.edu.manage;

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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.data.TagBean;
import com.dalbevio.edu.data.TagGroupBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.report.SelectDocAdapter;
import com.dalbevio.edu.ui.adapter.TagAdapter;
import com.dalbevio.edu.utils.DocBeanUtils;
import com.dalbevio.edu.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAllDocActivity extends BaseActivity {
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.tab_top)
    TabLayout tabTop;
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
     * The adapter holds this same list instance, so it is always cleared and refilled and never
     * replaced.
     */
    List<MultiItemEntity> dataList;
    /**
     * Full unfiltered doctor list of the last accepted response; every local search filters this
     * list.
     */
    List<QuesDetailPeopleBean> docList;
    /**
     * Id of the group most recently requested; used to drop responses that arrive for an earlier
     * tab.
     */
    private String groubid = "";
    private String type;
    private LoadingDialog loadingDialog;
    private List<LoginBean.UsergroupBean> usergroupBeanList;
    /**
     * Index of the selected tab into usergroupBeanList; it starts at 0, the first tab.
     */
    int position;

    private List<TagBean> mListTag; // 拜访拟定标记列表
    private TagAdapter tagAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_alldoc);
        // Binding must come first because initTabView and initView use the bound views.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // initTabView fills usergroupBeanList, which initHttpData indexes, and initView creates
        // the lists and adapters that both request callbacks use.
        initTabView();
        initView();
        getTagList();
        initHttpData();
        // The listeners are attached after the tabs are added, so selecting the first tab while
        // adding it does not start a second doctor request.
        initLisinter();
    }

    private void initTabView() {
        // A LoginBean must already be stored under "loginbean"; getUsergroup(type) supplies the
        // groups shown as tabs.
        usergroupBeanList = ((LoginBean) Hawk.get("loginbean")).getUsergroup(type);
        // Fixed mode is used only for 2 to 4 groups; for example, 3 groups give fixed tabs, while
        // 1 or 6 keep the layout's own mode.
        if (usergroupBeanList.size() < 5 && usergroupBeanList.size() > 1) {
            tabTop.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < usergroupBeanList.size(); i++) {
            tabTop.addTab(tabTop.newTab().setText(usergroupBeanList.get(i).getName()));
        }
    }

    private void initView() {
        dataList = new ArrayList<>();
        docList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectDocAdapter(dataList);
        rvShow.setAdapter(adapter);

        //标记拜访 标记列表
        mListTag = new ArrayList<>();
        tagAdapter = new TagAdapter(this, mListTag);
        gv_tag.setAdapter(tagAdapter);
    }

    /**
     * 拜访拟定标记列表查询
     */
    private void getTagList() {
        // The dialog is created lazily because either request may be the first to need it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        VisitPlanConfig.getDrImportantTagList(new CrmOkHttpCallBack<List<TagGroupBean>>("list") {
            @Override
            public void parseData(List<TagGroupBean> data) {
                // List changes and the adapter refresh are posted to the UI thread because this
                // callback may run on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // Null or empty data leaves the current tags as they are, at first none,
                        // and only refreshes the grid.
                        if (data != null && data.size() > 0) {
                            mListTag.clear();

                            // 添加全部tag
                            TagBean tagBean = new TagBean();
                            tagBean.setChoose(false);
                            tagBean.setValue("全部");
                            tagBean.setType_name("all");
                            tagBean.setKey("");
                            mListTag.add(tagBean);

                            for (TagGroupBean tagGroup : data) {
                                if (tagGroup.getTag_list() != null && tagGroup.getTag_list().size() > 0) {
                                    for (TagBean tag : tagGroup.getTag_list()) {
                                        tag.setChoose(false);
                                        // Each tag takes its group's type_name, so the click
                                        // handler can tell real tags from the "all" entry.
                                        tag.setType_name(tagGroup.getType_name());
                                        mListTag.add(tag);
                                    }
                                }
                            }
                        }
                        Log.e("=====",""+mListTag.size());
                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String errorCode, String msg) {
                loadingDialog.dismiss();
            }
        });
    }

    private void initHttpData() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        List<String> strings = new ArrayList<>();
        // The group list must not be empty, since the selected index is read from it directly.
        strings.add(usergroupBeanList.get(position).getId());
        // The request body is a JSON array holding the one group id, for example ["12"].
        groubid = usergroupBeanList.get(position).getId();
        // The id is captured for this request so the response can be checked against the newest
        // selection.
        final String requestGroupId = groubid;
        QuestionConfig.getDoctorListForAll(new Gson().toJson(strings), new CrmOkHttpCallBack<List<QuesDetailPeopleBean>>("doctor") {
            @Override
            public void parseData(List<QuesDetailPeopleBean> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the user switched tabs while this request was pending, groubid has
                        // changed and this older response is ignored; the newer request's response
                        // dismisses the shared dialog.
                        if (!TextUtils.equals(requestGroupId, groubid)) {
                            return;
                        }
                        dataList.clear();
                        docList.clear();
                        docList.addAll(data);
                        dataList.addAll(DocBeanUtils.getSetleDocData(data));
                        // expandAll runs before the refresh so the child rows of every group node
                        // are shown.
                        adapter.expandAll();//展开所有树节点
                        loadingDialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String errorCode, String msg) {
                loadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    private void initLisinter() {
        adapter.setLisinter(new SelectDocAdapter.onDocClickLisinter() {
            @Override
            public void onDocClickLisinter(QuesDetailPeopleBean bean) {
                // Subscribers to QuesDetailPeopleBean receive the chosen doctor, then the screen
                // closes.
                EventBus.getDefault().post(bean);
                finish();
            }
        });
        ediKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. An empty keyword reloads the current group
                // from the server instead of filtering docList, and returning false lets the
                // editor's default handling go on.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String s = ediKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        initHttpData();
                    } else {
                        searchDoc(s);
                    }
                }
                return false;
            }
        });
        tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                // The shown list is emptied at once so the old group's doctors are not visible
                // while the new group loads.
                dataList.clear();
                adapter.notifyDataSetChanged();
                // The keyword is cleared so it does not carry over to the new group.
                ediKeyword.setText("");
                // The position must be stored before initHttpData, which reads it to pick the
                // group id.
                position = tabTop.getSelectedTabPosition();
                initHttpData();

                // 清除标记选择
                resetTag();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping "all" sets every entry, itself included, to the opposite of its current
                // state.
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

                    // The "all" entry is kept in step with the real tags: for example, with 3 real
                    // tags and 2 chosen, choosing the third makes the count 3, which equals 4 - 1,
                    // so "all" is checked.
                    if (isChooseAllTag()) {
                        mListTag.get(0).setChoose(true);
                    } else {
                        mListTag.get(0).setChoose(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();

                // Both branches search with the trimmed text; an empty string filters by tags
                // only.
                String s = ediKeyword.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    searchDoc(s);
                }else{
                    searchDoc("");
                }

            }
        });

    }

    /**
     * Filters in two stages: tags first, then a name keyword. It works only on docList and never
     * calls the server.
     */
    private void searchDoc(String keyword) {
        List<QuesDetailPeopleBean> listNow = new ArrayList<>();
        List<QuesDetailPeopleBean> listTag = new ArrayList<>();

        // The "all" entry counts as a choice here too.
        boolean isChooseTag = isChooseTag();

        if (isChooseTag) {
            for (QuesDetailPeopleBean bean : docList) {
                boolean isExist = false;
                for (TagBean tagBean : mListTag) {
                    // A doctor is kept if any of its tag names equals the value of any chosen tag;
                    // for example, with A and B chosen, a doctor tagged [B, C] is kept.
                    if (tagBean.isChoose() && bean.getTag_name_list() != null && bean.getTag_name_list().size() > 0) {
                        for (String name : bean.getTag_name_list()) {
                            if (tagBean.getValue().equals(name)) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    // Stops scanning tags once this doctor has matched.
                    if (isExist) {
                        break;
                    }
                }
                if (isExist) {
                    listTag.add(bean);
                }
            }
        } else {
            listTag.addAll(docList);
        }

        if (!TextUtils.isEmpty(keyword)) {
            List<QuesDetailPeopleBean> listLook;
            // With no tag chosen, listTag is already a copy of docList, so both choices search the
            // same doctors.
            if (isChooseTag) {
                listLook = listTag;
            } else {
                listLook = docList;
            }
            for (QuesDetailPeopleBean bean : listLook) {
                String name = bean.getName();
                // The match is a case-sensitive substring test on the name, which must not be
                // null.
                if (name.contains(keyword)) {
                    listNow.add(bean);
                }
            }
        } else {
            listNow.addAll(listTag);
        }


        // The toast only informs the user; the shown list is still replaced, with nothing if no
        // doctor matched.
        if (listNow.size() == 0) {
            showToast("搜索内容为空");
        }
        dataList.clear();
        dataList.addAll(DocBeanUtils.getSetleDocData(listNow));
        adapter.expandAll();//展开所有树节点
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns true if any entry is chosen, the "all" entry included, and false for a null or empty
     * list.
     */
    private boolean isChooseTag() {
        if (mListTag != null && mListTag.size() > 0) {
            for (TagBean bean : mListTag) {
                if (bean.isChoose()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否选择所有标记
     */
    private boolean isChooseAllTag() {
        if (mListTag != null && mListTag.size() > 0) {
            int count = 0;
            for (TagBean bean : mListTag) {
                if (!"all".equals(bean.getType_name())) {
                    if (bean.isChoose()) {
                        count++;
                    }
                }
            }
            // This assumes exactly one "all" entry; with only that entry, the count is 0, which
            // equals 1 - 1, so it returns true, as it does for a null or empty list.
            if (count == mListTag.size() - 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 选择/取消 所有标记
     */
    private void setAllTag(boolean isChoose) {
        // The "all" entry at index 0 is set along with the real tags.
        if (mListTag != null && mListTag.size() > 0) {
            for (TagBean bean : mListTag) {
                bean.setChoose(isChoose);
            }
        }
    }

    /**
     * Only the marks are cleared; the caller reloads the doctor list itself.
     */
    private void resetTag() {
        if (mListTag != null && mListTag.size() > 0) {
            for (TagBean bean : mListTag) {
                bean.setChoose(false);
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ima_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search icon runs the same search as the keyboard action.
            case R.id.ima_search:
                ediKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case R.id.tv_cancle:
                // Closes without posting a doctor, so subscribers receive nothing.
                finish();
                break;
        }
    }
}
