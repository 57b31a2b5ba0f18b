package app.payment;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A pay request's part: {@link #toString()} gives its fields as text, {@link #toBase64String()} that
 * text in Base64 (what the request is signed with), {@link #getContent()} the part as the body sends it.
 */
public abstract class BaseRequestInfo {
    public abstract String getContent();

    public String toBase64String() {
        return Base64.encodeToString(toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
