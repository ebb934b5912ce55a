/*
 * Zero-argument factory that builds a new IconTextUpdater on each invoke. It reads the presenter's
 * binding and compact fields at call time, so values changed after construction are picked up.
 */
package app.weather.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 返回回调组件
 */
public final class StateProviderFactory extends Lambda implements Function0 {
    /**
     * 构造组件实例
     */
    public final DetailGridPresenter owner;

    /**
     * 构造回调组件提供
     *
     * @param trigger 构造组件实例
     */
    public StateProviderFactory(DetailGridPresenter trigger) {
        super(0);
        owner = trigger;
    }


    @Override
    public Object invoke() {
        return new IconTextUpdater(owner.binding, owner.compact);
    }
}
