/*
 * Tests for user 1's cart in MyGWCActivity, reached through PersonalTabTest.open. Rows are located
 * by goods name through the adapter, not by fixed positions, because deleting and reloading can
 * move them. The tests cover choosing rows and the totals, quantity and delete changes kept by the
 * server, and checkout through GWC_QueRen_OrderActivity into OrderPaymentActivity. They also cover
 * both payment screens and the failure path with the network cut.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.cut;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.row;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.personage.PersonalTabTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import billing.BillingStandIn;
import cn.melnozo.basicinformation.RecieverAddressAdministrationActivity;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.order.payment.OrderPaymentActivity;
import com.bravovio.app.ziranliaofa.personage.GWC_Goods;
import com.bravovio.app.ziranliaofa.weixinpay.PayActivity;
import com.bravovio.app.ziranliaofa.zfbalipays.ZFBPayActivity;

import java.net.ProxySelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User 1's cart (seed carts 1 and 2 for the cart rules, 3 and 4 for the checkout), checkout and payment. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	private static MyGWCActivity cart() throws Exception {
		MyGWCActivity cart = open(R.id.linerlayout_gouwuche, MyGWCActivity.class);
		// The cart loads asynchronously, so this waits for at least one row. An empty cart never
		// passes.
		waitFor(() -> list(cart).getAdapter() != null && list(cart).getAdapter().getCount() > 0);
		return cart;
	}

	private static ListView list(MyGWCActivity cart) {
		return (ListView) cart.findViewById(R.id.gouwulist);
	}

	/** The cart row showing that goods, or -1. */
	private static int position(MyGWCActivity cart, String goodsName) {
		// A linear scan in adapter order, so with duplicate names the first match wins. A goods
		// name of null would throw in equals.
		for (int i = 0; i < list(cart).getAdapter().getCount(); i++) {
			if (((GWC_Goods) list(cart).getAdapter().getItem(i)).getGoods_name().equals(goodsName)) {
				return i;
			}
		}
		return -1;
	}

	private static View rowOf(MyGWCActivity cart, String goodsName) {
		// Callers pass only names that are present, since a missing name gives -1.
		return row(list(cart), position(cart, goodsName));
	}

	private static String rowText(MyGWCActivity cart, String goodsName, int id) {
		// The row is located again on every read, so text is never taken from a view the list has
		// since rebound.
		return ((TextView) rowOf(cart, goodsName).findViewById(id)).getText().toString();
	}

	@Test
	public void cartShowsEveryShopAndKeepsQuantitiesAndTotals() throws Exception {
		MyGWCActivity cart = cart();
		assertEquals("本草堂", rowText(cart, "杭白菊", R.id.gwc_pronames));
		assertEquals("康养坊", rowText(cart, "颈椎按摩仪", R.id.gwc_pronames));
		// all_checks toggles: the first tap chooses every row and shows the price bar, and the
		// second clears them and hides it.
		click(cart, R.id.all_checks);
		assertTrue(((GWC_Goods) list(cart).getAdapter().getItem(position(cart, "颈椎按摩仪"))).isChoosed());
		assertTrue(cart.findViewById(R.id.price_relatives).isShown());
		click(cart, R.id.all_checks);
		assertFalse(cart.findViewById(R.id.price_relatives).isShown());


		rowOf(cart, "杭白菊").findViewById(R.id.gwc_checkBox1s).performClick();
		// One unit of the chosen 杭白菊 row gives 29.0. After the add, 2 × 29.0 gives the 58.0
		// checked below.
		assertEquals("￥29.0", text(cart, R.id.shopTotalPrices));
		assertTrue(cart.findViewById(R.id.price_relatives).isShown());
		rowOf(cart, "杭白菊").findViewById(R.id.gwc_tv_add).performClick();
		// Adding goes through the server, so the quantity is polled before the total is read.
		waitFor(() -> "2".equals(rowText(cart, "杭白菊", R.id.gwc_numberss)));
		assertEquals("￥58.0", text(cart, R.id.shopTotalPrices));

		rowOf(cart, "杭白菊").findViewById(R.id.gwc_checkBox1s).performClick();
		rowOf(cart, "颈椎按摩仪").findViewById(R.id.gwc_checkBox1s).performClick();
		// 杭白菊 is now unticked, so 598.0 is the 颈椎按摩仪 row's total on its own.
		assertEquals("￥598.0", text(cart, R.id.shopTotalPrices));
		click(cart, R.id.deletes);
		// The row leaves the list only after the server confirms the delete. With nothing chosen,
		// the price bar hides.
		waitFor(() -> position(cart, "颈椎按摩仪") < 0);
		assertFalse(cart.findViewById(R.id.price_relatives).isShown());
		click(cart, R.id.checkOuts);// the deleted row is no longer chosen
		// Nothing is chosen any more, so checkout starts no screen at all.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Opening the cart again reloads it from the server, which proves the quantity change and
		// the delete were stored.
		MyGWCActivity again = cart();// the server kept both changes
		assertEquals("2", rowText(again, "杭白菊", R.id.gwc_numberss));
		assertEquals(-1, position(again, "颈椎按摩仪"));
	}

	@Test
	public void checkoutShowsTheOrderAndCreatesItForPayment() throws Exception {
		MyGWCActivity cart = cart();
		// The two rows chosen here, 玫瑰花茶 and 有机小米, make the 89.00 total the confirmation screen
		// must show.
		rowOf(cart, "玫瑰花茶").findViewById(R.id.gwc_checkBox1s).performClick();
		rowOf(cart, "有机小米").findViewById(R.id.gwc_checkBox1s).performClick();
		click(cart, R.id.checkOuts);
		GWC_QueRen_OrderActivity confirm = next(GWC_QueRen_OrderActivity.class);
		waitFor(() -> "结算总金额：¥89.00".equals(text(confirm, R.id.gwc_myorder_goodsprice)));
		assertEquals(2, ((ListView) confirm.findViewById(R.id.gwc_queren_order_listview)).getAdapter().getCount());
		assertEquals("快递顺丰快递", text(confirm, R.id.send_method));
		assertEquals("收货人：林一", text(confirm, R.id.gwc_order_username));
		assertEquals("收货地址：广东省广州市天河区天河路100号", text(confirm, R.id.gwc_order_adress));
		// The address row opens address management; the confirmation screen stays open behind it.
		click(confirm, R.id.my_order_imglayout);
		started(RecieverAddressAdministrationActivity.class);

		click(confirm, R.id.gwc_myorder_ensure_order);
		OrderPaymentActivity pay = next(OrderPaymentActivity.class);
		assertEquals("89.00", text(pay, R.id.order_payment_tv_payment_amount));
		assertTrue(text(pay, R.id.order_payment_ordersn).startsWith("P"));
	}

	@Test
	public void paymentHandsTheOrderToTheChosenWayWhichAnswersUnpaid() throws Exception {
		// The payment screen is built straight from its three extras, skipping checkout, so this
		// test does not depend on the cart.
		Intent order = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class)
				.putExtra("order_amount", "89.00").putExtra("order_sn", "P20160801100009").putExtra("goods_name", "玫瑰花茶");
		OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, order).setup().get();
		assertEquals("玫瑰花茶", text(pay, R.id.order_payment_tv_goodsname));
		click(pay, R.id.order_payment_button_choice);
		PayActivity weixin = next(PayActivity.class);
		assertEquals("微信支付", text(weixin, R.id.pay_title));
		// Nothing is paid, so the screen toasts that payment is unfinished and stays open.
		click(weixin, R.id.pay_btn);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(weixin.isFinishing());

		// Choosing the other radio button also changes the label that names the payment way.
		click(pay, R.id.order_payment_rb_way_alipay);
		assertEquals("支付宝支付", text(pay, R.id.order_payment_way_weixin_pay));
		click(pay, R.id.order_payment_button_choice);
		ZFBPayActivity alipay = next(ZFBPayActivity.class);
		assertEquals("P20160801100009", text(alipay, R.id.pay_ordersn));
		// The paid flag is raised only for this one click. The finally block lowers it even if the
		// click throws, so later tests see unpaid.
		BillingStandIn.setPaidForTest(true);
		try {
			click(alipay, R.id.pay_btn);
		} finally {
			BillingStandIn.setPaidForTest(false);
		}
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A successful payment finishes the payment screen.
		assertTrue(alipay.isFinishing());
	}

	@Test
	public void failedRequestsCloseTheLoadingDialogAndKeepTheRows() throws Exception {
		MyGWCActivity cart = cart();
		ProxySelector direct = cut("");// no connection: every request fails
		try {
			// A second cart is built offline, so its load fails. The first cart, loaded earlier,
			// keeps its rows for the delete attempt.
			Robolectric.buildActivity(MyGWCActivity.class).setup();// the cart as the entry opens it
			waitFor(() -> "网络连接出错".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// The toast is reset so that the toast from the failed load cannot pass the delete's
			// wait.
			ShadowToast.reset();
			rowOf(cart, "杭白菊").findViewById(R.id.gwc_checkBox1s).performClick();
			click(cart, R.id.deletes);
			waitFor(() -> "网络连接出错".equals(ShadowToast.getTextOfLatestToast()));
			// A delete that fails leaves the row in the list.
			assertTrue(position(cart, "杭白菊") >= 0);
		} finally {
			ProxySelector.setDefault(direct);
		}
	}
}
