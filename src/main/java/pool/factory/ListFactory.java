/*
 * Supplies a new, empty ArrayList whenever a pool must create an object; ArrayList is not
 * Poolable, so no release flag is touched.
 */
package pool.factory;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Creates new ArrayList instances.
 */
public class ListFactory implements FactoryPools.Factory {
    @NonNull
    @Override
    public Object create() {
        return new ArrayList();
    }
}
