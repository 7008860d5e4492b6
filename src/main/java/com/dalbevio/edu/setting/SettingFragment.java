/*
 * Settings fragment that shows the signed-in user's name and the app version name. It offers two
 * actions: logging out and opening EdiPassWordActivity. Logging out asks for confirmation in a
 * MaterialDialog. On confirmation it opens LoginActivity, deletes the stored username, password
 * and login bean from Hawk, resets MainActivity.firstShowFragmentIndex and finishes the host
 * activity.
 */
package com.dalbevio.edu.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.ui.MainActivity;

public class SettingFragment extends BaseFragment {


    /**
     * Nothing to load; all display data is read in initView.
     */
    @Override
    public void initData() {

    }


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_login_out)
    LinearLayout llLoginOut;
    @BindView(R.id.ll_edi_password)
    LinearLayout llEdiPassword;
    @BindView(R.id.tv_app_code)
    TextView tvAppCode;
    @BindView(R.id.tv_up_detail)
    TextView tvUpDetail;


    @Override
    public void initView() {
        // Reads the login bean under the literal key "loginbean", the same key that logout
        // deletes. Without a bean the name view keeps its layout text.
        LoginBean loginBean = Hawk.get("loginbean");
        if (loginBean != null) {
            tvName.setText(loginBean.getName());
        }
        try {
            PackageInfo packageInfo = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0);
            // If the package lookup fails, verName keeps its initial "" and the version label
            // shows empty text.
            verName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvAppCode.setText(verName);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setting;
    }
    /**
     * Declared after initView but initialised at construction, so it is already "" when initView
     * runs.
     */
    String verName = "";

    /**
     * One handler serves both rows and dispatches on the clicked view's id.
     */
    @OnClick({ R.id.ll_login_out, R.id.ll_edi_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_out:
                new MaterialDialog.Builder(getActivity())
                        .title("温馨提示")
                        .titleGravity(GravityEnum.CENTER)
                        .content("是否注销登录")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onAny(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Only the positive button acts; the negative button and other
                                // dismissals leave the session intact.
                                if (DialogAction.POSITIVE == which) {
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent);
                                    // Removing the credentials and the bean means that later
                                    // checks for a stored login bean treat the user as logged out.
                                    Hawk.delete("username");
                                    Hawk.delete("password");
                                    Hawk.delete("loginbean");
                                    // The field is static, so it outlives this activity and must
                                    // be reset explicitly.
                                    MainActivity.firstShowFragmentIndex = -1;
                                    // Finishing the host activity keeps Back from returning to the
                                    // signed-in screens.
                                    getActivity().finish();

                                }
                            }
                        })
                        .show();
                break;
            case R.id.ll_edi_password:
                startActivity(new Intent(getContext(),EdiPassWordActivity.class));
                break;
        }
    }


}
