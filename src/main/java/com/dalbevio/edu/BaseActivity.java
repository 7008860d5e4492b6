/*
 * Base class for the app's activities. Its toast and loading-dialog helpers post onto the UI
 * thread, so network callbacks can call them from any thread. It also fills a shared top bar and
 * logs under the subclass name. On an auth failure it opens LoginActivity in a fresh task and
 * removes the stored credentials from Hawk.
 */
package com.dalbevio.edu;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.okhttp.AuthFailListener;
import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.utils.LoadingDialog;

public class BaseActivity extends AppCompatActivity implements AuthFailListener {
    /**
     * Created on the first safeShowDialog and reused for every later show and dismiss.
     */
    private LoadingDialog loadingDialog;

    public void showToast(final String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    protected void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Both overloads need a content view holding tv_top_title and tv_top_right, plus rl_top_back
     * when backFinish is true. Before setContentView these lookups return null and setText throws.
     */
    protected void initTopTitle(String title, String right) {
        initTopTitle(title, right, true);
    }

    //backFinish为false时返回键由页面自己处理
    protected void initTopTitle(String title, String right, boolean backFinish) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(title);
        ((TextView) findViewById(R.id.tv_top_right)).setText(right);
        if (backFinish) {
            findViewById(R.id.rl_top_back).setOnClickListener(v -> finish());
        }
    }

    public void safeShowDialog() {
        runOnUiThread(() -> {
            if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
            // Showing a dialog on an activity that is finishing can fail with a bad window token,
            // so the show is skipped in that case.
            if (!isFinishing()) loadingDialog.show();
        });
    }

    public void safeDismissDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        });
    }

    //服务器日期与登录时不同则需重新登录
    public boolean isOut(String systemDate) {
        // A null systemDate always counts as out, since equals(null) is false.
        return !Hawk.get("system_date", "").equals(systemDate);
    }

    protected void outLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so pressing back on
        // the login page cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Hawk.delete("username");
        Hawk.delete("password");
        Hawk.put("out", "out");
    }

    public void logE(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }

    @Override
    public void onAuthFail() {
        outLogin();
    }
}
