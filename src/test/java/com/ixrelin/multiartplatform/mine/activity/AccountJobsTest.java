/*
 * Covers the account screens end to end against the stub server: binding and changing a phone, the
 * agreement links, session expiry, the profile, and setting or resetting the pay password. Each
 * flow opens a screen, types into and clicks its views, then checks the toast, the next Intent and
 * the fields recorded for each request. The validation tests assert toasts in the order the
 * screens check their inputs and end by showing that no request was sent. Settings such as the
 * user version, the token and the partner flag are stored in preferences before a screen is built,
 * because the screens read them when they start.
 */
package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.MainActivity;
import com.ixrelin.multiartplatform.home.activity.NormalWebviewActivity;
import com.ixrelin.multiartplatform.mine.fragment.UserCenterV2Fragment;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 3-9: binding a phone, the agreements, session expiry, the profile, the phone later on, the pay password. */
public class AccountJobsTest extends JobTest {

    @Test
    public void job3_bindingAPhoneOpensMain() throws Exception {
        // Stored as "0", so the flow starts as a user with no bound phone; the test checks that it
        // ends as "1".
        PreferenceProvider.INSTANCE.setBindMobile("0");
        InputPhoneActivity input = open(InputPhoneActivity.class, null);
        // Ten digits are rejected by the length check before any request is sent.
        type(input, R.id.edtPhoneNum, "1380013800");
        click(input, R.id.rlytLogin);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(input, R.id.edtPhoneNum, "13800138000");
        click(input, R.id.rlytLogin);
        // The started intent is not run by itself, so the bind screen is opened by hand with that
        // intent's bundle.
        BindPhoneActivity bind = open(BindPhoneActivity.class, nextScreen(input).getBundleExtra("bundle"));

        click(bind, R.id.rlytGetVerificationCode);
        assertEquals("13800138000", waitForCall("api/User/sendCode").get("mobile"));
        // On this screen the code is typed into the field with id edtPhoneNum.
        type(bind, R.id.edtPhoneNum, "123456");
        click(bind, R.id.rlytLogin);

        Map<String, String> sent = waitForCall("api/User/bindMobileNumber");
        assertEquals("123456", sent.get("code"));
        assertOpens(MainActivity.class, nextScreen(bind));
        assertEquals("1", PreferenceProvider.INSTANCE.getBindMobile());
    }

    @Test
    public void job4_theAgreementsOpenInTheWebPage() {
        LoginActivity login = open(LoginActivity.class, null);
        TextView protocol = login.findViewById(R.id.tvProtocol);
        Spanned line = (Spanned) protocol.getText();
        ClickableSpan[] links = line.getSpans(0, line.length(), ClickableSpan.class);
        // The first clickable span opens the use agreement and the second opens the privacy
        // agreement.
        links[0].onClick(protocol);
        NormalWebviewActivity page = open(NormalWebviewActivity.class, nextScreen(login).getBundleExtra("bundle"));
        assertEquals(login.getString(R.string.strPlatUseProtocol), text(page.getWindow().getDecorView(), R.id.tvTitle));
        // The page shows the title from resources and loads the use-agreement page.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("h5/use-agreement.html"));
        links[1].onClick(protocol);
        assertTrue(nextScreen(login).getBundleExtra("bundle").getString("url").endsWith("h5/privacy-agreement.html"));

        SetActivity set = open(SetActivity.class, null);
        click(set, R.id.llytUserProtocol);
        assertTrue(nextScreen(set).getBundleExtra("bundle").getString("url").endsWith("h5/use-agreement.html"));
        click(set, R.id.llytPrivacyProtocol);
        Intent privacy = nextScreen(set);
        assertOpens(NormalWebviewActivity.class, privacy);
        assertEquals(set.getString(R.string.strPlatSecretProtocol), privacy.getBundleExtra("bundle").getString("title"));
        assertTrue(privacy.getBundleExtra("bundle").getString("url").endsWith("h5/privacy-agreement.html"));
    }

