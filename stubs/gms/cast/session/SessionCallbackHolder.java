// Stand-in for the relocated Cast session callback holder (Cast internals not rebuilt): gives the session state the channel whose listeners it tells.
package gms.cast.session;

public class SessionCallbackHolder {
    public final RemoteMediaChannel owner;

    public SessionCallbackHolder(RemoteMediaChannel owner) {
        this.owner = owner;
    }
}
