// Stand-in for Firebase's component container: get(type) gives the app's component of that type.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;

public class ComponentRuntime {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(Object... components) {
        for (Object component : components) {
            // Lookup is by exact class, while Firebase also resolves declared interface types.
            this.components.put(component.getClass(), component);
        }
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
