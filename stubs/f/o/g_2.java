// Stand-in: an unidentified library type under the obfuscated name the app uses (only a field type, never used).
package f.o;

public interface g_2 {
}
