/*
 * Exposes device authorization as a Thrift system service that passes each request to a shared
 * AuthenticationData. The static description fixes the service id, access level ALL, external
 * encryption, a flag requiring device connection info, and version 5 as both the current and the
 * minimum supported version. createProcessor wraps this object in the generated processor, so
 * incoming authDevice calls reach the method below, which checks the current server transport
 * before it delegates.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.core.platform.DefaultSystemService;
import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.AuthDaemonExternal;
import com.amazon.whisperlink.service.AuthParameters;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.ReturnAuthParameters;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.services.WPServer;
import com.amazon.whisperlink.transport.TWhisperLinkTransport;
import com.amazon.whisperlink.transport.TWpObjectCacheTransport;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TTransport;

public class AuthDaemonExternalService extends DefaultSystemService implements AuthDaemonExternal.Iface {

    /**
     * Passed as the wait argument to authorize on every external request.
     */
    public static final long WAIT_TIME = 0;

    public static final Description SERVICE_DESCRIPTION = new Description();

    static {
        SERVICE_DESCRIPTION.sid = "amzn.auth.ex";
        SERVICE_DESCRIPTION.accessLevel = AccessLevel.ALL.getValue();
        SERVICE_DESCRIPTION.security = Security.EXTERNAL_ENCRYPTION.getValue();
        SERVICE_DESCRIPTION.flags = Flags.REQUIRE_DEVICE_CONN_INFO.getValue();
        SERVICE_DESCRIPTION.setVersion((short) 5);
        SERVICE_DESCRIPTION.setMinSupportedVersion((short) 5);
    }

    public AuthenticationData authData;

    public AuthDaemonExternalService(AuthenticationData authData) {
        this.authData = authData;
    }

    @Override
    public TProcessor createProcessor() {
        return new AuthDaemonExternal.Processor<AuthDaemonExternal.Iface>(this);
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
    public ReturnAuthParameters authDevice(AuthParameters param, Device device)
            throws TException {
        TTransport trans = WPServer.getCurrentTransport();
        // Calls that arrive over the in-process object-cache transport are rejected before any
        // authorization work is done.
        if (trans instanceof TWpObjectCacheTransport) {
            throw new TException("Should not be calling authorizeDevice internally!");
        }
        // Any other transport is cast to TWhisperLinkTransport and handed to authorize with the
        // zero wait time.
        return authData.authorize(param, device, WAIT_TIME,
                (TWhisperLinkTransport) trans);
    }

}
