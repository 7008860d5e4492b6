/*
 * Signs a user in and opens MainActivity. onCreate stores the device id and version code, shows
 * why the user was sent back if a flag is set, and logs in at once when a username and password
 * are saved. login sends the credentials with the device id and push registration id; on code "0"
 * it stores the user, flags and credentials, and then getAppInfo stores the file base url and
 * refresh interval and ends in openMain whatever the outcome. The dialog opened by login stays up
 * across both requests until an error or openMain closes it.
 */
package com.dalbevio.edu.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.CRMApplication;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.AppInfo;
import com.dalbevio.edu.data.Constants;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.questionnaire.QuestionConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Stored first, because login reads deviceId back from Hawk.
        Hawk.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        try {
            // On a lookup failure the stack trace is printed and no version code is stored.
            Hawk.put("versionCode", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each flag is deleted once shown, so its toast appears only once; when both are set, only
        // repeated_login is reported and out stays for the next start.
        if (Hawk.contains("repeated_login")) {
            Hawk.delete("repeated_login");
            showToast("您的账号已在其他设备登录，请重新登录");
        } else if (Hawk.contains("out")) {
            Hawk.delete("out");
            showToast("登录已过期，请重新登录");
        }
        //已保存登录信息时自动登录
        String username = Hawk.get(Constants.USERNAME);
        String password = Hawk.get(Constants.PASSWORD);
        // Both values must be stored. They are also put into the fields, so a failed auto login
        // leaves them visible.
        if (username != null && password != null) {
            etUsername.setText(username);
            etPassword.setText(password);
            login(username, password);
        }
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Inputs are trimmed, and an empty username is reported before an empty password.
        if (TextUtils.isEmpty(username)) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        login(username, password);
    }

    private void login(final String username, final String password) {
        safeShowDialog();
        // The callbacks run on an OkHttp worker thread; openMain switches to the UI thread before
        // it touches the screen.
        QuestionConfig.Login(username, password, Hawk.get("deviceId"), JPushInterface.getRegistrationID(this), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                showToast("网络错误,请稍后再试!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Any code other than "0" is a refusal whose message is shown as is; stored
                    // credentials are left unchanged.
                    if (!"0".equals(json.getString("code"))) {
                        safeDismissDialog();
                        showToast(json.getString("message"));
                        return;
                    }
                    LoginBean loginBean = new Gson().fromJson(json.getJSONObject("user").toString(), LoginBean.class);
                    // The server date goes both into a static field and into Hawk under
                    // DATA_SYSTEM.
                    CRMApplication.system_date = json.getString("system_date");
                    Hawk.put(Constants.LOGINBEAN, loginBean);
                    Hawk.put(Constants.OPERATOR, loginBean.getId());
                    Hawk.put(Constants.MANAGEFLAG, json.getString("manage_flag"));
                    // The trimmed credentials are saved, so the next start logs in automatically.
                    Hawk.put(Constants.USERNAME, username);
                    Hawk.put(Constants.PASSWORD, password);
                    Hawk.put(Constants.DATA_SYSTEM, CRMApplication.system_date);
                    getAppInfo();
                } catch (JSONException e) {
                    safeDismissDialog();
                    showToast("登录失败:" + e.getMessage());
                }
            }
        });
    }

    //文件地址和消息刷新间隔
    private void getAppInfo() {
        QuestionConfig.getAppinfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure here still opens the main screen, keeping whatever values were
                // stored before.
                openMain();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AppInfo appInfo = new Gson().fromJson(response.body().string(), AppInfo.class);
                // Only code "0" updates the stored values, and an empty interval keeps the old
                // one.
                if ("0".equals(appInfo.getCode())) {
                    Hawk.put(Constants.FILE_BASE, appInfo.getFile_base_url());
                    if (!TextUtils.isEmpty(appInfo.getMessage_refrash_sec())) {
                        // The server gives seconds, stored as milliseconds: "30" becomes 30000.
                        Hawk.put(Constants.MESSAGE_COUNT_DELAY_TIME, Long.parseLong(appInfo.getMessage_refrash_sec()) * 1000);
                    }
                }
                openMain();
            }
        });
    }

    private void openMain() {
        // Runs on the UI thread because it is reached from network callbacks; finish removes the
        // login screen from the back stack.
        runOnUiThread(() -> {
            safeDismissDialog();
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        });
    }
}
