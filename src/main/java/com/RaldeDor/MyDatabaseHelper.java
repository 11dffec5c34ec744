/*
 * Creates and versions the local SQLite file holding a single region table: the first request for
 * a database builds the table, and a higher version number drops it and rebuilds it empty.
 */
package com.RaldeDor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper{

	private static final String DATABASENAME = "citys.db";// 数据库名；
	private static final String TABLENAME ="tb_city";
	private static final int DATABASERVERSION = 1;// 数据库版本号；

	
	public MyDatabaseHelper(Context context) {
		super(context, DATABASENAME, null, DATABASERVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS keeps this statement harmless when it is run against a file that already
		// has the table.
		String sql = "CREATE TABLE IF NOT EXISTS "+TABLENAME+"(region_id\tINTEGER\t\tPRIMARY KEY ," +
				"parent_id\tVARCHAR(50) NOT NULL ," +
				"region_name\t\tINTEGER\t\tNOT NULL ," +
				"region_type\t\tINTEGER\t\tNOT NULL ," +
				"agency_id \tINTEGER\t\tNOT NULL )";
		db.execSQL(sql);
		System.out.println("****************** 创建：onCreate()。");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 实现数据库升级，只需将之前版本的表删除，然后调用onCreate()即可。
		String sql = "DROP TABLE IF EXISTS " + TABLENAME;
		db.execSQL(sql);
		System.out.println("****************** 更新：onUpgrade()。");
		
		// Because the table is dropped first, every stored region row is lost on any upgrade and
		// must be fetched again.
		onCreate(db);
	}

}
