package serialization.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives the serialized name of a field or method.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
    
    /**
     * The name to use for the annotated member.
     */
    String value();
    
    /**
     * Alternative names for the annotated member.
     */
    String[] alternate() default {};
    
}
