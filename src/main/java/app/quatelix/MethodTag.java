package app.quatelix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//  - 메서드에 붙이는 어노테이션이며 런타임까지 유지됩니다. value는 선택적인 문자열입니다.
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTag {
    /**
     * Omitting value yields an empty string, indistinguishable from one written explicitly.
     */
    String value() default "";
}
