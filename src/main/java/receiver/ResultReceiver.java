/*
 * Holds a mutable callback interface, plus the ParcelCreator used to read instances.
 */
package receiver;

import app.parcel.ParcelCreator;

public final class ResultReceiver {
    public static final ParcelCreator CREATOR = new ParcelCreator(23);

    public ResultReceiverInterface callback;
}
