/*
 * Hosts the photo-album screen, where a switch flips R.id.content between the album list
 * (LieBiaosXCFragment) and NewstXCFragment. An add button opens a dimmed full-screen popup whose
 * new-album entry starts NewPhotoActivity for a result. setTabSelection is the one place that
 * changes what is shown: it hides whichever fragments exist, then adds or shows one, or launches
 * that activity. Each resume posts a message that selects the list tab again, which brings the
 * album list back after an album is created.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravovio.app.ziranliaofa.R;
import com.mms.stwichbutton.WiperSwitch;

public class ListNewestPhotoActivity extends FragmentActivity implements
		View.OnClickListener, WiperSwitch.OnChangedListener {

	private FragmentManager fragmentManager;
	private PopupWindow popupWindow;
	private View popupWindow_view;

	// 列表显示照片
	private LieBiaosXCFragment lieBiaoFragment;
	// 新建相册
	private NewstXCFragment xiangCeFragment;

	private LinearLayout listnewest_iv_add;
	private LinearLayout basic_information_ll_return;
	private LinearLayout newphotoLinearLayout, listviewnewest_upload_pictures;
	/**
	 * Request code for NewPhotoActivity; onActivityResult only logs it, and the list reload comes
	 * from the resume path instead.
	 */
	private final int REQUESTCODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 标题栏去掉
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested first because Android accepts window features only
		// before setContentView.
		setContentView(R.layout.listnewest_barcontrol);
		add_wiperswitch();
		initViews();
		// fragmentManager must be set before setTabSelection, which opens its transaction on it.
		fragmentManager = getSupportFragmentManager();
		setTabSelection(0);

	}

	// [新建相册窗口]BEGINe
	private Handler handler;
	private Runnable runnable;

	{
		// Set up in an instance initializer, so both the runnable and the handler exist before
		// onResume first posts.
		runnable = new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		};

		// Created with the activity on the main thread, so setTabSelection's fragment transaction
		// runs there; message 1 is the only case acted on.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					setTabSelection(0);
					break;

				default:
					break;
				}
			}

		};
	}

	protected void onResume() {
		super.onResume();
		// Runs on every resume: the first one, just after onCreate already picked tab 0, and every
		// return from NewPhotoActivity. The runnable is queued on the main looper, so the tab
		// switch happens after onResume returns.
		handler.post(runnable);
	}// [新建相册窗口]END

	private void add_wiperswitch() {
		// 开关按钮
		WiperSwitch wiperSwitch1 = (WiperSwitch) findViewById(R.id.wiperSwitch1);
		// Starts unchecked to match tab 0, which onCreate selects.
		wiperSwitch1.setChecked(false);
		wiperSwitch1.setOnChangedListener(this);
	}

	@Override
	public void OnChanged(WiperSwitch wiperSwitch,
			boolean wiperSwitcheckState) {
		// Unchecked selects the album list (0), and checked selects NewstXCFragment (1).
		if (!wiperSwitcheckState) {
			setTabSelection(0);
		} else {
			setTabSelection(1);
		}
	}

	private void initViews() {
		// 新建相册(弹出窗口)
		basic_information_ll_return = (LinearLayout) findViewById(R.id.basic_information_ll_return);
		basic_information_ll_return.setOnClickListener(this);
		listnewest_iv_add = (LinearLayout) findViewById(R.id.listnewest_iv_add);
		listnewest_iv_add.setOnClickListener(this);
		// The popup content is inflated once and reused by every PopupWindow built later, so its
		// click listeners are attached only here.
		popupWindow_view = getLayoutInflater().inflate(R.layout.popwindows,
				null, false);
		newphotoLinearLayout = (LinearLayout) popupWindow_view
				.findViewById(R.id.listviewnewest_newphoto);
		listviewnewest_upload_pictures = (LinearLayout) popupWindow_view
				.findViewById(R.id.listviewnewest_upload_pictures);
		newphotoLinearLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each close path dismisses the popup, clears popupWindow and restores full
				// opacity. The next tap on the add button therefore builds and dims a new popup.
				popupWindow.dismiss();
				popupWindow = null;
				windowsmiss();
				setTabSelection(2);
			}
		});
		listviewnewest_upload_pictures.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				popupWindow.dismiss();
				popupWindow = null;
				windowsmiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.basic_information_ll_return:
			finish();
			break;
		case R.id.listnewest_iv_add:
			// If a popup already exists it is dismissed and then shown again below the button;
			// otherwise a new one is built first.
			getPopupWindow();
			popupWindow.showAsDropDown(v);
			break;
		case R.id.listviewnewest_newphoto:

			setTabSelection(2);
			break;
		default:
			break;
		}
	}

	private void getPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopuptWindow();
		}

	}

	private void initPopuptWindow() {
		// Full-screen and focusable, so the popup takes input until it is dismissed.
		popupWindow = new PopupWindow(popupWindow_view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		// win的透明度
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity window behind the popup; windowsmiss sets alpha back to 1.0.
		params.alpha = 0.7f;

		this.getWindow().setAttributes(params);

		// A touch that reaches the popup's root view closes it like an outside tap. Returning
		// false leaves the event unconsumed.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// 如果点击了popupwindow的外部，popupwindow也会消失
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
					windowsmiss();
				}
				return false;
			}
		});
	}

	private void dialog_add() {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.popwindows, null);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);
		// 设置窗口的内容页面,popwindows.xml文件中定义view内容
		dialog.getWindow().setContentView(layout);
		LinearLayout btnCancel = (LinearLayout) layout
				.findViewById(R.id.listviewnewest_upload_pictures);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "cancel",
						Toast.LENGTH_SHORT).show();

			}
		});
		LinearLayout btnOK = (LinearLayout) layout
				.findViewById(R.id.listviewnewest_upload_video);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "ok",
						Toast.LENGTH_SHORT).show();

			}
		});
		LinearLayout btnClose = (LinearLayout) layout
				.findViewById(R.id.listviewnewest_newphoto);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	private void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 开启一个Fragment事务

		// 这里也可以先隐藏一些不用的Fragment

		hideFragments(transaction);// 调用这个方法先把几个fragment隐藏，不然一运行就全出来了

		// Case 2 adds no fragment, but the hides above are still committed. Both fragments
		// therefore stay hidden while NewPhotoActivity is open, until the resume message shows tab
		// 0 again.
		switch (index) {
		case 0:
			// Fragments are created on first selection and afterwards only shown or hidden, so
			// each one keeps its state across switches.
			if (lieBiaoFragment == null) {
				lieBiaoFragment = new LieBiaosXCFragment();
				// 如果lieBiaoFragment为空，则创建一个并添加到界面上
				transaction.add(R.id.content, lieBiaoFragment);
			} else {
				transaction.show(lieBiaoFragment);// 如果lieBiaoFragment不为空，则直接将它显示出来
			}
			break;
		case 1:
			if (xiangCeFragment == null) {
				xiangCeFragment = new NewstXCFragment();
				transaction.add(R.id.content, xiangCeFragment);
			} else {
				transaction.show(xiangCeFragment);// 如果xiangCeFragment不为空，则直接将它显示出来
			}
			break;
		case 2:
			Intent intent = new Intent(ListNewestPhotoActivity.this,
					NewPhotoActivity.class);
			startActivityForResult(intent, REQUESTCODE);

			break;
		default:
			break;
		}
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult", requestCode + "====requestCode" + resultCode
				+ "=====resultCode" + "data" + "====data");
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only fragments created so far are hidden; a null one was never added to the manager.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (lieBiaoFragment != null) {
			transaction.hide(lieBiaoFragment);
		}
		if (xiangCeFragment != null) {
			transaction.hide(xiangCeFragment);
		}
	}

	/**
	 * Restores full window opacity after the popup's 0.7 dimming.
	 */
	private void windowsmiss() {
		WindowManager.LayoutParams params1 = getWindow().getAttributes();
		params1.alpha = 1.0f;
		getWindow().setAttributes(params1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the activity and reports the key as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
