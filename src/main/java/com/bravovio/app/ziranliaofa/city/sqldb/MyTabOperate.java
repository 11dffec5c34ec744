/*
 * Reads and writes region rows in tb_city, and reads recent contacts from tb_recent_contacts,
 * through a SQLiteDatabase supplied by the caller that this class never opens or closes.
 * findprovince returns rows with region_type 1, while findcity and findcounty run the same query
 * and return rows whose parent_id equals the argument. Every reader maps columns by position, 0 to
 * 4 for regions and 0 to 3 for contacts, so the table's column order decides which value lands in
 * which field. A row whose mapping throws is skipped after its stack trace is printed.
 */
package com.bravovio.app.ziranliaofa.city.sqldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.torlania.cascade.model.City;
import com.torlania.cascade.model.County;
import com.torlania.cascade.model.Province;
import com.bravovio.app.ziranliaofa.exchange.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyTabOperate  {

    private Context context;
    /**
     * Every query goes through this handle, and after setDb all later calls use the new database.
     */
    SQLiteDatabase db;
    private static final String TABLENAME = "tb_city";//表1名
    /**
     * MyDatabaseHelper.onCreate creates only tb_city, so this table has to exist in db by some
     * other means before recentcontactperson runs, or rawQuery throws.
     */
    private static final String RecentTABLENAME = "tb_recent_contacts";//表2名

    public MyTabOperate(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The keys in cv must be tb_city column names, and parent_id, region_name, region_type and
     * agency_id must all be present, because those columns are NOT NULL.
     */
    public void insert(ContentValues cv) {
        db.insert(TABLENAME, null, cv);
    }

    public void update(int id, String title, String tel) {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("tel", tel);
        String whereClause = "id=?";
        String[] whereArgs = {String.valueOf(id)};
        db.update(TABLENAME, cv, whereClause, whereArgs);
    }

    /**
     * Removes only the row whose region_id equals id; rows whose parent_id points to it are left
     * in place.
     */
    public void delete(int id) {
        String whereClause = "region_id=?";
        String[] whereArgs = {String.valueOf(id)};
        db.delete(TABLENAME, whereClause, whereArgs);
    }

    public List<Bundle> findAll() {
        List<Bundle> list = new ArrayList<Bundle>();
        String sql = "SELECT * FROM " + TABLENAME;
        Log.i("sql", "sql=" + sql.toString());
        Cursor result = db.rawQuery(sql, null);
        // On an empty result isAfterLast is already true after moveToFirst, so the body never runs
        // and an empty list comes back.
        for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
            Bundle bundle = new Bundle();
            try {
                // Indexes follow the CREATE TABLE order: 0 region_id, 1 parent_id, 2 region_name,
                // 3 region_type, 4 agency_id; the integer columns come back as their decimal text.
                bundle.putString("region_id",result.getString(0));
                bundle.putString("parent_id",result.getString(1));
                bundle.putString("region_name",result.getString(2));
                bundle.putString("region_type",result.getString(3));
                bundle.putString("agency_id",result.getString(4));
                list.add(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("list", "list=" + list.toString());
        result.close();
        return list;
    }

    //最近联系人person
    public List<UserInfo> recentcontactperson() {
        List<UserInfo> list = new ArrayList<UserInfo>();
        String sql = "SELECT * FROM " + RecentTABLENAME;
        Log.i("sql", "sql=" + sql.toString());
        Cursor result = db.rawQuery(sql, null);
        for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
            UserInfo userInfo = new UserInfo();
            try {
                // Positions 0 to 3 feed setVoipAccount, setNick_name, setHeardurl and setUser_id
                // in that order.
                userInfo.setVoipAccount(result.getString(0));
                userInfo.setNick_name(result.getString(1));
                userInfo.setHeardurl(result.getString(2));
                userInfo.setUser_id(result.getString(3));
                list.add(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("list", "list=" + list.toString());
        result.close();
        return list;
    }

    /**
     * Each query fills a new list in this field, leaving an earlier result as it was.
     */
    List<Province> province = new ArrayList<Province>();
    //查询省份
    public List<Province> findprovince() {
        province = new ArrayList<Province>();
        String sql = "SELECT * FROM " +
                TABLENAME +
                " where " +
                "region_type=1";
        Cursor result = db.rawQuery(sql, null);
        for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
            Province provinceS = new Province();
            Log.i("!!!!!!!", "运行了啊");
            try {
                provinceS.setRegion_id(result.getString(0));
                provinceS.setParent_id(result.getString(1));
                provinceS.setRegion_name(result.getString(2));
                provinceS.setRegion_type(result.getString(3));
                provinceS.setAgency_id(result.getString(4));
                Log.i("region_name", "region_name=" + result.getString(2).toString());
                province.add(provinceS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("province", "province=" + province.toString());
        result.close();
        return province;
    }

    // 城市
    List<City> city = new ArrayList<City>();
    /**
     * id is bound as a selection argument, so with id "5" the result is every row whose parent_id
     * text is 5; a null id becomes the text "null" through String.valueOf and matches only rows
     * that store that text.
     */
    public List<City> findcity(String id) {
        city = new ArrayList<City>();
        String sql = "SELECT * FROM " +
                TABLENAME +
                " where " +
                "parent_id=?";
        Cursor result = db.rawQuery(sql, new String[]{String.valueOf(id)});
        for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
            City cityS = new City();
            Log.i("cc", "运行了啊");
            try {
                cityS.setRegion_id(result.getString(0));
                cityS.setParent_id(result.getString(1));
                cityS.setRegion_name(result.getString(2));
                cityS.setRegion_type(result.getString(3));
                cityS.setAgency_id(result.getString(4));
                Log.i("region_name", "region_name=" + result.getString(2).toString());
                city.add(cityS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("city", "city=" + city.toString());
        result.close();
        return city;
    }

    // 市县
    List<County> county = new ArrayList<County>();
    /**
     * The query is identical to findcity's, so which level comes back depends only on the parent
     * id passed in.
     */
    public List<County> findcounty(String countyid) {
        county = new ArrayList<County>();
        String sql = "SELECT * FROM " +
                TABLENAME +
                " where " +
                "parent_id=?";
        Cursor result = db.rawQuery(sql, new String[]{String.valueOf(countyid)});
        for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
            County countyS = new County();
            Log.i("!!!!!!!", "运行了啊");
            try {
                countyS.setRegion_id(result.getString(0));
                countyS.setParent_id(result.getString(1));
                countyS.setRegion_name(result.getString(2));
                countyS.setRegion_type(result.getString(3));
                countyS.setAgency_id(result.getString(4));
                Log.i("region_name", "region_name=" + result.getString(2).toString());
                county.add(countyS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("county", "county=" + county.toString());
        result.close();
        return county;
    }

    public boolean findById(String id) {
        boolean flag = false;
        String sql = "SELECT * FROM " + TABLENAME + " where region_id=?";
        Cursor result = db.rawQuery(sql, new String[]{id});
        // The cursor is never moved, so isAfterLast is true only when no row matched; with a match
        // the body runs once and true is returned, which makes the loop act as an if.
        while (!result.isAfterLast()) {
            result.close();
            flag = true;
            break;
        }
        return flag;
    }

    public int getCount() {
        int count = 0;
        String sql = "SELECT COUNT(region_id) FROM " + TABLENAME;
        Cursor result = db.rawQuery(sql, null);
        // COUNT always yields exactly one row, so count is assigned once, and it is 0 for an empty
        // table.
        for (result.moveToFirst(); !result.isAfterLast(); result.moveToNext()) {
            count = result.getInt(0);
        }
        result.close();
        return count;
    }



}
