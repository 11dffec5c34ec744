/*
 * Shows the options of one attribute group, list.get(attrIndex), as a grid of buttons and tracks a
 * single selected position. A click first reports the position, the whole group list and attrIndex
 * to the listener. It then records the position and redraws, so only that button shows the blue
 * background.
 */
package com.bravovio.app.ziranliaofa.exchange.store_buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bravovio.app.ziranliaofa.R;

import java.util.List;

public class Store_GrideViewAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsChoiceAttrBean> list;
	/**
	 * Position of the selected option, or -1 when none has been clicked, so every button starts
	 * gray.
	 */
	private int clickTemp = -1;
	private OnAdapterHandleListener onAdapterHandleListener;
	private int attrIndex ;
	
	public Store_GrideViewAdapter() {
		super();
	}

	public Store_GrideViewAdapter(Context context, List<GoodsChoiceAttrBean> list,int attrIndex,
			OnAdapterHandleListener onAdapterHandleListener) {
		super();
		this.context = context;
		this.list = list;
		this.onAdapterHandleListener = onAdapterHandleListener;
		this.attrIndex = attrIndex;
	}

	@Override
	public int getCount() {
		// Counts only the sub-attributes of the group at attrIndex, so list and that group's
		// sub_attr must be non-null.
		return list.get(attrIndex).getSub_attr().size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(attrIndex).getSub_attr().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell options apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.store_buy_color_item, null);
			viewHolder.store_buycolor_ll=(LinearLayout) convertView.findViewById(R.id.ll_layout);
			viewHolder.store_buycolor_btn=(Button) convertView.findViewById(R.id.store_buycolor_btn);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.store_buycolor_btn.setBackgroundResource(R.drawable.button_style_gray_content_all_coner);
		viewHolder.store_buycolor_btn.setText(list.get(attrIndex).getSub_attr().get(position).getAttr_value());
		
		// The background is set on every bind because a recycled button may still carry the blue
		// state of another position.
		if(clickTemp==position){
			viewHolder.store_buycolor_btn.setBackgroundResource(R.drawable.button_style_blue_content_all_coner);
		}else{
			viewHolder.store_buycolor_btn.setBackgroundResource( R.drawable.button_style_gray_content_all_coner);
		}
		final ViewHolder holder = viewHolder;
		viewHolder.store_buycolor_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is called before clickTemp changes and must be non-null.
				// notifyDataSetChanged then rebinds all rows, which turns the previously selected
				// button back to gray.
				onAdapterHandleListener.select(position,list,attrIndex);
				clickTemp=position;
				notifyDataSetChanged();
				holder.store_buycolor_btn.setBackgroundResource(R.drawable.button_style_blue_content_all_coner);
			}
		});
		
		return convertView;
	}
	public interface OnAdapterHandleListener{
		void select(int position,List<GoodsChoiceAttrBean> list,int indexc);
	}

	class ViewHolder{
		Button store_buycolor_btn;
		LinearLayout store_buycolor_ll;
	}
}
