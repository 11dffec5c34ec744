/*
 * Supplies the rows for the claimed page's ListView in PresentCenter. The row count is the size of
 * the list passed in. Each row is inflated from present_center_claimed_lv the first time the
 * ListView needs a new row view. Its child views are looked up once into a Holder, which is stored
 * as the row's tag. When the ListView hands back a recycled row, that row is returned unchanged.
 */
package cn.melnozo.presentcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

import java.util.List;

/**
 * 类 名: PresentCenterClaimedAdapter<br/>
 * 完成啥: 已经领取   adapter类<br/>
 * 用的啥: BaseAdapter<br/>
 */
public class PresentCenterClaimedAdapter extends BaseAdapter {

    public Context context;
    public List<String> list;

    /**
     * Stores the caller's list reference, not a copy, so the count follows later changes to that
     * list once the adapter is notified.
     */
    public PresentCenterClaimedAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With PresentCenter's sample data this is 20, and an empty list shows no rows. The list
        // must not be null.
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

    /**
     * A non-null convertView is a recycled row and is returned as it is. Only a null convertView
     * leads to inflation and child lookups.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.present_center_claimed_lv, null);
            holder.present_center_shop_name = (TextView) convertView.findViewById(R.id.present_center_shop_name);
            holder.present_center_process = (TextView) convertView.findViewById(R.id.present_center_process);
            holder.present_center_content = (TextView) convertView.findViewById(R.id.present_center_content);
            holder.present_center_process_time = (TextView) convertView.findViewById(R.id.present_center_process_time);
            holder.present_cent_tv_goods_name = (TextView) convertView.findViewById(R.id.present_cent_tv_goods_name);
            holder.present_cent_tv_goods_color = (TextView) convertView.findViewById(R.id.present_cent_tv_goods_color);
            holder.present_center_goods_price = (TextView) convertView.findViewById(R.id.present_center_goods_price);
            holder.present_center_tv_payment = (TextView) convertView.findViewById(R.id.present_center_tv_payment);
            holder.present_center_iv_shopping = (ImageView) convertView.findViewById(R.id.present_center_iv_shopping);
            holder.present_center_tv_get = (Button) convertView.findViewById(R.id.present_center_tv_get);
            // Tagging the row with its Holder lets a recycled row carry its looked-up child views
            // along with it.
            convertView.setTag(holder);
        }
            return convertView;
        }

    /**
     * Cached references to one row's child views, filled once when that row is inflated.
     */
    class Holder {
        TextView present_center_shop_name;
        TextView present_center_process;
        TextView present_center_content;
        TextView present_center_process_time;
        TextView present_cent_tv_goods_name;
        TextView present_cent_tv_goods_color;
        TextView present_center_goods_price;
        TextView present_center_tv_payment;
        ImageView present_center_iv_shopping;
        Button present_center_tv_get;
    }

}
