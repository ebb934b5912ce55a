/*
 * LiveData whose observers are wrapped so they receive values only while hasValue is set. setValue
 * and postValue set the flag before delegating. Removing an observer, or all of an owner's
 * observers, clears the flag for every wrapper until the next set or post, so an observer that
 * attaches after a removal is not sent the old value that LiveData would otherwise deliver to it.
 */
package app.listeners;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StickyLiveData<T> extends MutableLiveData<T> {
    // Set when a value is posted or set, cleared when observers are removed;
    // observers only receive values while it is set.
    public final AtomicBoolean hasValue;

    public StickyLiveData() {
        super();
        this.hasValue = new AtomicBoolean(false);
    }

    /**
     * Same gate as dispatchIfActive, used for wrappers registered through observeForever.
     */
    private final void dispatchForeverIfActive(Observer<? super T> observer, T t) {
        if (this.hasValue.get()) {
            observer.onChanged(t);
        }
    }

    private final void dispatchIfActive(Observer<? super T> observer, T t) {
        if (this.hasValue.get()) {
            observer.onChanged(t);
        }
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, (value) -> {
            dispatchIfActive(observer, value);
        });
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        super.observeForever((value) -> {
            dispatchForeverIfActive(observer, value);
        });
    }

    @Override
    public void postValue(T t) {
        this.hasValue.set(true);
        super.postValue(t);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        super.removeObserver(observer);
        this.hasValue.set(false);
    }

    @Override
    public void removeObservers(LifecycleOwner owner) {
        super.removeObservers(owner);
        this.hasValue.set(false);
    }

    @Override
    public void setValue(T t) {
        this.hasValue.set(true);
        super.setValue(t);
    }
}
