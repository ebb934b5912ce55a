package pool.factory;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A class that clears {@link List} instances for use in a pool.
 */
public class ListResetter implements FactoryPools.Resetter {
    @Override
    public void reset(@NonNull Object object) {
        List list = (List)object;
        list.clear();
    }
}
