/*
 * Declares an empty interface, Provider, that requires nothing of an implementing class.
 */
package c.f.a.b.provider;

public interface Provider {
}
