/*
 * Feeds a list of series goods to a grid, one cell per item with name, price and thumbnail.
 * getView reuses recycled cells through the Heard holder stored as the view tag. It then fills the
 * cell from the item at that position and loads the thumbnail URL through the shared ImageLoader.
 */
package com.bravovio.app.ziranliaofa.store;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreMoreSupp_InfoAdapter extends BaseAdapter{
   private Context context;
   private  List<Store_Series_Goods> list=new ArrayList<Store_Series_Goods>();
   private Heard heard;
   private BitmapUtils bitmapUtils;
   //获取context  
 public StoreMoreSupp_InfoAdapter(Context context,List<Store_Series_Goods> list) {
	 this.context=context;
	 // Keeps the caller's list object itself, so items the caller appends later appear after
	 // notifyDataSetChanged.
	 this.list=list;
}
 //获取数目
@Override
public int getCount() {
	return list.size();
}
//获取点击 的Item
@Override
public Object getItem(int position) {
	return list.get(position);
}
//返回ID
@Override
public long getItemId(int position) {
	return position;
}
//GradView上的内容
@Override
public View getView(int position, View convertView, ViewGroup parent) {
	//判断只加载一次
	if(convertView==null){
		// A new cell is inflated only when no recycled one is given; the holder spares the three
		// findViewById lookups on reuse.
		heard=new Heard();
		convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.store_more_supp_item, parent,false);
		heard.sms_item_left_tv=(TextView)convertView.findViewById(R.id.sms_item_left_tv);
		heard.sms_item_mony=(TextView)convertView.findViewById(R.id.sms_item_mony);
		heard.sms_item_img1=(ImageView)convertView.findViewById(R.id.sms_item_img1);
		convertView.setTag(heard);
	}
	else{
		heard=(Heard) convertView.getTag();		
	}
	heard.sms_item_left_tv.setText(list.get(position).getGoods_name().toString());
	heard.sms_item_mony.setText(list.get(position).getShop_price().toString());
	// Resetting to the launcher icon first keeps a recycled cell from showing the previous item's
	// picture while the new one loads.
	heard.sms_item_img1.setImageResource(R.drawable.ic_launcher);
	final String url=list.get(position).getGoods_thumb().toString();
	Log.i("listde daxiao ", list.size()+"");//list 的大小
	imageLoader=ImageLoader.getInstance();
			imageLoader.displayImage(url,
					heard.sms_item_img1, LoadBitmapByImageOptions
							.DisplayImageOption());
	return convertView;
}
private ImageLoader imageLoader;
class Heard{
	 ImageView sms_item_img1;
	 TextView sms_item_left_tv;
	 TextView sms_item_mony;
}

}
