package com.ixrelin.multiartplatform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ixrelin.multiartplatform.entity.WxPayEvent;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay result callback. WeChat opens this page after a PayReq; the result goes out on RxBus
 * as a WxPayEvent whose type is the request's extData (the tag each pay screen sets, e.g. "9008")
 * and whose content is the response as JSON (errCode 0 paid, -1 failed, -2 cancelled). The page
 * has no view and finishes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // False means the intent carries no WeChat data, so nothing will call back and the page
        // closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest result delivered to this instance.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted. Any other response just closes the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // extData is null when the response is not a PayResp.
            String extData = resp instanceof PayResp ? ((PayResp) resp).extData : null;
            RxBus.getDefault().post(new WxPayEvent(extData, new Gson().toJson(resp)));
        }
        // Always closes, whatever the response, so the viewless page never stays on screen.
        finish();
    }
}
