// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves; written for this
// project from the app's calls: marks a method of a registered object that EventBus calls with
// each event posted under the same tag whose type its one parameter accepts.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventBus.DEFAULT_TAG;
}
