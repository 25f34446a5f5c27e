// Adapter: play-services' OnSuccessListener under the obfuscated name the app implements; is a
// com.google.android.gms.tasks.OnSuccessListener (the app keeps the real method name onSuccess).
package f.j.b.e.o;

import com.google.android.gms.tasks.OnSuccessListener;

public interface e_2<T> extends OnSuccessListener<T> {
}
