/*
 * Takes one user through creating an album, uploading a photo into it and finding that photo on
 * the newest-photos page. Everything happens on a single ListNewestPhotoActivity kept in an
 * ActivityController. After each child screen finishes, the controller is paused and resumed, and
 * the album list is then polled until it shows the change. Rows are found by their visible text
 * through LifeShowTest.row. Native graphics mode is set so the PNG written by pickPicture holds
 * real image data.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import static com.bravovio.app.ziranliaofa.TestSupport.click;
import static com.bravovio.app.ziranliaofa.TestSupport.login;
import static com.bravovio.app.ziranliaofa.TestSupport.next;
import static com.bravovio.app.ziranliaofa.TestSupport.started;
import static com.bravovio.app.ziranliaofa.TestSupport.waitFor;
import static com.bravovio.app.ziranliaofa.personage.tyslifeshow.LifeShowTest.pickPicture;
import static com.bravovio.app.ziranliaofa.personage.tyslifeshow.LifeShowTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The photo album: the user's albums, a new album, photos added to it, the newest photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAlbumTest {

	/**
	 * row() returns null for an absent title, so callers wait for the row before reading its
	 * count.
	 */
	private static String count(ListView albums, String title) {
		return ((TextView) row(albums, title).findViewById(R.id.listshow_tv_imagenumbers)).getText().toString();
	}

	@Test
	public void newAlbumGetsAPhotoThatShowsInAlbumAndNewestPhotos() throws Exception {
		MainActivity main = login("13800000004", "123456");
		click(main, R.id.personage_layout);
		click(main, R.id.per_phonto_rightimg);
		// The screen is built from the intent the main screen started, taken through started(),
		// and kept as a controller so it can be paused and resumed later.
		ActivityController<ListNewestPhotoActivity> screen = Robolectric
				.buildActivity(ListNewestPhotoActivity.class, started(ListNewestPhotoActivity.class)).setup();
		ListNewestPhotoActivity photo = screen.get();
		// Both the list view and its adapter appear only after setup, so both are polled.
		waitFor(() -> photo.findViewById(R.id.listshow_listView) != null
				&& ((ListView) photo.findViewById(R.id.listshow_listView)).getAdapter() != null);
		ListView albums = (ListView) photo.findViewById(R.id.listshow_listView);

		click(photo, R.id.listnewest_iv_add);
		// The add button opens a popup window, and the new-album entry is inside that popup's
		// content view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listviewnewest_newphoto).performClick();
		NewPhotoActivity form = next(NewPhotoActivity.class);
		ListView themes = (ListView) form.findViewById(R.id.new_photo_list);
		// Theme rows load asynchronously, and the first row whose texts contain the theme is the
		// one ticked.
		waitFor(() -> row(themes, "旅行") != null);
		row(themes, "旅行").findViewById(R.id.listviewnewest_ll_common_checkBox).performClick();
		// no name: the server refuses and the form stays
		click(form, R.id.basic_information_tv_finishs);
		waitFor(() -> "请输入相册名称".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		// nanoTime keeps the title unique across runs against the same server data, so the row
		// lookup finds only this album.
		String title = "相册" + System.nanoTime();
		((TextView) form.findViewById(R.id.listviewnewest_tv_photoname)).setText(title);
		((TextView) form.findViewById(R.id.listviewnewest_tv_photodescribe)).setText("夏天");
		click(form, R.id.basic_information_tv_finishs);
		waitFor(form::isFinishing);
		// Pausing and resuming is how the album list gets reloaded here; the new album then shows
		// a count of 0.
		screen.pause().resume();
		waitFor(() -> row(albums, title) != null);
		assertEquals("0", count(albums, title));

		row(albums, title).findViewById(R.id.photo_item_linerlayout).performClick();
		UpdataShangChuanActivity album = next(UpdataShangChuanActivity.class);
		click(album, R.id.updata_photo_btn);
		ConnectPhotoActivity upload = next(ConnectPhotoActivity.class);
		// The album screen hands its album id on to the upload screen.
		assertNotNull(upload.getIntent().getStringExtra("album_id"));
		click(upload, R.id.connect_photo_choose);
		// The choose click asked for a picture, and pickPicture answers that request.
		pickPicture(upload);
		String desc = "日落" + System.nanoTime();
		((TextView) upload.findViewById(R.id.connect_photo_desc)).setText(desc);
		click(upload, R.id.connect_photo_upload);
		waitFor(upload::isFinishing);
		screen.pause().resume();
		// After the upload finishes and the list reloads, the count goes from 0 to 1.
		waitFor(() -> count(albums, title).equals("1"));

		photo.findViewById(R.id.wiperSwitch1).performClick();
		// Running pending transactions attaches the fragment the switch swapped in, so its list
		// can be found.
		photo.getSupportFragmentManager().executePendingTransactions();
		// a pull up before the first reply has come
		View newest = photo.findViewById(R.id.listnewest_newest_listView);
		long t = SystemClock.uptimeMillis();
		// A drag 300 px upward on the newest list while its first load is still pending; the new
		// photo must still appear once loading ends.
		newest.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		newest.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 0, 0));
		waitFor(() -> photo.findViewById(R.id.listnewest_newest_listView) != null
				&& row((ListView) photo.findViewById(R.id.listnewest_newest_listView), desc) != null);
		// While the newest page shows, the album page is hidden.
		View albumsPage = photo.findViewById(R.id.listshow_listView);
		assertEquals(false, albumsPage.isShown());
	}
}
