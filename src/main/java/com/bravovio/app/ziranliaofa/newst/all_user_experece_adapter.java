/*
 * Lists users with their nickname, signature, avatar and the names of the goods they have tried,
 * and makes each row an entry point to a chat. Tapping a row opens a conversation through
 * ECDeviceKit's IM kit when a login is present, otherwise it opens LoginActivity. Rows are reused
 * through a ViewHolder kept in the view tag, and the click listener is replaced on every bind.
 */
package com.bravovio.app.ziranliaofa.newst;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.UserInfo;
import com.bravovio.app.ziranliaofa.nettool.LoadBitmapByImageOptions;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.LoginActivity;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.ECDeviceKit;

import java.util.ArrayList;
import java.util.List;

public class all_user_experece_adapter extends BaseAdapter {
    public Context context = null;//定义本身上下文
    /**
     * Public and replaceable; starts empty, and getCount and getItem treat a null list as having
     * no items.
     */
    public List<UserInfo> list = new ArrayList<UserInfo>();
    private MyApplication application;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private BitmapUtils bitmapUtils;
    String good_id;

    /**
     * Leaves context null and the list empty, so there are no rows until the public fields are
     * set.
     */
    public all_user_experece_adapter() {
    }

    public all_user_experece_adapter(Context context, List<UserInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        int result = 0;
        if (null != list) {
            result = list.size();
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; an out-of-range position still throws from List.get.
        Object object = null;
        if (null != list) {
            object = list.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    TextView textView;
    ListView userlistview;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder heard;
        // A recycled row takes its holder from the tag; a new row is inflated and its child views
        // looked up once, then stored with setTag.
        if (null != convertView) {
            heard = (ViewHolder) convertView.getTag();
        } else {
            heard = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.all_user_exer__all_listinfo, null);
            heard.head_user_information_listview_middle_info_tv1 = (TextView) convertView
                    .findViewById(R.id.all_user_exerlist_left_tv_info_tv1);
            heard.head_user_information_listview_middle_info_tv2 = (TextView) convertView
                    .findViewById(R.id.all_user_exerlist_left_tv_info_tv2);

            heard.head_user_information_listview_middle_info_tv3 = (TextView) convertView
                    .findViewById(R.id.all_user_exerlist_left_iv_tv3);
            heard.usd_list_Itemlayout = (LinearLayout) convertView.findViewById(R.id.all_user_exer);//点击事件
            heard.head_user_information_listview_left_info_headphoto = (ImageView) convertView
                    .findViewById(R.id.all_user_exerlist_iv_info_headphoto);
            heard.head_user_information_listview_right_info_talk = (ImageView) convertView
                    .findViewById(R.id.all_user_exerlist_iv_talk);
            heard.head_user_information_listview_right_info_index_graded_img = (ImageView) convertView
                    .findViewById(R.id.all_user_exerlist_left_right_iv_index_graded_img);

            heard.all_user_exerlist_right_info_vistis = (TextView) convertView.findViewById(R.id.head_user_information_listview_left_info_number);
            convertView.setTag(heard);
        }
        heard.head_user_information_listview_middle_info_tv1.setText(list
                .get(position).getNick_name());//用户名
        heard.head_user_information_listview_middle_info_tv2.setText(list
                .get(position).getSignature());//用户签名

        // Joins the goods names with commas and then drops the last comma: names A and B give
        // "A,B," and then "A,B".
        StringBuffer sb = new StringBuffer();
        String removeprogram = null;
        for (int i = 0; i < list.get(position)
                .getLists().size(); i++) {//遍历循环list商品名称
            sb.append(list.get(position)
                    .getLists().get(i).getGoods_name()).append(",");

        }
        // Trimmed only when something was appended, since deleteCharAt on an empty buffer would
        // throw.
        if (sb.length() > 0) {
            removeprogram = sb.deleteCharAt(sb.length() - 1).toString();

        }

        heard.head_user_information_listview_middle_info_tv3.setText("体验商品："//体验商品
                + removeprogram);
        final String url = list.get(position).getHeardurl();
        good_id = list.get(position).toString();
        Log.i("运行aaaaa", "url");
        imageLoader = ImageLoader.getInstance();
        // Universal Image Loader's singleton loads url into the avatar view with the display
        // options from LoadBitmapByImageOptions.
        imageLoader.displayImage(url, heard.head_user_information_listview_left_info_headphoto, LoadBitmapByImageOptions.DisplayImageOption());
        // A fresh listener is set on every bind so a recycled row acts on the entry at its current
        // position; position and url are captured as finals.
        heard.usd_list_Itemlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time, not at bind time, so a login made after the
                // list was drawn is seen.
                application = (MyApplication) context.getApplicationContext();
                User_Login_Info login_Info = application.getLogin_Info();
                // The tap counts as logged in only with non-null login info and a user id other
                // than the empty string; otherwise it goes to LoginActivity.
                if (login_Info != null && !login_Info.getUser_id().equals("")) {
                    Log.i("hehe", "1");
                    String self_user_head = login_Info.getHeadurl();
                    String target = list.get(position).getNick_name();
                    String user_id = list.get(position).getVoipAccount();
                    Log.i("hehe", target + "---" + user_id + "--" + self_user_head + "--" + url);
                    // The chat starts only when both the nickname and the getVoipAccount value are
                    // present; if either is null the tap does nothing beyond logging.
                    if (target != null && user_id != null) {
                        Log.i("hehe", "12");
                        // Passes the row's nickname, its account, the row's avatar url and the
                        // logged-in user's avatar url, in that order.
                        ECDeviceKit.getIMKitManager().
                                startConversationActivity(target, user_id, url, self_user_head);
                    }
                } else {
                    Log.i("hehe", "123");
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Static holder for one row's child views, stored in that row's tag.
     */
    private static class ViewHolder {
        TextView head_user_information_listview_middle_info_tv1,
                head_user_information_listview_middle_info_tv2,
                head_user_information_listview_middle_info_tv3,
                home_page_listview_info_light_Visitd,
                all_user_exerlist_right_info_vistis;
        ImageView head_user_information_listview_left_info_headphoto;
        ImageView head_user_information_listview_right_info_talk;
        LinearLayout usd_list_Itemlayout;
        ImageView head_user_information_listview_right_info_index_graded_img;
    }

}
