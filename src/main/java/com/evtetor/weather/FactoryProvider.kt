/*
 * Returns the factory it was built with, or a NewInstanceFactory when that factory is null.
 */
package com.evtetor.weather

import androidx.lifecycle.ViewModelProvider

class FactoryProvider(private val factory: ViewModelProvider.Factory?) : ()->ViewModelProvider.Factory{
    override fun invoke():ViewModelProvider.Factory{
        return factory ?: ViewModelProvider.NewInstanceFactory()
    }
}
