/*
 * Mutable holder for an error's text content, which is null until set.
 */
package ad.TallaRa.core.impl.base.util.error;

public class AdError {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
