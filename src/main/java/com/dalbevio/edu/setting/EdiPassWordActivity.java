/*
 * Settings screen for changing the password. A top-bar submit button validates three text fields
 * locally. It then DES-encrypts the old and new passwords and sends them through
 * QuestionConfig.modifyPassword. The server reply is parsed into a CrmBackBean. Depending on the
 * reply, the user is logged out, sent to a fresh login screen, or shown a failure toast.
 */
package com.dalbevio.edu.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.CrmBackBean;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.utils.EncryptUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EdiPassWordActivity extends BaseActivity {

    @BindView(R.id.edi_old_pass)
    EditText ediOldPass;
    @BindView(R.id.edi_newpass)
    EditText ediNewpass;
    @BindView(R.id.edi_newpasstrue)
    EditText ediNewpasstrue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edipassword);
        ButterKnife.bind(this);

        // The right-hand top-bar label is the submit button bound in onViewClicked.
        initTopTitle("修改密码","提交");

    }

    @OnClick(R.id.tv_top_right)
    public void onViewClicked() {
        judgePassWord();
    }

    /**
     * Both values are encrypted with the same DES key before the request, so the server receives
     * ciphertext only.
     */
    private void ediPassWord(String oldpass, String newpass) {

        oldpass = EncryptUtil.encryptDES(oldpass, "YOUR_DES_KEY");

        newpass = EncryptUtil.encryptDES(newpass, "YOUR_DES_KEY");

        // OkHttp invokes these callbacks on a worker thread, not the UI thread.
        QuestionConfig.modifyPassword(oldpass, newpass, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is consumed straight into Gson.
                final CrmBackBean crmBackBean = new Gson().fromJson(response.body().string(), CrmBackBean.class);
                String systemDate = crmBackBean.getSystem_date();
                // When isOut flags the server's system_date, the session is ended before the
                // result code is looked at.
                if (isOut(systemDate)) {
                    outLogin();
                } else {
                    // Only code "0" counts as success; any other code, including null, shows the
                    // failure toast.
                    if ("0".equals(crmBackBean.getCode())) {
                        showToast("密码修改成功请重新登录");
                        Intent intent = new Intent(EdiPassWordActivity.this, LoginActivity.class);
                        // Clearing the task removes the signed-in screens from the back stack, so
                        // Back cannot return to them after the change.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        showToast("密码修改失败");
                    }


                }

            }
        });

    }

    /**
     * Checks run in order and stop at the first failure: empty old password, then an empty or
     * mismatched new password, then new equal to old. Input is trimmed first, so "abc " and "abc"
     * match.
     */
    private void judgePassWord() {

        String oldpass = ediOldPass.getText().toString().trim();
        String newpass = ediNewpass.getText().toString().trim();
        String newpasstrue = ediNewpasstrue.getText().toString().trim();

        if (TextUtils.isEmpty(oldpass)) {
            showToast("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newpass)
                || !newpass.equals(newpasstrue)) {
            showToast("两次密码输入不同");
            return;
        }

        if (oldpass.equals(newpass)) {
            showToast("新旧密码不可一样");
            return;
        }

        ediPassWord(oldpass, newpass);
    }
}
