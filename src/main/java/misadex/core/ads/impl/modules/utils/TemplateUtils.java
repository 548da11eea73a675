package misadex.core.ads.impl.modules.utils;

import android.text.TextUtils;

public class TemplateUtils {
    // An ad with a template type is drawn from a template.
    public static boolean isTemplate(String templateType) {
        return !TextUtils.isEmpty(templateType);
    }
}
