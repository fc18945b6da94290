// Stand-in of the host (Create 6.0): values attached to keys such as blocks.
package com.simibubi.create.api.registry;

import java.util.IdentityHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface SimpleRegistry<K, V> {
    void register(K object, V value);

    @Nullable
    V get(K object);

    static <K, V> SimpleRegistry<K, V> create() {
        Map<K, V> values = new IdentityHashMap<>();
        return new SimpleRegistry<>() {
            @Override
            public void register(K object, V value) {
                if (values.putIfAbsent(object, value) != null)
                    throw new IllegalArgumentException("Value already registered for " + object);
            }

            @Override
            public V get(K object) {
                // Only directly registered values are found; Create's registry also asks its
                // registered providers.
                return values.get(object);
            }
        };
    }
}
