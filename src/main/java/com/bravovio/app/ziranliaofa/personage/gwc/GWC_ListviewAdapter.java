/*
 * Android list adapter for the shopping-cart screen: each row shows one cart item with a checkbox
 * and minus/plus buttons. Every checkbox change, select-all or delete recomputes the total of the
 * checked items and reports it through OnAdapterHandleListeners. A minus/plus click only stores
 * the row index and new quantity in fields and sends the quantity and cart id out through
 * onchangenumbers. The new count reaches the item only when changenumbers is called afterwards, so
 * the two fields carry state between those calls.
 */
package com.bravovio.app.ziranliaofa.personage.gwc;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.personage.GWC_Goods;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GWC_ListviewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor argument, so it is the caller's list object. The selection flags
	 * and removals made here are visible to the caller.
	 */
	private List<GWC_Goods> list=new ArrayList<GWC_Goods>();
	private Handler mHandler;
	private  ImageLoader imageLoader;
	private OnAdapterHandleListeners onAdapterHandleListeners;
	private ArrayList<NameValuePair> params; 
	private EditText editText;
	private final String genxinGWC=MyTool.IP+"/index.php/App/shopping/UpdateShoppingCart";
	private String user_id;
	/**
	 * Set by the latest minus/plus click. changenumbers writes into the item at this position.
	 */
	private int index;  //被点击商品的位置
	private int resourceId;
	private int number = 0;
	/**
	 * The quantity computed by the latest minus/plus click, waiting for changenumbers to store it.
	 */
	private int Buynumbers;
	
	public GWC_ListviewAdapter(Context context, List<GWC_Goods> gwc_GoodsList, Handler mHandler, 
			OnAdapterHandleListeners onAdapterHandleListeners, int resourceId) {
		super();
		this.context = context;
		this.list = gwc_GoodsList;
		this.mHandler = mHandler;
		inflater = LayoutInflater.from(context);
		this.onAdapterHandleListeners = onAdapterHandleListeners;
		this.resourceId = resourceId;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of throwing.
		int count = 0;
		if(list!=null){
			count=list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		GWC_Goods wGoods=null;
		if (list!=null) {
			wGoods=list.get(position);
		}
		return wGoods;
	}

	@Override
	public long getItemId(int position) {
		
		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Header header;
		// Views are inflated and looked up only for a new row. Recycled rows reuse the Header
		// stored in the tag.
		if(convertView==null){
			header = new Header();	
			convertView=inflater.inflate(resourceId, null);
			Log.i("!!!!", "aaaa");
			header.gwc_pronames = (TextView)convertView.findViewById(R.id.gwc_pronames);//店铺的名	
			header.gwc_delets = (TextView)convertView.findViewById(R.id.gwc_delets);//操作
			
			header.gwc_tv1s = (TextView)convertView.findViewById(R.id.gwc_tv1s);  //商品的名字
			header.gwc_tv2s = (TextView)convertView.findViewById(R.id.gwc_tv2s);  //简介
			header.gwc_tv3s = (TextView)convertView.findViewById(R.id.gwc_tv3s);//属性  颜色鞋码
			
			header.gwc_foottv1s = (TextView)convertView.findViewById(R.id.gwc_foottv1s);  //时间
			header.gwc_foottv2s = (TextView)convertView.findViewById(R.id.gwc_foottv2s);//价格
			Log.i("!!!!", "bbb");
			header.gwc_numberss=(TextView)convertView.findViewById(R.id.gwc_numberss);//商品数量
			header.gwc_checkBox1s=(CheckBox)convertView.findViewById(R.id.gwc_checkBox1s);//自身复选框
			header.gwc_topimgs=(ImageView) convertView.findViewById(R.id.gwc_topimgs);//左边图片
			header.gwc_proimgs=(ImageView) convertView.findViewById(R.id.gwc_proimgs);//商品图片

			//加减俩按钮
			header.gwc_tv_subtract = (TextView) convertView.findViewById(R.id.gwc_tv_subtract);
			header.gwc_tv_add = (TextView) convertView.findViewById(R.id.gwc_tv_add);
			
			//将需要填充数据的控件存储
			convertView.setTag(header);
		}else{
			header=(Header) convertView.getTag();
		}
		header.gwc_pronames.setText(list.get(position).getS_name());
		header.gwc_tv1s.setText(list.get(position).getGoods_name());
		header.gwc_tv2s.setText(list.get(position).getGoods_introduce());
		header.gwc_foottv1s.setText(list.get(position).getAdd_time());
		header.gwc_foottv2s.setText(list.get(position).getGoods_price());
		
		// Positions are kept in view tags because recycled views move between rows. The listeners
		// read the current row from the tag, not from a captured variable.
		header.gwc_numberss.setTag(position);
		header.gwc_numberss.setText(String.valueOf(list.get(position).getBuy_number()));
		// The tag is updated before setChecked, so any listener still attached from the row's
		// previous use already reads the new position.
		header.gwc_checkBox1s.setTag(position);
		Log.i("check", position+"---"+list.get(position).isChoosed());
		header.gwc_checkBox1s.setChecked(list.get(position).isChoosed());
		// New listeners are attached on every bind, replacing those from the row's previous use.
		header.gwc_checkBox1s.setOnCheckedChangeListener(new CheckBoxChangedListener());
		String url=list.get(position).getGoods_img();
		imageLoader = ImageLoader.getInstance();
		 imageLoader.displayImage(url, header.gwc_proimgs, LoadBitmapByImageOptions.DisplayImageOption()); 		

		header.gwc_tv_subtract.setTag(position);
		header.gwc_tv_add.setTag(position);
		header.gwc_tv_subtract.setOnClickListener(new OnbuttonListener());
		header.gwc_tv_add.setOnClickListener(new OnbuttonListener());
		return convertView;
			}
	class Header{ //保存控件
		TextView gwc_pronames;
		TextView gwc_delets;
		
		TextView gwc_tv1s;
		TextView gwc_tv2s;
		TextView gwc_tv3s;
		TextView gwc_foottv1s;
		TextView gwc_foottv2s;
		TextView gwc_numberss;
		CheckBox gwc_checkBox1s;
		ImageView gwc_topimgs;
		ImageView gwc_proimgs;
		TextView gwc_tv_subtract;//减
		TextView gwc_tv_add;  //加
	}
	
	public interface OnAdapterHandleListeners{
		public void changeTotalPrice(float totalPrice); 
		public void select(List<GWC_Goods> list, boolean isChecked, float totalPrice);
		public void onchangenumbers(int index, String cartid);
	}
	
	/**
	 * 设置图片商品监听  控件操作的监听
	 * @param onAdapterHandleListeners
	 */
	public void setOnAdapterHandleListener(OnAdapterHandleListeners onAdapterHandleListeners){
		this.onAdapterHandleListeners = onAdapterHandleListeners;
		Log.i("hhaa", "setOnAdapterHandleListener--------");
	}
	
	
	/**
	 * 监听复选框状态改变
	 */
	class CheckBoxChangedListener implements CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean flag) {
			// Stores the new flag on the item itself, so the state survives recycling and is
			// restored by setChecked in getView.
			int position =(Integer) cb.getTag();
			list.get(position).setChoosed(flag);
			
			float totalPrice = getTotalPrice();
			onAdapterHandleListeners.select(list, flag, totalPrice);
		}
	}
	
	/**
	 * 计算总价格
	 */
	private float getTotalPrice(){
		GWC_Goods allProduct = null;
		float totalPrice = 0;
		// Sums quantity times unit price over checked items, with both parsed from strings. For
		// example, a checked item with quantity "2" and price "10.5" adds 21.0, and no checked
		// items gives 0. A value that is not numeric makes parseFloat throw NumberFormatException.
		for(int i=0;i<list.size();i++){
			//若处于选中状态
			if(list.get(i).isChoosed()){				
				allProduct = list.get(i);
				totalPrice += Float.parseFloat(allProduct.getBuy_number())*Float.parseFloat(allProduct.getGoods_price());
			}
		}
		return totalPrice;
	}
	
	/**
	 * 全选--->价格改变
	 */
	public void allcheck(boolean allcheck){//true 全选状态
		// Sets every item to the given flag, then reports the new total and redraws. A null list
		// makes this a no-op.
		if(list != null){
			for(int i=0;i<list.size();i++){
				//改变商品的选择状态
				list.get(i).setChoosed(allcheck);
			}
			float totalPrice = getTotalPrice();
			onAdapterHandleListeners.changeTotalPrice(totalPrice);
			notifyDataSetChanged();
		}
	}
	
	//商品删除
	public void deletegoods(){
		// Walks from the last index to the first, so removing an item does not shift the indices
		// still to be visited. The total is recomputed and reported after each index is checked,
		// so the last report reflects only the items that remain.
		for(int i=list.size()-1;i>=0;i--){//从LIst的最后一位到第一位
			if(list.get(i).isChoosed()){
				Log.i("deletegoods", list.size()+"====list");	
				list.remove(i);
			}
			float totalPrice = getTotalPrice();
			onAdapterHandleListeners.changeTotalPrice(totalPrice);
			notifyDataSetChanged();
		}
	}
	
	public void changenumbers(){
		// Relies on index and Buynumbers from a preceding click. The quantity is stored back as a
		// string, since getTotalPrice parses it.
		list.get(index).setBuy_number(Buynumbers+"");
		float totalPrice = getTotalPrice();
		onAdapterHandleListeners.changeTotalPrice(totalPrice);
		
		notifyDataSetChanged();
	}
	class OnbuttonListener implements View.OnClickListener{
		 private String buy_cart_id;
		@Override
		public void onClick(View v) {
			// Both buttons share this class and are told apart by view id. The row comes from the
			// tag and the current quantity is parsed from the item.
			switch (v.getId()) {	
			case R.id.gwc_tv_subtract://点击减一时
				index=Integer.valueOf(v.getTag().toString());
				Buynumbers = Integer.valueOf(list.get(index).getBuy_number());
				buy_cart_id = list.get(index).getCart_id();
				// Keeps the quantity at least 1: at 1 the click is ignored and no callback fires.
				if (Buynumbers>1) {
					
					Buynumbers--;
					// Only the proposed quantity and the cart id are sent. The item itself is
					// unchanged until changenumbers runs.
					onAdapterHandleListeners.onchangenumbers(Buynumbers,buy_cart_id);
				}
				break;
				case R.id.gwc_tv_add://点击加1
					index=Integer.valueOf(v.getTag().toString());
					Buynumbers = Integer.valueOf(list.get(index).getBuy_number());
					buy_cart_id = list.get(index).getCart_id();
					// Caps the quantity at 99: at 99 the click does nothing. Otherwise, for
					// example, 5 becomes 6 and is passed to onchangenumbers.
					if (Buynumbers<99) {
					
						Buynumbers++;
					onAdapterHandleListeners.onchangenumbers(Buynumbers,buy_cart_id);
				}
				break;
			}
		}
	}
	
}
