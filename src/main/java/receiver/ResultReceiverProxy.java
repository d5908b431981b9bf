/*
 * The client side of the interface: asBinder returns the remote binder, which is null until remote
 * is set.
 */
package receiver;

import android.os.IBinder;

public final class ResultReceiverProxy implements ResultReceiverInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