    @Test
    public void job5_anExpiredSessionEndsOnLoginWithTheUserCleared() throws Exception {
        // Error 4000 is the code that must end the session.
        answer("api/User/personalInfo", failure(4000, "登录已过期"));
        PreferenceProvider.INSTANCE.setUserName("张晓明");
        UserInfoActivity screen = open(UserInfoActivity.class, null);

        waitForCall("api/User/personalInfo");
        assertOpens(LoginActivity.class, nextScreen(screen));
        // Token, bind flag and user name are all reset to empty strings, not removed, and the
        // screen finishes.
        assertEquals("", PreferenceProvider.INSTANCE.getToken());
        assertEquals("", PreferenceProvider.INSTANCE.getBindMobile());
        assertEquals("", PreferenceProvider.INSTANCE.getUserName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void job5_otherErrorCodesShowTheServerMessageAndKeepTheUser() throws Exception {
        answer("api/User/personalInfo", failure(3001, "服务繁忙"));
        UserInfoActivity screen = open(UserInfoActivity.class, null);

        waitForToast("服务繁忙");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Any other code keeps the token that was stored before the test and opens no screen.
        assertEquals("stub-token-1", PreferenceProvider.INSTANCE.getToken());
    }

    @Test
    public void job6_editProfileShowsMyNameAndPhone() {
        // Stored before the fragment is built, because the fragment reads the version when it is
        // created.
        PreferenceProvider.INSTANCE.setUserVersion("1");
        FragmentActivity host = hostMine();
        click(host, R.id.rlEditUserInfo);
        UserInfoActivity info = open(UserInfoActivity.class, nextScreen(host).getBundleExtra("bundle"));

        waitForCall("api/User/personalInfo");
        View page = info.getWindow().getDecorView();
        waitFor("the profile", () -> "13800138000".equals(text(page, R.id.tvPhone)));
        assertEquals("张晓明", text(page, R.id.tvNickName));
    }

    @Test
    public void job6_theProfileNeedsALoginAndTheAccountsRowAPartner() {
        PreferenceProvider.INSTANCE.setUserVersion("1");
        FragmentActivity host = hostMine();
        // The token is cleared only after the fragment is hosted, so only the click handler sees
        // the logged-out state.
        PreferenceProvider.INSTANCE.setToken("");
        click(host, R.id.ivUserPhoto);
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // A partner flag of "0" refuses the accounts row with a toast and starts nothing.
        PreferenceProvider.INSTANCE.setIsPartner("0");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        click(info, R.id.llytBroughtToAccountInfo);
        assertEquals("很抱歉，您不能使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void job6_loggingOutHidesTheMerchantCentreOfTheUserBefore() {
        PreferenceProvider.INSTANCE.setUserVersion("1");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserCenterV2Fragment()).commitNow();
        View merchants = host.get().findViewById(R.id.llMerchantsCenter);
        // Waits until the merchant centre has been shown for the logged-in user.
        waitFor("the merchant centre", () -> merchants.getVisibility() == View.VISIBLE);
        PreferenceProvider.INSTANCE.setToken("");
        // Pausing and resuming must hide the row again, so visibility is worked out again on
        // resume from the stored token.
        host.pause().resume();
        assertEquals(View.GONE, merchants.getVisibility());
    }

    /**
     * Hosts the user-centre fragment in a plain FragmentActivity; commitNow makes its views exist
     * before this returns, so tests can click them at once.
     */
    private static FragmentActivity hostMine() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UserCenterV2Fragment()).commitNow();
        return host;
    }

