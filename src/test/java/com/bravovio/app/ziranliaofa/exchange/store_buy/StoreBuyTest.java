/*
 * Walks the buy-now path as user 2. The product page's buy button starts StoreBuyActivity, whose
 * form is checked, filled and confirmed, leading to OrderPaymentActivity and then to the Alipay or
 * WeChat pay screen, which reports the payment unfinished. buyNow is the shared setup: it turns
 * off the picture slide through the private isLoop field before the screen starts, then waits for
 * the goods name so the form is filled. Other cases cover saving a new address, stopping the slide
 * when the screen is destroyed, and buttons that do nothing before any goods load.
 */
package com.bravovio.app.ziranliaofa.exchange.store_buy;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.server;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.store.productinfo.ProductPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.order.payment.OrderPaymentActivity;
import com.bravovio.app.ziranliaofa.store.productinfo.Store_Product_information_Activity;
import com.bravovio.app.ziranliaofa.weixinpay.PayActivity;
import com.bravovio.app.ziranliaofa.zfbalipays.ZFBPayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Buy now from the product page to the payment hand-off, as user 2. */
@RunWith(RobolectricTestRunner.class)
public class StoreBuyTest {

	/**
	 * The method returns the controller rather than the activity, so a caller can still drive the
	 * lifecycle, as theSlideEndsWithTheScreen does with destroy.
	 */
	private static ActivityController<StoreBuyActivity> buyNow(String goodsId, String name) throws Exception {
		login("13800000002", "123456");
		Store_Product_information_Activity page = open(goodsId);
		click(page, R.id.pro_ljgm);
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(StoreBuyActivity.class.getName(), started.getComponent().getClassName());
		// The picture slide sleeps with SystemClock.sleep, which Robolectric does not wait out:
		// it is switched off before the screen starts, or it would flood the main looper.
		ActivityController<StoreBuyActivity> screen = Robolectric.buildActivity(StoreBuyActivity.class, started);
		// The field is set on an activity that is built but not yet created, so onCreate already
		// sees false.
		ReflectionHelpers.setField(screen.get(), "isLoop", false);
		StoreBuyActivity buy = screen.setup().get();
		// The goods name appearing marks the point where the server's reply has been applied to
		// the form.
		waitFor(() -> name.equals(text(buy, R.id.store_buy_pro_tv_name)));
		return screen;
	}

	@Test
	public void anAttributeAndTheSavedAddressMakeAnOrderThatAlipayLeavesUnpaid() throws Exception {
		StoreBuyActivity buy = buyNow("1", "玫瑰花茶").get();
		assertEquals("零售价：59.00", text(buy, R.id.sbfs_tv3));
		assertEquals("月销56笔", text(buy, R.id.store_buy_express_free1));
		assertEquals("江苏省南京市玄武区中山路1号", text(buy, R.id.store_buy_shipping_address));
		ViewPager pictures = (ViewPager) buy.findViewById(R.id.store_buy_vp);
		waitFor(() -> pictures.getAdapter() != null);
		click(buy, R.id.store_buy_left_img);
		// The left arrow moves the pager from 0 to 1, and a second press moves it back to 0.
		assertEquals(1, pictures.getCurrentItem());
		click(buy, R.id.store_buy_left_img);
		assertEquals(0, pictures.getCurrentItem());
		click(buy, R.id.store_buy_numbers_add);
		// Adding one item at the price without an attribute gives 2 x 39.0 = 78.0.
		assertEquals("78.0", text(buy, R.id.store_buy_goodsprice));
		buy.findViewById(R.id.store_buy_shipping_address).performClick();
		// Confirming before any attribute is picked only shows a toast and starts nothing.
		click(buy, R.id.store_buy_ensure_order);
		assertEquals("请输入商品属性", ShadowToast.getTextOfLatestToast());

		// The attribute grid is the layout's second child. The option at position 1 is the one
		// that adds 20.00 per item to the total below.
		GridView sizes = (GridView) ((LinearLayout) buy.findViewById(R.id.store_buy_Grideview_Layout)).getChildAt(1);
		sizes.getAdapter().getView(1, null, sizes).findViewById(R.id.store_buycolor_btn).performClick();
		click(buy, R.id.store_buy_ensure_order);
		OrderPaymentActivity payment = next(OrderPaymentActivity.class);
		// (39.00 + 20.00 for 500g) x 2, as the server counts it
		assertEquals("118.00", text(payment, R.id.order_payment_tv_payment_amount));
		assertEquals("玫瑰花茶", text(payment, R.id.order_payment_tv_goodsname));
		// The order number is kept to check that the Alipay screen pays this same order.
		String sn = text(payment, R.id.order_payment_ordersn);

		click(payment, R.id.order_payment_rb_way_alipay);
		click(payment, R.id.order_payment_button_choice);
		ZFBPayActivity alipay = next(ZFBPayActivity.class);
		assertEquals(sn, text(alipay, R.id.pay_ordersn));
		click(alipay, R.id.pay_btn);
		// With no real Alipay result, the screen reports the payment unfinished and stays open.
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(alipay.isFinishing());
	}

