/*
 * Creates and versions the citys.db SQLite file through SQLiteOpenHelper callbacks, with one
 * region table, tb_city. An upgrade drops that table and builds it again empty, so every stored
 * region is lost whenever the version number rises.
 */
package com.bravovio.app.ziranliaofa.city.sqldb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on an existing database, which
     * discards all rows of tb_city.
     */
    private static final int DATABASERVERSION = 1;//版本
    private static final String DATABASENAME = "citys.db";//数据库名
    private static final String TABLENAME = "tb_city";//表名

    public MyDatabaseHelper(Context c) {
        super(c, DATABASENAME, null,DATABASERVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " +
                TABLENAME +
                "(region_id	INTEGER		PRIMARY KEY ," +
                "parent_id	VARCHAR(50) NOT NULL ," +
                "region_name		VARCHAR(50)		NOT NULL ," +
                "region_type		INTEGER		NOT NULL ," +
                "agency_id 	INTEGER		NOT NULL " +
                ")";
        db.execSQL(sql);
        System.out.println("****************** 创建：onCreate()");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS " + TABLENAME;
        db.execSQL(sql);
        System.out.println("****************** 更新：onUpgrade()");
        // Reusing onCreate means the recreated table has exactly the same schema as on a fresh
        // install.
        onCreate(db);
    }
}
