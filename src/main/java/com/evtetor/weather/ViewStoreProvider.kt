/*
 * Exposes a VMStore's ViewModelStore as the store supplier that ViewModelLazy expects.
 */
package com.evtetor.weather

import androidx.lifecycle.ViewModelStore
import career.support.utils.VMStore

class ViewStoreProvider(private val vmStore: VMStore) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return vmStore.viewModelStore
    }
}
