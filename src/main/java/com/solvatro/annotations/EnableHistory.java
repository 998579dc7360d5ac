/*
 * Marker for configuration classes: putting it on a class brings in Spring Data MongoDB repository
 * scanning under com.solvatro.
 */
package com.solvatro.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@EnableMongoRepositories(basePackages = { "com.solvatro" })
public @interface EnableHistory {
}