    @Test
    public void job7_changingMyPhoneUnbindsItAndBindsTheNewOne() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class, null);
        // The phone row needs the loaded profile, because it passes on the phone number it got
        // from it.
        waitFor("the profile", () -> info.getUserInfoBean() != null);
        click(info, R.id.llytPhone);
        Intent next = nextScreen(info);
        assertEquals("13800138000", next.getBundleExtra("bundle").getString("phone"));
        UserCenterUnBindPhoneActivity unbind = open(UserCenterUnBindPhoneActivity.class, next.getBundleExtra("bundle"));

        click(unbind, R.id.rlytGetVerificationCode);
        assertEquals("13800138000", waitForCall("api/User/sendCode").get("mobile"));
        // On the unbind screen the number comes from the bundle, so only the code is typed.
        type(unbind, R.id.edtSMSVerificationCode, "1234");
        click(unbind, R.id.rlytSureModify);
        assertEquals("1234", waitForCall("api/User/removeMobile").get("code"));
        UserCenterBindPhoneActivity bind = open(UserCenterBindPhoneActivity.class, nextScreen(unbind).getBundleExtra("bundle"));
        // Unbinding moves on to the bind screen and finishes itself.
        assertTrue(unbind.isFinishing());

        type(bind, R.id.edtPhoneNum, "13900139000");
        type(bind, R.id.edtSMSVerificationCode, "5678");
        click(bind, R.id.rlytSureModify);
        Map<String, String> sent = waitForCall("api/User/bindMobileNumber");
        assertEquals("13900139000", sent.get("mobile"));
        assertEquals("5678", sent.get("code"));
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void job7_bindingFromAWithdrawalGoesOnToThePayPassword() throws Exception {
        DrawMoneyBindPhoneActivity bind = open(DrawMoneyBindPhoneActivity.class, null);
        type(bind, R.id.edtPhoneNum, "13900139000");
        click(bind, R.id.rlytGetVerificationCode);
        assertEquals("13900139000", waitForCall("api/User/sendCode").get("mobile"));
        type(bind, R.id.edtSMSVerificationCode, "5678");
        click(bind, R.id.rlytSureModify);

        assertEquals("5678", waitForCall("api/User/bindMobileNumber").get("code"));
        // After binding from the withdrawal flow, the next screen is the pay-password screen.
        assertOpens(SetPwdActivity.class, nextScreen(bind));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void job7_aPhoneAndACodeAreRequired() {
        UserCenterBindPhoneActivity bind = open(UserCenterBindPhoneActivity.class, null);
        click(bind, R.id.rlytGetVerificationCode);
        // The phone number is checked before the code, for sending a code and for confirming
        // alike.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.rlytSureModify);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edtPhoneNum, "13900139000");
        click(bind, R.id.rlytSureModify);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        UserCenterUnBindPhoneActivity unbind = open(UserCenterUnBindPhoneActivity.class, bundle("phone", "13800138000"));
        click(unbind, R.id.rlytSureModify);
        // The unbind screen already has the phone from its bundle, so the code is its first
        // missing input.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        DrawMoneyBindPhoneActivity drawMoney = open(DrawMoneyBindPhoneActivity.class, null);
        click(drawMoney, R.id.rlytGetVerificationCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(drawMoney, R.id.rlytSureModify);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(drawMoney, R.id.edtPhoneNum, "13900139000");
        click(drawMoney, R.id.rlytSureModify);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // None of the empty inputs may reach the server.
        assertNull(servers.lastCall("api/User/sendCode"));
        assertNull(servers.lastCall("api/User/bindMobileNumber"));
        assertNull(servers.lastCall("api/User/removeMobile"));
    }

    @Test
    public void job8_settingThePayPasswordSendsIt() {
        SetPwdActivity screen = open(SetPwdActivity.class, null);
        type(screen, R.id.edtNewPwd, "123456");
        type(screen, R.id.edtAgainNewPwd, "123456");
        click(screen, R.id.rlytSureModify);

        Map<String, String> sent = waitForCall("api/User/setPassword");
        assertEquals("123456", sent.get("password"));
        // The password is sent twice, as password and rp_password.
        assertEquals("123456", sent.get("rp_password"));
        waitForToast("设置成功");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void job8_bothPasswordsAreNeededAndMustMatch() {
        SetPwdActivity screen = open(SetPwdActivity.class, null);
        click(screen, R.id.rlytSureModify);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtNewPwd, "123456");
        click(screen, R.id.rlytSureModify);
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtAgainNewPwd, "654321");
        click(screen, R.id.rlytSureModify);
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(servers.lastCall("api/User/setPassword"));
    }

    @Test
    public void job9_aForgottenPayPasswordIsResetWithACodeToMyPhone() {
        PreferenceProvider.INSTANCE.setUserVersion("1");
        ForgetPwdActivity screen = open(ForgetPwdActivity.class, null);
        // The bound phone is shown masked, with digits four to seven hidden.
        waitFor("the phone", () -> "138****8000".equals(text(screen.getWindow().getDecorView(), R.id.edtPhoneNum)));
        click(screen, R.id.rlytGetVerificationCode);
        assertEquals("13800138000", waitForCall("api/User/sendCode").get("mobile"));
        type(screen, R.id.edtSMSVerificationCode, "1234");
        type(screen, R.id.edtNewPwd, "112233");
        type(screen, R.id.edtAgainNewPwd, "112233");
        click(screen, R.id.rlytSureModify);

        Map<String, String> sent = waitForCall("api/User/forgetPassword");
        // The request carries the full number, not the masked text shown in the field.
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("1234", sent.get("code"));
        assertEquals("112233", sent.get("password"));
        waitForToast("设置成功");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void job9_theResetNeedsABoundPhoneACodeAndTwoEqualPasswords() throws Exception {
        PreferenceProvider.INSTANCE.setUserVersion("1");
        ForgetPwdActivity screen = open(ForgetPwdActivity.class, null);
        waitFor("the phone", () -> "138****8000".equals(text(screen.getWindow().getDecorView(), R.id.edtPhoneNum)));
        // With the phone known, the checks run code, password, repeated password, then equality.
        click(screen, R.id.rlytSureModify);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtSMSVerificationCode, "1234");
        click(screen, R.id.rlytSureModify);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtNewPwd, "112233");
        click(screen, R.id.rlytSureModify);
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtAgainNewPwd, "332211");
        click(screen, R.id.rlytSureModify);
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        String noPhone = "{\"data\":{\"uid\":\"1\",\"nick_name\":\"无手机\",\"mobile\":\"\"}}";
        // Both user-info routes answer with an empty mobile, so whichever one the screen asks, it
        // sees no bound phone.
        answer("api/User/getUserInfo", noPhone);
        answer("api/Portal/getUserInfo", noPhone);
        ForgetPwdActivity unbound = open(ForgetPwdActivity.class, null);
        // The stored name changing shows that the new reply has been read before any click.
        waitFor("the user info", () -> "无手机".equals(PreferenceProvider.INSTANCE.getUserName()));
        click(unbound, R.id.rlytGetVerificationCode);
        // With no phone, asking for a code toasts for a phone number, while confirming asks the
        // user to bind one.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(unbound, R.id.rlytSureModify);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(servers.lastCall("api/User/sendCode"));
        assertNull(servers.lastCall("api/User/forgetPassword"));
    }
}
