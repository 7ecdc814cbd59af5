/*
 * Caps a text field at a weighted length: characters encoding to at most two bytes in the default
 * charset weigh one, wider ones two. Input is refused once the kept text fills the cap, otherwise
 * trimmed from its start to the remaining room.
 */
package com.velmefen.quanming.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class LengthFilter implements InputFilter {
    private final int MAX_EN;

    public LengthFilter(int max) {
        this.MAX_EN=max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) return "";
        // The text being replaced, from dstart to dend, no longer counts.
        int destCount=getCount(dest.toString())-getCount(dest.subSequence(dstart,dend).toString());
        if (destCount>=MAX_EN){
            return "";
        }
        int sourceCount=getCount(source.toString());
        // Example: cap 4, kept text "ab" weighs 2 and source "中文" weighs 4; 6 exceeds 4, so keep
        // is 2 and only "中" is returned.
        if (destCount+sourceCount>MAX_EN){
            int keep=MAX_EN-destCount;
            return getByCount(source.toString(),keep);
        }else {
            return source;
        }
    }
    private String getByCount(String str,int keep){
        char[] temp=str.toCharArray();
        String result="";
        int count=0;
        for (char c:temp){
            // Stops at the first character that would overflow, so a lighter character further on
            // is never taken.
            if (count+getCount(c)>keep){
               break;
            }
            count+=getCount(c);
            result+=c;
        }
        return result;
    }
    private int getCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            count += getCount(c[i]);
        }
        return count;
    }
    private int getCount(char ch){
        if (String.valueOf(ch).getBytes().length<=2){
            return 1;
        }else {
            return 2;
        }
    }
}
