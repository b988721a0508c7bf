package com.ixrelin.multiartplatform.mine.activity;

import static org.junit.Assert.assertEquals;

import com.ixrelin.multiartplatform.JobTest;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.home.activity.MainActivity;
import com.ixrelin.multiartplatform.utils.PreferenceProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs 3-9: binding a phone, the profile, the phone later on, and the pay password. */
public class AccountJobsTest extends JobTest {

    @Test
    public void job3_bindingAPhoneOpensMain() throws Exception {
        PreferenceProvider.INSTANCE.setBindMobile("0");
        InputPhoneActivity input = open(InputPhoneActivity.class, null);
        type(input, R.id.edtPhoneNum, "1380013800");
        click(input, R.id.rlytLogin);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(input, R.id.edtPhoneNum, "13800138000");
        click(input, R.id.rlytLogin);
        BindPhoneActivity bind = open(BindPhoneActivity.class, nextScreen(input).getBundleExtra("bundle"));

        click(bind, R.id.rlytGetVerificationCode);
        assertEquals("13800138000", waitForCall("api/User/sendCode").get("mobile"));
        type(bind, R.id.edtPhoneNum, "123456");
        click(bind, R.id.rlytLogin);

        Map<String, String> sent = waitForCall("api/User/bindMobileNumber");
        assertEquals("123456", sent.get("code"));
        assertOpens(MainActivity.class, nextScreen(bind));
        assertEquals("1", PreferenceProvider.INSTANCE.getBindMobile());
    }
}
