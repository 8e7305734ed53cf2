/*
 * Single-method test on a value, usable as a lambda.
 */
package com.soltevel.ussd.utils;

@FunctionalInterface
public interface Predicate<T> {

    boolean apply(T object);
}
