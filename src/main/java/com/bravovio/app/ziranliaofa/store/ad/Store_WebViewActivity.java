/*
 * Shows one article page: it reads the content_html extra from the launching intent and hands it,
 * together with the WebView and this activity, to MyWebView, which does the loading. The back bar
 * simply finishes the activity.
 */
package com.bravovio.app.ziranliaofa.store.ad;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.myview.MyWebView;
import com.bravovio.app.ziranliaofa.store.MyBaseActivity;

/**
 * 文章详情：在本页打开文章列表传来的 content_html（文章网页的地址）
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
		// 链接在当前 WebView 中打开
		new MyWebView(store_webview_wv, getIntent().getStringExtra("content_html"), this, true)
				.loadwebView();
	}

}
