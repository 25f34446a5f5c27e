// Stand-in for the IMA PAL SDK's object wrapper type (not rebuilt): an opaque value passed across the client API.
package ads.dynamic;

public interface Wrapper {
}
