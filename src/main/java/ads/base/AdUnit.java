/*
 * Serializable base for loadable ads, each identified by a slot string given at construction.
 */
package ads.base;

import java.io.Serializable;

/**
 * 广告单元基类 - 表示一个可加载的广告
 */
public abstract class AdUnit implements Serializable {
    public String slot;

    public AdUnit(String slot) {
        this.slot = slot;
    }

    public abstract void load();
}
