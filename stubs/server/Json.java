// Content server stand-in (the backend cannot be had): reads and writes its JSON through Gson.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** JSON of the stand-in's data files and answers: maps, lists, strings, numbers (whole ones stay whole). */
final class Json {
    /**
     * Unlike default Gson: integer literals parse as Long, not Double; nulls written; HTML
     * characters left unescaped.
     */
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private Json() {
    }

    /** The value the text holds. */
    static Object parse(String text) {
        return GSON.fromJson(text, Object.class);
    }

    /** The value a data file holds. */
    static Object read(Path file) throws IOException {
        return parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    /** The value as JSON text. */
    static String write(Object value) {
        return GSON.toJson(value);
    }
}
