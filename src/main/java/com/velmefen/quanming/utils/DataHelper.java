package com.velmefen.quanming.utils;

import android.content.Context;
import android.util.Log;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one Serializable object per key in the app's private files, so it outlives a restart.
 */
public class DataHelper {

    public static void saveDeviceData(Context context, String key, Object data) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(data);
        } catch (Exception e) {
            Log.e("DataHelper", "save " + key, e);
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static Object getDeviceData(Context context, String key) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
