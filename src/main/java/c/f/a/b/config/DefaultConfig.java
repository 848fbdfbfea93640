/*
 * Final Config implementation with no fields or behaviour of its own.
 */
package c.f.a.b.config;

public final class DefaultConfig implements Config {
}
