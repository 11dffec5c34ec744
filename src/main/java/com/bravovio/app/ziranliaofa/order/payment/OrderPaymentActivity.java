/*
 * Shows an order's details taken from the launching Intent's extras and lets the user pick WeChat
 * or Alipay payment, then forwards those same extras to the chosen payment activity. onCreate must
 * run findid before initview, because initview writes into the views that findid binds. The radio
 * buttons only restyle their labels and swap the description texts. The confirm button decides
 * which payment activity to start by checking which radio is checked at that moment.
 */
package com.bravovio.app.ziranliaofa.order.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.weixinpay.PayActivity;
import com.bravovio.app.ziranliaofa.zfbalipays.ZFBPayActivity;

/**
 * 订单支付
 */
public class OrderPaymentActivity extends Activity implements View.OnClickListener {
	private String TAG ="OrderPaymentActivity";
	private TextView order_payment_ordersn, orderpayment_ordertime;
	private RadioGroup radioGroup;

	/**
	 * Extras of the launching Intent, set in initview and reused unchanged in onClick so the
	 * payment screen receives the same keys.
	 */
	private Bundle bundle;
	private RadioButton order_payment_rb_way_weixin;

	private RadioButton order_payment_rb_way_alipay;

	private TextView order_payment_way_weixin_pay;

	private TextView order_payment_way_weixin_paytext;

	private TextView order_payment_tv_goodsname;

	private TextView order_payment_tv_payment_amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderpayment);
		findid();
		initview();
		startpay();

	}

	private void startpay() {

	}

	private void findid() {
		this.findViewById(R.id.orderpayment_ll_return).setOnClickListener(this);// 返回
		order_payment_ordersn = (TextView) findViewById(R.id.order_payment_ordersn);
		orderpayment_ordertime = (TextView) findViewById(R.id.orderpayment_ordertime);
		radioGroup = (RadioGroup) findViewById(R.id.orderpayment_rg_chose_way);
		order_payment_rb_way_weixin = (RadioButton) this
				.findViewById(R.id.order_payment_rb_way_weixin);
		order_payment_rb_way_weixin.setOnClickListener(this);
		// setChecked does not fire the click listener, so the blue colour and description texts
		// stay as the layout defines them until the user taps a radio.
		order_payment_rb_way_weixin.setChecked(true);

		order_payment_rb_way_alipay = (RadioButton) this
				.findViewById(R.id.order_payment_rb_way_alipay);
		order_payment_rb_way_alipay.setOnClickListener(this);

		order_payment_way_weixin_pay = (TextView) this
				.findViewById(R.id.order_payment_way_weixin_pay);

		order_payment_way_weixin_paytext = (TextView) this
				.findViewById(R.id.order_payment_way_weixin_paytext);

		order_payment_tv_goodsname = (TextView) this
				.findViewById(R.id.order_payment_tv_goodsname);

		order_payment_tv_payment_amount = (TextView) this
				.findViewById(R.id.order_payment_tv_payment_amount);

		this.findViewById(R.id.order_payment_button_choice)
				.setOnClickListener(this);
	}

	/*
	 * 初始化订单信息
	 */
	private void initview() {

		// The launching Intent must carry extras; the keys below are read from it as strings, and
		// missing keys come back null.
		bundle = getIntent().getExtras();

		String goods_name = bundle.getString("goods_name");// 商品名称
		String order_amount = bundle.getString("order_amount");// 订单花费
		String order_time = bundle.getString("order_time");// 下单时间
		String order_sn = bundle.getString("order_sn");// 订单流水号
		bundle.getString("s_id");
		bundle.getString("suppliers_name");

		order_payment_tv_goodsname.setText(goods_name);
		order_payment_tv_payment_amount.setText(order_amount);

		if (order_time != null) {
			orderpayment_ordertime.setText(order_time);
		}
		if (goods_name != null) {
			order_payment_tv_goodsname.setText(goods_name);
		}

		if (order_amount != null) {
			order_payment_tv_payment_amount.setText(order_amount);
		}

		if (order_sn != null) {
			order_payment_ordersn.setText(order_sn);
		}

	}

	/* 
	 * 添加点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.orderpayment_ll_return:// 返回
			// Closes this screen and returns to the previous one in the back stack.
			this.finish();

			break;

		case R.id.order_payment_rb_way_weixin:
			// The same two description TextViews serve both payment ways; each radio handler
			// recolours both labels and rewrites both texts.
			order_payment_rb_way_weixin.setTextColor(getResources().getColor(
					R.color.blue));
			order_payment_rb_way_alipay.setTextColor(getResources().getColor(
					R.color.black));

			order_payment_way_weixin_pay.setText(getResources().getText(
					R.string.order_payment_way_weixin_pay));

			order_payment_way_weixin_paytext.setText(getResources().getText(
					R.string.order_payment_way_weixin_paytext));
			break;

		case R.id.order_payment_rb_way_alipay:

			order_payment_rb_way_weixin.setTextColor(getResources().getColor(
					R.color.black));

			order_payment_rb_way_alipay.setTextColor(getResources().getColor(
					R.color.blue));

			order_payment_way_weixin_pay.setText(getResources().getText(
					R.string.order_payment_way_alipay_pay));

			order_payment_way_weixin_paytext.setText(getResources().getText(
					R.string.order_payment_way_alipay_pay_text));
			break;

		case R.id.order_payment_button_choice:

			// Alipay is tested first, so it wins if both report checked; if neither is checked, no
			// activity starts.
			if (order_payment_rb_way_alipay.isChecked()) {
				//支付宝支付
				Intent alipayinIntent = new Intent(
						getApplicationContext(),
						ZFBPayActivity.class);
				// The whole bundle is forwarded, including s_id and suppliers_name, which this
				// screen reads but does not display.
				alipayinIntent.putExtras(bundle);
				startActivity(alipayinIntent);
			} else if (order_payment_rb_way_weixin.isChecked()) {
				// 微信支付
				Log.i(TAG, ""+TAG);
				Intent wxpayinIntent = new Intent(
						getApplicationContext(),
						PayActivity.class);
				Log.i(TAG, ""+wxpayinIntent.toString());
				wxpayinIntent.putExtras(bundle);
				startActivity(wxpayinIntent);

			}

			break;
		default:
			break;
		}

	}

}
