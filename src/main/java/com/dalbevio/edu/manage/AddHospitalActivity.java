/*
 * Shows a form for creating or editing a hospital, with its user group, name, province and city,
 * phone, address and a list of department rows, and then submits it over HTTP. onCreate reads the
 * intent extras "id" and "isaddhos" to choose the mode. Add mode starts with one empty department
 * row; edit mode first fetches the hospital detail and fills the form through updataView. Each
 * department row is kept in addHosKeshiBeanList as an id paired with its EditText. saveData
 * validates the form, disables the submit view and hands off to addHosMessage or ediHosMessage,
 * and isCheck lets back navigation offer to save unsaved edits.
 */
package com.dalbevio.edu.manage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.AddHosKeshiBean;
import com.dalbevio.edu.data.HosDetailBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.questionnaire.HttpBaseParm;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.utils.AddressPickTask;
import com.dalbevio.edu.utils.CrmSelectPicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddHospitalActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_hos_dep)
    TextView tvHosDep;
    @BindView(R.id.edi_hosname)
    EditText ediHosname;
    @BindView(R.id.tv_hos_city)
    TextView tvHosCity;
    @BindView(R.id.edi_hos_phone)
    EditText ediHosPhone;
    @BindView(R.id.edi_addres)
    EditText ediAddres;
    @BindView(R.id.tv_keshi)
    EditText ediKeshi;
    @BindView(R.id.ima_add)
    ImageView imaAdd;
    @BindView(R.id.ll_allshow)
    LinearLayout llAllshow;
    @BindView(R.id.rl_top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    /**
     * Built on the first tap of the group field and reused after that, so its option labels come
     * from the group list as it was at that first tap.
     */
    OptionPicker optionPicker;

    /**
     * User groups of type "7" from the stored login bean; an index here matches the picker
     * position passed to onOptionPicked.
     */
    private List<LoginBean.UsergroupBean> groupList;
    /**
     * Selected group id, sent as usergroup_id; it comes from the picker or from the loaded detail.
     */
    private String groubid;

    /**
     * True in add mode; it picks the title, the starting rows and which submit method saveData
     * calls.
     */
    private boolean isAdd;
    /**
     * Hospital id from the intent; used to fetch the detail and sent back with a modification.
     */
    private String id;
    /**
     * Detail loaded in edit mode; ediHosMessage reads the province and city codes from it, which
     * is why onDoublePicker writes newly picked codes into it.
     */
    private HosDetailBean hosDetailBean;
    /**
     * One entry per visible department row, in display order; the first entry always wraps the
     * ediKeshi field from the main layout.
     */
    List<AddHosKeshiBean> addHosKeshiBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhospital);
        ButterKnife.bind(this);
        addHosKeshiBeanList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        isAdd = getIntent().getBooleanExtra("isaddhos", false);
        if (isAdd) {
            // The layout's own department field becomes the first row with an empty id, so it is
            // submitted as a new department.
            addHosKeshiBeanList.add(new AddHosKeshiBean("", ediKeshi));
            initTopTitle("新建医院", "提交", false);
            initLisinter();
        } else {
            initTopTitle("修改医院", "提交", false);
            initHttpData();
        }
    }

    private void initLisinter() {
        ediKeshi.addTextChangedListener(this);
        tvHosCity.addTextChangedListener(this);
        ediHosname.addTextChangedListener(this);
        ediAddres.addTextChangedListener(this);
        ediHosPhone.addTextChangedListener(this);
    }

    /**
     * Inflates a department row and registers its bean before adding the row to llAllshow. isdel
     * true hides the delete icon (rows loaded from the server); false shows it (rows added by
     * tapping ima_add). A delete tap removes both the view and its bean, so the submitted list
     * matches the visible rows.
     */
    private void addKeshiView(String edi, String id, boolean isdel) {
        LinearLayout linearLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.add_keshi, null);
        EditText textView = linearLayout.findViewById(R.id.tv_keshi);
        AddHosKeshiBean addHosKeshiBean = new AddHosKeshiBean(id, textView);
        textView.setText(edi);
        addHosKeshiBeanList.add(addHosKeshiBean);
        ImageView imageView = linearLayout.findViewById(R.id.ima_del);
        if (isdel) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAllshow.removeView(linearLayout);
                addHosKeshiBeanList.remove(addHosKeshiBean);
            }
        });
        llAllshow.addView(linearLayout);
    }


    /**
     * The callback runs on an OkHttp background thread, so view updates are posted with
     * runOnUiThread. Only a response code of "0" fills the form; when isOut reports true for the
     * server's system_date, outLogin runs instead. Any other code shows the server message.
     */
    private void initHttpData() {
        QuestionConfig.getHosptialDetail(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hosDetailBean = new Gson().fromJson(response.body().string(), HosDetailBean.class);
                if (hosDetailBean != null) {
                    if ("0".equals(hosDetailBean.getCode())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String system_date = hosDetailBean.getSystem_date();
                                if (!isOut(system_date)) {
                                    updataView(hosDetailBean);
                                } else {
                                    outLogin();
                                }
                            }
                        });
                    } else {
                        showToast(hosDetailBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Copies the province code, city code and group id so saveData's checks pass without
     * re-picking. The first department goes into ediKeshi with its id, and each later one gets a
     * new row with delete hidden. For example, three departments give ediKeshi plus two inflated
     * rows, so the list size is 3; an empty department list gives one empty row.
     */
    private void updataView(HosDetailBean hosDetailBean) {
        province_code = hosDetailBean.getProvince_code();
        city_code = hosDetailBean.getCity_code();
        groubid = hosDetailBean.getUsergroup_id();
        tvHosDep.setText(hosDetailBean.getUsergroup_name());
        ediHosname.setText(hosDetailBean.getName());
        tvHosCity.setText(hosDetailBean.getCity_name());
        ediHosPhone.setText(hosDetailBean.getTel());
        ediAddres.setText(hosDetailBean.getAddr());
        if (hosDetailBean.getDepartment().size() == 0) {
            addHosKeshiBeanList.add(new AddHosKeshiBean("", ediKeshi));
        } else {
            for (int i = 0; i < hosDetailBean.getDepartment().size(); i++) {
                if (i == 0) {
                    addHosKeshiBeanList.add(new AddHosKeshiBean(hosDetailBean.getDepartment().get(i).getId(), ediKeshi));
                    ediKeshi.setText(hosDetailBean.getDepartment().get(i).getName());
                } else {
                    addKeshiView(hosDetailBean.getDepartment().get(i).getName(), hosDetailBean.getDepartment().get(i).getId(), true);
                }
            }
        }
        // Watchers are attached only after the fields are filled, so the setText calls above leave
        // isCheck at -1.
        initLisinter();
    }

    /**
     * Collects the non-blank department rows, with text trimmed, and inserts each at index 0,
     * which reverses their order: rows A, B, C become the JSON array [C, B, A]. New rows carry an
     * empty id. If every row is blank, the submit view is re-enabled and no request is sent.
     */
    private void ediHosMessage() {
        List<HosDetailBean.DepartmentBean> departmentBeanList = new ArrayList<>();
        for (int i = 0; i < addHosKeshiBeanList.size(); i++) {
            HosDetailBean.DepartmentBean departmentBean = new HosDetailBean.DepartmentBean();
            departmentBean.setId(addHosKeshiBeanList.get(i).getId());
            departmentBean.setName(addHosKeshiBeanList.get(i).getEditText().getText().toString().trim());
            if (!TextUtils.isEmpty(departmentBean.getName())) {
                departmentBeanList.add(0, departmentBean);
            }
        }
        if (departmentBeanList.size() > 0) {
            String keshi = new Gson().toJson(departmentBeanList);
            HttpBaseParm httpBaseParm = new HttpBaseParm();
            httpBaseParm.add("id", id);
            httpBaseParm.add("name", ediHosname.getText().toString());
            httpBaseParm.add("addr", ediAddres.getText().toString());
            // Codes are read from hosDetailBean rather than the province_code and city_code
            // fields; onDoublePicker keeps both in step in edit mode.
            httpBaseParm.add("province_code", hosDetailBean.getProvince_code());
            httpBaseParm.add("city_code", hosDetailBean.getCity_code());
            httpBaseParm.add("tel", ediHosPhone.getText().toString());
            httpBaseParm.add("usergroup_id", groubid);
            httpBaseParm.add("department", keshi);
            QuestionConfig.modifyHospital(httpBaseParm, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // saveData disabled the submit view, so every failure path turns it back on;
                    // on success the activity finishes instead.
                    runOnUiThread(() -> tvTopRight.setEnabled(true));
                    showToast("请求失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    HosDetailBean hosDetailBean = new Gson().fromJson(response.body().string(), HosDetailBean.class);
                    if (hosDetailBean != null) {
                        if ("0".equals(hosDetailBean.getCode())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String system_date = hosDetailBean.getSystem_date();
                                    if (!isOut(system_date)) {
                                        showToast("修改成功");
                                        finish();
                                    } else {
                                        outLogin();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(() -> tvTopRight.setEnabled(true));
                            showToast(hosDetailBean.getMessage());
                        }
                    } else {
                        runOnUiThread(() -> tvTopRight.setEnabled(true));
                    }
                }
            });
        } else {
            tvTopRight.setEnabled(true);
            showToast("请将信息填写完整");
        }
    }

    /**
     * Same flow as ediHosMessage, with the same reversed department order, but it sends no id and
     * takes the province and city codes from the fields set by the picker.
     */
    private void addHosMessage() {
        List<HosDetailBean.DepartmentBean> departmentBeanList = new ArrayList<>();
        for (int i = 0; i < addHosKeshiBeanList.size(); i++) {
            HosDetailBean.DepartmentBean departmentBean = new HosDetailBean.DepartmentBean();
            departmentBean.setId(addHosKeshiBeanList.get(i).getId());
            departmentBean.setName(addHosKeshiBeanList.get(i).getEditText().getText().toString().trim());
            if (!TextUtils.isEmpty(departmentBean.getName())) {
                departmentBeanList.add(0, departmentBean);
            }
        }
        if (departmentBeanList.size() > 0) {
            String keshi = new Gson().toJson(departmentBeanList);
            HttpBaseParm httpBaseParm = new HttpBaseParm();
            httpBaseParm.add("name", ediHosname.getText().toString());
            httpBaseParm.add("addr", ediAddres.getText().toString());
            httpBaseParm.add("tel", ediHosPhone.getText().toString());
            httpBaseParm.add("usergroup_id", groubid);
            httpBaseParm.add("department", keshi);
            httpBaseParm.add("province_code", province_code);
            httpBaseParm.add("city_code", city_code);
            QuestionConfig.addHospital(httpBaseParm, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> tvTopRight.setEnabled(true));
                    showToast("请求失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    HosDetailBean hosDetailBean = new Gson().fromJson(response.body().string(), HosDetailBean.class);
                    if (hosDetailBean != null) {
                        if ("0".equals(hosDetailBean.getCode())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String system_date = hosDetailBean.getSystem_date();
                                    if (!isOut(system_date)) {
                                        showToast("添加成功");
                                        finish();
                                    } else {
                                        outLogin();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(() -> tvTopRight.setEnabled(true));
                            showToast(hosDetailBean.getMessage());
                        }
                    } else {
                        runOnUiThread(() -> tvTopRight.setEnabled(true));
                    }
                }
            });
        } else {
            tvTopRight.setEnabled(true);
            showToast("请将信息填写完整");
        }
    }

    @OnClick({R.id.tv_hos_dep, R.id.ima_add, R.id.rl_top_back, R.id.tv_top_right, R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hos_dep:
                // The login bean is read from Hawk storage under "loginbean", and groups of type
                // "7" are listed by name.
                LoginBean loginBean = Hawk.get("loginbean");
                groupList = loginBean.getUsergroup("7");
                List<String> groups = new ArrayList<>();
                for (int i = 0; i < groupList.size(); i++) {
                    groups.add(groupList.get(i).getName());
                }
                if (null != optionPicker) {
                    optionPicker.show();
                } else {
                    optionPicker = CrmSelectPicker.show(this, groups);
                    optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(int position, String option) {
                            groubid = groupList.get(position).getId();
                            tvHosDep.setText(option);
                            // Picking a group counts as an edit, so leaving the screen will
                            // prompt.
                            isCheck = 0;
                        }
                    });
                }
                break;
            case R.id.ll_city:
                onDoublePicker();
                break;
            case R.id.ima_add:
                // A user-added row has an empty id and a visible delete icon.
                addKeshiView("", "", false);
                break;
            case R.id.tv_top_right:
                saveData();
                break;
            case R.id.rl_top_back:
                // The top back view follows the same rule as onBackPressed.
                if (isCheck != -1) {
                    CrmSelectPicker.showQuitDialog(this, new CrmSelectPicker.OnDeleteLisinter() {
                        @Override
                        public void onDelete() {
                            saveData();
                        }
                    });
                } else {
                    finish();
                }
                break;
        }

    }

    /**
     * Requires group text, name, city text, address, at least one row and both codes; phone is
     * optional. A row that exists but is blank passes here and is filtered later in addHosMessage
     * or ediHosMessage. Submit stays disabled until a request callback re-enables it or the
     * activity finishes.
     */
    private void saveData() {
        if (!TextUtils.isEmpty(tvHosDep.getText().toString()) && !TextUtils.isEmpty(ediHosname.getText().toString()) && !TextUtils.isEmpty(tvHosCity.getText().toString()) && !TextUtils.isEmpty(ediAddres.getText().toString()) && addHosKeshiBeanList.size() > 0 && !TextUtils.isEmpty(province_code) && !TextUtils.isEmpty(city_code)) {
            tvTopRight.setEnabled(false);
            if (isAdd) {
                addHosMessage();
            } else {
                ediHosMessage();
            }
        } else {
            showToast("请将医院信息填写完整");
        }
    }

    // -1 while nothing has been edited; set to 0 once the user changes a field
    int isCheck = -1;

    /**
     * Filled by the address picker or by updataView; saveData rejects the form while either is
     * empty.
     */
    String province_code;
    String city_code;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any change in a watched field marks the form as edited.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isCheck = 0;
    }

    /**
     * Shows a province and city picker with county hidden. When no county is returned, it stores
     * both area codes and shows the joined names in tvHosCity, whose watcher then marks the form
     * edited. In edit mode the codes are also written into hosDetailBean because ediHosMessage
     * reads them from there. If a county does come back, only a toast of the three names is shown
     * and nothing is stored.
     */
    public void onDoublePicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {

            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                if (null == county) {
                    province_code = province.getAreaId();
                    city_code = city.getAreaId();
                    tvHosCity.setText(province.getAreaName() + city.getAreaName());
                    if (!isAdd && hosDetailBean != null) {
                        hosDetailBean.setProvince_code(province_code);
                        hosDetailBean.setCity_code(city_code);
                    }
                } else {
                    showToast(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
            }
        });
        // Arguments are the initial province and city selection and an empty county.
        task.execute("北京市", "北京市", "");
    }

    @Override
    public void onBackPressed() {
        // Once anything has been edited, the quit dialog's onDelete callback runs saveData; an
        // untouched form just closes.
        if (isCheck != -1) {
            CrmSelectPicker.showQuitDialog(this, new CrmSelectPicker.OnDeleteLisinter() {
                @Override
                public void onDelete() {
                    saveData();
                }
            });
        } else {
            finish();
        }
    }
}
