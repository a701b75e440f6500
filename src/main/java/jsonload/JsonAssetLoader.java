/*
 * Downloads a whole response into memory and parses it as one JSON object.
 */
package jsonload;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads a JSON object from an address; null when it cannot be read or parsed.
 */
public final class JsonAssetLoader {

    public static JSONObject loadJson(String address) {
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // The bytes are decoded only after the full body has arrived, so a multibyte character
            // split across reads stays intact; a body that is a JSON array rather than an object
            // also gives null.
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
