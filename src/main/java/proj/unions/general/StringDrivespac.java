/*
 * Wraps one Base64 call so the payment's extra text is encoded the same way everywhere.
 */
package proj.unions.general;

import com.loopj.android.http.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the payment's extra for transport through the SDK's order: Base64 of its UTF-8 bytes.
 */
public class StringDrivespac {
	public static String create(String src) {
		// For example, "ab" becomes "YWI=". NO_WRAP leaves out line breaks, so the result stays a
		// single token inside the payment log line.
		return Base64.encodeToString(src.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
