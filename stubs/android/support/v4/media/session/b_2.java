// Stands in for the media compat library's Bundle helper that ParcelCreator type 20 calls: it sets
// the class loader that extras are read with.
package android.support.v4.media.session;

import android.os.Bundle;

public final class b_2 {
    public static Bundle b(Bundle bundle) {
        bundle.setClassLoader(b_2.class.getClassLoader());
        return bundle;
    }
}
