/*
 * Robolectric tests that drive the settings page, the password change, WeChat sign-in and binding,
 * and push handling through the app's own activities, then check toasts, views and started
 * activities together with the test server's stored records and the local caches. openSettings
 * logs in, stores the MainActivity in m and returns the SettingFragment's view; openPasswordForm
 * builds on it, and submit fills the form and taps its action. wechatAnswers sends a response
 * through the WeChat SDK and opens WXEntryActivity with the intent that the SDK starts. push
 * delivers a JPush broadcast, then runs MyJpushService on the service intent that the delivery
 * started.
 */
package com.dalbevio.edu.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalbevio.edu.AppTestBase;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.UserInfoCache;
import com.dalbevio.edu.service.MyJpushService;
import com.dalbevio.edu.ui.LoginActivity;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.JPushInterface;

import net.orange_box.storebox.StoreBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTestBase {
    /**
     * MainActivity from the latest openSettings call; openPasswordForm and the logout test follow
     * the activities it starts and check whether it is finishing.
     */
    private MainActivity m;

    private View openSettings() {
        m = login("zhangsan", "123456");
        click(m, R.id.main_tv_systemSettings);
        // Finds the settings page among the activity's fragments by type; findFirst().get() throws
        // NoSuchElementException if the click added no SettingFragment.
        return m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get().getView();
    }

    private static void toast(String text) {
        // Polls until the latest toast equals the text rather than reading it once, for toasts
        // that are shown only after asynchronous work.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void submit(EdiPassWordActivity e, String old, String pass, String again) {
        ((EditText) e.findViewById(R.id.edi_old_pass)).setText(old);
        ((EditText) e.findViewById(R.id.edi_newpass)).setText(pass);
        ((EditText) e.findViewById(R.id.edi_newpasstrue)).setText(again);
        // Each call overwrites all three fields before tapping, so one submit's input never
        // carries over into the next.
        click(e, R.id.tv_top_right);
    }

    private EdiPassWordActivity openPasswordForm() {
        openSettings().findViewById(R.id.ll_edi_password).performClick();
        // The row click starts EdiPassWordActivity from m, which next returns; this only works
        // because openSettings has set m.
        return next(m, EdiPassWordActivity.class);
    }

    @Test
    public void settingsShowUserAndVersionAndLogOut() {
        // The name and version rows show the seeded user's display name and the app's version
        // string.
        View page = openSettings();
        assertEquals("张三", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1.0", ((TextView) page.findViewById(R.id.tv_app_code)).getText().toString());
        page.findViewById(R.id.ll_login_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(m, LoginActivity.class);
        // Logging out starts LoginActivity, finishes the main screen and removes both Hawk
        // entries.
        assertTrue(m.isFinishing());
        assertNull(Hawk.get("username"));
        assertNull(Hawk.get("loginbean"));
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginTakes() {
        EdiPassWordActivity e = openPasswordForm();
        submit(e, "123456", "abc888", "abc888");
        // The success toast is awaited before LoginActivity is taken from the password activity's
        // started intents.
        toast("密码修改成功请重新登录");
        next(e, LoginActivity.class);
        // The stored password of user 1 now holds the new value, and the login below must succeed
        // with it.
        assertEquals("abc888", server.find("users", "id", "1").get("password").getAsString());
        login("zhangsan", "abc888");
    }

    @Test
    public void passwordFormChecksItsFieldsAndTheOldPassword() {
        EdiPassWordActivity e = openPasswordForm();
        // The first three cases read the toast right away: an empty old password, a mismatched
        // repeat, and a new password equal to the old one are each rejected without waiting.
        submit(e, "", "abc888", "abc888");
        assertEquals("旧密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(e, "123456", "abc888", "abc999");
        assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
        submit(e, "123456", "123456", "123456");
        assertEquals("新旧密码不可一样", ShadowToast.getTextOfLatestToast());
        submit(e, "654321", "abc888", "abc888");
        // A wrong old password is rejected only after a request, so a fixed 1.5 s passes first;
        // this also lets anything the failed request starts be queued before the loop below drains
        // it.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("密码修改失败", ShadowToast.getTextOfLatestToast());
        // Drains every activity the form started; intents without a component pass, and none may
        // target LoginActivity.
        for (Intent i; (i = shadowOf(e).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(LoginActivity.class.getName()));
        }
        // The failed attempt leaves the stored password of user 1 unchanged.
        assertEquals("123456", server.find("users", "id", "1").get("password").getAsString());
    }

    /** WeChat answers the sign-in request: its SDK starts WXEntryActivity with the response. */
    private static WXEntryActivity wechatAnswers(int errCode, String code, boolean isLogin) {
        // Builds the SDK's auth response with the given code, writes it into a Bundle and sends it
        // to this app's package as the WeChat app would.
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "login";
        resp.country = "CN";
        resp.lang = "zh_CN";
        resp.url = "";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send has to report success, otherwise no activity is started and the intent read next is
        // null.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The isLogin extra selects the flow: true for signing in, false for binding the openid to
        // the signed-in account.
        return open(WXEntryActivity.class, intent.putExtra("isLogin", isLogin));
    }

    @Test
    public void wechatLoginTurnsTheCodeIntoAnAccount() {
        WXEntryActivity w = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode-zhangsan", true);
        // RESULT_FIRST_USER is the result this test expects once the code has been turned into an
        // account.
        waitFor(() -> shadowOf(w).getResultCode() == Activity.RESULT_FIRST_USER);
        // The new account's id, token and openid are read back from the StoreBox cache and matched
        // with the server record for that openid.
        UserInfoCache cache = StoreBox.create(w, UserInfoCache.class);
        JsonObject account = server.find("api_accounts", "openid", "oZhangSan01");
        assertEquals("张三", account.get("nickname").getAsString());
        assertEquals(account.get("id").getAsString(), cache.accountId());
        assertEquals(account.get("token").getAsString(), cache.accountToken());
        assertEquals("oZhangSan01", cache.wxOpenId());
    }

    @Test
    public void wechatBindingSetsTheOpenidOfTheSignedInAccount() {
        // Binding needs a signed-in account, so a token is cached first; the assertions below show
        // that the server maps it to account 1.
        StoreBox.create(RuntimeEnvironment.getApplication(), UserInfoCache.class).setAccountToken("tk-lisi-0001");
        WXEntryActivity w = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode-lisi", false);
        toast("绑定成功！");
        // Both the server record and the local cache now carry the openid that the code resolved
        // to.
        assertEquals("oLiSi02", server.find("api_accounts", "id", "1").get("openid").getAsString());
        assertEquals("oLiSi02", StoreBox.create(w, UserInfoCache.class).wxOpenId());
    }

    @Test
    public void wechatCancelOrAnUnknownCodeSignsNobodyIn() {
        // A cancelled response carries no code and only shows the cancel toast.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null, true);
        toast("用户取消登录");
        // A code that the server cannot resolve to an openid ends in the error toast.
        WXEntryActivity w = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode-unknown", true);
        toast("获取信息失败：openid不能为空");
        // The result stays RESULT_OK, not the login result, and the server still holds only its
        // one account.
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        assertEquals(1, server.list("api_accounts").size());
    }

    private static void push(String action, String title, String content) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) ;
        // The extras carry type 5, which the notification-opened test expects as the main screen's
        // selected page.
        JPushInterface.deliver(app, action, title, content, "{\"type\":\"5\",\"jpush_type\":5}");
        // Builds MyJpushService with that intent and runs create and then one onStartCommand call,
        // with flags 0 and startId 1.
        Robolectric.buildService(MyJpushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private static String lastLog() {
        // reduce keeps the last element, giving the most recent message logged under the service's
        // tag; get throws if nothing was logged.
        return ShadowLog.getLogsForTag("MyJpushService").stream().reduce((a, b) -> b).get().msg;
    }

    @Test
    public void pushReachesTheServiceAndOpeningANotificationOpensItsPage() {
        // A logged-in user is needed, so that opening a notification leads to MainActivity and not
        // to the login screen.
        login("zhangsan", "123456");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "", "刷新");
        assertEquals("自定义消息回调", lastLog());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "任务公告", "新任务已发布");
        assertTrue(lastLog(), lastLog().startsWith("收到通知回调") && lastLog().contains("新任务已发布"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "任务公告", "新任务已发布");
        assertTrue(lastLog().startsWith("点击通知回调"));
        // Opens the activity that the service started for the opened notification.
        MainActivity m = open(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("任务公告", ((TextView) m.findViewById(R.id.tv_main_title)).getText().toString());
        // The pushed type 5 selects page 5 of the main ViewPager, and the notification title
        // becomes the screen title.
        assertEquals(5, ((ViewPager) m.findViewById(R.id.viewpager)).getCurrentItem());
        Hawk.delete("loginbean"); // signed out: the app's start
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "任务公告", "新任务已发布");
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no cached login, opening the same notification starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }
}
