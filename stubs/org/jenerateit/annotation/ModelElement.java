/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 * Marks a field of a writer or target that the host sets to the element the writer or target is made for.
 */
package org.jenerateit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ModelElement {
}
