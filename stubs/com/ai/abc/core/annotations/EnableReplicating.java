/*
 * Stand-in for the platform's abc library (com.ai.abc.core.annotations), which no registry serves.
 * The platform routes a marked read to a replica database; this service has one database, so the
 * annotation only marks the method.
 */
package com.ai.abc.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableReplicating {

}
