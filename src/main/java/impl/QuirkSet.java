package impl;

import java.util.ArrayList;
import java.util.List;

/** The quirks of one camera. */
public final class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** Returns the quirks of the given class, in order. */
    public ArrayList getAll(Class cls) {
        ArrayList found = new ArrayList();
        for (Object quirk : quirks) {
            if (cls.isInstance(quirk)) {
                found.add(quirk);
            }
        }
        return found;
    }

    public boolean has(Class cls) {
        return !getAll(cls).isEmpty();
    }
}
