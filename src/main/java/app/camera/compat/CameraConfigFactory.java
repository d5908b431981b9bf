/*
 * Bundles several small factory and callback roles into one object: the int kind picks the
 * behavior, and the Object target is cast to whatever type each method needs. The kind-only
 * constructor builds its own target, while the other constructors take one from the caller. Kind 7
 * and the options constructor also write preview defaults into a mutable options set. Each method
 * works only when target holds the type it casts to, so callers must pair the right kind with the
 * right target.
 */
package app.camera.compat;

import impl.OptionsBuilder;
import impl.CaptureMode;
import impl.Defaults;
import impl.Options;
import impl.MutableOptions;
import impl.OptionsUtil;
import impl.ImmutableSpec;
import impl.OptionsSupplier;

import config.Config;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import com.bumptech.glide.load.data.j_2;

import devicequirks.QuirkRegistry;

import java.util.UUID;

import loaders.Releasable;
import loaders.ContentLoader;
import loaders.TimeoutFetcher;
import loaders.Fetcher;
import loaders.LoaderFactory;
import loaders.LoadRequest;
import loaders.Resolver;

import usecases.Session;
import usecases.PreviewUseCase;

public final class CameraConfigFactory implements LoaderFactory, Resolver, Releasable, tasks.Provider, OptionsSupplier, providers.Provider {

    public int kind;

    public Object target;

    public CameraConfigFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Options getOptions() {
        return (MutableOptions) target;
    }

    @Override
    public void accept(Object ignored) {
    }

    @Override
    public OptionsBuilder buildSpec() {
        return new ImmutableSpec(OptionsUtil.from((MutableOptions) target));
    }

    @Override
    public Object get() {
        return new runtime.Engine(((providers.ContextHolder) target).target, new limits.Limits(7), new caching.Cache(7));
    }

    /**
     * Kind 1 reads assets through target as an asset manager, and kind 3 loads content with this
     * instance acting as the resolver. Every other kind expects target to be another instance of
     * this class, which is what the kind 5 constructor sets up.
     */
    @Override
    public Fetcher createLoader(final LoadRequest loadRequest) {
        switch (kind) {
            case 1:
                return new loaders.AssetLoader((AssetManager) target, this, 0);
            case 3:
                return new ContentLoader(this);
            default:
                return new modelloaders.ImageLoader((CameraConfigFactory) target);
        }
    }

    @Override
    public com.bumptech.glide.load.data.e openUri(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 1);
    }

    @Override
    public void closeOnError(Throwable throwable) throws Exception {
        ((Session) target).close();
    }

    @Override
    public com.bumptech.glide.load.data.e openAsset(AssetManager assetManager, String path) {
        return new j_2(assetManager, path, 1);
    }

    public CameraConfigFactory(int kind) {
        this.kind = kind;
        // Kind 4 leaves target null, and kind 5 nests a kind 2 instance as its target. Kinds not
        // listed look up the extra-cropping quirk in the shared registry.
        switch (kind) {
            case 2:
                this.target = new TimeoutFetcher(500L);
                return;
            case 4:
                return;
            case 5:
                this.target = new CameraConfigFactory(2);
                return;
            case 7:
                {
                    MutableOptions options = MutableOptions.create();
                    this.target = options;
                    applyPreviewDefaults(options);
                    return;
                }
            default:
                target = QuirkRegistry.INSTANCE.find(ExtraCroppingQuirk.class);
                return;
        }
    }

    /**
     * Sets things up the same way as kind 7, but on the caller's options, which are changed in
     * place and rejected if their target class is not the preview use case.
     */
    public CameraConfigFactory(MutableOptions mutableOptions) {
        this.kind = 7;
        this.target = mutableOptions;
        applyPreviewDefaults(mutableOptions);
    }

    // Checks the configured target class and fills in the preview defaults.
    private void applyPreviewDefaults(MutableOptions mutableOptions) {
        Class cls = (Class) mutableOptions.retrieveOption(Config.TARGET_CLASS, null);
        // A missing target class passes, and any class other than the preview use case is rejected
        // before anything is written.
        if (cls != null && !cls.equals(PreviewUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        mutableOptions.insertOption(OptionsBuilder.CAPTURE_MODE, CaptureMode.PREVIEW);
        mutableOptions.insertOption(Config.TARGET_CLASS, PreviewUseCase.class);
        // Fills in a name only when none was set: the preview class's canonical name, a dash and a
        // random UUID, so default names differ per config.
        if (mutableOptions.retrieveOption(Config.TARGET_NAME, null) == null) {
            mutableOptions.insertOption(Config.TARGET_NAME, PreviewUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
        // -1 is the default returned for a missing value, so an unset or explicit -1 becomes 2,
        // and any other stored count is kept.
        if ((Integer) mutableOptions.retrieveOption(Defaults.MAX_CAPTURE_STAGES, -1) == -1) {
            mutableOptions.insertOption(Defaults.MAX_CAPTURE_STAGES, 2);
        }
    }
}
