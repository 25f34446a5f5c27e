// Adapter: an ExoPlayer DRM type under the obfuscated name the app uses (VideoHelper's drmSessionManager field, filled by the app's own PlayerDrmSessionManager); no member of it is used, so it names no real member.
package f.j.b.c.g2;

public interface t {
}
