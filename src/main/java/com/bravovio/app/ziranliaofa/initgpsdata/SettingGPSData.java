/*
 * Configures a Baidu LocationClient in its constructor and starts it right away, so locating
 * begins without any call to startLocation. startLocation and stopLocation then just start and
 * stop that same client.
 */
package com.bravovio.app.ziranliaofa.initgpsdata;

import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位功能
 */
public class SettingGPSData {
	private LocationClient mLocationClient;
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;//设置定位模式 高精度
	private String tempcoor="gcj02";//返回的定位结果是国测局经纬度坐标
	private int span=0;
	private int locationmode;
    
	public SettingGPSData(LocationClient mLocationClient,int locationmode) {
		super();
		this.mLocationClient = mLocationClient;
		this.locationmode=locationmode;
		initLocation();
	}
	/**
	 * 开始定位
	 */
	public void startLocation(){
		// The constructor has already started the client, so this call matters mainly after
		// stopLocation.
		mLocationClient.start();
	}
	
	/**
	 * 停止定位
	 */
	public void stopLocation(){
		Log.i("定位", "停止定位");
		mLocationClient.stop();
	}

	/**
	 * 对定位请求进行设置
	 * 定位模式:节能模式 LocationMode.Battery_Saving
	 * 		  高精确模式:LocationMode.Hight_Accuracy
	 */
	private void initLocation(){
		// Only locationmode 1 selects high accuracy; any other value, such as 0 or 2, selects
		// battery saving.
		if (locationmode==1) {//高精度定位
			tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
			Log.i("定位","tempMode"+tempMode.toString());
		}else//普通定位
			tempMode=LocationClientOption.LocationMode.Battery_Saving;
		
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);//设置定位模式
		option.setCoorType(tempcoor);//返回的定位结果是国测局经纬度坐标
		// The interval is in milliseconds, and this local value, not the span field, is what
		// reaches the option.
		int span=10000;//设置发起定位请求的间隔时间为10s
		option.setScanSpan(span);
		option.setIsNeedAddress(false);//返回的定位结果不包含地址信息
		option.setOpenGps(true);//设置打开GPS定位
		option.setLocationNotify(true);//当GPS有效时,每秒一次的频率输出GPS结果
		option.setIgnoreKillProcess(true);//stop时不杀死定位服务进程
		option.setEnableSimulateGps(false);//不需要过滤GPS模拟的结果
		option.setIsNeedLocationDescribe(true);//返回的定位结果包括位置描述信息(如:在某某市某某区.....)
		option.setIsNeedLocationPoiList(true);//返回的定位结果包括附近的Poi
		mLocationClient.setLocOption(option);
		Log.i("定位", "option"+option.toString());
		// Requests begin as soon as the options are set, repeating at the 10000 ms interval.
		mLocationClient.start();
	}
}
