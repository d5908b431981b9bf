/*
 * Robolectric tests that pin down CameraConfigFactory's behaviour for each constructor argument
 * and int kind. They cover which preview options the factory fills in, which loader createLoader
 * builds, what openUri and openAsset return, how kind 0 depends on the device, and how get and
 * closeOnError act on the objects the factory holds. Each test builds fresh factories; only the
 * device fields set through ShadowBuild affect results beyond the constructor arguments.
 */
package app.camera.compat

import android.net.Uri
import com.bumptech.glide.load.data.a_2
import com.bumptech.glide.load.data.j_2
import config.Config
import impl.CaptureMode
import impl.Defaults
import impl.MutableOptions
import impl.OptionsBuilder
import loaders.AssetLoader
import loaders.ContentLoader
import loaders.LoadRequest
import loaders.TimeoutFetcher
import modelloaders.ImageLoader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import providers.ContextHolder
import runtime.Engine
import usecases.PreviewUseCase
import usecases.Session

@RunWith(RobolectricTestRunner::class)
class CameraConfigFactoryTest {
    /**
     * The Robolectric application supplies real AssetManager and ContentResolver instances, so the
     * assertSame identity checks below are meaningful.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun previewConfigFillsDefaultsAndSpecIsACopy() {
        val factory = CameraConfigFactory(7)
        val options = factory.options as MutableOptions
        // With no options passed, kind 7 builds the preview defaults: preview capture mode,
        // PreviewUseCase as target class, a generated target name and 2 capture stages.
        assertEquals(CaptureMode.PREVIEW, options.retrieveOption(OptionsBuilder.CAPTURE_MODE, null))
        assertEquals(PreviewUseCase::class.java, options.retrieveOption(Config.TARGET_CLASS, null))
        assertTrue((options.retrieveOption(Config.TARGET_NAME, null) as String).startsWith("usecases.PreviewUseCase-"))
        assertEquals(2, options.retrieveOption(Defaults.MAX_CAPTURE_STAGES, null))
        // The spec is taken before the insert of 5 below. The spec still reading 2 afterwards
        // shows it holds its own copy, not a view of options.
        val spec = factory.buildSpec()
        options.insertOption(Defaults.MAX_CAPTURE_STAGES, 5)
        assertEquals(2, spec.retrieveOption(Defaults.MAX_CAPTURE_STAGES, null))
        assertEquals(options.retrieveOption(Config.TARGET_NAME, null), spec.retrieveOption(Config.TARGET_NAME, null))
        // A second factory gets a different generated name, so the part after the prefix varies
        // from instance to instance.
        assertNotEquals(options.retrieveOption(Config.TARGET_NAME, null), CameraConfigFactory(7).options.retrieveOption(Config.TARGET_NAME, null))
    }

    @Test
    fun previewConfigKeepsSetValuesAndRefusesOtherTargets() {
        val set = MutableOptions.create()
        set.insertOption(Config.TARGET_NAME, "mine")
        set.insertOption(Defaults.MAX_CAPTURE_STAGES, 3)
        // The constructor fills the passed set in place, which is why the checks read back from
        // set rather than from the factory.
        CameraConfigFactory(set)
        assertEquals("mine", set.retrieveOption(Config.TARGET_NAME, null))
        assertEquals(3, set.retrieveOption(Defaults.MAX_CAPTURE_STAGES, null))
        val unset = MutableOptions.create()
        // For capture stages, -1 counts as unset and is replaced by the default 2.
        unset.insertOption(Defaults.MAX_CAPTURE_STAGES, -1)
        CameraConfigFactory(unset)
        assertEquals(2, unset.retrieveOption(Defaults.MAX_CAPTURE_STAGES, null))
        val other = MutableOptions.create()
        other.insertOption(Config.TARGET_CLASS, String::class.java)
        // A target class other than PreviewUseCase is refused at construction.
        assertThrows(IllegalArgumentException::class.java) { CameraConfigFactory(other) }
    }

    @Test
    fun loadersAndResolvers() {
        // Kind 1 with an AssetManager builds an AssetLoader that uses this factory itself as its
        // resolver.
        val asset = CameraConfigFactory(app.assets, 1)
        val assetLoader = asset.createLoader(LoadRequest()) as AssetLoader
        assertSame(app.assets, assetLoader.assetManager)
        assertSame(asset, assetLoader.resolver)
        // Kind 3 with a ContentResolver likewise passes itself as the resolver of a ContentLoader.
        val content = CameraConfigFactory(app.contentResolver, 3)
        assertSame(content, (content.createLoader(LoadRequest()) as ContentLoader).resolver)
        // Kind 5 wraps a new factory whose target is a 500 ms TimeoutFetcher. That inner factory
        // throws ClassCastException when asked to build a loader.
        val inner = (CameraConfigFactory(5).createLoader(LoadRequest()) as ImageLoader).factory
        assertEquals(500L, (inner.target as TimeoutFetcher).timeoutMillis)
        assertThrows(ClassCastException::class.java) { inner.createLoader(LoadRequest()) }
        // Kind 4 built from an int leaves target null.
        assertNull(CameraConfigFactory(4).target)
        val uri = Uri.parse("content://a/b")
        // The returned objects keep the exact resolver, Uri and AssetManager they were given,
        // checked by identity; the path is compared by value.
        val byUri = content.openUri(uri) as a_2
        assertSame(app.contentResolver, byUri.resolver)
        assertSame(uri, byUri.uri)
        val byPath = content.openAsset(app.assets, "x.png") as j_2
        assertEquals("x.png", byPath.path)
        assertSame(app.assets, byPath.assetManager)
    }

    @Test
    fun defaultKindTakesTheDevicesCroppingQuirk() {
        // Without device overrides, kind 0 has no target.
        assertNull(CameraConfigFactory(0).target)
        // After this manufacturer and model are set through ShadowBuild, kind 0 produces a target,
        // so its choice depends on the Build fields.
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setModel("SM-T580")
        assertNotNull(CameraConfigFactory(0).target)
    }

    @Test
    fun engineAndSessionClose() {
        // With a ContextHolder, kind 0 makes get return an Engine built on the held context.
        val engine = CameraConfigFactory(ContextHolder(app), 0).get() as Engine
        assertSame(app, engine.context)
        val session = Session()
        // With a Session, kind 0 makes closeOnError close that session when handed an error.
        CameraConfigFactory(session, 0).closeOnError(RuntimeException())
        assertTrue(session.closed)
    }
}
