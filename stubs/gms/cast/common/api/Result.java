// Stand-in for the relocated Cast API Result type (Cast internals not rebuilt): the result of a request.
package gms.cast.common.api;

public interface Result {
}
