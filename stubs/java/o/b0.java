// Stand-in for Retrofit (R8 name o.b0): a(service) gives a proxy whose methods build form POSTs to the backend.
package o;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import o.h0.j_2;
import o.h0.o_2;
import o.h0.y;

public class b0 {
    private final URL base;

    public b0(String baseUrl) {
        try {
            base = new URL(baseUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            String url = method.getAnnotation(o_2.class).value();
            Map<String, String> headers = Collections.emptyMap();
            StringBuilder form = new StringBuilder();
            Annotation[][] marks = method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                for (Annotation mark : marks[i]) {
                    if (mark instanceof y) {
                        url = (String) args[i];
                    } else if (mark instanceof j_2) {
                        headers = (Map<String, String>) args[i];
                    } else if (mark instanceof o.h0.a) {
                        for (Map.Entry<String, String> field : ((Map<String, String>) args[i]).entrySet()) {
                            form.append(form.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
                        }
                    }
                }
            }
            return new d<>(base, url, headers, form.toString());
        }));
    }
}
