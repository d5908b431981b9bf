package loaders;

/** Something that fetches data for a load. */
public interface Fetcher {
}
