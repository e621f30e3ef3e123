package serialization.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the adapter class to use for a type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD })
public @interface JsonAdapter {

    /**
     * The adapter used for this data type.
     */
    Class<?> value();
    
    /**
     * Whether this adapter should be null-safe or not.
     */
    boolean nullSafe() default true;
    
}
