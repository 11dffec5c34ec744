/*
 * Computes a fixed pixel height for a ListView from its adapter's rows and writes it into the
 * view's layout params.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

//需要放在adapter数据填充之后  
public class ListviewSettingHeight{  
    private static String TAG = "ListviewSettingHeight";  
    //防止listview与scrollview冲突  
    public static void setListViewHeightBasedOnChildren(ListView listview){  
        ListAdapter listAdapter = listview.getAdapter();  
        if (listAdapter == null){  
            return;  
        }  
        int totalHeight = 0;  
        Log.i(TAG, "Count:" + listAdapter.getCount());  
        // A divider height is added after every row, the last one included: 3 rows of 100 px with
        // a 2 px divider give 306.
        for (int i = 0; i < listAdapter.getCount(); i++){  
            // Each row is built fresh through getView with no recycled view, then measured with
            // unspecified width and height by measure(0, 0).
            View listItem = listAdapter.getView(i, null, listview);  
            listItem.measure(0, 0);  
            //getDividerHeight 每项之间的分割线  
            totalHeight += listItem.getMeasuredHeight() + listview.getDividerHeight();  
            Log.i(TAG, "i:" + i + "--listItem.height:" + listItem.getMeasuredHeight() + "---totalHeight:" + totalHeight);  
        }  
        // Needs existing layout params, so the list must already be inflated or attached to a
        // parent.
        ViewGroup.LayoutParams params = listview.getLayoutParams();  
        params.height = totalHeight;  
        listview.setLayoutParams(params);  
    }  
}
