/*
 * The class is a static utility. replyPart reads parts out of the Reply's holder value, and wav
 * writes the header fields in little-endian order through int16 and int32.
 */
package app.codec;

import app.ui.Reply;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The positional parts of a parsed server reply, and the WAV file of a voice message.
 */
public final class Codecs {
    private Codecs() { }

    /**
     * Part n of the parsed reply: index n of a JSON array, or key "n" of a JSON object; null when
     * absent or JSON null.
     */
    public static Object replyPart(Reply reply, int n) {
        Object value = reply.holder.getValue();
        Object part = null;
        if (value instanceof JSONArray) part = ((JSONArray) value).opt(n);
        else if (value instanceof JSONObject) part = ((JSONObject) value).opt(String.valueOf(n));
        // A missing part and an explicit JSON null both come out as null.
        return part == JSONObject.NULL ? null : part;
    }

    /** A WAV file of 16-bit little-endian mono PCM at 44100 Hz: a 44-byte RIFF header, then pcm. */
    public static byte[] wav(byte[] pcm) {
        int rate = 44100;
        // The buffer is sized for the 44-byte header plus the data, so it never has to grow.
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + pcm.length);
        out.writeBytes("RIFF".getBytes());
        // The RIFF size counts everything after this field: 36 more header bytes plus the data.
        // For 1000 PCM bytes it is 1036.
        int32(out, 36 + pcm.length);
        out.writeBytes("WAVEfmt ".getBytes());
        // The fmt chunk is 16 bytes long, with format 1 (PCM) and 1 channel.
        int32(out, 16);
        int16(out, 1);
        int16(out, 1);
        int32(out, rate);
        // Byte rate is the sample rate times 2 bytes per mono 16-bit sample, which is 88200. The
        // block align is 2 and there are 16 bits per sample.
        int32(out, rate * 2);
        int16(out, 2);
        int16(out, 16);
        out.writeBytes("data".getBytes());
        int32(out, pcm.length);
        out.writeBytes(pcm);
        return out.toByteArray();
    }

    /**
     * The low 16 bits are written first and then the high 16, giving little-endian order.
     */
    private static void int32(ByteArrayOutputStream out, int v) {
        int16(out, v);
        int16(out, v >>> 16);
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        // Only the low byte is written first; for example, 1036 (0x040C) becomes 0x0C then 0x04.
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }
}
