// Stand-in for android.support.annotation.IntRange (support-annotations): marks the lowest value an
// int may take; nothing reads it.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IntRange {
    /**
     * This stub has no default for from and no to; the library's IntRange has both, with defaults.
     */
    long from();
}
