// Stand-in for the ad SDK's app-info row (name, developer, version, privacy and permission links).
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    public interface g {
        void a(View view, String privacyUrl);

        void b(View view, String permissionUrl);
    }

    private final TextView infoView;
    private final TextView privacyView;
    private final TextView permissionView;
    private String privacyUrl;
    private String permissionUrl;
    private g listener;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoView = new TextView(context);
        privacyView = new TextView(context);
        permissionView = new TextView(context);
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
        privacyView.setOnClickListener(v -> {
            if (listener != null) listener.a(v, privacyUrl);
        });
        permissionView.setOnClickListener(v -> {
            if (listener != null) listener.b(v, permissionUrl);
        });
    }

    public void setTextColor(int color) {
        infoView.setTextColor(color);
        privacyView.setTextColor(color);
        permissionView.setTextColor(color);
    }

    public void a(String name, String developer, String version, String privacy, String permission,
                  boolean showLinks, boolean shadow) {
        privacyUrl = privacy;
        permissionUrl = permission;
        infoView.setText(name + " " + developer + " " + version);
        privacyView.setText("Privacy");
        permissionView.setText("Permissions");
        privacyView.setVisibility(showLinks ? VISIBLE : GONE);
        permissionView.setVisibility(showLinks ? VISIBLE : GONE);
        if (shadow) {
            infoView.setShadowLayer(1f, 0f, 1f, 0x80000000);
        }
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}
