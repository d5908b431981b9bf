package internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import app.parcel.ParcelCreator;

import com.google.android.gms.common.api.Scope;

import common.TokenInfo;

public final class GetServiceRequest {
    public static final ParcelCreator CREATOR = new ParcelCreator(12);
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final TokenInfo[] EMPTY_FEATURES = new TokenInfo[0];

    public final int version, serviceId, clientVersion, requestFlags;
    public final String callingPackage, attributionTag;
    public final IBinder accountAccessor;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final TokenInfo[] defaultFeatures, apiFeatures;
    public final boolean supportsConnectionInfo, allowTelemetry;

    public GetServiceRequest(int version, int serviceId, int clientVersion, String callingPackage,
            IBinder accountAccessor, Scope[] scopes, Bundle extras, Account account, TokenInfo[] defaultFeatures,
            TokenInfo[] apiFeatures, boolean supportsConnectionInfo, int requestFlags, boolean allowTelemetry,
            String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.callingPackage = callingPackage;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.supportsConnectionInfo = supportsConnectionInfo;
        this.requestFlags = requestFlags;
        this.allowTelemetry = allowTelemetry;
        this.attributionTag = attributionTag;
    }
}
