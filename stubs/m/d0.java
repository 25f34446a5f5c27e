// Adapter: OkHttp's MultipartBody under the obfuscated name the app uses; its Part b holds an okhttp3.MultipartBody.Part.
package m;

import okhttp3.MultipartBody;

public final class d0 {

    private d0() {
    }

    /** MultipartBody.Part. */
    public static final class b {

        public final MultipartBody.Part part;

        public b(MultipartBody.Part part) {
            this.part = part;
        }

        /** Part.createFormData(name, value). */
        public static b a(String name, String value) {
            return new b(MultipartBody.Part.createFormData(name, value));
        }
    }
}
