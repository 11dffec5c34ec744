/*
 * Shows the order from the starting intent and, on confirm, hands getChannel(), order_sn and
 * order_amount to BillingStandIn.pay. A true answer toasts success and closes the screen; false
 * toasts and keeps it open so the user can confirm again. Subclasses override only getChannel and
 * getPayName, sharing the layout and flow.
 */
package com.bravovio.app.ziranliaofa.weixinpay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import billing.BillingStandIn;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;

/**
 * 微信支付：显示 OrderPaymentActivity 转来的订单（goods_name、order_sn、order_amount），
 * 确认后把订单交给支付服务，按它的回答提示支付成功或未完成
 */
public class PayActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * Read from the extras in onCreate and kept for the pay call in onClick; the amount stays the
	 * text received.
	 */
	protected String order_sn;
	protected String order_amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		// Starters must pass order_sn, order_amount and goods_name as extras.
		Bundle bundle = getIntent().getExtras();
		order_sn = bundle.getString("order_sn");
		order_amount = bundle.getString("order_amount");

		((TextView) findViewById(R.id.pay_title)).setText(getPayName());
		((TextView) findViewById(R.id.pay_goodsname)).setText(bundle.getString("goods_name"));
		((TextView) findViewById(R.id.pay_ordersn)).setText(order_sn);
		((TextView) findViewById(R.id.pay_amount)).setText(order_amount);
		findViewById(R.id.pay_tvback).setOnClickListener(this);
		findViewById(R.id.pay_btn).setOnClickListener(this);
	}

	/**
	 * 交给支付服务的渠道
	 */
	protected String getChannel() {
		return "weixin";
	}

	/**
	 * 支付方式的名称，显示在标题上
	 */
	protected String getPayName() {
		return getString(R.string.order_payment_way_weixin_pay);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_tvback:// 返回
			finish();
			break;
		case R.id.pay_btn:// 确认支付
			if (BillingStandIn.pay(getChannel(), order_sn, order_amount)) {
				tusi("支付成功");
				finish();
			} else {
				tusi("支付未完成");
			}
			break;
		default:
			break;
		}
	}
}
