package impl;

import async.AsyncResult;

/** An open camera. */
public interface CameraHandle {

    /** Starts closing the camera; the result completes once it is closed. */
    AsyncResult release();
}
