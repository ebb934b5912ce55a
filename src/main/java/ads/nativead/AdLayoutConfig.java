/*
 * Holds the view ids and views that describe a native ad layout, copied from a Builder whose
 * rootView and styleId are fixed when it is built. The constructor falls back to the root's first
 * child as the media view and sets sponsorId and ctaId to zero. hashCode uses styleId when it is
 * nonzero.
 */
package ads.nativead;

import android.view.View;
import android.view.ViewGroup;

/**
 * 布局配置 - 包含所有定制参数和视图配置
 */
public class AdLayoutConfig {

    public static final class Builder {
        public final int styleId;
        public final View rootView;
        public View mediaView;
        public int titleId;
        public int bodyId;
        public int iconId;
        public int imageId;
        public int adChoicesId;
        public int closeId;
        public int mediaContainerId;

        public Builder(View rootView) {
            this.rootView = rootView;
            // Builder styleId is always zero, so hashCode uses identity unless styleId is later
            // assigned on the config itself.
            this.styleId = 0;
        }
    }

    public int styleId;
    public View rootView;
    public View mediaView;
    public int titleId;
    public int bodyId;
    public int iconId;
    public int closeId;
    public int sponsorId;
    public int imageId;
    public int adChoicesId;
    public int ctaId;
    public int mediaContainerId;
    public String text;

    public AdLayoutConfig(Builder builder) {
        this.styleId = builder.styleId;
        this.mediaView = builder.mediaView;
        this.rootView = builder.rootView;
        // Without an explicit media view, a ViewGroup root lends its first child; an empty group
        // yields null.
        if (mediaView == null && rootView instanceof ViewGroup) {
            mediaView = ((ViewGroup) rootView).getChildAt(0);
        }
        this.titleId = builder.titleId;
        this.bodyId = builder.bodyId;
        this.iconId = builder.iconId;
        this.sponsorId = 0;
        this.imageId = builder.imageId;
        this.ctaId = 0;
        this.adChoicesId = builder.adChoicesId;
        this.closeId = builder.closeId;
        this.mediaContainerId = builder.mediaContainerId;
    }


    @Override
    public int hashCode() {
        // A nonzero styleId is its own hash, so 7 gives 7. Zero falls back to Object's identity
        // hash.
        return styleId != 0 ? styleId : super.hashCode();
    }
}
