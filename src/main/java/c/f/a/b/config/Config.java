/*
 * Marker interface with no members, implemented by the config classes.
 */
package c.f.a.b.config;

public interface Config {
}
