/*
 * Grid adapter for comment pictures. Each new cell inflates pro_comment_myimage_item and adds one
 * code-built ImageView to pro_comment_layouts, kept in a ViewHolder tag, and every getView loads
 * the URL at that position through ImageLoader. The fields imgview, heard and groupView are
 * rewritten on each call and hold the cell last bound.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class Pro_Commet_GrideAdapter extends BaseAdapter{
	private Context context;
	private List<List_Comment_Img> list;
	private ImageView imgview;//适配器加载图片使用
	 ImageLoader imageLoader = ImageLoader.getInstance();
	 private  DisplayImageOptions options;
	 private ViewHolder heard;
	  private LinearLayout groupView;
	public  Pro_Commet_GrideAdapter(Context context,List<List_Comment_Img> list) {
		this.context =  context;
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			heard=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pro_comment_myimage_item, null);
			groupView = (LinearLayout) convertView.findViewById(R.id.pro_comment_layouts);
			imgview=new ImageView( context);
			//按图片张数设置大小
			if(list.size()==1){
				imgview.setLayoutParams(new ViewGroup.LayoutParams(600, 600));    			    		
				imgview.setScaleType(ImageView.ScaleType.CENTER_CROP); 
			}else if(list.size()==2){
				imgview.setLayoutParams(new ViewGroup.LayoutParams(320, 320));    			    		
			}else if(list.size()>=3){
				imgview.setLayoutParams(new ViewGroup.LayoutParams(300, 300));    			    		
			}
			groupView.addView(imgview);
			heard.uesd_comment_img1 = imgview;
			convertView.setTag(heard);
		} else {
			heard=(ViewHolder)convertView.getTag();
			imgview = heard.uesd_comment_img1;
		}
		String url = list.get(position).getImg_url();
		// Display options come from the static LoadBitmapByImageOptions.DisplayImageOption() on
		// each call.
		imageLoader.displayImage(url, imgview, LoadBitmapByImageOptions.DisplayImageOption());
  
		return convertView;
	}

	class ViewHolder {
		ImageView uesd_comment_img1;
	}

}
