// Stand-in for android.support.annotation.Nullable (support-annotations): a marker, nothing reads it.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
