package impl;

import futures.ShutdownCallback;
import futures.ShutdownFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The open cameras by id, those still closing, and the pending shutdown with its completer. */
public final class CameraState {

    public final Object lock = new Object();

    public final Map<String, CameraHandle> cameras = new LinkedHashMap<>();

    public final Set<CameraHandle> closing = new HashSet<>();

    public ShutdownFuture future;

    public ShutdownCallback completer;
}
