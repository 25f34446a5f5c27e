// Adapter: OkHttp's MediaType under the obfuscated name the app uses; holds an okhttp3.MediaType.
package m;

import okhttp3.MediaType;

public final class c0 {

    public final MediaType mediaType;

    public c0(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** MediaType.parse(string); null when the string is not a media type. */
    public static c0 b(String string) {
        MediaType mediaType = MediaType.parse(string);
        return mediaType == null ? null : new c0(mediaType);
    }
}
