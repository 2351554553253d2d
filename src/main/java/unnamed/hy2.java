/*
 * Runtime-retained annotation carrying a single value of type pa2.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface hy2 {

    pa2 value();

}
