// Stand-in for Retrofit's @HeaderMap (R8 name o.h0.j): the map's entries are sent as request headers.
package o.h0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface j_2 {
}
