/*
 * Caches response JSON in SQLite, one row per URL, together with a stored time. The table and the
 * database share one name, and key_url is the primary key. The constructor opens the writable
 * database at once, which runs onCreate on first use. onUpdate, onQuery and onDelete then all work
 * through that same handle until onClose.
 */
package cn.vallefen.www.huaxiakangjia.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.vallefen.www.huaxiakangjia.bean.Bean;

public class ManagerCache extends SQLiteOpenHelper {
    private SQLiteDatabase database = null;

    private static final String CACHE_DB_NAME = "huaxiakangjia";
    private static final int CACHE_DB_VERSION = 1;

    String KEY_URL = "key_url";

    String KEY_TIME = "key_time";

    String KEY_JSON = "key_json";

    public ManagerCache(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        getDataBase();
    }

    public ManagerCache(Context context) {
        this(context, CACHE_DB_NAME, null, CACHE_DB_VERSION);
    }

    /**
     * 获取可写的数据库对象
     *
     * @return
     */
    public SQLiteDatabase getDataBase() {
        // Lazily opens the writable database once and reuses it for every later call.
        if (database == null) {
            database = this.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        this.database = database;
        // IF NOT EXISTS makes this a no-op when the table is already there, and the primary key on
        // key_url keeps at most one row per URL.
        String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + CACHE_DB_NAME + "(" +
                KEY_URL + " Text PRIMARY KEY," + KEY_TIME + " TEXT," + KEY_JSON + " TEXT)";
        this.database.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static String getCacheDbName() {
        return CACHE_DB_NAME;
    }

    public static int getCacheDbVersion() {
        return CACHE_DB_VERSION;
    }

    /**
     * 插入缓存数据
     *
     * @param bean
     */
    public synchronized boolean onUpdate(Bean bean) {
        boolean result = false;

        //创建插入的hashmap数据
        ContentValues value = new ContentValues();

        value.put(KEY_URL, bean.getUrl());
        value.put(KEY_JSON, bean.getJson());
        value.put(KEY_TIME, bean.getTime());

        //获取数据库对象
        SQLiteDatabase database = this.getDataBase();
        // 如果update为0，则执行insert, 记录行ID不为-1
        if (database.replace(CACHE_DB_NAME, null, value) != -1) {
            result = true;
        }

        return result;
    }

    /**
     * 根据关键字查找缓存数据
     *
     * @param url
     */
    public synchronized Bean onQuery(String url) {
        Bean data = null;
        // The URL is bound as a parameter rather than concatenated, so any characters in it are
        // matched literally.
        Cursor c = this.getDataBase().rawQuery("SELECT * FROM " + CACHE_DB_NAME + " WHERE " + KEY_URL
                + "=?", new String[]{url});

        if (c != null) {
            // At most one row matches the primary key. A row whose columns fail to read is logged
            // and skipped, and null is returned when nothing matches.
            while (c.moveToNext()) {
                try {
                    String json = c.getString(c.getColumnIndex(KEY_JSON));
                    String time = c.getString(c.getColumnIndex(KEY_TIME));
                    data = new Bean();
                    data.setUrl(url);
                    data.setTime(time);
                    data.setJson(json);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            c.close();
        }

        return data;
    }

    /**
     * 根据关键字删除缓存数据
     *
     * @param url
     */
    public int onDelete(String url) {
        // Returns the number of deleted rows, which is 0 when the URL was not cached.
        int num = this.getDataBase().delete(CACHE_DB_NAME, KEY_URL + " = ?", new String[]{url});
        return num;
    }

    /**
     * 关闭数据库
     */
    public void onClose() {
        // Closes the held database, then the helper's own connection.
        if (database != null) {
            this.database.close();
            this.close();
        }
    }
}
