/*
 * Shows album theme names in a list, each with a checkbox, and lets at most one theme be checked
 * at a time. Each box's checked state lives in a position-to-Boolean map built by initList. When a
 * box is clicked, every entry is cleared, the clicked one is toggled and the list is redrawn. The
 * chosen theme is then kept in beSelectedData and the position is passed to the SelectListern
 * callback.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPhotoAdapter extends BaseAdapter {
	private Context context;
	private List<Theme> list=new ArrayList<Theme>();
	/**
	 * Keyed by list position. initList fills it with false for every item, and both getView and
	 * the click handler read from it.
	 */
	private Map<Integer,Boolean> isSelected;
	/**
	 * Holds at most one theme, because each click empties it before adding the newly checked item.
	 */
	private List<Theme>beSelectedData=new ArrayList<Theme>();
	private SelectListern selectListern;
	
	
	public NewPhotoAdapter(Context context,List<Theme>list,SelectListern selectListern){
		this.context=context;
		this.list=list;
		initList();
		this.selectListern=selectListern;
	}
	public NewPhotoAdapter(SelectListern selectListern){
		this.selectListern=selectListern;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.listviewnewest_newphoto_item, parent,false);
			viewHolder.listviewnewest_ll_common_tv=(TextView) convertView.findViewById(R.id.listviewnewest_ll_common_tv);
			viewHolder.listviewnewest_ll_common_checkBox=(CheckBox) convertView.findViewById(R.id.listviewnewest_ll_common_checkBox);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.listviewnewest_ll_common_tv.setText(list.get(position).getTheme_name());
		viewHolder.listviewnewest_ll_common_checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This toggles the clicked row. If row 2 was true, cb becomes false and every box
				// ends up unchecked. If it was false, only row 2 ends up true.
				boolean cb=isSelected.get(position)?false:true;
				for(Integer p:isSelected.keySet()){
					isSelected.put(p, false);
				}
				isSelected.put(position, cb);
				NewPhotoAdapter.this.notifyDataSetChanged();
				beSelectedData.clear();
				if(cb){
					beSelectedData.add(list.get(position));
				}
				list.get(position).getAlbum_theme_id();
				selectListern.select(position);
			}
		});
		// Recycled rows keep the previous row's checkbox state, so the state is restored from the
		// map on every bind.
		viewHolder.listviewnewest_ll_common_checkBox.setChecked(isSelected.get(position));
		return convertView;
	}
	
	
	/*
	 * 初始化每一项的选中状态
	 * */
	void initList(){
	    // A null or empty list returns at once, so no map is built.
	    if (list == null||list.size()==0) {
	      return;
	    }
	    if (isSelected != null) {
	      isSelected = null;
	    }
	    isSelected = new HashMap<Integer, Boolean>();
	    for (int i = 0; i < list.size(); i++) {
	      isSelected.put(i, false);
	    }
	    if (beSelectedData.size() > 0)
	      beSelectedData.clear();
	}

	
	
	class ViewHolder{
		TextView listviewnewest_ll_common_tv;
		CheckBox listviewnewest_ll_common_checkBox;
	}
	
	/**
	 * 当CheckBox选择时回调回掉起来
	 * **/
	public interface SelectListern{
		public void select(int position);
	}
}
