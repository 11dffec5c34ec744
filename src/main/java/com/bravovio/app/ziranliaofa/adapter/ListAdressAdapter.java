/*
 * Shows the user's saved delivery addresses as list rows, each with a name, a phone number, the
 * joined address, a default-address toggle, and edit and delete areas. The constructor picks the
 * highlighted row from the entries' is_default flags. getView binds each row and sends every tap
 * to the OnAdapterHandleListener together with the row position. The adapter never moves the
 * highlight by itself: after select is reported, the caller must call defaultaddressaddress to
 * change index and redraw.
 */
package com.bravovio.app.ziranliaofa.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.bean.UserAddressListBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 地址选择界面适配器
 * 
 * 
 */
public class ListAdressAdapter extends BaseAdapter {
	public Context context;
	public List<UserAddressListBean> list;
	private OnAdapterHandleListener onAdapterHandleListener;// 供接口调用
	private int checkposition = 35865140;// 记录之前选择checkbox的位置
	/**
	 * Position of the row drawn with the select_true background; as an int field it stays 0 when
	 * no entry is flagged, so the first row shows as selected.
	 */
	private int index;
	private ArrayList<NameValuePair> params;

	public ListAdressAdapter(Context context, List<UserAddressListBean> list,
			OnAdapterHandleListener onAdapterHandleListener) {
		this.context = context;
		this.list = list;
		this.onAdapterHandleListener = onAdapterHandleListener;
		// Each match overwrites index, so the last entry with is_default "1" wins: for flags
		// 0,1,0,1, index ends at 3. getIs_default must not return null here.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIs_default().equals("1")) {
				index = i;
			}
		}
		Log.i("hhaa", "ListAdressAdapter--------");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		Log.i("hhaa", "getView--------" + position);
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.reciever_detailddress, null);
			holder.reciever_person = (TextView) view
					.findViewById(R.id.reciever_detail_name);
			holder.reciever_numberphone = (TextView) view
					.findViewById(R.id.reciever_numberphone);
			holder.reciever_detailaddress = (TextView) view
					.findViewById(R.id.reciever_detailaddress_text);
			holder.reciever_address_box = (ImageButton) view
					.findViewById(R.id.reciever_address_cb_default_address);
			holder.reciever_address_ll_write = (LinearLayout) view
					.findViewById(R.id.reciever_address_ll_write);
			holder.reciever_address_ll_delete = (LinearLayout) view
					.findViewById(R.id.reciever_address_ll_delete);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.reciever_person.setText(list.get(position).getConsignee());
		holder.reciever_numberphone.setText(list.get(position).getTel());
		// The three parts are joined with no separator, so province, district and details run
		// together as one string.
		holder.reciever_detailaddress.setText(list.get(position).getProvince()
				+ list.get(position).getDistrict()
				+ list.get(position).getAddress_details());
		parent.getContext();
		holder.reciever_address_box.setTag(position);
		// The tag is a boxed Integer and equals boxes index too, so this compares values. With
		// index 3, only the row at position 3 gets select_true, and every other row, recycled or
		// not, is reset to selectfalse.
		if (holder.reciever_address_box.getTag().equals(this.index)) {
			holder.reciever_address_box
					.setBackgroundResource(R.drawable.select_true);
		} else {
			holder.reciever_address_box
					.setBackgroundResource(R.drawable.selectfalse);
		}
		/**
		 * 编辑
		 */
		holder.reciever_address_ll_write
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener field is read when the tap happens, so a listener swapped
						// in through setOnAdapterHandleListener also serves rows that are already
						// bound; it must not be null by then.
						onAdapterHandleListener.onreflash(position);
					}
				});
		/**
		 * 删除地址
		 */
		holder.reciever_address_ll_delete.setTag(position);
		holder.reciever_address_ll_delete
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onAdapterHandleListener.onDelete(position);
					}
				});
		// Listeners are set again on every bind so that a recycled view reports the position it
		// now shows, not the one it was created for.
		holder.reciever_address_box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkposition = position;
				// The whole backing list is passed so the receiver can read or change any entry;
				// the toggle's look only changes once defaultaddressaddress is called.
				onAdapterHandleListener.select(position, list);
				
			}
		});

		return view;
	}

	/**
	 * 更新选择
	 * 
	 * @param position
	 */
	public void defaultaddressaddress(int position) {
		// notifyDataSetChanged makes the list view call getView again for the visible rows, which
		// repaints the old default with selectfalse and this position with select_true.
		index = position;
		notifyDataSetChanged();
	}
	
	
	
	/**
	 * 设置回调接口 OnAdapterHandleListener监听实例
	 * 
	 * @param onAdapterHandleListener
	 */
	public void setOnAdapterHandleListener(
			OnAdapterHandleListener onAdapterHandleListener) {
		this.onAdapterHandleListener = onAdapterHandleListener;
		Log.i("hhaa", "setOnAdapterHandleListener--------");
	}

	/**
	 * 对应adapter的接口内容
	 * 
	 */
	public interface OnAdapterHandleListener {
		void onreflash(int position);// 刷新

		void onDelete(int position);// 删除

		void select(int position, List<UserAddressListBean> list);// 选择

	}

	/**
	 * Holds the views found once per inflated row, so rebinding a recycled view skips
	 * findViewById.
	 */
	class ViewHolder {
		TextView reciever_person;
		TextView reciever_numberphone;
		TextView reciever_detailaddress;
		ImageButton reciever_address_box;
		LinearLayout reciever_address_ll_write;
		LinearLayout reciever_address_ll_delete;

	}
}
