/*
 * Stand-in for the inet logging API's annotation, which can't be had here. It only marks a type
 * as internal and has no effect.
 */
package com.inet.annotations;

/**
 * Marks a type that is not part of the public API.
 */
public @interface InternalApi {
}
