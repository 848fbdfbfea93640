/*
 * Declares an empty interface, ClientOptions, that asks nothing of the classes implementing it.
 */
package c.f.a.b.client;

public interface ClientOptions {
}
