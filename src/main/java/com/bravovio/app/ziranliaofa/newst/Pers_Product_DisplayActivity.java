/*
 * Shows a four-tab pager for one user's goods showcase and fills its first tab from the server.
 * onCreate inflates the four page layouts into views and wires a MyViewPager to them. It links the
 * tab labels to the pages both ways: tapping a label selects its page, and a page change recolors
 * the labels through ChangePage. ProDisPlay posts the logged-in user's id from a worker thread,
 * and the reply string comes back through the handlers Handler on the main thread. There
 * MyJsonTyGoodInfo sets the header name and avatar and refills tygoodinfo, which is then bound to
 * the list in the first page.
 */
package com.bravovio.app.ziranliaofa.newst;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.exchange.DownImage;
import com.bravovio.app.ziranliaofa.exchange.MyViewPagerAdapter;
import com.bravovio.app.ziranliaofa.personage.loginAndreg.User_Login_Info;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;
import com.myview.InScrollListView;
import com.myview.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pers_Product_DisplayActivity extends MyBaseActivity {
    /*ViewPager*/
    MyViewPager pro_display_viewpager;
    /**
     * Pager pages in tab order: index 0 all, 1 hot, 2 direction, 3 more data; these indices must
     * stay in step with the label clicks and the cases in ChangePage.
     */
    List<View> views = new ArrayList<View>();
    TextView tv_all, tv_hot, tv_direction, tv_moredata;
    /**
     * Set in onCreate before ProDisPlay starts, because the worker thread reads this field as the
     * value of the posted user_id parameter.
     */
    String user_id;

    private MyApplication application = null;

    private InScrollListView pro_dispaly_listview;

    private Product_DisplayAdapter product_DisplayAdapter;
    private Context context;
    //标题栏
    private ImageView prodis_headright_img;
    private ImageView tysgood_headhoto;

    TextView tygood_headname;

    /**
     * Endpoint built on MyTool.IP; it receives user_id as a form field and answers with the
     * showcase JSON that MyJsonTyGoodInfo parses.
     */
    private static final String PATHTyGoodInfo = MyTool.IP + "/index.php/App/user/tysGoodsShow";

    //list集合
    private List<TyGoodInfo> tygoodinfo = new ArrayList<TyGoodInfo>();

    //初始化创建对象
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product__display);
        application = (MyApplication) this.getApplication();
        // Pages must be inflated before the pager adapter is built from views below, and init must
        // look up the header views before a server reply can write into them.
        ChuShiHuaKaPians();
        init();

        User_Login_Info login_Info = application.getLogin_Info();
        user_id = login_Info.getUser_id();

        ProDisPlay();

        pro_display_viewpager = (MyViewPager) findViewById(R.id.pro_display_viewpager);
        // 构造Adapter
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(views);
        // 设置Adapter
        pro_display_viewpager.setAdapter(adapter);

        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_hot = (TextView) findViewById(R.id.tv_hot);
        tv_direction = (TextView) findViewById(R.id.tv_direction);
        tv_moredata = (TextView) findViewById(R.id.tv_moredata);
        // The labels are looked up first because ChangePage writes their colors; page 0 starts
        // highlighted and selected.
        ChangePage(0);
        pro_display_viewpager.setCurrentItem(0);
        // Swipes reach ChangePage through huadong.onPageSelected, so the label colors follow the
        // page whether it changed by swipe or by a label tap.
        pro_display_viewpager.setOnPageChangeListener(new huadong());

