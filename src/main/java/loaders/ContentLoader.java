/*
 * A fetcher holding only the resolver that content Uris are opened through.
 */
package loaders;

/** Loads content Uris through resolver. */
public final class ContentLoader implements Fetcher {
    public final Resolver resolver;

    public ContentLoader(Resolver resolver) {
        this.resolver = resolver;
    }
}
