/*
 * An immutable bundle of the Context, Limits and Cache an engine is created with. It only stores
 * them and adds no behaviour.
 */
package runtime;

import android.content.Context;

import caching.Cache;

import limits.Limits;

/** The engine built for a context, with its limits and cache. */
public final class Engine {
    public final Context context;
    public final Limits limits;
    public final Cache cache;

    public Engine(Context context, Limits limits, Cache cache) {
        this.context = context;
        this.limits = limits;
        this.cache = cache;
    }
}