//通过点击文字按钮，滑动viewpage
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label selects the page at its own index; the page change listener then
                // recolors the labels.
                pro_display_viewpager.setCurrentItem(0);
            }
        });
        tv_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pro_display_viewpager.setCurrentItem(1);
                pro_display_viewpager.setOnPageChangeListener(new huadong());
            }
        });
        tv_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pro_display_viewpager.setCurrentItem(2);
                pro_display_viewpager.setOnPageChangeListener(new huadong());
            }
        });
        tv_moredata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pro_display_viewpager.setCurrentItem(3);
                pro_display_viewpager.setOnPageChangeListener(new huadong());
            }
        });
    }

    /**
     * 向ViewPager的页面列表里面添加布局
     */
    public void ChuShiHuaKaPians() {
        // The order of these adds fixes the page indices used everywhere else; the list view
        // filled by the handler sits in the first page.
        views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.product__display_all, null));
        views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.product__display_hot, null));
        views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.product__display_direction, null));
        views.add(LayoutInflater.from(getApplicationContext()).inflate(R.layout.product__display_moredate, null));
    }

    /*更改各页面按钮颜色*/
    void ChangePage(int position) {
        // Only positions 0 to 3 change anything: the chosen label turns blue and the other three
        // black, e.g. position 2 makes tv_direction blue; any other value leaves the colors as
        // they are.
        switch (position) {
            case 0:
                tv_all.setTextColor(getResources().getColor(R.color.blue));
                tv_hot.setTextColor(getResources().getColor(R.color.black));
                tv_direction.setTextColor(getResources().getColor(R.color.black));
                tv_moredata.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_hot.setTextColor(getResources().getColor(R.color.blue));
                tv_direction.setTextColor(getResources().getColor(R.color.black));
                tv_moredata.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_hot.setTextColor(getResources().getColor(R.color.black));
                tv_direction.setTextColor(getResources().getColor(R.color.blue));
                tv_moredata.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_hot.setTextColor(getResources().getColor(R.color.black));
                tv_direction.setTextColor(getResources().getColor(R.color.black));
                tv_moredata.setTextColor(getResources().getColor(R.color.blue));
                break;
            default:
                break;
        }
    }

    //头部信息栏
    ImageView pd_top_backimg;
    TextView pro_tvback;

    public void init() {
        // Header views that MyJsonTyGoodInfo later fills with the user name and avatar.
        prodis_headright_img = (ImageView) findViewById(R.id.prodis_headright_img);
        tysgood_headhoto = (ImageView) findViewById(R.id.Tygoodheadphoto);
        tygood_headname = (TextView) findViewById(R.id.Tygood_tv_headname);
        pro_tvback = (TextView) findViewById(R.id.pro_tvback);
        prodis_headright_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The back label just closes this activity.
        pro_tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pers_Product_DisplayActivity.this.finish();
            }
        });
    }

    /*上传用户，并设置返回头像，用户名*/
    public void ProDisPlay() {
        // The POST runs off the main thread; its result is handed back as a Message with what 1
        // and the raw response in obj, so parsing and all view updates happen in handlers.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    //服务器端url
                    String url = PATHTyGoodInfo;
                    //发送到服务器的数据
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("user_id", user_id));
                    String data = HttpUtils.requestFromHttpPost(url, params);
                    Log.i("data", data.toString());
                    Message message = new Message();
                    message.what = 1;
                    message.obj = data;
                    handlers.sendMessage(message);
                } catch (Exception e) {
                    // Any failure of the request is only logged; no message is sent, so the header
                    // and the list keep their initial state.
                    Log.i("运行", "thread.Exception" + e.getMessage());
                    e.printStackTrace();
                }
            }

            private void tusi() {

            }
        }).start();
    }

    //Handler机制
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This Handler is created with the no-argument constructor while the activity is being
            // built, so it runs on the main thread and may touch views; only what 1 is handled.
            if (msg.what == 1) {
                try {
                    //解析服务器返回过来的json数据
                    JSONObject jsonobject = new JSONObject(msg.obj.toString());
                    Log.i("注册运行", msg.obj.toString());
                    // MyJsonTyGoodInfo refills the tygoodinfo field and returns that same list,
                    // so this assignment keeps the same object.
                    tygoodinfo = MyJsonTyGoodInfo(msg.obj.toString());
                    //获取listview
                    pro_dispaly_listview = (InScrollListView) views.get(0).findViewById(R.id.pro_dispaly_listview);
                    // A new adapter is built on every reply, but it holds the same tygoodinfo list
                    // object rather than a copy.
                    product_DisplayAdapter = new Product_DisplayAdapter(getApplicationContext(), tygoodinfo);
                    pro_dispaly_listview.setAdapter(product_DisplayAdapter);
                    product_DisplayAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /*自定义jsonObject解析方法*/
    //获取用户的基本信息
    public List<TyGoodInfo> MyJsonTyGoodInfo(String json) {
        // Expected shape: status, msg and data.goods_show holding headurl, user_name and a list
        // array whose entries each carry an img array; getString and getJSONObject throw
        // JSONException on any missing key.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("异常", e.getMessage());
        }
        try {
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("msg");
            Log.i("status", status.toString());
            Log.i("msg", msg.toString());
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            //解析用户基本信息
            JSONObject jsonObject2 = jsonObject1.getJSONObject("goods_show");
            // The header is set before the list is parsed, so a reply with a valid header but a
            // broken list still updates the name and avatar.
            String headurl = jsonObject2.getString("headurl");
            String user_name = jsonObject2.getString("user_name");
            tygood_headname.setText(user_name
                    .toString());
            Log.i("headurl", headurl.toString());
            Log.i("user_name", user_name.toString());
            // The default portrait shows until the download callback replaces it.
            tysgood_headhoto.setImageResource(R.drawable.personage_portrait);
            //设置网络头像
            DownImage downImage = new DownImage(headurl);
            downImage.loadImage(new DownImage.ImageCallBack() {
                @Override
                public void getDrawable(Drawable drawable) {
                    tysgood_headhoto.setImageDrawable(drawable);
                }
            });

            JSONArray jsonArray = jsonObject1.getJSONObject("goods_show").getJSONArray("list");
            // Cleared only after the header step succeeds; if a key in a later entry is missing,
            // the exception ends the loop and the list keeps just the entries added before it.
            tygoodinfo.clear();
            // For a list of 2 entries whose img arrays hold 3 and 0 items, this builds 2
            // TyGoodInfo objects carrying 3 and 0 TyGImg respectively.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                TyGoodInfo tyGoodInfo = new TyGoodInfo();
                tyGoodInfo.setAdd_time(jsonObject3.getString("add_time"));
                tyGoodInfo.setComment_count(jsonObject3.getString("comment_count"));
                tyGoodInfo.setContent(jsonObject3.getString("content"));
                tyGoodInfo.setGoods_id(jsonObject3.getString("goods_id"));
                tyGoodInfo.setGoods_show_id(jsonObject3.getString("goods_show_id"));
                tyGoodInfo.setLike_count(jsonObject3.getString("like_count"));
                tyGoodInfo.setShare_count(jsonObject3.getString("share_count"));
                tyGoodInfo.setTitle(jsonObject3.getString("title"));
                tyGoodInfo.setTys_headurl(jsonObject3.getString("tys_headurl"));
                tyGoodInfo.setTys_name(jsonObject3.getString("tys_name"));
                tyGoodInfo.setUser_id(jsonObject3.getString("user_id"));
                //解析出数组
                JSONArray img = jsonObject3.getJSONArray("img");
                List<TyGImg> lists = new ArrayList<TyGImg>();
                for (int j = 0; j < img.length(); j++) {
                    JSONObject jsonObject4 = img.getJSONObject(j);
                    TyGImg tyGImg = new TyGImg();
                    tyGImg.setImg_url(jsonObject4.getString("img_url"));
                    lists.add(tyGImg);
                }
                tyGoodInfo.setTygimg(lists);
                tygoodinfo.add(tyGoodInfo);
            }
            System.out.println(toString());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Returned even when parsing stopped early, so the result may be partly filled or empty.
        return tygoodinfo;
    }

    /**
     * Only onPageSelected does work: it passes the new page index to ChangePage; the other two
     * callbacks just log.
     */
    class huadong implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.i("检测", "aaaaaaaaaaaaaaaaaaaaaaa");
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            Log.i("检测", "bbbbbbbbbbbbbbbbbbbbbbb");
        }

        @Override
        public void onPageSelected(int arg0) {
            Log.i("检测", "cccccccccccccccccccccc");
            ChangePage(arg0);
        }
    }


}
