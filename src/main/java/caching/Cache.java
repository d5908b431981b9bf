package caching;

public final class Cache {
    public final int kind;

    public Cache(int kind) {
        this.kind = kind;
    }
}
