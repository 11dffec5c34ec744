/*
 * Runs insert, delete, list, lookup and count operations on the region table through a
 * SQLiteDatabase the caller supplies. The handle must be set through the one-argument constructor
 * or setDb before any operation, since the no-argument constructor leaves it null. Queries read
 * rows through a Cursor and turn them into Bundles, a boolean or a count.
 */
package com.RaldeDor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MyTabOperate {

	
	private static final String TABLENAME ="tb_city";
	private SQLiteDatabase db = null;
	
	public MyTabOperate(){
		
	}
	
	public MyTabOperate(SQLiteDatabase db){
		this.db = db;
	}
	
	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}

	public void insert(ContentValues cv){
		db.insert(TABLENAME, null, cv);
	}

	public void update(int id, String title, String tel) {
		ContentValues cv = new ContentValues();
		cv.put("title", title);
		cv.put("tel", tel);
		String whereClause = "id=?";
		String[] whereArgs = { String.valueOf(id) };
		db.update(TABLENAME, cv, whereClause, whereArgs);
	}

	public void delete(int id) {
		String whereClause = "region_id=?";
		String[] whereArgs = { String.valueOf(id) };
		db.delete(TABLENAME, whereClause, whereArgs);
	}

	public List<Bundle> findAll() {
		List<Bundle> list = new ArrayList<Bundle>();
		String sql = "SELECT * FROM " + TABLENAME;
		Cursor result = db.rawQuery(sql, null);
		// Each row becomes a Bundle with region_id read as an int and the other four columns as
		// strings; a row whose read throws is skipped and the loop goes on to the next.
		result.moveToFirst();
		while (!result.isAfterLast()) {
			Bundle bundle = new Bundle();
			try {
				bundle.putInt("region_id", result.getInt(0));
				bundle.putString("parent_id", result.getString(1));
				bundle.putString("region_name", result.getString(2));
				bundle.putString("region_type", result.getString(3));
				bundle.putString("agency_id", result.getString(4));
				list.add(bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			result.moveToNext();
		}result.close();
		return list;
	}

	public boolean findById(String id) {
		boolean isExsit=false;
		String sql = "SELECT * FROM "+TABLENAME+" where region_id=?";
		Cursor result = db.rawQuery(sql, new String[]{id});
		// A fresh cursor sits before the first row, and isAfterLast is true there only when the
		// result is empty, so this reports whether any row has the given region_id.
		if (!result.isAfterLast()) {
			isExsit=true;
			result.close();
		}
		return isExsit;
	}
	/**
	 * 返回数据表中的记录总数
	 */
	public int getCount() {
		int count = 0;
		String sql = "SELECT COUNT(region_id) FROM " + TABLENAME;
		Cursor result = db.rawQuery(sql, null);
		// COUNT returns exactly one row, so the loop runs once and count takes that single value,
		// or stays 0 if reading fails to find a row.
		result.moveToFirst();
		while (!result.isAfterLast()) {
			count = result.getInt(0);
			result.moveToNext();
		}result.close();
		return count;
	}
}
