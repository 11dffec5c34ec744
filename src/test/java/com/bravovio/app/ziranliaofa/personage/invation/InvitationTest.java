/*
 * One test for the invitation screens, built on a referrer chain in which each register call names
 * the phone of the referrer. The chain runs user 4, then a, then b, then c, and the test logs in
 * as a. It checks a's parent and invitees on the info screen and the chat started from the
 * parent's avatar. It then drills down through Pers_MyInvatation_Son_Activity to the last level
 * and climbs up through MyInvation_ParentActivity to the top. FlagIsFirst.userparent_id is static
 * and shared between these screens, so it is cleared first and checked again at the end.
 */
package com.bravovio.app.ziranliaofa.personage.invation;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.register;
import static com.bravovio.app.ziranliaofa.TestSupport.text;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.personage.tyslifeshow.LifeShowTest.row;
import static com.bravovio.app.ziranliaofa.personage.tyslifeshow.LifeShowTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;
import com.bravovio.app.ziranliaofa.tool.FlagIsFirst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** My invitations: invitees and inviters from the referrer chain, drilling down and up, chat from an avatar. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

	private static void tap(ListView list, String text) {
		// Rows are found by their text and tapped through the list, so the item click listener
		// gets the row's real position.
		View row = row(list, text);
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	@Test
	public void invitationsDrillDownToInviteesAndUpToInviters() throws Exception {
		// register returns the new phone, which becomes the referrer of the next user. This builds
		// the chain user 4 → a → b → c.
		String a = register("13800000004", "123456");
		String b = register(a, "123456");
		String c = register(b, "123456");
		// The static parent id is cleared so the info screen does not start from a value left over
		// by an earlier test.
		FlagIsFirst.userparent_id = null;
		MainActivity main = login(a, "123456");
		click(main, R.id.personage_layout);
		click(main, R.id.personge_mILinerlayout);
		PersMyInvatationActivityInfoActivity info = next(PersMyInvatationActivityInfoActivity.class);
		ListView invitees = (ListView) info.findViewById(R.id.my_invataion_nest_info_listview);
		// The parent header and b's row come from separate replies, so the test waits for both.
		waitFor(() -> text(info, R.id.mili_parent_name).equals("李四") && row(invitees, b) != null);
		assertEquals("资金:¥88.00", text(info, R.id.mili_prent_money));
		assertEquals("积分:120", text(info, R.id.mili_prent_point));
		assertEquals(R.drawable.vip3,
				shadowOf(((ImageView) info.findViewById(R.id.mili_parent_vip)).getDrawable()).getCreatedFromResId());
		// b has invited one user, c.
		assertTrue(texts(row(invitees, b)).contains("佣金:¥0|积分:0|邀请:1人|"));
		click(info, R.id.mili_parent_photo);
		// The parent's avatar starts chat with user 4, whose name and id show up in the log.
		assertTrue(ShadowLog.getLogsForTag("ECDeviceKit").stream().anyMatch(l -> l.msg.contains("李四 (4)")));

		tap(invitees, b);
		Pers_MyInvatation_Son_Activity son = next(Pers_MyInvatation_Son_Activity.class);
		ListView sons = (ListView) son.findViewById(R.id.my_invation_son_listview);
		waitFor(() -> row(sons, c) != null);
		// c is the end of the chain and has invited no one.
		assertTrue(texts(row(sons, c)).contains("邀请:0人|"));
		tap(sons, c);
		Pers_MyInvatation_Son_Activity last = next(Pers_MyInvatation_Son_Activity.class);
		// At the last level the ll_myinvation_son section is shown.
		waitFor(() -> last.findViewById(R.id.ll_myinvation_son).isShown());

		click(info, R.id.ll_parent);
		// Going up from a leads to user 4's screen, whose own parent, user 1, is named in it.
		MyInvation_ParentActivity parent = next(MyInvation_ParentActivity.class);
		waitFor(() -> text(parent, R.id.names).equals("林一"));
		assertEquals("资金:¥35.50", text(parent, R.id.moneys));
		assertEquals("积分:80", text(parent, R.id.points));
		click(parent, R.id.my_parent_son_relative);
		MyInvation_ParentActivity top = next(MyInvation_ParentActivity.class);
		waitFor(() -> top.findViewById(R.id.ll_myinvat_son).isShown());
		// At the top of the chain the screen shows ll_myinvat_son and hides ll_parent_son.
		assertFalse(top.findViewById(R.id.ll_parent_son).isShown());

		// opened again while the parent screens are still open
		assertNotNull(FlagIsFirst.userparent_id);
		// The parent screens have left userparent_id set, yet reopening the screen must still show
		// a's own parent.
		click(main, R.id.personge_mILinerlayout);
		PersMyInvatationActivityInfoActivity again = next(PersMyInvatationActivityInfoActivity.class);
		waitFor(() -> text(again, R.id.mili_parent_name).equals("李四"));
	}
}
