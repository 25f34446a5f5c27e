/*
 * build assembles the body in a fixed order: entries in fields, then parts, then the
 * progress-reporting upload file. It then makes a request with the builder's URL, headers and
 * method. Entries put straight into fields or formParams and values passed to addField take
 * different routes, so both are sent, fields first. The file, field name, file name, MIME type and
 * progress listener are public fields to set before execute calls build.
 */
package app.api.request.call;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import m.c0;
import m.d0;
import m.g0;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request sent as multipart form data (posts with media, avatar and video uploads): the fields
 * become text parts, then the added parts, then the single upload file when one is set. Made from
 * the URL, method and headers of a request built for the endpoint.
 */
public class MultipartBuilder extends RequestBuilder {

    /** Parts added in order (text fields and files). */
    public final List<d0.b> parts = new ArrayList<>();
    /** The text fields under the name other call sites use. */
    public final Map<String, String> formParams;
    /** The single upload file, its form field name, file name and type. */
    public File file;
    public String fieldName;
    public String fileName;
    public String mimeType;
    /** Told how many bytes of the upload file have been sent. */
    public ProgressListener progressListener;

    public MultipartBuilder(String url, Body body, Map<String, String> tags) {
        // tags are copied into a new map, so later changes to the caller's map don't reach this
        // request.
        super(url, body, new LinkedHashMap<>(tags));
        // formParams is the same map as fields, not a copy, so build sees a put made through
        // either one.
        this.formParams = fields;
    }

    @Override
    public void addField(String name, Object value) {
        // Values go straight to parts, not to fields, and null values are dropped. Non-text values
        // are sent as their String.valueOf text.
        if (value != null) {
            parts.add(d0.b.a(name, String.valueOf(value)));
        }
    }

    /** Adds a file part named "file" with the given file name and type. */
    public void addFile(String fileName, c0 mediaType, File file) {
        // A null type passes through as a null media type for the part.
        MediaType type = mediaType == null ? null : mediaType.mediaType;
        parts.add(new d0.b(MultipartBody.Part.createFormData("file", fileName, RequestBody.create(file, type))));
    }

    @Override
    public g0 build() {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                multipart.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        for (d0.b part : parts) {
            multipart.addPart(part.part);
        }
        if (file != null) {
            // A null mimeType gives a part with no type. When they are unset, "file" stands in for
            // the field name and the file's own name for the file name.
            MediaType type = mimeType == null ? null : MediaType.parse(mimeType);
            RequestBody fileBody = new ProgressBody(file, type, progressListener);
            multipart.addFormDataPart(fieldName != null ? fieldName : "file",
                    fileName != null ? fileName : file.getName(), fileBody);
        }
        if (parts.isEmpty() && fields.isEmpty() && file == null) {
            // An empty multipart body is not allowed; an empty field keeps the form well formed.
            multipart.addFormDataPart("", "");
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : tags.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // OkHttp won't attach a body to a GET, so a GET endpoint is sent as POST; any other method
        // is kept.
        builder.method("GET".equals(body.name) ? "POST" : body.name, multipart.build());
        return new g0(builder.build());
    }

    /** Told the bytes of the upload file sent so far, on the sending thread. */
    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes);
    }

    /** File body that reports the bytes written so far to the progress listener. */
    static final class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final ProgressListener listener;

        ProgressBody(File file, MediaType type, ProgressListener listener) {
            this.file = file;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each writeTo restarts the count at zero, so a body that is written again reports
            // progress from the start.
            long total = file.length();
            long written = 0;
            try (Source source = Okio.source(file)) {
                long read;
                // Each read takes at most 8192 bytes, so a 20000-byte file gives at least three
                // reports, the last being 20000 of 20000.
                while ((read = source.read(sink.getBuffer(), 8192)) != -1) {
                    written += read;
                    // Flushing after each chunk pushes the bytes on before reporting, so progress
                    // follows what was sent rather than what was buffered.
                    sink.flush();
                    if (listener != null) {
                        listener.onProgress(written, total);
                    }
                }
            }
        }
    }
}
