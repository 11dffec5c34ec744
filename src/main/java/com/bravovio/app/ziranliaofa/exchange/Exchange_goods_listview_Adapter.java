/*
 * Binds a list of goods to list rows and starts the buy flow from each row. getView inflates a row
 * only when no recycled view is given, and caches its child views in a Heard holder kept as the
 * view's tag. It then fills in the name, the joined attributes, the score count, the price, the
 * sold count and a thumbnail loaded through ImageLoader. Each bind puts a new listener on the buy
 * button that captures the row's goods id. When clicked, the listener checks the application's
 * login info to choose between StoreBuyActivity and LoginActivity.
 */
package com.bravovio.app.ziranliaofa.exchange;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.store_buy.StoreBuyActivity;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Exchange_goods_listview_Adapter extends BaseAdapter {
	private Context context;
	/**
	 * May be null; getCount then reports zero rows and getItem returns null, so no row is bound.
	 */
	private List<GoodsInfo> list;
	private ImageLoader imageLoader;
	public Exchange_goods_listview_Adapter(Context context,List<GoodsInfo> list){
		this.context=context;
		this.list=list;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		int count=0;
		if(list!=null){
			count=list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object=null;
		if(list!=null){
			object=list.get(position);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as its id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Heard heard;
		// Inflation and the findViewById lookups run only for a new view. A recycled view carries
		// its holder in the tag, so the cast below relies on every row of this adapter being
		// created here.
		if(convertView==null){
			heard=new Heard();
			convertView=LayoutInflater.from(context).inflate(R.layout.header_goods_listview_info, null);
			heard.head_goods_listview_middle_info_tv_1=(TextView) convertView.findViewById(R.id.head_goods_listview_middle_info_tv_1);
			heard.head_goods_listview_middle_info_tv_2=(TextView) convertView.findViewById(R.id.head_goods_listview_middle_info_tv_2);
			heard.head_goods_listview_middle_info_tv_3=(TextView) convertView.findViewById(R.id.head_goods_listview_middle_info_tv_3);
			heard.head_goods_listview_right_info_rice=(TextView) convertView.findViewById(R.id.head_goods_listview_right_info_rice);
			heard.head_goods_listview_right_info_quantity_sold=(TextView) convertView.findViewById(R.id.head_goods_listview_right_info_quantity_sold);
			heard.head_goods_listview_left_info_number=(TextView) convertView.findViewById(R.id.head_goods_listview_left_info_number);
			heard.head_goods_listview_left_info_img=(ImageView) convertView.findViewById(R.id.head_goods_listview_left_info_img);
			heard.head_goods_listview_right_info_btn_buy=(Button) convertView.findViewById(R.id.head_goods_listview_right_info_btn_buy);
			heard.goods_list_item_Liner=(LinearLayout) convertView.findViewById(R.id.goods_list_item_Liner);
			convertView.setTag(heard);
		}else{
			heard=(Heard) convertView.getTag();
		}
		
		int number=position+1;
		GoodsInfo good=list.get(position);
		heard.head_goods_listview_middle_info_tv_1.setText(good.getGoods_name());
		
		// Builds name:value pairs joined by commas, then drops the last comma: attributes
		// color=red and size=L give color:red,size:L. With no attributes the buffer stays empty
		// and content stays null.
		StringBuffer buffer=new StringBuffer();
		for (int i = 0; i <list.get(position).getLiAttrs().size(); i++) {
			buffer.append(list.get(position).getLiAttrs().get(i).getAttr_name()+":"+good.getLiAttrs().get(i).getAttr_value()).append(",");
			}
		String content=null;
		if(buffer.length()>0){
			buffer.deleteCharAt(buffer.length()-1);
			content=buffer.toString();
		}
		heard.head_goods_listview_middle_info_tv_2.setText(content);
		// A score count of 12 shows as (12); the price gets a yuan sign in front and the sold
		// count a fixed label.
		heard.head_goods_listview_middle_info_tv_3.setText("("+good.getScore_nums()+")");
		
		heard.head_goods_listview_right_info_rice.setText("￥"+good.getShop_price());
		heard.head_goods_listview_right_info_quantity_sold.setText("已售出："+good.getSale_count());
		// Final so the click listener below captures this row's id. A new listener replaces the
		// old one on every bind, so a recycled button opens the goods it currently shows.
		final String goods_id=list.get(position).getGoods_id();
		Log.i("id在这里", goods_id);
		String url=list.get(position).getGoods_thumb();
		Log.i("运行", "url");
		imageLoader=ImageLoader.getInstance();
		
		imageLoader.displayImage(url, heard.head_goods_listview_left_info_img, LoadBitmapByImageOptions.DisplayImageOption());
		heard.head_goods_listview_right_info_btn_buy.setOnClickListener(new View.OnClickListener() {
			// These fields are filled on each click, so the login state is read when the button is
			// pressed, not when the row was bound.
			private MyApplication application;
			private User_Login_Info login_Info;
			private String user_id;
			@Override
			public void onClick(View v) {
				application=(MyApplication)context.getApplicationContext();
				login_Info=application.getLogin_Info();
				// With no login info or an empty user id (logged out) the user is sent to
				// LoginActivity.
				if(login_Info!=null&&!login_Info.getUser_id().equals("")){
					user_id=login_Info.getUser_id();
					if(!user_id.equals("")){
						Intent intent=new Intent(context,StoreBuyActivity.class);
						// The goods id travels to StoreBuyActivity under the key goods_id.
						intent.putExtra("goods_id", goods_id);
						context.startActivity(intent);}
				}else{
					Intent intent=new Intent(context,LoginActivity.class);
					context.startActivity(intent);
				}
				
			}
		});
		return convertView;
	}
	/**
	 * Holds the child views looked up once for an inflated row; stored as that row's tag.
	 */
	class Heard{
		TextView head_goods_listview_middle_info_tv_1;
		TextView head_goods_listview_middle_info_tv_2;
		TextView head_goods_listview_middle_info_tv_3;
		TextView head_goods_listview_right_info_rice;
		TextView head_goods_listview_right_info_quantity_sold;
		TextView head_goods_listview_left_info_number;
		ImageView head_goods_listview_left_info_img;
		Button head_goods_listview_right_info_btn_buy;
		LinearLayout goods_list_item_Liner;
	}

}
