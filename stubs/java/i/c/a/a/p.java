// Stand-in for Jackson's @JsonIgnoreProperties under its R8 name i.c.a.a.p.
package i.c.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface p {
    boolean ignoreUnknown() default false;
}