	@Test
	public void aNewAddressFromTheRegionWheelsIsSavedAndWeChatLeavesTheOrderUnpaid() throws Exception {
		StoreBuyActivity buy = buyNow("3", "四物炖汤包").get();
		// This buyer has no address for goods 3 yet, so confirming asks for one first.
		click(buy, R.id.store_buy_ensure_order);
		assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
		buy.findViewById(R.id.store_buy_add_shipping_address).performClick();
		assertEquals(View.VISIBLE, buy.findViewById(R.id.store_buy_ll_newbuild_address).getVisibility());
		// The inline address form is validated field by field, starting with the consignee's name.
		click(buy, R.id.store_buy_ensure_order);
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

		((EditText) buy.findViewById(R.id.store_buy_iv_shipping_address)).setText("王小二");
		((EditText) buy.findViewById(R.id.store_buy_iv_detailed_tel)).setText("13900000002");
		((EditText) buy.findViewById(R.id.store_buy_iv_detailed_address1)).setText("西湖路9号");
		click(buy, R.id.store_buy_iv_shipping_city_address);
		PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		wheels.getContentView().findViewById(R.id.id_province).performClick();
		// Pressing finish takes the wheels' current province, city and district and writes them
		// into the field joined with commas.
		wheels.getContentView().findViewById(R.id.reciever_address_tv_finsh).performClick();
		assertEquals("浙江省,杭州市,上城区", text(buy, R.id.store_buy_iv_shipping_city_address));
		assertFalse(wheels.isShowing());
		// Closing the popup returns the window alpha to fully opaque.
		assertEquals(1f, buy.getWindow().getAttributes().alpha, 0);

		click(buy, R.id.store_buy_ensure_order);
		OrderPaymentActivity payment = next(OrderPaymentActivity.class);
		assertEquals("45.00", text(payment, R.id.order_payment_tv_payment_amount));
		// The server is asked directly for the saved addresses, and the newest one, last in the
		// list, must hold the form's values.
		JSONArray saved = server("Shopping/confirmOrder", "user_id", "2", "goods_id", "3")
				.getJSONObject("data").getJSONObject("goods_info").getJSONArray("user_address");
		JSONObject last = saved.getJSONObject(saved.length() - 1);
		assertEquals("王小二 浙江省杭州市上城区西湖路9号", last.getString("consignee") + " " + last.getString("province")
				+ last.getString("city") + last.getString("district") + last.getString("address_details"));

		// No payment way is chosen here, so the default choice leads to the WeChat screen.
		click(payment, R.id.order_payment_button_choice);
		PayActivity wechat = next(PayActivity.class);
		click(wechat, R.id.pay_btn);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSlideEndsWithTheScreen() throws Exception {
		ActivityController<StoreBuyActivity> screen = buyNow("1", "玫瑰花茶");
		StoreBuyActivity buy = screen.get();
		waitFor(() -> ((ViewPager) buy.findViewById(R.id.store_buy_vp)).getAdapter() != null);
		// the slide as the pictures start it (buyNow holds it back, see there); nothing idles while it runs
		ReflectionHelpers.setField(buy, "isLoop", true);
		// isLoop is turned back on and setview is called directly to start the slide, because
		// nothing idles the main looper while it runs.
		ReflectionHelpers.callInstanceMethod(buy, "setview");
		Handler slide = ReflectionHelpers.getField(buy, "handler");
		screen.destroy();
		Thread.sleep(100);
		// After destroy, the pending slide messages are removed once. If the slide kept going,
		// message 3 would be posted again during the second wait.
		slide.removeMessages(3);
		Thread.sleep(100);
		boolean sliding = slide.hasMessages(3);
		// The slide is switched off before the assert, so a failure does not leave it running.
		ReflectionHelpers.setField(buy, "isLoop", false);
		assertFalse(sliding);
	}

	@Test
	public void beforeTheGoodsAreInTheAmountAndConfirmButtonsWait() throws Exception {
		login("13800000002", "123456");
		// goods the server no longer has: the form stays empty
		StoreBuyActivity buy = Robolectric.buildActivity(StoreBuyActivity.class,
				new Intent().putExtra("goods_id", "999")).setup().get();
		click(buy, R.id.store_buy_numbers_add);
		click(buy, R.id.store_buy_numbers_subtract);
		click(buy, R.id.store_buy_ensure_order);
		// The amount stays at 1 through add and subtract, and confirm starts nothing, because the
		// buttons wait until goods have loaded.
		assertEquals("1", text(buy, R.id.store_buy_numbers));
		assertNull(shadowOf(buy).getNextStartedActivity());
	}
}
