/*
 * Stores small key-value settings as greenDAO ValueEntity rows, with a static HashMap in front as
 * a cache and the default SharedPreferences as a read-only fallback. Reads check the cache, then
 * the database row, then SharedPreferences; writes go to the database when a DaoSession exists and
 * always go to the cache, never to SharedPreferences. Longs use a row's num column and strings its
 * value column, located by the key column.
 */
package com.lorvovel.cutter.frame.common;

import android.preference.PreferenceManager;
import android.util.Log;

import com.lorvovel.cutter.db.entity.ValueEntity;
import com.lorvovel.cutter.db.greendao.ValueEntityDao;
import com.lorvovel.cutter.ui.PhoneApplication;

import java.util.HashMap;
import java.util.Map;

public class ValueUtils {
    /**
     * One map holds both Long and String values under their keys. Reading a key with the getter of
     * the other type throws ClassCastException, which the getters catch and turn into their
     * default.
     */
    private static Map<String,Object> valueMap=new HashMap<>();

    /**
     * A cache hit returns at once; any exception, including a wrong-type cache entry, returns val.
     * For example, a key found nowhere with val 5 returns 5 and caches nothing, so the next call
     * queries again.
     */
    public static long getPrefsLong(String key, long val){
        try{
            if(valueMap.containsKey(key)){
                return (Long) valueMap.get(key);
            }else{
                Long stored = getValueLong(key);
                // Only a missing database row falls through to preferences; a stored 0 is kept.
                long result = stored!=null ? stored : PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance()).getLong(key,val);
                // The caller's default is not cached, so later calls with a different default get
                // their own.
                if(stored!=null || PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance()).contains(key)){
                    valueMap.put(key,result);
                }
                return result;
            }
        }catch (Exception e){
            return val;
        }
    }

    public static void setPrefsLong(String key, long val){
        // Logs every write at error level, including the key and value.
        Log.e("setPrefsLong",key+":"+val);
       // Without a DaoSession, only the cache is updated, so the value is gone once the process
       // restarts.
       if(PhoneApplication.getInstance().getDaoSession()!=null) {
           ValueEntityDao valueDao = PhoneApplication.getInstance().getDaoSession().getValueEntityDao();
           ValueEntity valueEntity =valueDao.queryBuilder().where(ValueEntityDao.Properties.Key.eq(key)).limit(1).unique();
           if(valueEntity!=null){
               // Only num is changed, so a string stored under the same key in the value column is
               // left as it was.
               valueEntity.setNum(val);
               valueDao.update(valueEntity);
           }else{
               valueEntity= new ValueEntity();
               valueEntity.setKey(key);
               valueEntity.setNum(val);
               valueDao.insert(valueEntity);
           }
       }
        valueMap.put(key,val);
    }

    /**
     * A key found nowhere is cached as "", so later calls return "" without querying until
     * setPrefsString or setPrefsLong replaces the entry.
     */
    public static String getPrefsString(String key){
        try{
            if(valueMap.containsKey(key)){
                return (String) valueMap.get(key);
            }else{
                String result=getValueString(key);
                if(result==null) {
                    result= PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance()).getString(key, "");
                }
                valueMap.put(key,result);
                return result;
            }
        }catch (Exception e){
            return "";
        }
    }

    /**
     * The default itself is cached when nothing is stored. For example, getPrefsString("k", "a")
     * followed by getPrefsString("k", "b") returns "a" both times.
     */
    public static String getPrefsString(String key, String def){
        try{
            if(valueMap.containsKey(key)){
                return (String) valueMap.get(key);
            }else{
                String result=getValueString(key);
                if(result==null) {
                    result= PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance()).getString(key, def);
                }
                valueMap.put(key,result);
                return result;
            }
        }catch (Exception e){
            return def;
        }
    }

    /**
     * Same write path as setPrefsLong but on the value column; a null val is stored and cached,
     * and later reads return that null from the cache.
     */
    public static void setPrefsString(String key, String val){
        if(PhoneApplication.getInstance().getDaoSession()!=null) {
            ValueEntityDao valueDao = PhoneApplication.getInstance().getDaoSession().getValueEntityDao();
            ValueEntity valueEntity =valueDao.queryBuilder().where(ValueEntityDao.Properties.Key.eq(key)).limit(1).unique();
            if(valueEntity!=null){
                valueEntity.setValue(val);
                valueDao.update(valueEntity);
            }else{
                valueEntity= new ValueEntity();
                valueEntity.setKey(key);
                valueEntity.setValue(val);
                valueDao.insert(valueEntity);
            }
        }
        valueMap.put(key,val);
    }

    /**
     * Unlike getPrefsLong, a missing company_id is cached as 0, so it stays 0 until
     * setPrefsLong("company_id", …) overwrites the cache.
     */
    public static long getCompany_id(){
        try{
            long val=0;
            if(valueMap.containsKey("company_id")){
                return (Long) valueMap.get("company_id");
            }else{
                Long stored = getValueLong("company_id");
                long result = stored!=null ? stored : PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance()).getLong("company_id",val);
                valueMap.put("company_id",result);
                return result;
            }
        }catch (Exception e){
           return 0;
        }
    }
    /**
     * Same as getPrefsString("city_code"): a missing value is cached as "".
     */
    public static String getCityCode(){
        try{
            if(valueMap.containsKey("city_code")){
                return (String) valueMap.get("city_code");
            }else{
                String result=getValueString("city_code");
                if(result==null) {
                    result= PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance()).getString("city_code", "");
                }
                valueMap.put("city_code",result);
                return result;
            }
        }catch (Exception e){
           return "";
        }
    }

    /**
     * Returns null when there is no session or no row, otherwise the stored number.
     */
    private static Long getValueLong(String key){
        Long val=null;
        if(PhoneApplication.getInstance().getDaoSession()!=null){
            ValueEntity  valueEntity= PhoneApplication.getInstance().getDaoSession().getValueEntityDao()
                            .queryBuilder().where(ValueEntityDao.Properties.Key.eq(key)).limit(1).unique();
            if(valueEntity!=null){
                val=valueEntity.getNum();
            }
        }
        return val;
    }

    /**
     * Returns null both when there is no session or no row and when the row's value column is
     * null, such as a row written only by setPrefsLong; callers treat all of these as missing and
     * fall back to SharedPreferences.
     */
    private static String getValueString(String key){
        String val=null;
        if(PhoneApplication.getInstance().getDaoSession()!=null){
            ValueEntity  valueEntity= PhoneApplication.getInstance().getDaoSession().getValueEntityDao()
                    .queryBuilder().where(ValueEntityDao.Properties.Key.eq(key)).limit(1).unique();
            if(valueEntity!=null){
                val= valueEntity.getValue();
            }
        }
        return val;
    }
}
