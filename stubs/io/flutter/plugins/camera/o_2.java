// Stand-in for the camera plugin's task o_2: a Runnable that completes what it is given. Kind 16
// sets a completer to an AvailabilityFetcher's current availability; kind 19 completes a camera
// shutdown callback.
package io.flutter.plugins.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.availability.AvailabilityFetcher;

import futures.ShutdownCallback;

public final class o_2 implements Runnable {
    private final Object target;
    private final Object completer;
    private final int kind;

    public o_2(Object target, Object completer, int kind) {
        this.target = target;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((CallbackToFutureAdapter.Completer<Object>) completer).set(((AvailabilityFetcher) target).getAvailability());
                return;
            default:
                ((ShutdownCallback) completer).set(null);
                return;
        }
    }
}
