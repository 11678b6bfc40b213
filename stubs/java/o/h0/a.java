// Stand-in for Retrofit's @FieldMap(encoded = true) (R8 name o.h0.a): form fields, already URL-encoded.
package o.h0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface a {
}
