/*
 * Binds each TyGoodInfo to a row with the poster's name, text, avatar and the entry's first image.
 * getView reuses rows through the Heard holder kept in the view tag, resets both images, then
 * starts downloads whose callbacks write only into a row that still shows the same entry.
 */
package com.bravovio.app.ziranliaofa.newst;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.DownImage;

import java.util.List;

public class Product_DisplayAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list object the caller passes, not a copy; the activity refills that same list in place.
     */
    private List<TyGoodInfo> list;

    //初始化创建对象
    public Product_DisplayAdapter(Context context, List<TyGoodInfo> list) {
        this.context = context;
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
        final Heard heard;
        // A new row is inflated and its views looked up once; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            heard = new Heard();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.pro_dispaly_listview_info, null);
            //文字 信息
            heard.pd_list_info_writename_tv = (TextView) convertView.findViewById(R.id.pd_list_info_writename_tv);
            heard.pd_list_info_writecontent_tv = (TextView) convertView.findViewById(R.id.pd_list_info_writecontent_tv);
            heard.pd_listviewinfo_leftphoto_img = (ImageView) convertView.findViewById(R.id.pd_listviewinfo_leftphoto_img);
            heard.pd_list_info_right_writephonto_img = (ImageView) convertView.findViewById(R.id.pd_list_info_right_writephonto_img);
            convertView.setTag(heard);
        } else {
            heard = (Heard) convertView.getTag();
        }
        //list中搜索到内容的id的信息内容，一一对应放到组建中；
        heard.pd_list_info_writename_tv.setText(list.get(position).getTys_name());
        heard.pd_list_info_writecontent_tv.setText(list.get(position).getContent());
        // Reset to an empty avatar and the default picture first, so a recycled row does not keep
        // the previous entry's images while the new ones download.
        heard.pd_listviewinfo_leftphoto_img.setImageDrawable(null);
        heard.pd_list_info_right_writephonto_img.setImageResource(R.drawable.imge_cellphone);
        // The row remembers the entry it shows; a download for an entry it no longer shows is
        // dropped.
        final TyGoodInfo info = list.get(position);
        heard.info = info;


        DownImage downImage = new DownImage(list.get(position).getTys_headurl());
        downImage.loadImage(new DownImage.ImageCallBack() {
            @Override
            public void getDrawable(Drawable drawable) {
                // Compared by identity, not equality: a row reused for a different TyGoodInfo
                // object ignores this late result even if the two hold equal data.
                if (heard.info == info) {
                    heard.pd_listviewinfo_leftphoto_img.setImageDrawable(drawable);
                }
            }
        });
        //右侧显示该条目的第一张图片
        if (!list.get(position).getTygimg().isEmpty()) {
            // Entries with an empty image list start no download here and keep the default picture
            // set above.
            DownImage downImages = new DownImage(list.get(position).getTygimg().get(0).getImg_url());
            downImages.loadImage(new DownImage.ImageCallBack() {
                @Override
                public void getDrawable(Drawable drawable) {
                    if (heard.info == info) {
                        heard.pd_list_info_right_writephonto_img.setImageDrawable(drawable);
                    }
                }
            });
        }
        return convertView;
    }

//组建的封装
    class Heard {
        TextView pd_list_info_writename_tv, pd_list_info_writecontent_tv;
        ImageView pd_list_info_right_writephonto_img, pd_listviewinfo_leftphoto_img;
        /**
         * Entry the row currently shows, checked by the download callbacks before they set an
         * image.
         */
        TyGoodInfo info;
    }
}
