/*
 * Holds the CameraConfigFactory it was built with and nothing else. The field is final and public.
 */
package modelloaders;

import app.camera.compat.CameraConfigFactory;

import loaders.Fetcher;

/** Loads images with the fetcher that factory holds. */
public final class ImageLoader implements Fetcher {
    public final CameraConfigFactory factory;

    public ImageLoader(CameraConfigFactory factory) {
        this.factory = factory;
    }
}
