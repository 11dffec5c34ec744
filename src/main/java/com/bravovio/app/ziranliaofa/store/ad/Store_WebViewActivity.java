package com.bravovio.app.ziranliaofa.store.ad;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.MyWebView;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;
import com.bravovio.app.ziranliaofa.tool.MyTool;

/**
 * 文章详情：显示文章列表传来的 content_html。它是网页地址时在本页打开，否则当作 html 正文显示
 */
public class Store_WebViewActivity extends MyBaseActivity {
	private RelativeLayout store_webview_back;
	private WebView store_webview_wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_webview);
		store_webview_back = (RelativeLayout) findViewById(R.id.store_webview_back);
		store_webview_wv = (WebView) findViewById(R.id.store_webview_wv);
		store_webview_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String content_html = getIntent().getStringExtra("content_html");
		if (content_html.startsWith("http")) {
			// 链接在当前 WebView 中打开
			new MyWebView(store_webview_wv, content_html, this, true).loadwebView();
		} else {
			store_webview_wv.loadDataWithBaseURL(MyTool.IP, content_html,
					"text/html", "utf-8", null);
		}
	}

}
