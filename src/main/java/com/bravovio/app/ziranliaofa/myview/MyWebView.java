/*
 * Applies a fixed set of zoom, scrolling, JavaScript and default-zoom settings to a supplied
 * WebView and then loads the stored URL. All of this happens in loadwebView, which must be called
 * for anything to take effect. The four-argument constructor can make links open inside the same
 * WebView.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页的加载工具
 */
public class MyWebView {
	private WebView mwWebView;//webview对象
	private String url;//网络地址
	private Context context;
	/**
	 * Stays false with the three-argument constructor, which leaves the WebView's link handling as
	 * it is.
	 */
	private boolean issetWebViewClient = false;//是否覆盖实现
	
	public MyWebView(WebView mwWebView, String url, Context context) {
		super();
		this.mwWebView = mwWebView;
		this.url = url;
		this.context = context;
	}
	/**
	 * @param mwWebView
	 * @param url
	 * @param context
	 * @param issetWebViewClient 为true时链接在当前WebView中打开
	 */
	public MyWebView(WebView mwWebView, String url, Context context,
			boolean issetWebViewClient) {
		super();
		this.mwWebView = mwWebView;
		this.url = url;
		this.context = context;
		this.issetWebViewClient = issetWebViewClient;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void loadwebView(){
		// The setScrollBarStyle call made just before loading replaces this outside-overlay style
		// with inside-overlay.
		mwWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条风格，覆盖在内容区域外侧
		mwWebView.setHorizontalScrollBarEnabled(false);//启用或禁用WebView中的水平滚动条
        
		mwWebView.getSettings().setSupportZoom(true);// 支持缩放
		mwWebView.getSettings().setBuiltInZoomControls(true); //使能内置缩放工具 
		mwWebView.setInitialScale(70);//一开始做网页显示的大小
		mwWebView.setHorizontalScrollbarOverlay(true); // 滚动条覆盖模式
		mwWebView.getSettings().setUseWideViewPort(true); // 支持双击缩放  PS:放大图片的时候需要手动双击图片才能放大 
		mwWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
		mwWebView.getSettings().setJavaScriptEnabled(true);//启用JavaScript
		
		//获取设备屏幕像素密度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int flowDensity = dm.densityDpi;
		// High density selects FAR and medium selects MEDIUM; every other density, low or
		// extra-high included, selects CLOSE.
		if (flowDensity == DisplayMetrics.DENSITY_HIGH) {
			mwWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (flowDensity == DisplayMetrics.DENSITY_MEDIUM) {
			mwWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			mwWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		
		if (issetWebViewClient) {
			mwWebView.setWebViewClient(new WebViewClient(){
				//重写shouldOverrideUrlLoading方法，使点击链接后不会使用其他的浏览器打开。
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Loading the URL here and returning true keeps the navigation inside this
					// view.
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
				}
				
			});
		}
		
		//去掉WebView上下边缘的渐变阴影
		mwWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);  
		mwWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); 
		
    	// Runs last, after any client is set, so link clicks on the first page already go through
    	// that client.
    	mwWebView.loadUrl(url);//加载指定url地址		
	}
}
