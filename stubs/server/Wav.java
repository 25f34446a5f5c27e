/*
 * Builds the whole file in memory as a RIFF header, a 16-byte fmt chunk, then one byte of 128 per
 * sample, with integers little-endian; silence(1) yields 8044 bytes.
 */
package server;

import java.io.ByteArrayOutputStream;

/** A small silent WAV file (8 kHz, mono, 8-bit PCM), the media the stand-in serves for every video. */
final class Wav {
    static final int RATE = 8000;

    private Wav() {
    }

    static byte[] silence(int seconds) {
        int samples = RATE * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        int32(out, 36 + samples);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        int32(out, 16);
        int16(out, 1);        // PCM
        int16(out, 1);        // mono
        int32(out, RATE);     // sample rate
        int32(out, RATE);     // byte rate
        int16(out, 1);        // block align
        int16(out, 8);        // bits per sample
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        int32(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128);   // 8-bit PCM silence
        }
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }
}
