// Stand-in for the relocated Cast channel relay (Cast internals not rebuilt): links a media channel's session state to its channel.
package gms.cast.session;

public class ChannelRelay {
    public final RemoteMediaChannel owner;

    public ChannelRelay(RemoteMediaChannel owner) {
        this.owner = owner;
    }
}
