/*
 * Stores values in the private SharedPreferences file "pqc". Arbitrary objects are saved as Base64
 * text of their Java serialization, and string lists as JSON arrays. Each load must use the same
 * key as its save and the matching kind of value. Writes use apply, so they return before the data
 * reaches disk, while later reads in the same process already see the new value.
 */
package zennono.com.cn.pqc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 本地保存：对象（Java 序列化）和字符串列表（JSON）。
 */
public class PreUtils {

    /**
     * Every method opens the same file, so all keys share one namespace.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("pqc", Context.MODE_PRIVATE);
    }

    /** value 为 null 时删除该项 */
    public static void saveObject(Context context, String key, Object value) {
        // A null value removes the key, so getObject then returns null, the same as when nothing
        // was ever saved.
        if (value == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The value and everything it references must be Serializable; otherwise writeObject
            // throws, the trace is printed and the old stored value stays as it was.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line; getObject decodes with the same flag.
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 没有保存或读取失败时返回 null */
    public static Object getObject(Context context, String key) {
        String text = sp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Any failure to decode or deserialize returns null; for example, JSON text saved
            // under the same key by saveArrayListByKey is not valid Base64 here.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveArrayListByKey(ArrayList<String> list, Context context, String key) {
        // Stored as a JSON array in list order, e.g. ["a","b"].
        sp(context).edit().putString(key, JSON.toJSONString(list)).apply();
    }

    /** 没有保存时返回空列表 */
    public static ArrayList<String> loadArrayListByKey(Context context, String key) {
        ArrayList<String> list = new ArrayList<String>();
        String text = sp(context).getString(key, null);
        if (text != null) {
            // The stored text must be a JSON array of strings as saveArrayListByKey writes it,
            // e.g. ["a","b"] loads as a two-item list; nothing catches an exception thrown by
            // parseArray.
            list.addAll(JSON.parseArray(text, String.class));
        }
        return list;
    }
}
