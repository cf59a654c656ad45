/*
 * Offers a typed get, a put and a clear over one SharedPreferences file in private mode, named
 * "zenviro" unless another name is given. Every call looks up the preferences from the context
 * again. put and clear commit synchronously before returning.
 */
package com.zenviro.patient.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private Context context;
    private String prefsName;

    public PrefsStore(Context context) {
        this.context = context;
        this.prefsName = "zenviro";
    }

    public PrefsStore(Context context, String name) {
        this.context = context;
        this.prefsName = name;
    }

    /**
     * 从sp中读取值
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> dataType) {
        SharedPreferences prefs = this.context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        Object value = null;
        // Strips the 10-character "java.lang." prefix, so Integer.class gives "Integer"; any type
        // other than the five listed matches no branch and returns null.
        String classStr = dataType.getName().substring(10);

        // Absent keys give false, -1.0f, -1, -1L or null, so a stored -1 looks the same as a
        // missing value.
        if ("Boolean".equals(classStr))
            value = Boolean.valueOf(prefs.getBoolean(key, false));
        else if ("Float".equals(classStr))
            value = Float.valueOf(prefs.getFloat(key, -1.0F));
        else if ("Integer".equals(classStr))
            value = Integer.valueOf(prefs.getInt(key, -1));
        else if ("Long".equals(classStr))
            value = Long.valueOf(prefs.getLong(key, -1L));
        else if ("String".equals(classStr))
            value = prefs.getString(key, null);

        // Unchecked cast; reading a key as a type other than the one stored makes
        // SharedPreferences throw ClassCastException.
        return (T) value;
    }

    /**
     * 清除sp
     */
    public void clear() {
        SharedPreferences prefs = this.context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in this file, not just one.
        editor.clear();
        editor.commit();
    }

    /**
     * 写入sp
     */
    public void put(String key, Object value) {
        SharedPreferences prefs = this.context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        // A value of any other type, including null, writes nothing, yet commit still runs.
        if ((value instanceof Boolean))
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        else if ((value instanceof Float))
            editor.putFloat(key, ((Float) value).floatValue());
        else if ((value instanceof Integer))
            editor.putInt(key, ((Integer) value).intValue());
        else if ((value instanceof Long))
            editor.putLong(key, ((Long) value).longValue());
        else if ((value instanceof String)) {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }
}
