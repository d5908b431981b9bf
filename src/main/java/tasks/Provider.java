/*
 * Consumer-style callback: accept takes one value and returns nothing.
 */
package tasks;

public interface Provider {
    void accept(Object value);
}
