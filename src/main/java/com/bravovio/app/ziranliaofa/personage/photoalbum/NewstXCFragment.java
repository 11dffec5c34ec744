/*
 * Loads the logged-in user's images and shows them ten at a time in a pull-to-refresh list. addnet
 * posts the user id from a worker thread and stores the raw reply in dataString. The Handler then
 * runs myJson on its own thread, which digs out the image array and calls JsonAnalysis.
 * JsonAnalysis appends the next ten beans and moves the startIndex/length window forward.
 * Pull-down resets the list and the window and fetches again, while load-more only pages further
 * through the array already fetched.
 */
package com.bravovio.app.ziranliaofa.personage.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.melnozo.nettool.HttpUtils;
import cn.melnozo.nettool.OnRefreshListener;
import cn.melnozo.nettool.RefreshListView;

import com.bravovio.app.ziranliaofa.MyApplication;
import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.listview_add_adapter;
import com.bravovio.app.ziranliaofa.bean.PhotoNewestBean;
import com.myview.InternetName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewstXCFragment extends Fragment implements OnRefreshListener {

    private View listnewest_newestLayout;
    private RefreshListView listview_add;
    private listview_add_adapter listnewestadapter;
    private List<PhotoNewestBean> listss = new ArrayList<PhotoNewestBean>();
    private Context context;
    private View newsLayout;
    /**
     * The most recently fetched image array; onLoadingMore pages through it without a new request.
     */
    private JSONArray jsonArray;
    /**
     * Written on the worker thread. myJson parses this field, not its argument, which carries the
     * same text.
     */
    private String dataString;
    private JSONObject jsonObject;
    private List<NameValuePair> params;
    private String newestphotoURL=InternetName.InternetName()+"index.php/App/user/getUserImg";

    /**
     * Message 0 means the server replied "0" and a toast is shown. Message 1 carries the reply
     * body for parsing. Both cases hide the refresh header.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0: {
                    Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
                    listview_add.hideHeaderView();
                }
                break;
                case 1:{

                    Log.i("liebiaofanhuoishuju ",msg.obj.toString());
                    myJson(msg.obj.toString());
                    listview_add.hideHeaderView();
                }
                break;
                default:
                break;
            }

        }
    };

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);

    }

    public  void myJson(String str) {
        try {

            Log.i("运行",str);
            jsonObject = new JSONObject(dataString);
            // JSONObject.get returns the raw value, so this matches only when status is the string
            // "200", not the number.
            if(jsonObject.get("status").equals("200")){

                // The expected reply shape is data.user_img.list.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONObject jsonObject2 =jsonObject1.getJSONObject("user_img");

                jsonArray = jsonObject2.getJSONArray("list");
                JsonAnalysis();

            }else{

                Toast.makeText(context, "数据加载错误", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int k = 0;
    /**
     * length and startIndex mark the window [startIndex, length). The first call reads indices 0
     * to 9, the next 10 to 19.
     */
    private int length = 10;// 本次循环的结束位置
    private int startIndex = 0;// 循环的开始位置

    private void JsonAnalysis() throws JSONException {

        for (int i = startIndex; i < length; i++) {

            // Indices past the array are skipped. With 25 items, the third call adds 20 to 24 and
            // later calls add nothing.
            if (i < jsonArray.length()) {
                Log.i("运行","你好2222");
                PhotoNewestBean photoNewestBean = new PhotoNewestBean();
                JSONObject subobject = jsonArray.getJSONObject(i);
                Log.i("运行","你好3333");

                photoNewestBean.setUser_img_id(subobject.getString("user_img_id"));
                Log.i("运行",subobject.getString("user_img_id"));


                photoNewestBean.setAdd_time(subobject.getString("add_time"));
                photoNewestBean.setDesc(subobject.getString("desc"));
                photoNewestBean.setImg_url(subobject.getString("img_url"));


                listss.add(photoNewestBean);

                Log.i("运行","你adasda好");
                // The whole accumulated list is passed after each appended bean.
                listnewestadapter.addData(listss);
                Log.i("运行","你adasda好");

            }

        }

        // The window advances even when no items were added.
        length = length + 10;//下一个10个
        startIndex = startIndex + 10;//开始位置
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must be inflated first, because initadapter looks up the list view inside it.
        listnewest_newestLayout = inflater.inflate(R.layout.listnewest_newest_listview, container, false);
        initadapter();
        addnet();

        return listnewest_newestLayout;
    }

    private void initadapter() {
        listview_add = (RefreshListView) listnewest_newestLayout.findViewById(R.id.listnewest_newest_listView);
        listnewestadapter = new listview_add_adapter();
        listview_add.setAdapter(listnewestadapter);
        listview_add.setOnRefreshListener(this);
    }

    private void addnet() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("Json","1");
                try {
                    params = new ArrayList<NameValuePair>();
                    // The user id comes from the login info held by the application object.
                    params.add(new BasicNameValuePair("user_id",((MyApplication) getActivity().getApplication()).getLogin_Info().getUser_id()));
                   dataString = HttpUtils.requestFromHttpPost(
                            newestphotoURL, params);

                    // A null reply posts no message.
                    if(dataString!=null){
                      Log.i("dataString",dataString);

                        Message message=new Message();
                        if("0".equals(dataString)){
                            message.what=0;
                        }else{
                            message.what=1;
                            message.obj=dataString;
                        }
                        // Parsing and UI updates are handed to the Handler because toasts and
                        // views are touched there.
                        handler.sendMessage(message);

                        Log.i("Json",dataString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onDownPullRefresh() {
        // Clearing the list and resetting the window makes the next reply parse again from index
        // 0.
        listss.clear();
        startIndex = 0;
        length = 10;
        addnet();
    }

    @Override
    public void onLoadingMore() {

        try {
            // Reads only the last fetched array, with no network request; before the first
            // reply there is none, and the window stays for that reply.
            if (jsonArray != null) {
                JsonAnalysis();
            }
            listview_add.hideFooterView();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Hiding the footer in finally also covers a parse error thrown by JsonAnalysis.
            listview_add.hideFooterView();
        }
    }

}
