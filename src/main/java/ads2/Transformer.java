/*
 * Generic single-method function turning an F value into a T result through apply.
 */
package ads2;

public interface Transformer<F, T> {
    T apply(F from);
}
