/*
 * Static helpers shared by the screens: a blocking progress indicator, short toasts, tolerant JSON
 * parsing, and a saved-names list kept by DataHelper under the key NAMES. Each list method reads
 * the stored list afresh and treats a missing one as empty. saveName and deleteName write the
 * whole list back, while getName and checkName only read it. Entries are matched by their id
 * field.
 */
package com.velmefen.quanming;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velmefen.quanming.model.NameModel;
import com.velmefen.quanming.utils.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class Tools {
    /**
     * Returns the HUD unshown, so callers call show() and later dismiss(). It is not cancellable,
     * so it stays until code dismisses it.
     */
    public static KProgressHUD createProgress(Context context) {
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中...")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    public static void showToast(Context context, String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a server reply, or returns null when the body is empty or not JSON.
     */
    public static <T> T parse(String response, Class<T> type) {
        try {
            return JSON.parseObject(response, type);
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Never returns null: a missing stored list becomes a fresh empty list, which is not saved.
     */
    public static List<NameModel.Fullnamearr> getName(Context context) {
        List<NameModel.Fullnamearr> list = (List<NameModel.Fullnamearr>) DataHelper.getDeviceData(context,
                "NAMES");
        if (list == null) {
            list = new ArrayList<NameModel.Fullnamearr>();
        }
        return list;
    }

    public static void saveName(Context context, NameModel.Fullnamearr word) {
        List<NameModel.Fullnamearr> list = (List<NameModel.Fullnamearr>) DataHelper.getDeviceData(context,
                "NAMES");
        if (list == null) {
            list = new ArrayList<NameModel.Fullnamearr>();
        }
        // New names go to the front, so the list runs newest first. No duplicate check is made:
        // saving the same id twice stores two entries, and deleteName later removes them together.
        list.add(0, word);
        DataHelper.saveDeviceData(context, "NAMES", list);
    }

    public static void deleteName(Context context, NameModel.Fullnamearr word) {
        List<NameModel.Fullnamearr> list = (List<NameModel.Fullnamearr>) DataHelper.getDeviceData(context,
                "NAMES");
        if (list == null) {
            list = new ArrayList<NameModel.Fullnamearr>();
        }
        // Removes every entry whose id equals word.id, adjacent copies included. The list is
        // written back even when nothing matched.
        for (int i = 0; i < list.size(); i++) {
            if (word.id == list.get(i).id) {
                list.remove(i--);
            }
        }
        DataHelper.saveDeviceData(context, "NAMES", list);
    }

    /**
     * Only sets isSave to true, on entries of mNameList whose id is in the stored list. Entries
     * already true stay true, and nothing is written back. The cost is the product of the two list
     * sizes.
     */
    public static void checkName(Context context, List<NameModel.Fullnamearr> mNameList) {
        List<NameModel.Fullnamearr> list = (List<NameModel.Fullnamearr>) DataHelper.getDeviceData(context,
                "NAMES");
        if (list == null) {
            list = new ArrayList<NameModel.Fullnamearr>();
        }
        for (int i = 0; i < mNameList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (mNameList.get(i).id == list.get(j).id) {
                    mNameList.get(i).isSave = true;
                }
            }
        }
    }
}
