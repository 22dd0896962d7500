/*
 * Static helpers read org.json values without throwing, whatever type the server sent, and build
 * multipart request bodies. The aliases only forward, so changing getString, getNumber or
 * splitList changes them too. getInt narrows getNumber's long, and objectList filters toList. The
 * key readers treat a null object like one that lacks the key.
 */
package json;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient reads of server JSON: a missing key or JSON null gives the default, and numbers and
 * flags may come as strings. The second names (optString, stringOf, optInt, toStringList) are
 * the ones some callers use for the same reads.
 */
public final class JsonUtil {
    private JsonUtil() { }

    /** The value of key as text, or def when it is absent or JSON null. */
    public static String getString(JSONObject object, String key, String def) {
        // isNull is true both for an absent key and for JSON null. Any other value goes through
        // String.valueOf, so 5 reads as "5" and a nested object as its JSON text.
        if (object == null || object.isNull(key)) return def;
        return String.valueOf(object.opt(key));
    }

    public static String optString(JSONObject object, String key, String def) { return getString(object, key, def); }
    public static String stringOf(JSONObject object, String key, String def) { return getString(object, key, def); }

    /** True for true, 1, "1" and "true". */
    public static boolean getBoolean(String key, JSONObject object) {
        if (object == null) return false;
        Object value = object.opt(key);
        if (value instanceof Boolean) return (Boolean) value;
        // The number is truncated before the test, so 1.9 counts as true, and 2 or 0 count as
        // false.
        if (value instanceof Number) return ((Number) value).intValue() == 1;
        // JSON null arrives as a non-Boolean whose text is "null", so it gives false like an
        // absent key. " TRUE " is trimmed and matches.
        String text = value == null ? "" : value.toString().trim();
        return text.equals("1") || text.equalsIgnoreCase("true");
    }


    /** A number, numeric text included; 0 when absent or not a number. */
    public static int getInt(String key, JSONObject object) {
        // Narrowing keeps the low 32 bits, so 4294967297 becomes 1.
        return (int) getNumber(key, object);
    }

    public static int optInt(String key, JSONObject object) { return getInt(key, object); }

    public static long getNumber(String key, JSONObject object) {
        if (object == null) return 0L;
        Object value = object.opt(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            // Text is parsed as a double and then truncated, so "12.7" gives 12 and "1e3" gives
            // 1000. JSON null's text "null" fails to parse and gives 0.
            return value == null ? 0L : (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The value if it is a JSONObject, else an empty one. */
    public static JSONObject toJsonObject(Object value) {
        // Returns a fresh object on each call, so writes to it reach nothing else.
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
    }


    /** The elements of a JSONArray, or the values of a JSONObject, as a list. */
    public static List toList(Object value) {
        ArrayList list = new ArrayList();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int index = 0; index < array.length(); index++) list.add(array.opt(index));
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // Keys are dropped and values come in the order keys() yields them. Any other kind of
            // value gives an empty list.
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) list.add(object.opt(keys.next()));
        }
        return list;
    }


    /** Only the JSONObject elements of toList. */
    public static List<JSONObject> objectList(Object value) {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (Object item : toList(value)) {
            if (item instanceof JSONObject) list.add((JSONObject) item);
        }
        return list;
    }


    /** Comma-separated text as a list of its non-blank trimmed parts. */
    public static ArrayList<String> splitList(String csv) {
        ArrayList<String> list = new ArrayList<>();
        // csv must not be null. " a, ,b," yields [a, b].
        for (String part : csv.split(",")) {
            if (!part.trim().isEmpty()) list.add(part.trim());
        }
        return list;
    }

    public static ArrayList<String> toStringList(String csv) { return splitList(csv); }

    public static String format(String template, Object... args) {
        // Uses the default locale, so numeric patterns follow the device's digits and separators.
        return String.format(template, args);
    }

    /**
     * multipart/form-data body: each entry is a part named by its key; byte arrays are sent as
     * file data, anything else as UTF-8 text. Null values are left out.
     */
    public static byte[] multipartBody(String boundary, Map<String, ?> fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Parts follow the map's iteration order. An empty map gives only the closing delimiter.
        for (Map.Entry<String, ?> entry : fields.entrySet()) {
            Object value = entry.getValue();
            if (value == null) continue;
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append('"');
            byte[] data;
            if (value instanceof byte[]) {
                // The boundary must not appear in any part's data, since nothing here escapes it.
                head.append("; filename=\"").append(entry.getKey()).append("\"\r\nContent-Type: application/octet-stream");
                data = (byte[]) value;
            } else {
                head.append("\r\nContent-Type: text/plain; charset=UTF-8");
                data = value.toString().getBytes(StandardCharsets.UTF_8);
            }
            head.append("\r\n\r\n");
            out.writeBytes(head.toString().getBytes(StandardCharsets.UTF_8));
            out.writeBytes(data);
            // For {a: "x"} and boundary B, the body is the line --B, the two header lines, a blank
            // line, x, and then --B--, each line ending in CRLF.
            out.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.writeBytes(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
