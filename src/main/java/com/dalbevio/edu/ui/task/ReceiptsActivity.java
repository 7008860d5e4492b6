/*
 * Lists the signed receipts of the task named by the intent's "taskId", grouped by hospital and
 * then by department. initData fetches the list with OkHttp and parses it with Gson. On the UI
 * thread, sortData flattens it into the data list as a hospital header row, then for each
 * department a department row followed by its signatures. ReceiptAdapter draws the three row
 * kinds, and every change to data is shown with notifyDataSetChanged. Tapping a signature row
 * opens its image in a dialog; its delete icon, after confirmation, asks the server to delete it
 * and removes it from data.
 */
package com.dalbevio.edu.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.SignatureResult;
import com.dalbevio.edu.okhttp.task.TaskConfig;
import com.dalbevio.edu.okhttp.trainingmaterials.TrainingMaterialsConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReceiptsActivity extends BaseActivity {
    private static final String TAG = "ReceiptsActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_receipts)
    RecyclerView rvReceipts;

    /**
     * Flat row list backing the adapter. Header rows and server signatures share one type, and
     * rows are appended only by sortData.
     */
    private List<SignatureResult.Signature> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_receipts);
        ButterKnife.bind(this);

        rvReceipts.setLayoutManager(new LinearLayoutManager(this));
        rvReceipts.setAdapter(new ReceiptAdapter(data));

        initData();
    }

    private void initData() {
        TaskConfig.getTaskSignatureList(getIntent().getStringExtra("taskId"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the UI thread, so toasts are posted with runOnUiThread; a
                // network failure shows the exception message.
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();

                SignatureResult signatureResult;
                try {
                    signatureResult = new Gson().fromJson(responseData, SignatureResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    return;
                }

                runOnUiThread(() -> {
                    // A code of 0 means success, and any other code shows the server's message.
                    // The code string is parsed as an integer here.
                    if (Integer.valueOf(signatureResult.getCode()) != 0) {
                        showToast(signatureResult.getMessage());
                    } else {
                        if (signatureResult.getSignature().size() > 0) {
                            sortData(signatureResult.getSignature());
                        } else {
                            showToast("当前无数据");
                        }
                    }
                });
            }
        });
    }

    /**
     * Groups in two passes: first by hospital name, then each hospital's rows by department name,
     * keeping server order inside each department. Example: A(H1, D1), B(H1, D2), C(H1, D1) gives
     * an H1 header, a D1 header, A, C, a D2 header, then B. The HashMaps have no fixed order, so
     * hospitals and departments may come out in any order.
     */
    private void sortData(List<SignatureResult.Signature> list) {
        Map<String, List<SignatureResult.Signature>> map = new HashMap<>();

        // A null hospital name is a valid HashMap key, so all such rows are grouped together.
        for (SignatureResult.Signature signature : list) {
            List<SignatureResult.Signature> signatures = map.get(signature.getHospital_name());
            if (signatures == null) {
                List<SignatureResult.Signature> signatures1 = new ArrayList<>();
                signatures1.add(signature);
                map.put(signature.getHospital_name(), signatures1);
            } else {
                signatures.add(signature);
            }
        }

        for (Map.Entry<String, List<SignatureResult.Signature>> entry : map.entrySet()) {
            Map<String, List<SignatureResult.Signature>> groupMap = new HashMap<>();

            for (int i = 0; i < entry.getValue().size(); i++) {
                SignatureResult.Signature signature = entry.getValue().get(i);
                List<SignatureResult.Signature> signatures = groupMap.get(signature.getDepartment_name());
                if (signatures == null) {
                    List<SignatureResult.Signature> signatures1 = new ArrayList<>();
                    signatures1.add(signature);
                    groupMap.put(signature.getDepartment_name(), signatures1);
                } else {
                    signatures.add(signature);
                }
            }

            // Header rows carry only an id, "1" for a hospital and "2" for a department, plus a
            // name; every other field stays unset.
            SignatureResult.Signature s = new SignatureResult.Signature();
            s.setId("1");
            s.setHospital_name(entry.getKey());
            data.add(s);

            for (Map.Entry<String, List<SignatureResult.Signature>> stringListEntry : groupMap.entrySet()) {
                SignatureResult.Signature s2 = new SignatureResult.Signature();
                s2.setId("2");
                s2.setDepartment_name(stringListEntry.getKey());
                data.add(s2);
                data.addAll(stringListEntry.getValue());
            }
        }

        // Rows were appended to the same data list the adapter was built with, so a notify is all
        // that is needed.
        rvReceipts.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Picks a layout from each item's getItemType(): 1 for a hospital, 2 for a department, 3 for a
     * signature row.
     */
    private class ReceiptAdapter extends BaseMultiItemQuickAdapter<SignatureResult.Signature, BaseViewHolder> {

        public ReceiptAdapter(List<SignatureResult.Signature> list) {
            super(list);

            addItemType(1, R.layout.item_visit_hospital_layout);
            addItemType(2, R.layout.item_visit_group_layout);
            addItemType(3, R.layout.item_visit_doctor_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignatureResult.Signature item) {
            // Listeners are set on every bind, replacing any left from the item the recycled row
            // showed before.
            switch (item.getItemType()) {
                case 1:
                    helper.setText(R.id.item_tv_hospital, item.getHospital_name());
                    break;
                case 2:
                    helper.setText(R.id.item_tv_groupName, item.getDepartment_name());
                    // The count label is hidden on department and signature rows.
                    helper.getView(R.id.item_tv_count).setVisibility(View.GONE);;
                    break;
                case 3:
                    helper.setText(R.id.item_tv_doctorName, item.getDr_name());
                    helper.getView(R.id.item_tv_count).setVisibility(View.GONE);;
                    helper.getView(R.id.item_iv_delete).setVisibility(View.VISIBLE);
                    // Confirming deletes on the server. The row's layout position is read at
                    // confirm time and used to find the row in data.
                    helper.getView(R.id.item_iv_delete).setOnClickListener(view ->
                            new MaterialDialog.Builder(ReceiptsActivity.this)
                                    .title("温馨提示")
                                    .titleGravity(GravityEnum.CENTER)
                                    .content("是否删除该回执？")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onAny((dialog, which) -> {
                                        // Any button dismisses the dialog; only the positive one
                                        // starts the delete.
                                        if (DialogAction.POSITIVE == which) {
                                            deleteTaskSignature(item.getId(), helper.getLayoutPosition());
                                        }

                                        dialog.dismiss();
                                    })
                                    .show());

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openDialog(item);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Fills the hospital and department labels and loads the image from the "FileBaseUrl" value
     * stored in Hawk joined with the signature's url. The dialog's back label dismisses it.
     */
    private void openDialog(SignatureResult.Signature signature) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.signature_img_layout, false)
                .build();


        ((TextView) dialog.getCustomView().findViewById(R.id.tv_hospital)).setText(signature.getHospital_name());
        ((TextView) dialog.getCustomView().findViewById(R.id.tv_department)).setText(signature.getDepartment_name());
        ImageView imageView = dialog.getCustomView().findViewById(R.id.iv_signature);

        Glide.with(this)
                .load(Hawk.get("FileBaseUrl") + signature.getUrl())
                .into(imageView);

        dialog.getCustomView().findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void deleteTaskSignature(String id, int position) {
        // The item is looked up by position now and removed as an object after success, so the
        // removal does not depend on the position still being valid later.
        SignatureResult.Signature target = data.get(position);
        TrainingMaterialsConfig.deleteTaskSignature(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();

                try {
                    BaseResult baseResult = new Gson().fromJson(responseData, BaseResult.class);
                    runOnUiThread(() -> {
                        // Here success is checked as the string "0", and malformed JSON below is
                        // only logged.
                        if (baseResult.getCode().equals("0")) {
                            showToast("删除成功");
                            data.remove(target);
                            rvReceipts.getAdapter().notifyDataSetChanged();
                        } else {
                            showToast(baseResult.getMessage());
                        }
                    });
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
