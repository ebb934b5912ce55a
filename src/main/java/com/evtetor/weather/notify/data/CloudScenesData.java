/*
 * Loads notification text lists from remote configuration and holds them in nine static lists, one
 * per weather scene. Each list is read under its own key, which the static initializer decodes
 * once, before INSTANCE is created. updateNotifyData re-reads all nine keys, parses each JSON
 * value with Gson, and replaces the lists. The getters and setters act on static fields, so every
 * instance shares the same data.
 */
package com.evtetor.weather.notify.data;

import android.text.TextUtils;

import app.weather.ui.XorCipher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.ResultKt;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;

import app.analytics.ConfigBridge;

public final class CloudScenesData {

    /**
     * Null until updateNotifyData runs, and set back to null whenever its key is missing, empty,
     * or fails to parse; this holds for all nine lists.
     */
    public static List<NotifyText> mWeatherNormalList;

    //气温低的文案列表
    public static List<NotifyText> mTempColdList;

    //气温高的文案列表
    public static List<NotifyText> mTempHotList;

    //气温适宜的文案列表
    public static List<NotifyText> mTempNormalList;

    public static List<NotifyText> mWindNormalList;

    //紫外线低的文案列表
    public static List<NotifyText> mUviLowList;

    public static List<NotifyText> mAirLevel1List;

    public static List<NotifyText> mAirLevel2List;

    //能见度差的文案列表
    public static List<NotifyText> mVisibilityBadList;

    /**
     * Config keys are decoded once at class load and never change; updateNotifyData passes each
     * one to readRemoteTextList.
     */
    public static final String mKeyWeatherNormal;
    public static final String mKeyTempCold;
    public static final String mKeyTempHot;
    public static final String mKeyTempNormal;
    public static final String mKeyWindNormal;
    public static final String mKeyUviLow;
    public static final String mKeyAirLevel1;
    public static final String mKeyAirLevel2;
    public static final String mKeyVisibilityBad;

    /**
     * Created last in the static block, so the keys are already set when the instance becomes
     * visible.
     */
    public static final CloudScenesData INSTANCE;

    static {
        mKeyWeatherNormal = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyTempCold = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyTempHot = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyTempNormal = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyWindNormal = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyUviLow = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyAirLevel1 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyAirLevel2 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        mKeyVisibilityBad = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        INSTANCE = new CloudScenesData();
    }

    public CloudScenesData() {
    }

    /**
     * Reads the config string with "" as the default and parses it as a JSON array of NotifyText.
     * For example, [{"style":"a","target":"b","text":"c"}] yields one item with those three
     * fields. It returns null for an empty value or on any exception.
     */
    private final List<NotifyText> readRemoteTextList(String param) {
        Object result;
        try {
            String remoteCfg = ConfigBridge.getString(param, "");
            if (!TextUtils.isEmpty(remoteCfg)) {
                // The anonymous TypeToken subclass keeps the generic List element type at runtime
                // so Gson builds NotifyText items instead of maps.
                Type listType = new TypeToken<List<? extends NotifyText>>() {
                }.getType();
                return (List) new Gson().fromJson(remoteCfg, listType);
            }
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            // Failures are swallowed here, and the method falls through to return null.
            result = ResultKt.createFailure(e);
        }
        return null;
    }

    public final List<NotifyText> getMAirLevel1List() {
        return mAirLevel1List;
    }

    public final List<NotifyText> getMAirLevel2List() {
        return mAirLevel2List;
    }

    public final List<NotifyText> getMTempColdList() {
        return mTempColdList;
    }

    public final List<NotifyText> getMTempHotList() {
        return mTempHotList;
    }

    public final List<NotifyText> getMTempNormalList() {
        return mTempNormalList;
    }

    public final List<NotifyText> getMUviLowList() {
        return mUviLowList;
    }

    public final List<NotifyText> getMVisibilityBadList() {
        return mVisibilityBadList;
    }

    public final List<NotifyText> getMWeatherNormalList() {
        return mWeatherNormalList;
    }

    public final List<NotifyText> getMWindNormalList() {
        return mWindNormalList;
    }

    public final void setMAirLevel1List(List<NotifyText> list) {
        mAirLevel1List = list;
    }

    public final void setMAirLevel2List(List<NotifyText> list) {
        mAirLevel2List = list;
    }

    public final void setMTempColdList(List<NotifyText> list) {
        mTempColdList = list;
    }

    public final void setMTempHotList(List<NotifyText> list) {
        mTempHotList = list;
    }

    public final void setMTempNormalList(List<NotifyText> list) {
        mTempNormalList = list;
    }

    public final void setMUviLowList(List<NotifyText> list) {
        mUviLowList = list;
    }

    public final void setMVisibilityBadList(List<NotifyText> list) {
        mVisibilityBadList = list;
    }

    public final void setMWeatherNormalList(List<NotifyText> list) {
        mWeatherNormalList = list;
    }

    public final void setMWindNormalList(List<NotifyText> list) {
        mWindNormalList = list;
    }

    /**
     * Each key is read on its own, so one bad entry nulls only its own list. The assignments are
     * not atomic as a group, so readers on other threads may see a mix of old and new lists.
     */
    public final void updateNotifyData() {
        mWeatherNormalList = readRemoteTextList(mKeyWeatherNormal);
        mTempColdList = readRemoteTextList(mKeyTempCold);
        mTempHotList = readRemoteTextList(mKeyTempHot);
        mTempNormalList = readRemoteTextList(mKeyTempNormal);
        mWindNormalList = readRemoteTextList(mKeyWindNormal);
        mUviLowList = readRemoteTextList(mKeyUviLow);
        mAirLevel1List = readRemoteTextList(mKeyAirLevel1);
        mAirLevel2List = readRemoteTextList(mKeyAirLevel2);
        mVisibilityBadList = readRemoteTextList(mKeyVisibilityBad);
    }

}
