/*
 * Holds one int kind, fixed at construction.
 */
package limits;

public final class Limits {
    public final int kind;

    public Limits(int kind) {
        this.kind = kind;
    }
}
