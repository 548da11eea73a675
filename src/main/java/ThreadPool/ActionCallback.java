package ThreadPool;

import java.nio.charset.StandardCharsets;

/**
 * Request body: its media type and bytes.
 */
public class ActionCallback {

    public final DimenUtils contentType;
    public final byte[] content;

    public ActionCallback(DimenUtils contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content == null ? new byte[0] : content;
    }

    public static ActionCallback fromString(DimenUtils contentType, String content) {
        return new ActionCallback(contentType, content == null ? null : content.getBytes(StandardCharsets.UTF_8));
    }

    public static ActionCallback of(DimenUtils contentType, String content) {
        return fromString(contentType, content);
    }

    public static ActionCallback fromBytes(DimenUtils contentType, byte[] content) {
        return new ActionCallback(contentType, content);
    }

    @Override
    public String toString() {
        return new String(content, StandardCharsets.UTF_8);
    }
}
