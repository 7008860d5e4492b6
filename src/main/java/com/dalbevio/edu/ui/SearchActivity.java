/*
 * Lets the user pick one doctor from a list passed in as JSON, grouped under hospital headers and
 * narrowed by a name keyword and by tags fetched from the server. initData parses the intent extra
 * into data, which stays the unfiltered source, and every search rebuilds adapterData from it
 * through selectDoctor. Tag choices live as isChoose flags on the TagBean objects in mListTag,
 * which the grid adapter and the filter both read, with a synthetic "all" entry at index 0.
 * Tapping a doctor returns it as JSON with RESULT_OK and finishes.
 */
package com.dalbevio.edu.ui;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DoctorHosptialBean;
import com.dalbevio.edu.data.TagBean;
import com.dalbevio.edu.data.TagGroupBean;
import com.dalbevio.edu.data.VisitDoctorBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.ui.adapter.TagAdapter;
import com.dalbevio.edu.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.ima_search)
    ImageView imaSearch;
    @BindView(R.id.edi_keyword)
    EditText ediKeyword;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.rv_doctors)
    RecyclerView rvDoctors;
    @BindView(R.id.gv_tag)
    GridView gv_tag;

    /**
     * Flat backing list of the expandable adapter: hospital headers whose doctors become visible
     * rows after expandAll.
     */
    private ArrayList<MultiItemEntity> adapterData = new ArrayList<>();
    private SelectDocAdapter adapter;

    /**
     * Full doctor list from the intent; it is never filtered in place, so an empty search can
     * always show everything again.
     */
    private List<VisitDoctorBean.Doctor> data;
    private TagAdapter tagAdapter;//标签筛选
    /**
     * Shared with tagAdapter; after a load, slot 0 is the "all" entry and the rest are server tags
     * stamped with their group's type name.
     */
    private List<TagBean> mListTag;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before the adapters below are attached to them.
        ButterKnife.bind(this);
        rvDoctors.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectDocAdapter(adapterData);
        rvDoctors.setAdapter(adapter);
        mListTag = new ArrayList<>();
        tagAdapter = new TagAdapter(this, mListTag);
        gv_tag.setAdapter(tagAdapter);
        // initData fills the adapter built above, and initEvent needs both adapters to exist
        // before it sets their listeners.
        initData();
        initEvent();
        getTagList();
    }


    //获取标签数据
    private void getTagList() {
        // One dialog is reused across calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        VisitPlanConfig.getDrImportantTagList(new CrmOkHttpCallBack<List<TagGroupBean>>("list") {
            @Override
            public void parseData(List<TagGroupBean> lists) {
                // Posts to the UI thread because mListTag and the grid adapter are changed here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // On a null or empty response the old tags are kept and the grid is only
                        // refreshed.
                        if (lists != null && lists.size() > 0) {
                            mListTag.clear();

                            // Synthetic "all" entry with an empty key; the click handler and
                            // isChooseAllTag recognise it by its type name "all".
                            TagBean tagBeanAll = new TagBean();
                            tagBeanAll.setChoose(false);
                            tagBeanAll.setValue("全部");
                            tagBeanAll.setType_name("all");
                            tagBeanAll.setKey("");
                            mListTag.add(tagBeanAll);
                            for (TagGroupBean tagGroupBean : lists) {
                                if (tagGroupBean.getTag_list() != null && tagGroupBean.getTag_list().size() > 0) {
                                    for (TagBean tagBean : tagGroupBean.getTag_list()) {
                                        // Flattens groups into one list and clears each selection,
                                        // e.g. groups holding 2 and 3 tags give 6 entries counting
                                        // "all".
                                        tagBean.setChoose(false);
                                        tagBean.setType_name(tagGroupBean.getType_name());
                                        mListTag.add(tagBean);
                                    }
                                }
                            }
                        }

                        Log.e("=====", "" + mListTag.size());
                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNull(String message) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(String errcode, String message) {
                loadingDialog.dismiss();
            }
        });
    }


    private void initData() {
        String dataJson = getIntent().getStringExtra("data");
        data = new Gson().fromJson(dataJson, new TypeToken<List<VisitDoctorBean.Doctor>>() {
        }.getType());
        restData();
    }

    private void restData() {
        // Shows every doctor, grouped the same way as a search but from the unfiltered list and
        // ignoring chosen tags.
        selectDoctor(data);
        // Expanding every header makes the doctor rows appear under their hospitals.
        adapter.expandAll();
        adapter.notifyDataSetChanged();
    }

    // 挑选医生加入adapter
    private void selectDoctor(List<VisitDoctorBean.Doctor> data) {
        // Groups by hospital name; HashMap iteration gives headers no fixed order, while doctors
        // keep their input order within a hospital.
        Map<String, List<VisitDoctorBean.Doctor>> map = new HashMap<>();
        for (VisitDoctorBean.Doctor doctor : data) {
            List<VisitDoctorBean.Doctor> hospitalList = map.get(doctor.getHospital_name());
            if (hospitalList == null) {
                hospitalList = new ArrayList<>();
                hospitalList.add(doctor);
                map.put(doctor.getHospital_name(), hospitalList);
            } else {
                hospitalList.add(doctor);
            }
        }
        // Clearing first makes each call replace the list rather than append to it.
        adapterData.clear();
        for (Map.Entry<String, List<VisitDoctorBean.Doctor>> entry : map.entrySet()) {
            DoctorHosptialBean hosptialBean = new DoctorHosptialBean(entry.getKey());
            for (int i = 0; i < entry.getValue().size(); i++) {
                VisitDoctorBean.Doctor doctor = entry.getValue().get(i);
                // Level 1 puts the doctor one step below its hospital header in the expandable
                // list.
                doctor.setLevel(1);
                hosptialBean.addSubItem(doctor);
            }
            adapterData.add(hosptialBean);
        }

    }

    //搜索
    private void searchDoc(String key) {
        List<VisitDoctorBean.Doctor> keydata = new ArrayList<>();
        List<VisitDoctorBean.Doctor> searchTagData = new ArrayList<>();
        // Filters in two stages: tags first, then the keyword over the tag result.
        boolean chooseTag = isChooseTag();

        if (chooseTag) {
            // A doctor is kept if any of its tag names equals the value of any chosen tag; with A
            // and B chosen and A listed first, a doctor tagged [B, A] is added once when A is
            // reached and both loops stop, so no doctor is added twice.
            for (VisitDoctorBean.Doctor doctor : data) {//标签筛选
                for (TagBean tagBean : mListTag) {//选择好的标签
                    if (tagBean.isChoose() && doctor.getTag_name_list() != null && doctor.getTag_name_list().size() > 0) {
                        boolean isbreak = false;
                        for (String tag_s : doctor.getTag_name_list()) {
                            if (tagBean.getValue().equals(tag_s)) {
                                isbreak = true;
                                searchTagData.add(doctor);
                                break;
                            }
                        }
                        if (isbreak) {
                            break;
                        }
                    }
                }
            }
        } else {
            // With no tag chosen there is no tag filter.
            searchTagData.addAll(data);
        }

        if (!TextUtils.isEmpty(key)) {
            // Without tags searchTagData already holds all of data, so either list gives the same
            // result.
            List<VisitDoctorBean.Doctor> searchDate = !chooseTag ? data : searchTagData;
            for (VisitDoctorBean.Doctor doctor : searchDate) {
                // Plain case-sensitive substring match, e.g. key "ab" matches "xaby" but not
                // "xAB".
                if (doctor.getName().contains(key)) {
                    keydata.add(doctor);
                }
            }
        } else {
            keydata.addAll(searchTagData);
        }


        adapterData.clear();
        selectDoctor(keydata);
        adapter.expandAll();
        adapter.notifyDataSetChanged();
    }

    //是否选择了标签
    private boolean isChooseTag() {
        // True once any entry, the "all" entry included, is selected.
        if (mListTag != null && mListTag.size() > 0) {
            for (TagBean tagBean : mListTag) {
                if (tagBean.isChoose()) {
                    return true;
                }
            }
        }
        return false;
    }

    //是否全选
    private boolean isChooseAllTag() {
        // Counts chosen real tags against the list size minus the "all" entry, e.g. 5 entries give
        // true when all 4 real tags are chosen; a null or empty list counts as all chosen.
        if (mListTag != null && mListTag.size() > 0) {
            int num = 0;
            for (TagBean tagBean : mListTag) {
                if (!"all".equals(tagBean.getType_name()) && tagBean.isChoose()) {
                    num = num + 1;
                }
            }
            if (num == mListTag.size() - 1) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    //设置所有标签是否全选
    private void setAllTag(boolean all) {
        // Sets every flag, the "all" entry included, to the given value.
        if (mListTag != null && mListTag.size() > 0) {
            for (TagBean tagBean : mListTag) {
                tagBean.setChoose(all);
            }
        }
    }

    /**
     * Two-level list of hospital header rows and doctor rows, each with its own layout.
     */
    private class SelectDocAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public static final int TYPE_LEVEL_0 = 0;// 医院
        public static final int TYPE_LEVEL_1 = 1; // 选中的人

        /**
         * Set through setLisinter in initEvent; taps are ignored while it is null.
         */
        onDocClickLisinter lisinter;

        public SelectDocAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_LEVEL_0, R.layout.item_doc_hos);
            addItemType(TYPE_LEVEL_1, R.layout.item_select_doc);
        }

        public void setLisinter(onDocClickLisinter lisinter) {
            this.lisinter = lisinter;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Switching on view type keeps each cast matched: header rows hold DoctorHosptialBean
            // and child rows hold doctors.
            switch (helper.getItemViewType()) {
                case TYPE_LEVEL_0:
                    DoctorHosptialBean hosptialBean = (DoctorHosptialBean) item;
                    helper.setText(R.id.tv_hos_name, hosptialBean.getTitle());
                    break;
                case TYPE_LEVEL_1:
                    final VisitDoctorBean.Doctor doctor = (VisitDoctorBean.Doctor) item;
                    helper.setText(R.id.tv_doc_name, doctor.getName());
                    helper.setText(R.id.tv_offices_name, doctor.getDepartment_name());
                    // Five fixed slots show the doctor's first five tag names in order; missing
                    // ones turn invisible, so the row keeps its layout.
                    setTag((TextView) helper.getView(R.id.tv_czp_tag), doctor.getTag_name_list(), 0);
                    setTag((TextView) helper.getView(R.id.tv_lef_tag), doctor.getTag_name_list(), 1);
                    setTag((TextView) helper.getView(R.id.tv_ln_tag), doctor.getTag_name_list(), 2);
                    setTag((TextView) helper.getView(R.id.tv_online_tag), doctor.getTag_name_list(), 3);
                    setTag((TextView) helper.getView(R.id.tv_airan_tag), doctor.getTag_name_list(), 4);

                    LinearLayout ll_people_show = helper.getView(R.id.ll_people_show);
                    // A new listener per bind captures this row's doctor, so a recycled view
                    // reports the doctor it now shows.
                    ll_people_show.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lisinter != null) {
                                lisinter.onDocClickLisinter(doctor);
                            }
                        }
                    });
                    break;
            }
        }
    }

    private void initEvent() {
        adapter.setLisinter(new onDocClickLisinter() {
            @Override
            public void onDocClickLisinter(VisitDoctorBean.Doctor doctor) {
                // The chosen doctor goes back to the caller as JSON under the "doctor" extra.
                Intent intent = new Intent();
                intent.putExtra("doctor", new Gson().toJson(doctor));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ediKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action runs a search; returning false leaves the event
                // unconsumed for the editor's default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String search = ediKeyword.getText().toString().trim();
                    if (TextUtils.isEmpty(search)) {
                        // Empty input shows all doctors and ignores chosen tags.
                        restData();
                    } else {
                        searchDoc(search);
                    }
                }
                return false;
            }
        });
        gv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping "all" sets every tag to the opposite of the current "all" state.
                if ("all".equals(mListTag.get(i).getType_name())) {//全部
                    if (mListTag.get(i).isChoose()) {
                        setAllTag(false);
                    } else {
                        setAllTag(true);
                    }
                } else {//其他标签
                    if (mListTag.get(i).isChoose()) {
                        mListTag.get(i).setChoose(false);
                    } else {
                        mListTag.get(i).setChoose(true);
                    }

                    // Keeps the "all" entry at index 0 in step: chosen exactly when every real tag
                    // is chosen.
                    if (isChooseAllTag()) {
                        mListTag.get(0).setChoose(true);
                    } else {
                        mListTag.get(0).setChoose(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();
                // Both branches run searchDoc; an empty key gives the tag-only filter.
                String search = ediKeyword.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    searchDoc(search);
                } else {
                    searchDoc("");
                }
            }
        });
    }

    @OnClick({R.id.ima_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ima_search:
                // Same rule as the keyboard search: empty text shows all doctors with tags
                // ignored.
                if (TextUtils.isEmpty(ediKeyword.getText().toString().trim())) {
                    restData();
                } else {
                    searchDoc(ediKeyword.getText().toString().trim());
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }


    private void setTag(TextView textView, List<String> tag, int index) {
        // If the list is null or too short, the view is hidden.
        if (tag == null || tag.size() <= index) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        // An empty tag name also hides its slot.
        if (!TextUtils.isEmpty(tag.get(index))) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(tag.get(index));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callback from the adapter to the activity when a doctor row is tapped.
     */
    public interface onDocClickLisinter {
        public void onDocClickLisinter(VisitDoctorBean.Doctor doctor);
    }
}
