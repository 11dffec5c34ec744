/*
 * Reuses PayActivity's screen and pay flow, overriding only the channel string for
 * BillingStandIn.pay and the title.
 */
package com.bravovio.app.ziranliaofa.zfbalipays;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.weixinpay.PayActivity;

/**
 * 支付宝支付：和微信支付同一个界面和流程，只是支付方式不同
 */
public class ZFBPayActivity extends PayActivity {

	@Override
	protected String getChannel() {
		return "alipay";
	}

	@Override
	protected String getPayName() {
		return getString(R.string.order_payment_way_alipay_pay);
	}
}
