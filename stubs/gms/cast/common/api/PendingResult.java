// Stand-in for the relocated Cast API PendingResult type (Cast internals not rebuilt): a request whose result comes later.
package gms.cast.common.api;

public interface PendingResult<R> {
}
