/*
 * Checks ParcelCreator by writing parcels by hand and decoding them by type number. Most types use
 * SafeParcelWriter's framed format; the recycler and media types use plain Parcel layouts. Every
 * decode goes through read, which also demands that all written bytes were consumed and that
 * newArray builds arrays of the decoded class. The cases cover a full GetServiceRequest round
 * trip, how the reader skips, defaults and rejects fields, nested frames, and binder-backed result
 * receivers.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.media.MediaDescription
import android.net.Uri
import android.os.*
import android.support.v4.media.*
import androidx.versionedparcelable.ParcelImpl
import auth.*
import com.google.android.gms.common.api.*
import common.TokenInfo
import internal.*
import internal.ConnectionInfo
import messaging.RemoteMessage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import receiver.*
import receiver.ResultReceiver
import recycler.*
import safeparcel.SafeParcelReader.ParseException
import safeparcel.SafeParcelWriter.*
import signin.*

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    // Frames body as an object with the given id, 20293 by default; the start that
    // beginVariableData returns must go to finishVariableData after the body is written.
    private fun Parcel.obj(id: Int = 20293, body: Parcel.() -> Unit) = beginVariableData(this, id).let { body(); finishVariableData(this, it) }
    private fun Parcel.int(id: Int, v: Int) = writeHeader(this, id, 4).also { writeInt(v) }

    // Decodes what write puts in a parcel; it must use every byte and fit newArray.
    private fun <T> read(type: Int, write: Parcel.() -> Unit): T {
        val p = Parcel.obtain().apply { write(); setDataPosition(0) }
        val o = ParcelCreator(type).createFromParcel(p)
        // Equal size and position means every written byte was read; a field the creator leaves
        // unread fails here.
        assertEquals(p.dataSize(), p.dataPosition())
        assertEquals(o.javaClass, ParcelCreator(type).newArray(0).javaClass.componentType)
        return o as T
    }

    @Test
    fun getServiceRequestRoundTrip() {
        val sent = GetServiceRequest(6, 1, 120, "pkg", Binder(), arrayOf(Scope(1, "a"), Scope(1, "b")), Bundle().apply { putInt("k", 5) },
            Account("n", "t"), arrayOf(TokenInfo(3, "f", 2)), arrayOf(), true, 4, true, "tag")
        // Compares extracted values, since Bundle and arrays do not compare by content. Scopes and
        // token infos are flattened to their fields, and apiFeatures to its size.
        val fields = { r: GetServiceRequest -> with(r) { listOf(version, serviceId, clientVersion, callingPackage, accountAccessor,
            scopes.map { it.scopeUri }, extras.getInt("k"), account, defaultFeatures.map { listOf(it.longValue, it.name, it.intValue) },
            apiFeatures.size, supportsConnectionInfo, requestFlags, allowTelemetry, attributionTag) } }
        assertEquals(fields(sent), fields(read(12) { ParcelCreator.writeToParcel(sent, this, 0) }))
        // Scopes sent as null come back as the shared EMPTY_SCOPES instance.
        val none = GetServiceRequest(0, 0, 0, null, null, null, null, null, null, null, false, 0, false, null)
        assertSame(GetServiceRequest.EMPTY_SCOPES, read<GetServiceRequest>(12) { ParcelCreator.writeToParcel(none, this, 0) }.scopes)
    }

    @Test
    fun readerRules() {
        // Field 9 matches none of the checked values and is skipped. Field 1 with size 0 reads as
        // a null name. No long field is written, so longValue stays -1.
        val token = read<TokenInfo>(2) { obj { int(9, 5); writeHeader(this, 1, 0); int(2, 7) } }
        assertEquals(listOf<Any?>(null, 7, -1L), listOf(token.name, token.intValue, token.longValue))
        val fails = { write: Parcel.() -> Unit -> assertThrows(ParseException::class.java) { read<Any>(2, write) } }
        fails { int(2, 7) }
        // An object header packed by hand, with 12 shifted above id 20293, over a body it does not
        // match.
        fails { writeInt(12 shl 16 or 20293); int(2, 7) }
        // Field 2 is declared as 8 bytes holding a long, where TokenInfo reads an int.
        fails { obj { writeHeader(this, 2, 8); writeLong(7) } }
        fails { writeInt(4 shl 16 or 20293); writeString(this, 1, "abc") }
    }

    @Test
    fun framedTypes() {
        val pi = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // Type 28 nests four frames. Field 2 holds the account request, whose int field 3 is
        // session id 5. Its field 4 holds the sign-in account, with the family name in field 12
        // and a typed list of scopes in field 10.
        val req = read<SignInRequest>(28) { obj { obj(2) { obj { int(3, 5); obj(4) { obj {
            writeString(this, 12, "fam"); obj(10) { writeTypedList(listOf(Scope(1, "a"))) }
        } } } } } }.accountRequest
        // Type 10 keeps the telemetry configuration in field 4. Its field 1 wraps a root
        // configuration whose field 5 is 3, and its field 4 is an int array of first methods. An
        // empty field 6 gives null secondMethods.
        val tele = read<ConnectionInfo>(10) { obj { obj(4) { obj {
            obj(1) { obj { int(5, 3) } }; obj(4) { writeIntArray(intArrayOf(2)) }; writeHeader(this, 6, 0)
        } } } }.telemetryConfiguration
        // Expected values pair one-to-one with the reads after them. TelemetryData's two bare ints
        // before the frame follow Parcel.writeTypedList's layout for one item: count 1, then the
        // non-null marker 1.
        assertEquals(listOf(5, "fam", "a", 8, 4, true, 3, 2, null, true, true, pi, 1, "go", listOf("a")), listOf(
            req.sessionId, req.signInAccount.familyName, req.signInAccount.grantedScopes[0].scopeUri,
            read<Status>(4) { obj { obj(4) { obj { int(2, 8) } } } }.errorResult.statusCode,
            read<TelemetryData>(5) { obj { obj(2) { writeInt(1); writeInt(1); obj { int(3, 4) } } } }.invocations[0].thirdInt,
            read<ResolveAccountResponse>(8) { obj { int(5, 1) } }.secondFlag,
            tele.rootConfiguration.secondValue, tele.firstMethods[0], tele.secondMethods,
            read<ToggleState>(13) { obj { int(1, 1) } }.enabled, read<StatusFlag>(15) { obj { int(2, 1) } }.flag,
            read<IntentHolder>(14) { obj { writeParcelable(this, 1, pi, 0) } }.pendingIntent,
            read<RemoteMessage>(25) { obj { writeBundle(this, 2, Bundle().apply { putInt("n", 1) }) } }.bundle.getInt("n"),
            read<SignInResult>(26) { obj { writeParcelable(this, 3, Intent("go"), 0) } }.intent.action,
            read<ScopeGrant>(27) { obj { obj(1) { writeStringList(listOf("a")) } } }.scopeNames))
    }

    @Test
    fun bareTypes() {
        val item = FullSpanItem().apply { position = 9; gapPerSpan = intArrayOf(1, 2) }
        val state = read<StaggeredSavedState>(18) {
            // Unframed layouts are read in a fixed order, so the writes must follow it: three
            // ints, the span offsets array, four ints, then the full-span item list.
            listOf(4, 5, 1).forEach(::writeInt); writeIntArray(intArrayOf(7)); listOf(0, 1, 0, 1).forEach(::writeInt)
            writeList(listOf(item, FullSpanItem()))
        }
        // Two items come from the saved state and one is read alone as type 17, hence
        // items[2].position is 9.
        val items = state.fullSpanItems + read<FullSpanItem>(17) { item.writeToParcel(this, 0) }
        assertEquals(listOf(false, 2.5f, 7, null, true, 2, null, 9), listOf(
            read<LinearSavedState>(16) { listOf(3, -2, 2).forEach(::writeInt) }.anchorLayoutFromEnd,
            read<RatingCompat>(22) { writeInt(3); writeFloat(2.5f) }.ratingValue, state.spanOffsets[0], state.spanLookup,
            state.lastLayoutRtl, items[0].gapPerSpan[1], items[1].gapPerSpan, items[2].position))
    }

    @Test
    fun mediaAndBundleTypes() {
        val inExtras = Uri.parse("m:e")
        val key = "android.support.v4.media.description."
        // The Uri stored under the compat key replaces the description's own Uri.EMPTY. Since the
        // null-bundle flag is the only other entry, the extras read back as null.
        val extras = Bundle().apply { putParcelable(key + "MEDIA_URI", inExtras); putInt(key + "NULL_BUNDLE_FLAG", 1) }
        fun desc(e: Bundle?) = MediaDescription.Builder().setMediaId("id").setMediaUri(Uri.EMPTY).setExtras(e).build()
        val onlyUri = read<MediaDescriptionCompat>(20) { desc(extras).writeToParcel(this, 0) }
        // Flags 2 come first, then the framework description, which the decoded description keeps
        // as frameworkDescription; backticks because the class name holds a $.
        val item = read<`MediaBrowserCompat$MediaItem`>(19) { writeInt(2); desc(null).writeToParcel(this, 0) }
        assertEquals(listOf(inExtras, null, "id", 2, Uri.EMPTY, "id", 4, "one"), listOf(onlyUri.mediaUri, onlyUri.extras,
            onlyUri.mediaId, item.flags, item.description.mediaUri, item.description.frameworkDescription.mediaId,
            read<MediaMetadataCompat>(21) { writeBundle(Bundle().apply { putInt("k", 4) }) }.bundle.getInt("k"),
            read<ParcelImpl>(24) { writeValue("one") }.value))
    }

    @Test
    fun binderType() {
        val stub = object : Binder(), ResultReceiverInterface {
            // attachInterface makes queryLocalInterface with DESCRIPTOR return this object, so the
            // reader can return the stub itself rather than a proxy.
            init { attachInterface(this, ResultReceiverInterface.DESCRIPTOR) }
            override fun asBinder() = this
        }
        val remote = Binder()
        assertSame(stub, read<ResultReceiver>(23) { writeStrongBinder(stub) }.callback)
        assertSame(remote, (read<ResultReceiver>(23) { writeStrongBinder(remote) }.callback as ResultReceiverProxy).remote)
        assertNull(read<ResultReceiver>(23) { writeStrongBinder(null) }.callback)
    }
}
