/*
 * Exposes token checking, issuing, listing and revoking as a Thrift system service, forwarding
 * every call to a shared AuthenticationData. Unlike the external service, its description sets
 * only the service id and the LOCAL access level. Both token-issuing calls first resolve the
 * calling application's id from the transport the current request arrived on, using
 * getApplicationId. The other calls pass their arguments straight through and return the result
 * unchanged.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.core.platform.DefaultSystemService;
import com.amazon.whisperlink.core.platform.PlatformCoreManager;
import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.AuthDaemonInternal;
import com.amazon.whisperlink.service.AuthResult;
import com.amazon.whisperlink.service.AuthToken;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.transport.EncryptionException;
import com.amazon.whisperlink.transport.TWhisperLinkTransport;
import com.amazon.whisperlink.transport.TWpObjectCacheTransport;

import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TTransport;

public class AuthDaemonInternalService extends DefaultSystemService implements AuthDaemonInternal.Iface {

    public static final Description SERVICE_DESCRIPTION = new Description();

    static {
        SERVICE_DESCRIPTION.sid = "amzn.auth.in";
        SERVICE_DESCRIPTION.accessLevel = AccessLevel.LOCAL.getValue();
    }

    public AuthenticationData authData;

    public AuthDaemonInternalService(AuthenticationData authData) {
        this.authData = authData;
    }

    @Override
    public TProcessor createProcessor() {
        return new AuthDaemonInternal.Processor<AuthDaemonInternal.Iface>(this);
    }

    @Override
    public Description getSystemServiceDescription() {
        return SERVICE_DESCRIPTION;
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    @Override
    public AuthResult checkToken(AuthToken authToken, String destUuid,
                                 String tokenUsageType, int version) throws WPTException,
            EncryptionException {
        return authData.checkToken(authToken, destUuid, tokenUsageType, version);
    }

    @Override
    public Map<String, Integer> getCurrentAuths() {
        // Returns the map from getCurrentLevels as it is.
        return authData.getCurrentLevels();
    }

    @Override
    public AuthToken getToken(Description service, Device receiver,
                              boolean forceEvent) throws TException {
        // The token is issued for the resolved caller app id, which can be null when the transport
        // is of an unrecognized type.
        return authData.getTokenForDevice(service, receiver, forceEvent, getApplicationId());
    }

    @Override
    public AuthToken getTokenForInternalRoute(Description service) throws TException {
        // Uses the same caller app id resolution as getToken.
        return authData.getTokenForInternalRoute(service, getApplicationId());
    }

    /**
     * Resolves the caller's app id in three cases. A WhisperLink transport gives the peer's app
     * id. No transport, or the in-process object cache, gives the local platform's own app id. Any
     * other transport type leaves the id null.
     */
    private String getApplicationId() {
        TTransport trans = WPServer.getCurrentTransport();
        String appId = null;
        if (trans instanceof TWhisperLinkTransport) {
            appId = ((TWhisperLinkTransport) trans).getPeerAppId();
        } else if (trans == null || trans instanceof TWpObjectCacheTransport) {
            appId = PlatformCoreManager.getPlatform().getAppId();
        }
        return appId;
    }

    @Override
    public boolean revokeToken(String tokenId) {
        // The boolean comes straight from AuthenticationData.revokeToken.
        return authData.revokeToken(tokenId);
    }

}
