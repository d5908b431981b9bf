/*
 * A single-method factory that maps a load request to its Fetcher.
 */
package loaders;

public interface LoaderFactory {
    Fetcher createLoader(LoadRequest request);
}
