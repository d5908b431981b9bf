/*
 * Rebuilds objects of many Parcelable classes from parcel data through one creator, and the
 * instance's type number picks which decoder createFromParcel runs and which array class newArray
 * makes. Most decoders read a tagged object. validateObjectHeader yields the end position, and a
 * loop reads one int header per field, dispatches on the field id and skips ids it does not
 * handle. ensureAtEnd is then checked against that end, and the object is built from whatever was
 * read, so absent fields keep their local defaults. Some types instead read plain values in a
 * fixed order or hand the parcel to their own constructors. writeToParcel is the encoder for
 * GetServiceRequest, which type 12 decodes.
 */
package app.parcel;

import auth.IntentHolder;
import auth.StatusFlag;
import auth.ToggleState;

import common.ErrorResult;
import common.TokenInfo;

import internal.ConnectionInfo;
import internal.ConnectionTelemetryConfiguration;
import internal.GetServiceRequest;
import internal.MethodInvocation;
import internal.ResolveAccountRequest;
import internal.ResolveAccountResponse;
import internal.RootTelemetryConfiguration;
import internal.TelemetryData;

import recycler.FullSpanItem;
import recycler.LinearSavedState;
import recycler.StaggeredSavedState;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.versionedparcelable.ParcelImpl;

import receiver.ResultReceiver;
import receiver.ResultReceiverInterface;
import receiver.ResultReceiverProxy;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

import messaging.RemoteMessage;

import signin.ScopeGrant;
import signin.SignInRequest;
import signin.SignInResult;

import java.util.ArrayList;

/**
 * createFromParcel and newArray switch on the same type value, so any number added or moved in one
 * switch needs the same class in the other, or array and element classes will disagree.
 */
public final class ParcelCreator implements Parcelable.Creator {
	/**
	 * Set once in the constructor. Values 0 to 27 select a specific class, and every other value,
	 * negatives included, falls to the SignInRequest branch in both switches.
	 */
	public final int type;

	/**
	 * No range check is made here; an out-of-range type silently means SignInRequest.
	 */
	public ParcelCreator(int type) {
		this.type = type;
	}

