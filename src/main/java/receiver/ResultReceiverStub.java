package receiver;

import android.os.Binder;
import android.os.IBinder;

/** The local side: queryLocalInterface on this binder finds the stub itself. */
public class ResultReceiverStub extends Binder implements ResultReceiverInterface {
    public ResultReceiverStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
