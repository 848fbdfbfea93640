/*
 * Declares an empty interface, Options, with no methods or constants to implement.
 */
package c.f.a.b.options;

public interface Options {
}
