package career.support.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;

import app.listeners.VMStoreRegistry;

/**
 * A ViewModelStore shared by several screens (kept in VMStoreRegistry under one key), so that they
 * see the same view models. It lives while any screen registered with it lives: when the last one
 * is destroyed, its view models are cleared and it leaves the registry.
 */
public final class VMStore implements ViewModelStoreOwner {
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final ArrayList<LifecycleOwner> owners = new ArrayList<>();

    public void register(LifecycleOwner owner) {
        if (owners.contains(owner)) {
            return;
        }
        owners.add(owner);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) {
                    return;
                }
                source.getLifecycle().removeObserver(this);
                owners.remove(source);
                if (owners.isEmpty()) {
                    VMStoreRegistry.stores.values().remove(VMStore.this);
                    viewModelStore.clear();
                }
            }
        });
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
