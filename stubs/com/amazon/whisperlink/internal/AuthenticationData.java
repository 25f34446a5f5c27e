// Stand-in for WhisperLink's AuthenticationData (SDK not rebuilt): device authentication is not available, so nothing is ever authorized and no token is issued.
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.service.AuthParameters;
import com.amazon.whisperlink.service.AuthResult;
import com.amazon.whisperlink.service.AuthToken;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.ReturnAuthParameters;
import com.amazon.whisperlink.transport.EncryptionException;
import com.amazon.whisperlink.transport.TWhisperLinkTransport;

import org.apache.thrift.TException;

import java.util.Collections;
import java.util.Map;

public class AuthenticationData {

    public ReturnAuthParameters authorize(AuthParameters param, Device device, long waitTime,
            TWhisperLinkTransport transport) throws TException {
        throw new TException("Device authorization is not available");
    }

    public AuthResult checkToken(AuthToken authToken, String destUuid, String tokenUsageType, int version)
            throws WPTException, EncryptionException {
        throw new WPTException("Token not valid: no tokens are issued");
    }

    /** No device holds an authorization. */
    public Map<String, Integer> getCurrentLevels() {
        return Collections.emptyMap();
    }

    public AuthToken getTokenForDevice(Description service, Device receiver, boolean forceEvent, String appId)
            throws TException {
        throw new TException("Tokens are not available");
    }

    public AuthToken getTokenForInternalRoute(Description service, String appId) throws TException {
        throw new TException("Tokens are not available");
    }

    /** No token was issued, so none can be revoked. */
    public boolean revokeToken(String tokenId) {
        return false;
    }
}
