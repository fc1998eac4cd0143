/*
 * Wraps one private SharedPreferences file in a lazily created singleton and writes every change
 * with a synchronous commit. Simple values are stored under caller keys, and string lists go
 * through Gson as JSON. Arbitrary objects, including the logged-in UserInfo, are Java-serialized,
 * Base64-encoded and stored as strings, then read back the reverse way. The instance keeps one
 * Editor from construction on, and every write method reuses it.
 */
package com.briravio.wmlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briravio.common.base.BaseApplication;
import com.briravio.wmlib.bean.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.List;

public class SPutil {

    /**
     * Created on the first getInstance call; the application instance must exist by then, because
     * the constructor opens preferences through it.
     */
    private static SPutil mInstance;
    /**
     * Name of the preferences file, not a key; Config.USER_INFO is the key of the user record
     * inside it.
     */
    private static final String USER_INFO = "user_info_file";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public static SPutil getInstance() {
        if (mInstance == null) {
            mInstance = new SPutil();
        }
        return mInstance;
    }

    private SPutil() {
        pref = BaseApplication.getInstance().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // The same Editor lives as long as the object; each write puts a value and commits at
        // once, so nothing stays pending between calls.
        editor = pref.edit();
    }

    public void clearData() {
        if (editor != null) {
            // clear removes every key in the file, including the saved user, not only keys written
            // through one method.
            editor.clear().commit();
        }
    }

    public void remove(String key){
        editor.remove(key);
        editor.commit();
    }

    public void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringValue(String key) {
        // A missing key yields an empty string, so a stored "" and an absent key look the same.
        return pref.getString(key, "");
    }

    public void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getIntValue(String key) {
        // A missing key reads as 0, indistinguishable from a stored 0.
        return pref.getInt(key, 0);
    }

    public void setFloatValue(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloatValue(String key) {
        return pref.getFloat(key, 0);
    }

    public void setBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }


    public void setListValue(String key, List<String> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * A missing key gives null JSON, and Gson returns null for null input, so callers get null
     * rather than an empty list.
     */
    public List<String> getListValue(String key) {
        Gson gson = new Gson();
        String json = pref.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic List<String> type so Gson builds a
        // list of strings.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> list = gson.fromJson(json, type);
        return list;
    }

    // 把对象转换为String
    private String Object2String(Object obj) {
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;

        try {
            // obj must implement Serializable; otherwise writeObject throws an IOException, which
            // is printed, and the method returns null.
            objectOutputStream = new ObjectOutputStream(
                    byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            // Base64 turns the binary stream into text that a preference string can hold; DEFAULT
            // inserts line breaks, which decoding accepts.
            String string = new String(Base64.encode(
                    byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
            return string;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 把String转换为对象
    private Object String2Object(String str) {
        byte[] base64Bytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                base64Bytes);
        ObjectInputStream objectInputStream;
        Object object;
        // Failures while reading the stream, such as corrupt bytes or a class that no longer
        // matches, are printed and turned into null.
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If serialization fails the value is null, and on Android putString with null acts like
     * remove, so the key disappears.
     */
    public void save(String key, Object obj) {
        String value = Object2String(obj);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null when the key is absent; the caller must cast the result to the type that was
     * saved.
     */
    public Object get(String key) {
        String result = pref.getString(key, null);
        if (result != null) {
            return String2Object(result);
        }
        return null;
    }

    /**
     * Stores the user under Config.USER_INFO, the key that getUser reads and
     * PartyUserUtil.clearUser removes.
     */
    public void save(UserInfo userInfo) {
        String value = Object2String(userInfo);
        editor.putString(Config.USER_INFO, value);
        editor.commit();
    }

    public UserInfo getUser(){
        String result = pref.getString(Config.USER_INFO, null);
        if (result != null) {
            // A deserialize failure returns null here, which PartyUserUtil reads as logged out.
            return (UserInfo)String2Object(result);
        }
        return null;
    }

}
