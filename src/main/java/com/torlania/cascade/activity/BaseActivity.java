/*
 * Supplies province, city and county lists for cascading selection to subclass activities, read
 * from a region database. initProvinceDatas opens the database and must run first. Each later step
 * looks up the selected name in the map the step before it filled, then queries its child regions.
 * Each array is replaced on every call, while the name-to-id maps keep entries from earlier calls.
 */
package com.torlania.cascade.activity;

import android.app.Activity;
import android.util.Log;

import cn.melnozo.nettool.Logger;

import com.torlania.cascade.model.City;
import com.torlania.cascade.model.County;
import com.torlania.cascade.model.Province;
import com.bravovio.app.ziranliaofa.city.sqldb.MyDBManager;
import com.bravovio.app.ziranliaofa.city.sqldb.MyTabOperate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity {
	// 省的集合
	protected String[] mProvinceDatas;
	// 省和id的集合
	protected Map<String, String> mProvince = new HashMap<String, String>();

	// 城市和ID的集合
	protected Map<String, String> mCitisDatasMap = new HashMap<String, String>();
	// 所有城市的集合
	protected String[] mcitysDatas;
	// 所有的县城id的集合
	protected Map<String, String> mCountysDatasMap = new HashMap<String, String>();

	// 所有的区域的集合
	protected String[] mCountyDatas;
	// 当前省的名称
	protected String mCurrentProviceName;
	// 当前市的名称
	protected String mCurrentCityName;
	// 当前区的名称
	protected String mCurrentDistrictName = "";
	// 当前区域的邮编
	protected String mCurrentZipCode = "";

	/**
	 * Built with this activity as its context when the object is constructed; the database itself
	 * is opened only in initProvinceDatas.
	 */
	private MyDBManager myDBManager = new MyDBManager(this);

	/**
	 * 从数据库读取省的数据
	 */
	protected void initProvinceDatas() {
		// 打开数据库
		myDBManager.openDatabase();
		MyTabOperate myTabOperate = new MyTabOperate(
				myDBManager.getDatabase());
		List<Province> list = myTabOperate.findprovince();
		// The array keeps the order in which the query returns provinces, so an index in it
		// matches list position.
		mProvinceDatas = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {

			mProvinceDatas[i] = list.get(i).getRegion_name();
			// When two provinces share a name, the id read later overwrites the earlier one.
			mProvince.put(list.get(i).getRegion_name(), list.get(i)
					.getRegion_id());

			}
	}

	/**
	 * 根据省的名称，拿到城市的数据
	 */
	 protected void initcitiesDatas(String mCurrentProviceName) {
		 
		 // 得到省的id
		 int id = Integer.parseInt(mProvince.get(mCurrentProviceName));
		 Logger.i("城市", "id------------"+id);
		 // The name must be a key filled by initProvinceDatas; for an unknown name, the parseInt
		 // above throws NumberFormatException before this lookup runs.
		 String provinceId = mProvince.get(mCurrentProviceName);
		 Logger.i("城市", "isda------------"+provinceId);
		 // Reuses the database opened in initProvinceDatas, so this call depends on that one
		 // having run.
		 MyTabOperate	myTabOperate = new MyTabOperate(
					myDBManager.getDatabase());
		 List<City> listcity = myTabOperate.findcity(provinceId);
		 Logger.i("城市", "listcity----------------"+listcity.toString());
		 mcitysDatas = new String[listcity.size()];
		 for (int i = 0; i < listcity.size(); i++) {
				mcitysDatas[i] = listcity.get(i).getRegion_name();
				Log.i("ccc", mcitysDatas.toString());
				// The map is never cleared, so cities from provinces chosen earlier stay in it as
				// keys next to the current ones.
				mCitisDatasMap
									.put(listcity.get(i).getRegion_name(), listcity
											.get(i).getRegion_id());
				
			}
		}
		 
	 protected void initcountysDatas(String mCurrentCityName) {
		 // An unknown city name yields null here, and that null is passed unchanged to findcounty.
		 String countysid = mCitisDatasMap.get(mCurrentCityName);
		 Log.i("cc", countysid+"cc");
		 MyTabOperate	myTabOperate = new MyTabOperate(
					myDBManager.getDatabase());
		 List<County> listCounty = myTabOperate.findcounty(countysid);
		 Log.i("cc", "ccccc"+listCounty.toString());
		 mCountyDatas = new String[listCounty.size()];
		 for (int i = 0; i < listCounty.size(); i++) {
			 	mCountyDatas[i] = listCounty.get(i).getRegion_name();
			 	Log.i("ccc", mCountyDatas.toString());
				mCountysDatasMap.put(listCounty.get(i).getRegion_name(), listCounty.get(i)
						.getRegion_id());	
			}
		 
	 }
}
