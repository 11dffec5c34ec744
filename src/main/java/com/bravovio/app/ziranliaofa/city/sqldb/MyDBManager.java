/*
 * Opens the city database through MyDatabaseHelper and fills tb_city from a CSV asset the first
 * time it is empty. openDatabase must be called before getDatabase returns a usable handle. The
 * load runs as one transaction with a precompiled insert, so either every row is committed or none
 * is.
 */
package com.bravovio.app.ziranliaofa.city.sqldb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 省市区数据库 citys.db（表 tb_city，由 MyDatabaseHelper 建表）。
 * 表为空时，先把 assets 里的地区数据载入，再供 MyTabOperate 查询。
 */
public class MyDBManager {
	// 每行一个地区：region_id,parent_id,region_name,region_type,agency_id；第一行是表头
	private static final String REGIONFILE = "regions.csv";
	private static final String TABLENAME = "tb_city";

	private Context context;
	private SQLiteDatabase database;

	/**
	 * 在 Activity 的字段初始化时创建，这时还不能用 context 打开数据库，所以只保存它
	 */
	public MyDBManager(Context context) {
		this.context = context;
	}

	/**
	 * 打开数据库，表里没有数据时载入地区数据
	 */
	public void openDatabase() {
		// Reuses an open handle and reopens only when there is none or it was closed.
		if (database == null || !database.isOpen()) {
			database = new MyDatabaseHelper(context).getWritableDatabase();
		}
		// COUNT(*) always yields exactly one row, so moveToFirst needs no check.
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + TABLENAME, null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		// Loading happens only when the table has no rows; a table with any rows is left as it is.
		if (count == 0) {
			loadRegions();
		}
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	private void loadRegions() {
		// INSERT OR IGNORE skips a row that would break a unique constraint instead of failing the
		// whole load.
		SQLiteStatement insert = database.compileStatement("INSERT OR IGNORE INTO "
				+ TABLENAME + "(region_id,parent_id,region_name,region_type,agency_id) VALUES(?,?,?,?,?)");
		// Without setTransactionSuccessful, the endTransaction in finally rolls everything back.
		// An IOException therefore leaves the table empty, and the next openDatabase tries the
		// load again.
		database.beginTransaction();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(REGIONFILE), "UTF-8"));
			// The first line is skipped as a header, whatever it holds.
			reader.readLine();// 表头
			String line;
			int rows = 0;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				// Splitting on "," means a region name may not contain a comma. parent_id and
				// region_name are bound as text; the other three fields are bound as numbers.
				String[] f = line.split(",");
				insert.bindLong(1, Long.parseLong(f[0].trim()));
				insert.bindString(2, f[1].trim());
				insert.bindString(3, f[2].trim());
				insert.bindLong(4, Long.parseLong(f[3].trim()));
				insert.bindLong(5, Long.parseLong(f[4].trim()));
				insert.executeInsert();
				rows++;
			}
			reader.close();
			database.setTransactionSuccessful();
			Log.i("MyDBManager", "载入地区 " + rows + " 条");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}
}
