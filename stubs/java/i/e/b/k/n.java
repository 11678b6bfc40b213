// Stand-in for Firebase's component container (R8 name i.e.b.k.n): a(type) gives the app's component of that type.
package i.e.b.k;

import java.util.HashMap;
import java.util.Map;

public class n {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public n(Object... components) {
        for (Object component : components) {
            this.components.put(component.getClass(), component);
        }
    }

    public <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }
}
