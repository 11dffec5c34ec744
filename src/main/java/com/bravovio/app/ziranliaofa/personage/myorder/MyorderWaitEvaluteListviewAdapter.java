/*
 * Binds orders awaiting review to list rows, one per AllOrderGoodsBean, showing shop name, order
 * time, amount and the first goods item's name, quantity, attributes, image and review button. A
 * ViewHolder kept in each row's tag caches the child views for recycled rows. A tap on the review
 * button calls OnAdapterHandleListener.pinglun with the row position. The listener field is read
 * at tap time, so a listener set later through setOnAdapterHandleListener also serves rows already
 * shown.
 */
package com.bravovio.app.ziranliaofa.personage.myorder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.bean.AllOrderGoodsBean;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类的作用：
 *待评价Listview的Adapter
 */
public class MyorderWaitEvaluteListviewAdapter extends BaseAdapter {
	public List<AllOrderGoodsBean> list ;
	public Context context;
	private ImageLoader imageLoader;
	private OnAdapterHandleListener onAdapterHandleListener;
	public MyorderWaitEvaluteListviewAdapter(Context context,List<AllOrderGoodsBean> waitEvaluatingList,OnAdapterHandleListener onAdapterHandleListener){
		this.context=context;
		this.list=waitEvaluatingList;
		this.onAdapterHandleListener = onAdapterHandleListener;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// Only a fresh row inflates the layout and looks up its children, once. A recycled row
		// takes its cached holder back from the tag and skips findViewById.
		if (convertView == null) {
			viewHolder=new ViewHolder();
			//获取view
			convertView=LayoutInflater.from(context).inflate(R.layout.myorder_wait_evaluateling, null);
			//获取资源
			viewHolder.myorder_evaluatel_tv_shopname=(TextView) convertView.findViewById(R.id.myorder_evaluatel_tv_shopname);
			viewHolder.myorder_evaluatel_tv_order_time=(TextView) convertView.findViewById(R.id.myorder_evaluatel_tv_order_time);
			viewHolder.myorder_evaluatel_tv_order_time_time=(TextView) convertView.findViewById(R.id.myorder_evaluatel_tv_order_time_time);
			viewHolder.myorder_evaluatel_tv_goodsname=(TextView) convertView.findViewById(R.id.myorder_evaluatel_tv_goodsname);
			viewHolder.myorder_evaluatel_tv_goods_color=(TextView) convertView.findViewById(R.id.myorder_evaluatel_tv_goods_color);
			viewHolder.myorder_evaluatel_tv_buynumber=(TextView) convertView.findViewById(R.id.myorder_evaluatel_tv_buynumber);
			viewHolder.myorder_wait_evalutel_goodprice=(TextView) convertView.findViewById(R.id.myorder_wait_evalutel_goodprice);
			viewHolder.myorder_evaluatel_iv_imggoods=(ImageView) convertView.findViewById(R.id.myorder_evaluatel_iv_imggoods);
			viewHolder.myorder_wait_evalutel_finish=(ImageView) convertView.findViewById(R.id.myorder_wait_evalutel_finish);
			viewHolder.myorder_wait_evalutel_btn_startreview=(Button) convertView.findViewById(R.id.myorder_wait_evalutel_btn_startreview);
			//tag传递给viewholder
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		//设置里面控件的数据
		viewHolder.myorder_evaluatel_tv_shopname.setText(list.get(position).getSuppliers_name());
		// Name, quantity, attribute, image and comment status all come from order_goods entry 0,
		// so each order needs at least one goods item or get(0) throws IndexOutOfBoundsException;
		// later items are not shown.
		viewHolder.myorder_evaluatel_tv_order_time_time.setText(list.get(position).getAdd_time());
		viewHolder.myorder_evaluatel_tv_goodsname.setText(list.get(position).getOrder_goods().get(0).getGoods_name()); 
		// Quantity gets an x prefix, e.g. buy_number "2" shows as x2.
		viewHolder.myorder_evaluatel_tv_buynumber.setText("x"+list.get(position).getOrder_goods().get(0).getBuy_number());
		viewHolder.myorder_wait_evalutel_goodprice.setText("实付款:"+"\u00a5"+list.get(position).getOrder_amount());
		// An empty goods_attr shows 属性：无 instead of a blank line; goods_attr must be non-null
		// because equals is called on it.
		if(!list.get(position).getOrder_goods().get(0).getGoods_attr().equals("")){
			viewHolder.myorder_evaluatel_tv_goods_color.setText(list.get(position).getOrder_goods().get(0).getGoods_attr());
		}else{
			viewHolder.myorder_evaluatel_tv_goods_color.setText("属性：无");
		}
		// comment_status "0" gives the red 评价 button and "1" the black 已评 button; only these two
		// values restyle it.
		if(list.get(position).getOrder_goods().get(0).getComment_status().equals("0")){
			viewHolder.myorder_wait_evalutel_btn_startreview.setBackgroundResource(R.drawable.button_style_red_evaluate);
			viewHolder.myorder_wait_evalutel_btn_startreview.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.myorder_wait_evalutel_btn_startreview.setText("评价");
		}else if(list.get(position).getOrder_goods().get(0).getComment_status().equals("1")){
			viewHolder.myorder_wait_evalutel_btn_startreview.setBackgroundResource(R.drawable.button_style_black_evaluate);
			viewHolder.myorder_wait_evalutel_btn_startreview.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.myorder_wait_evalutel_btn_startreview.setText("已评");
		}

		String url=list.get(position).getOrder_goods().get(0).getGoods_img();
		// getInstance returns Universal Image Loader's shared singleton, which has to be
		// configured before displayImage runs.
		imageLoader=ImageLoader.getInstance();
		imageLoader.displayImage(url,viewHolder.myorder_evaluatel_iv_imggoods,LoadBitmapByImageOptions.DisplayImageOption());

		/*
		 * 点击评价
		 */
		viewHolder.myorder_wait_evalutel_btn_startreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// position is the final parameter captured when the row is bound. Because the
				// click listener is set again on every bind, a recycled button reports its current
				// row rather than an earlier one. The listener field must be non-null by the time
				// of a tap.
				onAdapterHandleListener.pinglun(position);

			}
		});
		return convertView;
	}

	class ViewHolder{
		TextView   myorder_evaluatel_tv_shopname;  //店铺名称
		TextView   myorder_evaluatel_tv_order_time;//下单时间
		TextView   myorder_evaluatel_tv_order_time_time;//下单时间时间
		TextView   myorder_evaluatel_tv_goodsname; //商品名称
		TextView   myorder_evaluatel_tv_goods_color;//商品颜色
		TextView   myorder_evaluatel_tv_buynumber; //购买数量
		TextView   myorder_wait_evalutel_goodprice;//商品价格
		ImageView  myorder_evaluatel_iv_imggoods; //商品图片
		ImageView  myorder_wait_evalutel_finish;
		Button     myorder_wait_evalutel_btn_startreview;//开始评价
	}
	/**
	 * Replaces the listener passed to the constructor; bound rows use it on their next tap because
	 * onClick reads this field.
	 */
	public void setOnAdapterHandleListener(OnAdapterHandleListener onAdapterHandleListener){
		this.onAdapterHandleListener = onAdapterHandleListener;
		Log.i("hhaa", "setOnAdapterHandleListener--------");
	}

//这是一个接口
	public interface OnAdapterHandleListener{
		void pinglun(int num);

	}
}
