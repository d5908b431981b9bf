package loaders;

/** A request for a loader. */
public final class LoadRequest {
}
