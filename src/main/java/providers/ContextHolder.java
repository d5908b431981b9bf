/*
 * Immutable holder that hands one Android Context to whatever reads target.
 */
package providers;

import android.content.Context;

public final class ContextHolder {
    public final Context target;

    public ContextHolder(Context target) {
        this.target = target;
    }
}
