/*
 * Builds and submits a new report. onCreate reads the stored report types and the login's groups
 * for code "6", preselects the first group, and seeds the image grid with only the add tile.
 * Tapping that tile opens the image picker; each image it returns is inserted before the tile and
 * uploaded at once, and its upload_id is kept on its AddIamBean. Customers arrive as
 * QuesDetailPeopleBean events on the main thread, so the EventBus registration made in onCreate
 * has to last until onDestroy. submit checks type and content, sends customers and upload ids in
 * one JSON body, and closes the screen on success.
 */
package com.dalbevio.edu.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;
import com.dalbevio.edu.data.ReporttypeBean;
import com.dalbevio.edu.manage.SelectAllDocActivity;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.DocBeanUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * New report: type (from the stored "reprottype" list), group, customers, content and up to nine
 * images, each uploaded as soon as it is picked.
 */
public class AddReportActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_doc)
    TextView tvDoc;
    @BindView(R.id.edi_content)
    EditText ediContent;
    @BindView(R.id.rv_ima)
    RecyclerView rvIma;
    /**
     * Report types in their stored order; the index the type picker returns maps straight back
     * into this list.
     */
    private List<ReporttypeBean> types;
    /**
     * Null until a type is picked, and submit refuses to send while it is empty.
     */
    private String typeId;
    /**
     * Preset to the login's first group of code "6"; it stays null when the login has no such
     * group.
     */
    private String groupId;
    /**
     * Position last chosen in the group picker, handed back to it as the initial selection; it
     * starts at 0, which matches the preset first group.
     */
    private int groupIndex;
    /**
     * Picked customers in arrival order; onEvent keeps out repeated ids.
     */
    private List<QuesDetailPeopleBean> docList = new ArrayList<>();
    /**
     * Images (type 0), then the add tile (type 1) while fewer than nine images are held; the
     * adapter's delete button edits this same list through getData.
     */
    private List<MultiItemEntity> imaList = new ArrayList<>();
    private AddImaAdapter imaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTopTitle("新建汇报", "提交");
        // Falls back to an empty list when nothing is stored, which leaves the type picker with no
        // options.
        types = Hawk.get("reprottype", new ArrayList<>());
        // Groups of code "6", the same code passed to the group picker and the customer selector.
        List<LoginBean.UsergroupBean> groups = ((LoginBean) Hawk.get("loginbean")).getUsergroup("6");
        if (groups.size() > 0) {
            groupId = groups.get(0).getId();
            tvGroup.setText(groups.get(0).getName());
        }
        // The tile goes in first because onActivityResult always inserts at size - 1, which relies
        // on the tile being last.
        imaList.add(new AddIamBean.ImaAddBean());
        rvIma.setLayoutManager(new GridLayoutManager(this, 3));
        rvIma.setAdapter(imaAdapter = new AddImaAdapter(imaList));
        // The adapter registers only the tile's ima_add as a child click, so any child click here
        // means "add images"; the request code 100 is not checked when the result comes back.
        imaAdapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivityForResult(new Intent(this, ImageGridActivity.class), 100));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuesDetailPeopleBean bean) {
        // A customer whose id is already listed is ignored, so picking the same one twice changes
        // nothing.
        for (QuesDetailPeopleBean doc : docList) {
            if (doc.getId().equals(bean.getId())) return;
        }
        docList.add(bean);
        // The name is appended after a "·": with "A" shown, picking "B" gives "A·B".
        tvDoc.setText(tvDoc.getText().length() > 0 ? tvDoc.getText() + "·" + bean.getName() : bean.getName());
    }

    @OnClick({R.id.tv_type, R.id.tv_group, R.id.tv_doc, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Names are built in the order of types, so the picked index selects the matching
                // ReporttypeBean.
                List<String> names = new ArrayList<>();
                for (ReporttypeBean type : types) names.add(type.getName());
                CrmSelectPicker.show(this, names).setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        typeId = types.get(index).getId();
                        tvType.setText(item);
                    }
                });
                break;
            case R.id.tv_group:
                // The picker reports name, id and position; the position is kept so that reopening
                // the picker starts on the current group.
                CrmSelectPicker.show(this, (name, id, position) -> {
                    groupId = id;
                    groupIndex = position;
                    tvGroup.setText(name);
                }, "6", groupIndex);
                break;
            case R.id.tv_doc:
                // No result is read back from this screen; customers are added only through
                // onEvent.
                startActivity(new Intent(this, SelectAllDocActivity.class).putExtra("type", "6"));
                break;
            case R.id.tv_top_right:
                submit();
                break;
        }
    }

    private void submit() {
        String content = ediContent.getText().toString().trim();
        // Type is checked before content, so when both are missing only the type prompt shows;
        // group, customers and images are optional.
        if (TextUtils.isEmpty(typeId)) {
            showToast("请选择汇报类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入汇报内容");
            return;
        }
        // Each customer becomes one doctor_id / doctor_name map, in the order picked.
        List<Map<String, String>> reportdr = new ArrayList<>();
        for (QuesDetailPeopleBean doc : docList) {
            Map<String, String> dr = new HashMap<>();
            dr.put("doctor_id", doc.getId());
            dr.put("doctor_name", doc.getName());
            reportdr.add(dr);
        }
        List<Map<String, String>> upload = new ArrayList<>();
        // Only picked images are sent, each as a one-key map holding the upload_id its upload
        // stored; the add tile is skipped.
        for (MultiItemEntity entity : imaList) {
            if (entity.getItemType() == 0) upload.add(Collections.singletonMap("upload_id", ((AddIamBean) entity).getFileId()));
        }
        // One body with six keys, serialized by Gson and handed to addReportList as a string.
        Map<String, Object> report = new HashMap<>();
        report.put("user_id", ((LoginBean) Hawk.get("loginbean")).getId());
        report.put("usergroup_id", groupId);
        report.put("report_type_id", typeId);
        report.put("content", content);
        report.put("reportdr", reportdr);
        report.put("upload", upload);
        // Every callback branch dismisses this dialog; only success closes the screen.
        safeShowDialog();
        QuestionConfig.addReportList(new Gson().toJson(report), new CrmOkHttpCallBack<String>("code") {
            @Override
            public void parseData(String code) {
                safeDismissDialog();
                showToast("提交成功");
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                safeDismissDialog();
                showToast(message);
            }

            @Override
            public void onNull(String message) {
                safeDismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with code 1004 and data are used; a cancel or any other code leaves
        // the grid as it was.
        if (resultCode != 1004 || data == null) return;
        List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
        // Caps the grid at nine images. With 7 held (size 8), picking 4 inserts two (size 9, then
        // 10) and stops on the third; the remove below then drops the tile at index 9, leaving 9
        // images and no tile. Images past the cap are neither shown nor uploaded.
        for (ImageItem image : images) {
            if (imaList.size() > 9) break;
            AddIamBean bean = new AddIamBean(image.path);
            imaList.add(imaList.size() - 1, bean);
            upload(bean);
        }
        if (imaList.size() > 9) imaList.remove(9);
        imaAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the image as Base64 and stores the returned upload_id on the bean itself. If the image
     * is deleted before the reply, the id lands on a bean no longer in imaList and is never
     * submitted. The callbacks run on an OkHttp worker thread.
     */
    private void upload(AddIamBean bean) {
        QuestionConfig.uploadFile(DocBeanUtils.ImatoBase64(bean.getImaPath()), "4", "png", "report", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    bean.setFileId(new JSONObject(response.body().string()).getString("upload_id"));
                } catch (JSONException e) {
                    showToast("上传错误");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the destroyed activity stops receiving customer
        // events.
        EventBus.getDefault().unregister(this);
    }
}
