/*
 * Binder-side interface whose DESCRIPTOR string names it by its qualified name.
 */
package receiver;

import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {
    String DESCRIPTOR = "receiver.ResultReceiverInterface";
}