	/**
	 * Writes a GetServiceRequest with the same field ids that type 12 of createFromParcel reads
	 * back. Each int and boolean gets a header announcing a 4-byte payload, followed by writeInt,
	 * and booleans go out as 1 or 0. Strings, typed arrays, the bundle and the account go through
	 * SafeParcelWriter helpers, and flags is passed on for the nested parcelables. Field 9 is
	 * never written, and the reader treats id 9 like an unknown id.
	 */
	public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
		// objectStart records where this object opened, and finishVariableData at the end closes
		// it, so every field must be written between these two calls.
		int objectStart = SafeParcelWriter.beginVariableData(parcel, 20293);
		SafeParcelWriter.writeHeader(parcel, 1, 4);
		parcel.writeInt(request.version);
		SafeParcelWriter.writeHeader(parcel, 2, 4);
		parcel.writeInt(request.serviceId);
		SafeParcelWriter.writeHeader(parcel, 3, 4);
		parcel.writeInt(request.clientVersion);
		SafeParcelWriter.writeString(parcel, 4, request.callingPackage);
		// Field 5 is emitted only for a non-null binder. When it is absent, the reader's
		// accountAccessor keeps its null default. The binder sits in its own variable-data block
		// so the reader can skip to the block's end by size.
		IBinder accountAccessor = request.accountAccessor;
		if (accountAccessor != null) {
			int binderStart = SafeParcelWriter.beginVariableData(parcel, 5);
			parcel.writeStrongBinder(accountAccessor);
			SafeParcelWriter.finishVariableData(parcel, binderStart);
		}
		// Fields go out in rising id order, but the reader dispatches by id, so order is not what
		// ties the two together; the ids and payload kinds are.
		SafeParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
		SafeParcelWriter.writeBundle(parcel, 7, request.extras);
		SafeParcelWriter.writeParcelable(parcel, 8, request.account, flags);
		SafeParcelWriter.writeTypedArray(parcel, 10, request.defaultFeatures, flags);
		SafeParcelWriter.writeTypedArray(parcel, 11, request.apiFeatures, flags);
		SafeParcelWriter.writeHeader(parcel, 12, 4);
		// The reader's readBoolean in case 12 must see this int, so changing the encoding here
		// means changing both sides.
		parcel.writeInt(request.supportsConnectionInfo ? 1 : 0);
		SafeParcelWriter.writeHeader(parcel, 13, 4);
		parcel.writeInt(request.requestFlags);
		SafeParcelWriter.writeHeader(parcel, 14, 4);
		parcel.writeInt(request.allowTelemetry ? 1 : 0);
		SafeParcelWriter.writeString(parcel, 15, request.attributionTag);
		SafeParcelWriter.finishVariableData(parcel, objectStart);
	}

	/**
	 * Decodes one object of the class chosen by type, starting at the parcel's current position
	 * and advancing past what it reads.
	 */
	@Override
	public final Object createFromParcel(Parcel parcel) {
		switch (this.type) {
			// GoogleSignInAccount, ids 1 to 12. expirationTime is the only long, in field 8, and
			// grantedScopes is a typed list built with Scope.CREATOR. Strings, photoUrl and
			// grantedScopes stay null and numbers stay 0 when their field is missing.
			case 0: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				long expirationTime = 0;
				String id = null;
				String idToken = null;
				String email = null;
				String displayName = null;
				Uri photoUrl = null;
				String serverAuthCode = null;
				String obfuscatedIdentifier = null;
				ArrayList grantedScopes = null;
				String givenName = null;
				String familyName = null;
				int version = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					// The char cast keeps only the low 16 bits of header as the field id. The full
					// header still goes to each read helper with the parcel. For example, a header
					// whose low 16 bits are 5 lands on case 5 whatever its upper bits hold.
					switch ((char) header) {
						case 1:
							version = SafeParcelReader.readInt(parcel, header);
							break;
						case 2:
							id = SafeParcelReader.createString(parcel, header);
							break;
						case 3:
							idToken = SafeParcelReader.createString(parcel, header);
							break;
						case 4:
							email = SafeParcelReader.createString(parcel, header);
							break;
						case 5:
							displayName = SafeParcelReader.createString(parcel, header);
							break;
						case 6:
							photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
							break;
						case 7:
							serverAuthCode = SafeParcelReader.createString(parcel, header);
							break;
						case 8:
							expirationTime = SafeParcelReader.readLong(parcel, header);
							break;
						case 9:
							obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
							break;
						case 10:
							grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
							break;
						case 11:
							givenName = SafeParcelReader.createString(parcel, header);
							break;
						case 12:
							familyName = SafeParcelReader.createString(parcel, header);
							break;
						// Unknown ids are skipped, not rejected, so data carrying extra fields
						// still decodes. The skip must consume the whole field, or the next
						// readInt would take payload bytes as a header.
						default:
							SafeParcelReader.skipUnknownField(parcel, header);
							break;
					}
				}
				// Runs after the loop so reading is checked against the end position taken from
				// the object header before the object is built.
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new GoogleSignInAccount(version, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName);
			}
			// ErrorResult. Because the chain ends with the id 4 test negated, any id other than 1
			// to 4 reaches skipUnknownField, and only id 4 reaches the final else that reads
			// message.
			case 1: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				int statusCode = 0;
				PendingIntent resolution = null;
				String message = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						version = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId == 2) {
						statusCode = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId == 3) {
						resolution = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
					} else if (fieldId != 4) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						message = SafeParcelReader.createString(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new ErrorResult(version, statusCode, resolution, message);
			}
			// TokenInfo. longValue starts at -1, not 0, so a missing field 3 yields -1. The
			// constructor takes the fields in id order 3, 1, 2.
			case 2: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				long longValue = -1;
				String name = null;
				int intValue = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						name = SafeParcelReader.createString(parcel, header);
					} else if (fieldId == 2) {
						intValue = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 3) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						longValue = SafeParcelReader.readLong(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new TokenInfo(longValue, name, intValue);
			}
			// Scope: a version in field 1 and a string in field 2; all other ids are skipped.
			case 3: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				String scopeUri = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						version = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 2) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						scopeUri = SafeParcelReader.createString(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new Scope(version, scopeUri);
			}
			// Status. Field 4 is a nested ErrorResult decoded with ErrorResult.CREATOR, so its
			// bytes form a complete object inside this one.
			case 4: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int statusCode = 0;
				String statusMessage = null;
				PendingIntent pendingIntent = null;
				ErrorResult errorResult = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						statusCode = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId == 2) {
						statusMessage = SafeParcelReader.createString(parcel, header);
					} else if (fieldId == 3) {
						pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
					} else if (fieldId != 4) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						errorResult = (ErrorResult) SafeParcelReader.createParcelable(parcel, header, ErrorResult.CREATOR);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new Status(statusCode, statusMessage, pendingIntent, errorResult);
			}
			// TelemetryData. Field 2 is a typed list whose elements are decoded by
			// MethodInvocation.CREATOR.
			case 5: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				ArrayList invocations = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						version = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 2) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						invocations = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new TelemetryData(version, invocations);
			}
			// MethodInvocation with nine fields. Ids 1 to 3, 8 and 9 are ints, 4 and 5 longs, and
			// 6 and 7 strings. lastField defaults to -1 and every other number to 0. The
			// constructor takes the fields in id order 1 to 9.
			case 6: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				long startTime = 0;
				long endTime = 0;
				int lastField = -1;
				String firstName = null;
				String secondName = null;
				int firstInt = 0;
				int secondInt = 0;
				int thirdInt = 0;
				int eighthField = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							firstInt = SafeParcelReader.readInt(parcel, header);
							break;
						case 2:
							secondInt = SafeParcelReader.readInt(parcel, header);
							break;
						case 3:
							thirdInt = SafeParcelReader.readInt(parcel, header);
							break;
						case 4:
							startTime = SafeParcelReader.readLong(parcel, header);
							break;
						case 5:
							endTime = SafeParcelReader.readLong(parcel, header);
							break;
						case 6:
							firstName = SafeParcelReader.createString(parcel, header);
							break;
						case 7:
							secondName = SafeParcelReader.createString(parcel, header);
							break;
						case 8:
							eighthField = SafeParcelReader.readInt(parcel, header);
							break;
						case 9:
							lastField = SafeParcelReader.readInt(parcel, header);
							break;
						default:
							SafeParcelReader.skipUnknownField(parcel, header);
							break;
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new MethodInvocation(firstInt, secondInt, thirdInt, startTime, endTime, firstName, secondName, eighthField, lastField);
			}
			// ResolveAccountRequest. Field 2 is decoded with Account.CREATOR and field 4 with
			// GoogleSignInAccount.CREATOR; missing ones stay null.
			case 7: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				Account account = null;
				int sessionId = 0;
				GoogleSignInAccount signInAccount = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						version = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId == 2) {
						account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
					} else if (fieldId == 3) {
						sessionId = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 4) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						signInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new ResolveAccountRequest(version, account, sessionId, signInAccount);
			}
			// ResolveAccountResponse. Field 2 holds a binder, field 3 a nested ErrorResult and
			// fields 4 and 5 booleans that default to false.
			case 8: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				IBinder accountAccessor = null;
				ErrorResult errorResult = null;
				boolean firstFlag = false;
				boolean secondFlag = false;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							version = SafeParcelReader.readInt(parcel, header);
							break;
						case 2:
							// A binder is read by hand. readSize gives the payload length, and the
							// position after it marks the payload start. A size of 0 means no
							// binder. Otherwise, after readStrongBinder the position is set to
							// start plus size so exactly the payload is consumed. For example, a
							// size of 8 at position 100 always continues at 108.
							int size = SafeParcelReader.readSize(parcel, header);
							int dataPosition = parcel.dataPosition();
							if (size != 0) {
								accountAccessor = parcel.readStrongBinder();
								parcel.setDataPosition(size + dataPosition);
							} else {
								accountAccessor = null;
							}
							break;
						case 3:
							errorResult = (ErrorResult) SafeParcelReader.createParcelable(parcel, header, ErrorResult.CREATOR);
							break;
						case 4:
							firstFlag = SafeParcelReader.readBoolean(parcel, header);
							break;
						case 5:
							secondFlag = SafeParcelReader.readBoolean(parcel, header);
							break;
						default:
							SafeParcelReader.skipUnknownField(parcel, header);
							break;
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new ResolveAccountResponse(version, accountAccessor, errorResult, firstFlag, secondFlag);
			}
			// RootTelemetryConfiguration: version, two booleans and two ints in ids 1 to 5, passed
			// to the constructor in that order.
			case 9: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				boolean firstFlag = false;
				boolean secondFlag = false;
				int firstValue = 0;
				int secondValue = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						version = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId == 2) {
						firstFlag = SafeParcelReader.readBoolean(parcel, header);
					} else if (fieldId == 3) {
						secondFlag = SafeParcelReader.readBoolean(parcel, header);
					} else if (fieldId == 4) {
						firstValue = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 5) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						secondValue = SafeParcelReader.readInt(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new RootTelemetryConfiguration(version, firstFlag, secondFlag, firstValue, secondValue);
			}
			// ConnectionInfo is built with its no-argument constructor, and the four decoded
			// values are assigned after ensureAtEnd. A missing field leaves null or 0 in the
			// matching member.
			case 10: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				Bundle extras = null;
				TokenInfo[] features = null;
				int mode = 0;
				ConnectionTelemetryConfiguration telemetryConfiguration = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						extras = SafeParcelReader.createBundle(parcel, header);
					} else if (fieldId == 2) {
						// features is a typed array decoded with TokenInfo.CREATOR, the class type
						// 2 decodes.
						features = (TokenInfo[]) SafeParcelReader.createTypedArray(parcel, header, TokenInfo.CREATOR);
					} else if (fieldId == 3) {
						mode = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 4) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						telemetryConfiguration = (ConnectionTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				ConnectionInfo connectionInfo = new ConnectionInfo();
				connectionInfo.extras = extras;
				connectionInfo.features = features;
				connectionInfo.mode = mode;
				connectionInfo.telemetryConfiguration = telemetryConfiguration;
				return connectionInfo;
			}
			// ConnectionTelemetryConfiguration. Field 1 is a nested RootTelemetryConfiguration,
			// and fields 4 and 6 are int arrays read by hand. The constructor takes the fields in
			// id order 1, 2, 3, 4, 5, 6.
			case 11: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				RootTelemetryConfiguration rootConfiguration = null;
				int[] firstMethods = null;
				int[] secondMethods = null;
				boolean firstFlag = false;
				boolean secondFlag = false;
				int maxCount = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							rootConfiguration = (RootTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
							break;
						case 2:
							firstFlag = SafeParcelReader.readBoolean(parcel, header);
							break;
						case 3:
							secondFlag = SafeParcelReader.readBoolean(parcel, header);
							break;
						case 4: {
							// Same size-bounded pattern as the binder in case 8. A zero size gives
							// null, and otherwise the position is forced to start plus size after
							// createIntArray. For example, a size of 16 starting at 200 resumes at
							// 216.
							int size = SafeParcelReader.readSize(parcel, header);
							int dataPosition = parcel.dataPosition();
							if (size != 0) {
								firstMethods = parcel.createIntArray();
								parcel.setDataPosition(size + dataPosition);
							} else {
								firstMethods = null;
							}
							break;
						}
						case 5:
							maxCount = SafeParcelReader.readInt(parcel, header);
							break;
						case 6: {
							int size = SafeParcelReader.readSize(parcel, header);
							int dataPosition = parcel.dataPosition();
							if (size != 0) {
								secondMethods = parcel.createIntArray();
								parcel.setDataPosition(size + dataPosition);
							} else {
								secondMethods = null;
							}
							break;
						}
						default:
							SafeParcelReader.skipUnknownField(parcel, header);
							break;
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new ConnectionTelemetryConfiguration(rootConfiguration, firstFlag, secondFlag, firstMethods, maxCount, secondMethods);
			}
			// GetServiceRequest, the reverse of writeToParcel. Missing fields do not give null
			// collections. extras starts as a fresh empty Bundle, and the arrays start as the
			// class's empty constants. apiFeatures begins as the same empty array object as
			// defaultFeatures.
			case 12: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				Bundle extras = new Bundle();
				Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
				TokenInfo[] defaultFeatures = GetServiceRequest.EMPTY_FEATURES;
				TokenInfo[] apiFeatures = defaultFeatures;
				String callingPackage = null;
				IBinder accountAccessor = null;
				Account account = null;
				String attributionTag = null;
				int version = 0;
				int serviceId = 0;
				int clientVersion = 0;
				boolean supportsConnectionInfo = false;
				int requestFlags = 0;
				boolean allowTelemetry = false;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							version = SafeParcelReader.readInt(parcel, header);
							break;
						case 2:
							serviceId = SafeParcelReader.readInt(parcel, header);
							break;
						case 3:
							clientVersion = SafeParcelReader.readInt(parcel, header);
							break;
						case 4:
							callingPackage = SafeParcelReader.createString(parcel, header);
							break;
						case 5:
							int size = SafeParcelReader.readSize(parcel, header);
							int dataPosition = parcel.dataPosition();
							if (size != 0) {
								accountAccessor = parcel.readStrongBinder();
								parcel.setDataPosition(size + dataPosition);
							} else {
								accountAccessor = null;
							}
							break;
						case 6:
							scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
							break;
						case 7:
							extras = SafeParcelReader.createBundle(parcel, header);
							break;
						case 8:
							account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
							break;
						// Id 9 shares the default branch, so it is skipped like any unknown id.
						// Case labels after default are still reachable, because a switch matches
						// labels, not position.
						case 9:
						default:
							SafeParcelReader.skipUnknownField(parcel, header);
							break;
						case 10:
							defaultFeatures = (TokenInfo[]) SafeParcelReader.createTypedArray(parcel, header, TokenInfo.CREATOR);
							break;
						case 11:
							apiFeatures = (TokenInfo[]) SafeParcelReader.createTypedArray(parcel, header, TokenInfo.CREATOR);
							break;
						case 12:
							supportsConnectionInfo = SafeParcelReader.readBoolean(parcel, header);
							break;
						case 13:
							requestFlags = SafeParcelReader.readInt(parcel, header);
							break;
						case 14:
							allowTelemetry = SafeParcelReader.readBoolean(parcel, header);
							break;
						case 15:
							attributionTag = SafeParcelReader.createString(parcel, header);
							break;
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, accountAccessor, scopes, extras, account, defaultFeatures, apiFeatures, supportsConnectionInfo, requestFlags, allowTelemetry, attributionTag);
			}
			// ToggleState. Field 1 is the boolean and field 2 the int, but the constructor takes
			// the int first.
			case 13: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int value = 0;
				boolean enabled = false;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						enabled = SafeParcelReader.readBoolean(parcel, header);
					} else if (fieldId == 2) {
						value = SafeParcelReader.readInt(parcel, header);
					} else {
						SafeParcelReader.skipUnknownField(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new ToggleState(value, enabled);
			}
			// IntentHolder: only field 1, a PendingIntent, is kept; all other ids are skipped.
			case 14: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				PendingIntent pendingIntent = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					if ((char) header == 1) {
						pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
					} else {
						SafeParcelReader.skipUnknownField(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new IntentHolder(pendingIntent);
			}
			// StatusFlag. Field 1 is the int and field 2 the boolean, passed to the constructor in
			// that order.
			case 15: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int value = 0;
				boolean flag = false;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						value = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId == 2) {
						flag = SafeParcelReader.readBoolean(parcel, header);
					} else {
						SafeParcelReader.skipUnknownField(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new StatusFlag(value, flag);
			}
			// LinearSavedState uses plain sequential reads with no header or field ids, so the
			// three ints must be read in exactly this order. Only the value 1 counts as true for
			// anchorLayoutFromEnd.
			case 16: {
				LinearSavedState savedState = new LinearSavedState();
				savedState.anchorPosition = parcel.readInt();
				savedState.anchorOffset = parcel.readInt();
				savedState.anchorLayoutFromEnd = parcel.readInt() == 1;
				return savedState;
			}
			// FullSpanItem: three fixed ints, then a length and that many ints. A length of 0 or
			// less reads nothing more and leaves gapPerSpan unassigned. For example, a length of 3
			// consumes three further ints into a new array of 3.
			case 17: {
				FullSpanItem item = new FullSpanItem();
				item.position = parcel.readInt();
				item.gapDirection = parcel.readInt();
				item.hasUnwantedGapAfter = parcel.readInt() == 1;
				int length = parcel.readInt();
				if (length > 0) {
					parcel.readIntArray(item.gapPerSpan = new int[length]);
				}
				return item;
			}
			// StaggeredSavedState is read in fixed order: two anchor ints, then the offsets count
			// and values, the lookup count and values, and three booleans stored as ints. A list
			// of FullSpanItem objects comes last. Each count is stored even when it is 0, while
			// its array is created only for a positive count.
			case 18: {
				StaggeredSavedState savedState = new StaggeredSavedState();
				savedState.anchorPosition = parcel.readInt();
				savedState.visibleAnchorPosition = parcel.readInt();
				int offsetsSize = parcel.readInt();
				savedState.spanOffsetsSize = offsetsSize;
				if (offsetsSize > 0) {
					parcel.readIntArray(savedState.spanOffsets = new int[offsetsSize]);
				}
				int lookupSize = parcel.readInt();
				savedState.spanLookupSize = lookupSize;
				if (lookupSize > 0) {
					parcel.readIntArray(savedState.spanLookup = new int[lookupSize]);
				}
				savedState.reverseLayout = parcel.readInt() == 1;
				savedState.anchorLayoutFromEnd = parcel.readInt() == 1;
				savedState.lastLayoutRtl = parcel.readInt() == 1;
				// The FullSpanItem class loader is passed so the list elements, which this creator
				// decodes as type 17, can be resolved.
				savedState.fullSpanItems = parcel.readArrayList(FullSpanItem.class.getClassLoader());
				return savedState;
			}
			// MediaBrowserCompat$MediaItem reads its own fields through its parcel constructor.
			case 19:
				return new MediaBrowserCompat$MediaItem(parcel);
			// Converts a framework MediaDescription into a MediaDescriptionCompat. The getters
			// copy id, texts, icon and extras, and the media URI may come from the extras instead
			// of the description. A null description from the framework creator gives a null
			// result.
			case 20: {
				MediaDescription mediaDescription = MediaDescription.CREATOR.createFromParcel(parcel);
				if (mediaDescription != null) {
					String mediaId = mediaDescription.getMediaId();
					CharSequence title = mediaDescription.getTitle();
					CharSequence subtitle = mediaDescription.getSubtitle();
					CharSequence description = mediaDescription.getDescription();
					Bitmap iconBitmap = mediaDescription.getIconBitmap();
					Uri iconUri = mediaDescription.getIconUri();
					Bundle extras = mediaDescription.getExtras();
					if (extras != null) {
						// Extras are re-read through MediaSessionCompat.unparcelWithClassLoader
						// before any key is looked up in them.
						extras = MediaSessionCompat.unparcelWithClassLoader(extras);
					}
					Uri bundledUri;
					if (extras != null) {
						bundledUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
					} else {
						bundledUri = null;
					}
					// The two marker keys are removed before the extras are handed on. If the
					// extras held only those two keys, they are replaced by null instead. For
					// example, {MEDIA_URI, NULL_BUNDLE_FLAG} becomes null, while {MEDIA_URI, "k"}
					// becomes {"k"}. Extras without a bundled URI pass through unchanged.
					if (bundledUri != null) {
						if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
							extras.remove("android.support.v4.media.description.MEDIA_URI");
							extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
						} else {
							extras = null;
						}
					}
					// A URI found in the extras takes precedence; getMediaUri is used only when
					// the extras held none.
					Uri mediaUri = bundledUri == null ? mediaDescription.getMediaUri() : bundledUri;
					MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
					// The framework object is kept on the compat object alongside the copied
					// fields.
					mediaDescriptionCompat.frameworkDescription = mediaDescription;
					return mediaDescriptionCompat;
				}
				return null;
			}
			case 21:
				return new MediaMetadataCompat(parcel);
			// RatingCompat: the style int is read before the float value, though the constructor
			// takes the value first.
			case 22: {
				int ratingStyle = parcel.readInt();
				float ratingValue = parcel.readFloat();
				return new RatingCompat(ratingValue, ratingStyle);
			}
			// ResultReceiver holds a callback rebuilt from a binder. A null binder leaves the
			// callback null.
			case 23: {
				ResultReceiver resultReceiver = new ResultReceiver();
				IBinder binder = parcel.readStrongBinder();
				ResultReceiverInterface callback = null;
				if (binder != null) {
					// queryLocalInterface returns the object itself when the binder lives in this
					// process. That object is used directly if it implements
					// ResultReceiverInterface. Otherwise a ResultReceiverProxy wraps the raw
					// binder for remote calls.
					IInterface localInterface = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
					if (localInterface instanceof ResultReceiverInterface) {
						callback = (ResultReceiverInterface) localInterface;
					} else {
						ResultReceiverProxy proxy = new ResultReceiverProxy();
						callback = proxy;
						proxy.remote = binder;
					}
				}
				resultReceiver.callback = callback;
				return resultReceiver;
			}
			// ParcelImpl reads its own contents through its parcel constructor.
			case 24:
				return new ParcelImpl(parcel);
			// RemoteMessage: only field 2, a bundle, is read; field 1 and every other id are
			// skipped, so a missing field 2 gives a null bundle.
			case 25: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				Bundle bundle = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					if ((char) header == 2) {
						bundle = SafeParcelReader.createBundle(parcel, header);
					} else {
						SafeParcelReader.skipUnknownField(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new RemoteMessage(bundle);
			}
			// SignInResult: version, result code and an Intent in ids 1 to 3, passed to the
			// constructor in that order.
			case 26: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				int resultCode = 0;
				Intent intent = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						version = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId == 2) {
						resultCode = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 3) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new SignInResult(version, resultCode, intent);
			}
			// ScopeGrant. Field 1 is a string list read with the same size-bounded pattern as the
			// int arrays, so a zero size gives null. Field 2 is a string. The constructor takes
			// the string first, then the list.
			case 27: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				ArrayList<String> scopeNames = null;
				String token = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						int size = SafeParcelReader.readSize(parcel, header);
						int dataPosition = parcel.dataPosition();
						if (size != 0) {
							scopeNames = parcel.createStringArrayList();
							parcel.setDataPosition(size + dataPosition);
						} else {
							scopeNames = null;
						}
					} else if (fieldId != 2) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						token = SafeParcelReader.createString(parcel, header);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new ScopeGrant(token, scopeNames);
			}
			// Reached for any type other than 0 to 27. It decodes a SignInRequest with a version
			// in field 1 and a nested ResolveAccountRequest in field 2.
			default: {
				int end = SafeParcelReader.validateObjectHeader(parcel);
				int version = 0;
				ResolveAccountRequest accountRequest = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					char fieldId = (char) header;
					if (fieldId == 1) {
						version = SafeParcelReader.readInt(parcel, header);
					} else if (fieldId != 2) {
						SafeParcelReader.skipUnknownField(parcel, header);
					} else {
						accountRequest = (ResolveAccountRequest) SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
					}
				}
				SafeParcelReader.ensureAtEnd(parcel, end);
				return new SignInRequest(version, accountRequest);
			}
		}
	}

	/**
	 * Makes an empty array of the class that createFromParcel builds for the same type, with size
	 * passed through unchanged. The default again means SignInRequest, matching the decoder's
	 * default branch.
	 */
	@Override
	public final Object[] newArray(int size) {
		switch (this.type) {
			case 0:
				return new GoogleSignInAccount[size];
			case 1:
				return new ErrorResult[size];
			case 2:
				return new TokenInfo[size];
			case 3:
				return new Scope[size];
			case 4:
				return new Status[size];
			case 5:
				return new TelemetryData[size];
			case 6:
				return new MethodInvocation[size];
			case 7:
				return new ResolveAccountRequest[size];
			case 8:
				return new ResolveAccountResponse[size];
			case 9:
				return new RootTelemetryConfiguration[size];
			case 10:
				return new ConnectionInfo[size];
			case 11:
				return new ConnectionTelemetryConfiguration[size];
			case 12:
				return new GetServiceRequest[size];
			case 13:
				return new ToggleState[size];
			case 14:
				return new IntentHolder[size];
			case 15:
				return new StatusFlag[size];
			case 16:
				return new LinearSavedState[size];
			case 17:
				return new FullSpanItem[size];
			case 18:
				return new StaggeredSavedState[size];
			case 19:
				return new MediaBrowserCompat$MediaItem[size];
			case 20:
				return new MediaDescriptionCompat[size];
			case 21:
				return new MediaMetadataCompat[size];
			case 22:
				return new RatingCompat[size];
			case 23:
				return new ResultReceiver[size];
			case 24:
				return new ParcelImpl[size];
			case 25:
				return new RemoteMessage[size];
			case 26:
				return new SignInResult[size];
			case 27:
				return new ScopeGrant[size];
			default:
				return new SignInRequest[size];
		}
	}
}
