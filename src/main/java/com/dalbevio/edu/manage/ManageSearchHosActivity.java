/*
 * Loads the hospital list for the group id passed as the groubid extra, keeps it in memory and
 * filters it by name on the device as the user searches. The network callback replaces the whole
 * list on the UI thread and runs a first search, so the list appears already filtered by any
 * keyword typed so far. Results go to the adapter, and tapping one opens HospitalMessageActivity
 * with that hospital's id. The cancel text closes the screen.
 */
package com.dalbevio.edu.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the hospitals of one user group ("groubid") by name; a tap opens the hospital's details.
 */
public class ManageSearchHosActivity extends BaseActivity {
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.ima_search)
    ImageView imaSearch;
    @BindView(R.id.edi_keyword)
    EditText ediKeyword;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    private HospitalAdapter adapter;
    /**
     * Starts empty, so a search made before the network reply shows an empty list.
     */
    private List<HospitalListBean.HospitalBean> hospitals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_search_hos);
        ButterKnife.bind(this);
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        rvShow.setAdapter(adapter = new HospitalAdapter());
        // Reads the id from the adapter's current data, which is the filtered list, so the
        // position matches the row tapped.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, HospitalMessageActivity.class)
                .putExtra("id", adapter.getData().get(position).getId())));
        ediKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search();
            // Returning false leaves the keyboard's default handling of the action in place.
            return false;
        });
        QuestionConfig.getHospitalList(getIntent().getStringExtra("groubid"), new CrmOkHttpCallBack<List<HospitalListBean.HospitalBean>>("hospital") {
            @Override
            public void parseData(List<HospitalListBean.HospitalBean> data) {
                // The list swap and the adapter update run on the UI thread, where views may be
                // changed.
                runOnUiThread(() -> {
                    hospitals = data;
                    search();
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

    private void search() {
        // A blank keyword keeps every hospital, since contains is true for an empty string;
        // matching is a case-sensitive substring test.
        String keyword = ediKeyword.getText().toString().trim();
        List<HospitalListBean.HospitalBean> list = new ArrayList<>();
        for (HospitalListBean.HospitalBean hospital : hospitals) {
            if (hospital.getName().contains(keyword)) list.add(hospital);
        }
        adapter.setNewData(list);
    }

    @OnClick({R.id.ima_search, R.id.tv_cancle})
    public void onViewClicked(View view) {
        // Only the two ids in the annotation reach here, so anything but the search icon is the
        // cancel text.
        if (view.getId() == R.id.ima_search) search();
        else finish();
    }
}
