/*
 * Base ad task whose AdRecord gathers analytics data. The constructor seeds tag and source from
 * abstract getters, and the apply methods copy display fields from a ScoredItem, LoaderConfig or
 * ConfigEntry into that record.
 */
package ads.base;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import r.a.c.e.cache.ResponseCallback;
import app.cache.model.ConfigEntry;
import r.a.c.e.model.LoaderConfig;
import r.a.c.e.model.ScoredItem;
import app.analytics.report.AdRecord;

/**
 * 广告任务基类 - 广告任务处理器
 */
public abstract class AdTask implements Serializable {

    public volatile String placement;
    public LoaderConfig viewInfo;
    public ResponseCallback adSlot;
    public final AdRecord record = new AdRecord();

    /**
     * Abstract methods run inside the constructor, before any subclass field initializers, so
     * getSlotId and getAdUnitId must not depend on subclass fields.
     */
    public AdTask() {
        record.tag = getSlotId();
        record.source = getAdUnitId();
    }

    public abstract String getAdType();

    public abstract String getSlotId();

    public abstract String getAdUnitId();

    public abstract String getPlacementName();

    public abstract boolean isReady();

    public abstract void requestAd();

    public abstract void reportExtras(Map<String, Object> extras);

    /**
     * 应用广告信息到AdRecord
     */
    public void applyAdInfo(ScoredItem ad) {
        if (ad == null) return;
        record.title = ad.title;
        record.info = ad.description;
        record.score = ad.score;
        // A null or empty path falls back to getPlacementName.
        record.name = TextUtils.isEmpty(ad.path) ? getPlacementName() : ad.path;
        record.label = ad.label;
        record.placement = placement;
        record.type = ad.count;
    }

    /**
     * 应用LoaderConfig到AdRecord
     */
    public void applyViewInfo(LoaderConfig vinfo) {
        // There is no null check here, so vinfo must be non-null. The record type is always set to
        // LOADER.
        record.info = vinfo.sessionId;
        record.score = vinfo.ratio;
        record.label = vinfo.getMessage();
        record.placement = placement;
        record.name = TextUtils.isEmpty(vinfo.token) ? getPlacementName() : vinfo.token;
        record.type = AdRecord.Type.LOADER.code;
    }

    /**
     * 应用ConfigEntry到AdRecord
     */
    public void applyNativeInfo(ConfigEntry bean) {
        if (bean == null) return;
        record.entryName = bean.name;
        record.subtitle = bean.subtitle;
        record.url = bean.url;
        // The same title is stored in both headline and entryTitle.
        record.headline = record.entryTitle = bean.title;
        record.entryLabel = bean.label;
    }
}
