/*
 * Exercises the receiver address screens and the region table under Robolectric against a live
 * server through TestSupport. Most tests register a fresh user, seed or read addresses by direct
 * server calls, then tap through the list, new and edit screens and compare adapters and server
 * afterwards; each screen is built from the intent the previous one started, so extras flow as in
 * the app.
 */
package cn.melnozo.basicinformation;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.cut;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.register;
import static com.bravovio.app.ziranliaofa.TestSupport.server;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.type;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.RaldeDor.SqliteMain;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.bean.UserAddressListBean;
import com.bravovio.app.ziranliaofa.city.sqldb.MyDBManager;
import com.bravovio.app.ziranliaofa.city.sqldb.MyTabOperate;
import com.torlania.cascade.model.City;
import com.torlania.cascade.model.County;

import kankan.wheel.widget.WheelView;

import java.net.ProxySelector;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Receiver addresses (each test as a user it registers) and the region loader. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * Set by newUser and used by stored and addAddress, so a test must call newUser before either.
	 */
	private String userId;

	/** Registers a new user on the server and logs in as that user. */
	private void newUser() throws Exception {
		login(register("13800000001", "123456"), "123456");
		// Read back from the application's login info, so server calls below act for the user the
		// app is logged in as.
		userId = ((MyApplication) RuntimeEnvironment.getApplication()).getLogin_Info().getUser_id();
	}

	private JSONArray stored() throws Exception {
		// Asks the server, not the screen, so assertions see what was saved; the rows sit under
		// data.userAddress.list.
		return server("user/getAddressList", "user_id", userId).getJSONObject("data").getJSONObject("userAddress")
				.getJSONArray("list");
	}

	private void addAddress(String consignee, String province, String city, String district) throws Exception {
		// Region arguments are ids such as 440000; address_details becomes consignee plus 路1号, so
		// 甲 gives 甲路1号, which the row text checks expect.
		server("user/addAddress", "user_id", userId, "consignee", consignee, "tel", "13912345678", "province", province,
				"city", city, "district", district, "address_details", consignee + "路1号");
	}

	/** The address list, as the app starts it (plain intent), once its rows have come in. */
	private static ActivityController<RecieverAddressAdministrationActivity> openList(int rows) throws Exception {
		ActivityController<RecieverAddressAdministrationActivity> c = Robolectric
				.buildActivity(RecieverAddressAdministrationActivity.class).create();
		// rows is null until an adapter is set, hence the null check before getCount.
		waitFor(() -> rows(c.get()) != null && rows(c.get()).getCount() == rows);
		// onCreate and onResume each load the list: a tap waits for the second list too
		ListAdapter first = rows(c.get());
		c.start().postCreate(null).resume().visible();
		// Both loads can give the same count, so the second is told apart by adapter identity: any
		// list that is not the one captured above.
		waitFor(() -> rows(c.get()) != first && rows(c.get()).getCount() == rows);
		return c;
	}

	private static ListAdapter rows(Activity list) {
		return ((ListView) list.findViewById(R.id.reciever_add_lv_addresslistView)).getAdapter();
	}

	private static UserAddressListBean row(Activity list, int i) {
		return (UserAddressListBean) rows(list).getItem(i);
	}

	private static View rowView(Activity list, int i) {
		// A null convertView makes the adapter build and wire a new row, so clicks on its buttons
		// run the listeners the adapter attached for position i.
		return rows(list).getView(i, null, (ListView) list.findViewById(R.id.reciever_add_lv_addresslistView));
	}

	/** Turns a region wheel until it shows the name. */
	private static void pick(View pop, int wheelId, String name) {
		WheelView wheel = (WheelView) pop.findViewById(wheelId);
		// The current text is checked before any turn, so a wheel already on the name stays put;
		// otherwise items 0, 1, 2 and on are tried until it matches.
		for (int i = 0; !name.equals(wheel.getText().toString()); i++) {
			assertTrue(name, i < 10);
			wheel.setCurrentItem(i);
		}
	}

	/** Opens the region popup from its field, picks the three names and taps 完成. */
	private static void pickRegion(Activity screen, int field, int finish, String... names) {
		click(screen, field);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View pop = popup.getContentView();
		// Picked top down, so each lower wheel is searched only after the one above it is set.
		pick(pop, R.id.id_province, names[0]);
		pick(pop, R.id.id_city, names[1]);
		pick(pop, R.id.id_district, names[2]);
		pop.findViewById(finish).performClick();
	}

	@Test
	public void newAddressChecksEachFieldAndSendsTheDistrictPicked() throws Exception {
		newUser();
		ActivityController<RecieverAddressAdministrationActivity> list = openList(0);
		click(list.get(), R.id.build_new_address);
		NewRecieverAddressActivity form = Robolectric.buildActivity(NewRecieverAddressActivity.class,
				shadowOf(list.get()).getNextStartedActivity()).setup().get();

		int[] fields = { R.id.reciever_et_consignee, R.id.reciever_address_et_contact_way,
				R.id.reciever_address_et_detailadress };
		String[] values = { "新人", "13912345678", "花城大道1号" };
		String[] messages = { "请输入联系人姓名", "请输入电话号码", "请输入详细地址" };
		// Each pass saves with field i still empty, expects its message, then fills it: the form
		// checks consignee, then phone, then detail address, in that order. For i = 1, consignee
		// is already typed and the toast must be 请输入电话号码.
		for (int i = 0; i < fields.length; i++) {
			click(form, R.id.reciever_address_btn_save);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			type(form, fields[i], values[i]);
		}
		click(form, R.id.reciever_address_btn_save);
		assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());

		pickRegion(form, R.id.reciever_address_et_adress, R.id.reciever_address_tv_finsh, "广东省", "广州市", "天河区");
		assertEquals("广东省,广州市,天河区", text(form, R.id.reciever_address_et_adress));
		// closed with Back, the popup undims the screen and opens again on the next tap
		PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		first.dismiss();
		// Exact compare, delta 0: dismissing must bring the window alpha back to fully opaque.
		assertEquals(1f, form.getWindow().getAttributes().alpha, 0f);
		click(form, R.id.reciever_address_et_adress);
		// A second tap builds a new PopupWindow rather than reshowing the dismissed one.
		assertNotSame(first, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		click(form, R.id.reciever_address_btn_save);
		// Saving finishes the form; the wait lets the request complete before the toast is
		// checked.
		waitFor(form::isFinishing);
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		list.pause().resume();// the list reloads when it shows again
		waitFor(() -> rows(list.get()).getCount() == 1);
		UserAddressListBean a = row(list.get(), 0);
		// Names, not ids, come back for the region, and the user's only address is the default, so
		// is_default reads 1.
		assertEquals("新人 广东省 广州市 天河区 花城大道1号 1", a.getConsignee() + " " + a.getProvince() + " "
				+ a.getCity() + " " + a.getDistrict() + " " + a.getAddress_details() + " " + a.getIs_default());
	}

	@Test
	public void listShowsRegionNamesSetsTheDefaultAndDeletes() throws Exception {
		newUser();
		// Seeded straight on the server with region ids: 440000/440100/440106 for 甲 and
		// 330000/330100/330106 for 乙.
		addAddress("甲", "440000", "440100", "440106");
		addAddress("乙", "330000", "330100", "330106");
		ActivityController<RecieverAddressAdministrationActivity> list = openList(2);
		// Row text is province name, district name and details run together, with no city: 440000
		// and 440106 give 广东省天河区, then 甲路1号.
		assertEquals("广东省天河区甲路1号", ((TextView) rowView(list.get(), 0)
				.findViewById(R.id.reciever_detailaddress_text)).getText().toString());
		assertEquals("1", row(list.get(), 0).getIs_default());// the first address is the default

		rowView(list.get(), 1).findViewById(R.id.reciever_address_cb_default_address).performClick();
		// Each poll builds the row afresh, so the background reflects the adapter's current data;
		// select_true marks the new default.
		waitFor(() -> shadowOf(rowView(list.get(), 1).findViewById(R.id.reciever_address_cb_default_address)
				.getBackground()).getCreatedFromResId() == R.drawable.select_true);
		// On the server the default has moved: 甲 reads 0 and 乙 reads 1, in the order they were
		// added.
		assertEquals("0 1", stored().getJSONObject(0).getString("is_default") + " "
				+ stored().getJSONObject(1).getString("is_default"));

		// deleting the default row: gone at once, and the other address becomes the default
		rowView(list.get(), 1).findViewById(R.id.reciever_address_ll_delete).performClick();
		// Checked without waiting: the row leaves the adapter before the server is heard from.
		assertEquals(1, rows(list.get()).getCount());
		assertEquals("甲", row(list.get(), 0).getConsignee());
		waitFor(() -> stored().length() == 1);
		assertEquals("1", stored().getJSONObject(0).getString("is_default"));
	}

	@Test
	public void editAddressIsPrefilledAndKeepsTheRegionUntilOneIsPicked() throws Exception {
		newUser();
		addAddress("丙", "440000", "440100", "440106");
		ActivityController<RecieverAddressAdministrationActivity> list = openList(1);
		// The row's edit button starts Re_AdressActivity; its intent is kept to build the screen
		// twice.
		rowView(list.get(), 0).findViewById(R.id.reciever_address_ll_write).performClick();
		Intent started = shadowOf(list.get()).getNextStartedActivity();
		Re_AdressActivity edit = Robolectric.buildActivity(Re_AdressActivity.class, started).setup().get();
		assertEquals("丙", text(edit, R.id.re_reciever_et_consignee));
		assertEquals("13912345678", text(edit, R.id.re_reciever_address_et_contact_way));
		// Here the region names run together with no commas, unlike the new-address field after a
		// pick.
		assertEquals("广东省广州市天河区", text(edit, R.id.re_reciever_address_et_adress));
		assertEquals("丙路1号", text(edit, R.id.re_reciever_address_et_detailadress));

		type(edit, R.id.re_reciever_et_consignee, "丁");
		click(edit, R.id.re_reciever_address_btn_save);
		waitFor(edit::isFinishing);
		assertEquals(2, shadowOf(edit).getResultCode());
		list.pause().resume();
		waitFor(() -> "丁".equals(row(list.get(), 0).getConsignee()));
		// With no region picked, the saved province and district keep the names of the original
		// ids.
		assertEquals("广东省 天河区", row(list.get(), 0).getProvince() + " " + row(list.get(), 0).getDistrict());

		Re_AdressActivity again = Robolectric.buildActivity(Re_AdressActivity.class, started).setup().get();
		pickRegion(again, R.id.re_reciever_address_et_adress, R.id.re_reciever_address_tv_finsh, "浙江省", "杭州市", "西湖区");
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		picker.dismiss();
		// As in the new form, dismissing restores full opacity and the next tap makes a fresh
		// popup.
		assertEquals(1f, again.getWindow().getAttributes().alpha, 0f);
		click(again, R.id.re_reciever_address_et_adress);
		assertNotSame(picker, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		click(again, R.id.re_reciever_address_btn_save);
		waitFor(again::isFinishing);
		list.pause().resume();
		waitFor(() -> "浙江省 杭州市 西湖区".equals(row(list.get(), 0).getProvince() + " " + row(list.get(), 0).getCity()
				+ " " + row(list.get(), 0).getDistrict()));
	}

	@Test
	public void progressEndsWhenTheServerCannotBeReached() throws Exception {
		newUser();
		// cut returns the ProxySelector to restore; the finally puts it back even if an assertion
		// fails, so later tests still reach the server.
		ProxySelector net = cut("");// no connection: every request fails
		try {
			RecieverAddressAdministrationActivity list = Robolectric.buildActivity(RecieverAddressAdministrationActivity.class)
					.setup().get();
			// The list's first load fails with 网络异常 and must close its progress dialog rather than
			// leave it showing.
			waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());

			click(list, R.id.build_new_address);
			NewRecieverAddressActivity form = Robolectric.buildActivity(NewRecieverAddressActivity.class,
					shadowOf(list).getNextStartedActivity()).setup().get();
			type(form, R.id.reciever_et_consignee, "新人");
			type(form, R.id.reciever_address_et_contact_way, "13912345678");
			type(form, R.id.reciever_address_et_detailadress, "花城大道1号");
			pickRegion(form, R.id.reciever_address_et_adress, R.id.reciever_address_tv_finsh, "广东省", "广州市", "天河区");
			click(form, R.id.reciever_address_btn_save);
			// Saving fails with a different toast, 网络加载错误; the dialog closes and the form stays
			// open with its input.
			waitFor(() -> "网络加载错误".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertFalse(form.isFinishing());
		} finally {
			ProxySelector.setDefault(net);
		}
	}

	@Test
	public void regionLoaderFillsTheRegionTableFromTheServer() throws Exception {
		// SqliteMain fills tb_city from the server's regions and toasts 插入数据成功 when done.
		Robolectric.buildActivity(SqliteMain.class).setup();
		waitFor(() -> "插入数据成功".equals(ShadowToast.getTextOfLatestToast()));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("citys.db").getPath(), null, 0);
		Cursor c = db.rawQuery("SELECT region_name, parent_id FROM tb_city WHERE region_id=?", new String[] { "440106" });
		c.moveToFirst();
		assertEquals("天河区 440100", c.getString(0) + " " + c.getString(1));
		c.close();
		// One row per region in the server's answer: none dropped, none doubled.
		assertEquals(server("user/getRegion").getJSONObject("data").getJSONArray("region").length(),
				db.rawQuery("SELECT * FROM tb_city", null).getCount());
		db.close();
	}

	@Test
	public void regionTableListsEachLevelAfreshAndCountsFindsAndDeletesByRegionId() throws Exception {
		MyDBManager manager = new MyDBManager(RuntimeEnvironment.getApplication());
		manager.openDatabase();
		MyTabOperate regions = new MyTabOperate(manager.getDatabase());
		// Two calls give equal sizes, so a second call does not add to the first call's list.
		assertEquals(regions.findprovince().size(), regions.findprovince().size());
		// Listing 440000's cities first checks that the 330000 call below returns only its own: 2
		// cities, 杭州市 first.
		regions.findcity("440000");
		List<City> cities = regions.findcity("330000");
		assertEquals("2 杭州市", cities.size() + " " + cities.get(0).getRegion_name());
		// Same for counties: after 440100, the 330100 call gives 3, starting with 上城区.
		regions.findcounty("440100");
		List<County> counties = regions.findcounty("330100");
		assertEquals("3 上城区", counties.size() + " " + counties.get(0).getRegion_name());

		int all = regions.findAll().size();
		// getCount agrees with findAll; delete takes the id as an int while findById takes a
		// string.
		assertEquals(all, regions.getCount());
		assertTrue(regions.findById("440106"));
		regions.delete(440106);
		assertFalse(regions.findById("440106"));
		assertEquals(all - 1, regions.getCount());

		// A second MyTabOperate, from com.RaldeDor, on the same database: it returns rows as
		// Bundles and sees the deletion above.
		com.RaldeDor.MyTabOperate table = new com.RaldeDor.MyTabOperate(manager.getDatabase());
		List<Bundle> rows = table.findAll();
		assertEquals(all - 1, rows.size());
		assertEquals("320000 江苏省", rows.get(0).getInt("region_id") + " " + rows.get(0).getString("region_name"));
		assertEquals(all - 1, table.getCount());
		assertTrue(table.findById("440105"));
		table.delete(440105);
		assertFalse(table.findById("440105"));
		assertEquals(all - 2, table.getCount());
		manager.getDatabase().close();
	}
}
