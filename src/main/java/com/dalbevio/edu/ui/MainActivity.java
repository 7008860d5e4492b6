package com.dalbevio.edu.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.QbSdk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.MessageCountResult;
import com.dalbevio.edu.data.VisitEvent;
import com.dalbevio.edu.data.VisitMatterResult;
import com.dalbevio.edu.manage.ManageFragment;
import com.dalbevio.edu.okhttp.message.MessageConfig;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;
import com.dalbevio.edu.questionnaire.QuestionNaireFragment;
import com.dalbevio.edu.report.ReportNewFragment;
import com.dalbevio.edu.setting.SettingFragment;
import com.dalbevio.edu.ssdm.SsdmFragment;
import com.dalbevio.edu.ui.fragment.BusinessSituationFragment;
import com.dalbevio.edu.ui.fragment.DailyTasksFragment;
import com.dalbevio.edu.ui.fragment.MessageListFragment;
import com.dalbevio.edu.ui.fragment.MorningVisitFragment;
import com.dalbevio.edu.ui.fragment.NoticeListFragment;
import com.dalbevio.edu.ui.fragment.ReviewAgendaFragment;
import com.dalbevio.edu.ui.fragment.TrainingMaterialsFragment;
import com.dalbevio.edu.ui.fragment.VisitPlanFragment;
import com.dalbevio.edu.utils.CrmSelectPicker;
import com.dalbevio.edu.utils.LocationHolder;
import com.dalbevio.edu.utils.SubscribeTimeManage;
import com.dalbevio.edu.view.MyViewPager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_menu_other)
    ImageView ivOther;
    @BindView(R.id.iv_menu_visit)
    ImageView ivVisit;
    @BindView(R.id.iv_menu_pharmacy)
    ImageView ivPharmacy;
    @BindView(R.id.main_tv_visitPlan)
    TextView mainTvVisitPlan;
    @BindView(R.id.main_tv_taskAnnouncement)
    TextView mainTvTaskAnnouncement;
    @BindView(R.id.main_tv_questionnaireSurvey)
    TextView mainTvQuestionnaireSurvey;
    @BindView(R.id.main_tv_reviewAgenda)
    TextView mainTvReviewAgenda;
    @BindView(R.id.main_tv_trainingMaterials)
    TextView mainTvTrainingMaterials;
    @BindView(R.id.main_tv_reportSuggested)
    TextView mainTvReportSuggested;
    @BindView(R.id.main_tv_daily_report)
    TextView mainTvDailyReport;
    @BindView(R.id.main_tv_customerManagement)
    TextView mainTvCustomerManagement;
    @BindView(R.id.main_tv_ssdm)
    TextView mainTvSsdm;
    @BindView(R.id.main_tv_systemSettings)
    TextView mainTvSystemSettings;
    @BindView(R.id.main_rl_message)
    RelativeLayout main_rl_message;
    @BindView(R.id.main_tv_business)
    TextView main_tv_business;
    @BindView(R.id.main_tv_earlyVisit)
    TextView main_tv_earlyVisit;
    @BindView(R.id.tv_business_refresh)
    TextView tv_business_refresh;
    @BindView(R.id.ima_top_right)
    public ImageView imaTopRight;
    public static int firstShowFragmentIndex = -1;
    @BindView(R.id.tv_main_title)
    public TextView tvMainTitle;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    Integer index;
    private FragmentPagerAdapter mAdapter;
    private String[] titles = {"每日任务", "我的计划", "早拜访管理", "日程审阅", "培训资料",
            "任务公告", "问卷列表", "汇报建议", "客户管理", "患者数量", "消息通知", "业务近况","系统设置",};
    private String[] menuId = {"9", "1", "12", "2", "3", "4", "5", "6", "7", "8", "10", "11", "99"};
    private VisitPlanFragment visitPlanFragment;
    private BusinessSituationFragment businessSituationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0 以上版本修改状态栏颜色
            Window window = this.getWindow();
            //添加 Flag 把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_main);
        firstShowFragmentIndex = getIntent().getIntExtra("jpush_type",-1);
        Log.e("jpush_type:",""+firstShowFragmentIndex);
        LoginBean mLoginBean = (LoginBean) Hawk.get("loginbean");
        JPushInterface.setAlias(getApplicationContext(), 0, mLoginBean.getId());
        ButterKnife.bind(MainActivity.this);
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        //获取appinfo
        getAppInfo();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.mipmap.icon_main_menu);//菜单栏
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMessageCount();
            }
        });

        initMenu();
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new DailyTasksFragment();//每日任务
                        break;
                    case 1:
                        visitPlanFragment = new VisitPlanFragment();//我的计划
                        fragment = visitPlanFragment;
                        break;
                    case 2:
                        fragment = new MorningVisitFragment();//早拜访管理
                        break;
                    case 3:
                        fragment = new ReviewAgendaFragment();//日程审阅
                        break;
                    case 4:
                        fragment = new TrainingMaterialsFragment();//培训资料
                        break;
                    case 5:
                        fragment = new NoticeListFragment();//任务公告
                        break;
                    case 6:
                        fragment = new QuestionNaireFragment();//问卷调查
                        break;
                    case 7:
                        fragment = new ReportNewFragment();//汇报建议
                        break;
                    case 8:
                        fragment = new ManageFragment();//客户管理
                        break;
                    case 9:
                        fragment = new SsdmFragment();//患者数量
                        break;
                    case 10:
                        fragment = new MessageListFragment();//消息通知
                        break;
                    case 11:
                        businessSituationFragment = new BusinessSituationFragment();//业务近况
                        fragment = businessSituationFragment;
                        break;
                    case 12:
                        fragment = new SettingFragment();//系统设置
                        break;
                }
                return fragment;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScanScroll(false);

        if (firstShowFragmentIndex != -1) {
            mViewPager.setCurrentItem(firstShowFragmentIndex);
            tvMainTitle.setText(titles[firstShowFragmentIndex]);
        } else {
            mViewPager.setCurrentItem(0);
            tvMainTitle.setText(titles[0]);
        }
        initLisiter();
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 1000);
        }
        //开启定位服务
        new LocationHolder(MainActivity.this);

        listener = new SubscribeTimeManage.OnTimeListener() {
            @Override
            public void oneSecond() {
                getMessageCount();
            }
        };
        if (SubscribeTimeManage.getInstance().getSubscribeList() != null && SubscribeTimeManage.getInstance().getSubscribeList().size() <= 0) {
            if (Hawk.get("message_count_delay_time") != null) {
                SubscribeTimeManage.getInstance().setDelay((long) Hawk.get("message_count_delay_time")).register(listener);
            } else {
                SubscribeTimeManage.getInstance().setDelay(1000 * 60).register(listener);
            }
            getMessageCount();
        }
    }

    private SubscribeTimeManage.OnTimeListener listener;

    private void initMenu() {

        LoginBean mLoginBean = (LoginBean) Hawk.get("loginbean");
        for (int i = 0; i < mLoginBean.getAuthority().size(); i++) {
            switch (mLoginBean.getAuthority().get(i).getMenu()) {
                case "1":
                    if (mLoginBean.getAuthority().get(i).getShow_flag().equals("1")) {
                        mainTvVisitPlan.setVisibility(View.VISIBLE);
                        tvMainTitle.setText(titles[1]);
                        mViewPager.setCurrentItem(1);
                    } else {
                        mainTvVisitPlan.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    if (mLoginBean.getAuthority().get(i).getShow_flag().equals("1")) {
                        Hawk.put("reviewGroup", mLoginBean.getAuthority().get(i).getUsergroup());
                        mainTvReviewAgenda.setVisibility(View.VISIBLE);
                        //我的计划未显示时，默认切到早拜访管理
                        if (mainTvVisitPlan.getVisibility() != View.VISIBLE) {
                            tvMainTitle.setText(titles[2]);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mViewPager.setCurrentItem(2);
                                    tvMainTitle.setText(titles[2]);
                                    ivOther.setVisibility(View.GONE);
                                    ivVisit.setVisibility(View.GONE);
                                    ivPharmacy.setVisibility(View.GONE);
                                }
                            });
                        }

                    } else {
                        mainTvReviewAgenda.setVisibility(View.GONE);
                    }
                    break;
                case "3":
                    mainTvTrainingMaterials.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "4":
                    mainTvTaskAnnouncement.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "5":
                    mainTvQuestionnaireSurvey.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "6":
                    mainTvReportSuggested.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "7":
                    mainTvCustomerManagement.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "8":
                    mainTvSsdm.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "9":
                    mainTvDailyReport.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "99":
                    mainTvSystemSettings.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "10":
                    main_rl_message.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "11":
                    main_tv_business.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
                case "12":
                    main_tv_earlyVisit.setVisibility(mLoginBean.getAuthority().get(i).getShow_flag().equals("1") ? View.VISIBLE : View.GONE);
                    break;
            }
            if (mLoginBean.getAuthority().get(i).getShow_flag().equals("1") && firstShowFragmentIndex == -1) {

                if ("9".equals(mLoginBean.getAuthority().get(i).getMenu())) {
                    firstShowFragmentIndex = 0;
                } else if ("99".equals(mLoginBean.getAuthority().get(i).getMenu())) {
                    firstShowFragmentIndex = titles.length - 1;
                } else {
                    for (int k = 0; k < menuId.length; k++) {
                        if (menuId[k].equals(mLoginBean.getAuthority().get(i).getMenu())) {
                            firstShowFragmentIndex = k;
                        }
                    }

                }
            }

        }
    }

    private void initLisiter() {
        imaTopRight.setOnClickListener(view -> {
            EventBus.getDefault().post(index);

        });
        ivVisit.setOnClickListener(v -> {
            EventBus.getDefault().post(new VisitEvent(1));
        });
        ivOther.setOnClickListener(v -> {
            EventBus.getDefault().post(new VisitEvent(0));
        });
        tv_business_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (businessSituationFragment != null) {
                    businessSituationFragment.onResume();
                }
            }
        });
    }

    //获取拜访事项列表
    private void getAppInfo() {
        VisitPlanConfig.getMatterList(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainActivity.this.runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body = response.body().string();
                VisitMatterResult visitMatterResult = new Gson().fromJson(body, VisitMatterResult.class);
                //存储拜访事项
                MainActivity.this.runOnUiThread(() -> {
                    if ("0".equals(visitMatterResult.getCode())) {
                        if (visitMatterResult.getMatter().isEmpty()) {
                            showToast("服务异常");
                        } else {
                            Hawk.put("matters", visitMatterResult.getMatter());
                            Log.e(TAG, "onResponse: " + new Gson().toJson(visitMatterResult.getMatter()));
                        }
                    } else {
                        showToast("code:" + visitMatterResult.getMessage_code() + "\n" + visitMatterResult.getMessage());
                    }
                });


            }
        });
    }

    @OnClick({R.id.main_tv_visitPlan, R.id.main_tv_daily_report, R.id.main_tv_reviewAgenda, R.id.main_tv_trainingMaterials,
            R.id.main_tv_taskAnnouncement, R.id.main_tv_questionnaireSurvey, R.id.main_tv_earlyVisit,
            R.id.main_tv_reportSuggested, R.id.main_tv_customerManagement, R.id.main_tv_ssdm,
            R.id.main_tv_systemSettings, R.id.main_rl_message, R.id.main_tv_business})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_tv_ssdm:
                firstShowFragmentIndex = 9;
                break;
            case R.id.main_tv_earlyVisit:
                index = 2;
                firstShowFragmentIndex = 2;
                break;
            case R.id.main_tv_daily_report:
                index = 0;
                firstShowFragmentIndex = 0;
                break;
            case R.id.main_tv_visitPlan:
                index = 1;
                firstShowFragmentIndex = 1;
                if (visitPlanFragment != null) {
                    visitPlanFragment.showErrorMessage();
                }
                break;
            case R.id.main_tv_systemSettings:
                firstShowFragmentIndex = 12;
                break;
            case R.id.main_tv_reviewAgenda:
                firstShowFragmentIndex = 3;
                break;
            case R.id.main_tv_trainingMaterials:
                firstShowFragmentIndex = 4;
                break;
            case R.id.main_tv_taskAnnouncement:
                firstShowFragmentIndex = 5;
                break;
            case R.id.main_tv_questionnaireSurvey:
                firstShowFragmentIndex = 6;
                break;
            case R.id.main_tv_reportSuggested:
                index = 5;
                firstShowFragmentIndex = 7;
                break;
            case R.id.main_tv_customerManagement:
                index = 8;
                firstShowFragmentIndex = 8;
                break;
            case R.id.main_rl_message:
                firstShowFragmentIndex = 10;
                break;
            case R.id.main_tv_business:
                firstShowFragmentIndex = 11;
                break;
        }
        //直接切换不滑动: 首页不是第0页时, 页面偏移以首页为准, 滑动中尺寸变化会滚到按序号算的位置(空白页)
        mViewPager.setCurrentItem(firstShowFragmentIndex, false);
        tvMainTitle.setText(titles[firstShowFragmentIndex]);
        if (tvMainTitle.getText().toString().equals(titles[1])) {
            ivOther.setVisibility(View.VISIBLE);
            ivVisit.setVisibility(View.VISIBLE);
            ivPharmacy.setVisibility(View.GONE);
        } else {
            ivOther.setVisibility(View.GONE);
            ivVisit.setVisibility(View.GONE);
            ivPharmacy.setVisibility(View.GONE);
            EventBus.getDefault().post(new VisitEvent(2));
        }
        if (tvMainTitle.getText().toString().equals(titles[11])) {
            tv_business_refresh.setVisibility(View.VISIBLE);
        } else {
            tv_business_refresh.setVisibility(View.GONE);
        }
        if (tvMainTitle.getText().toString().equals(titles[8])) {
            imaTopRight.setVisibility(View.VISIBLE);
            imaTopRight.setImageResource(R.drawable.icon_add_item);
        } else if (tvMainTitle.getText().toString().equals(titles[7])) {
            imaTopRight.setVisibility(View.VISIBLE);
            imaTopRight.setImageResource(R.drawable.icon_add_item);
        } else {
            imaTopRight.setVisibility(View.GONE);
        }
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideMenu(Integer integer) {
        if (integer == 10000) {
            ivOther.setVisibility(View.GONE);
            ivVisit.setVisibility(View.GONE);
            ivPharmacy.setVisibility(View.GONE);
            return;
        }
        if (integer != 6 && integer != 5) {
            //切换底部按钮状态
            ivOther.setVisibility(View.VISIBLE);
            ivVisit.setVisibility(View.VISIBLE);
            ivPharmacy.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_visit:
                EventBus.getDefault().post(new VisitEvent(1));
                break;
            case R.id.menu_other:
                EventBus.getDefault().post(new VisitEvent(0));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("TAG", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscribeTimeManage.getInstance().unregister(listener);
        EventBus.getDefault().unregister(this);
        Log.e("TAG", "onDestroy");
    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1000) return;//页面自己申请的权限由页面处理
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                showToast("无法定位当前信息,即将推出应用");
                new Handler().postDelayed(() -> finish(), 1000);
                return;
            }
        }
    }


    public void getMessageCount() {
        MessageConfig.getNewMessageCount(JPushInterface.getRegistrationID(MainActivity.this), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String body = response.body().string();
                MainActivity.this.runOnUiThread(() -> {
                    if (response.code() == 200 && !TextUtils.isEmpty(body)) {
                        Log.e("getMessageCount", body);
                        MessageCountResult messageCountResult = new Gson().fromJson(body, MessageCountResult.class);
                        if ("0".equals(messageCountResult.getCode())) {
                            if (!TextUtils.isEmpty(messageCountResult.getCount()) && Integer.valueOf(messageCountResult.getCount()) > 0) {
                                tv_message_count.setVisibility(View.VISIBLE);
                                toolbar.setNavigationIcon(R.mipmap.icon_main_menu_message);
                                tv_message_count.setText(messageCountResult.getCount());
                            } else {
                                tv_message_count.setVisibility(View.GONE);
                                toolbar.setNavigationIcon(R.mipmap.icon_main_menu);
                            }
                        } else {
                            outLogin();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void outLogin() {
        if (!CrmSelectPicker.isForeground(CRMApplication.getInstance())) {
            Intent intent = new Intent(CRMApplication.getInstance(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            CRMApplication.getInstance().getApplicationContext().startActivity(intent);
            Hawk.delete("username");
            Hawk.delete("password");
            Hawk.put("repeated_login", "repeated_login");
        }

    }
}
