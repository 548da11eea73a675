/*
 * Looks up popup views by resource id under one root view and keeps them in public fields for
 * later use.
 */
package ads.sdk.display.popup;

import android.view.View;
import android.view.ViewGroup;

/**
 * Views of a popup layout, bound by id.
 */
public class PopupBinding {

    public static class PopupHolder {
        private final ViewGroup root;
        /**
         * Each view field stays null until its bind method is called.
         */
        public View shakeText;
        public View adContainer;
        public View logoLayout;
        public View title;
        public View subtitle;

        public PopupHolder(ViewGroup root) {
            this.root = root;
        }

        /**
         * Each bind searches the root's subtree once and stores the result; an id that is not
         * found leaves null, and binding again replaces the field.
         */
        public void bindShakeText(int id) {
            shakeText = root.findViewById(id);
        }

        public void bindAdContainer(int id) {
            adContainer = root.findViewById(id);
        }

        public void bindLogoLayout(int id) {
            logoLayout = root.findViewById(id);
        }

        public void bindTitle(int id) {
            title = root.findViewById(id);
        }

        public void bindSubtitle(int id) {
            subtitle = root.findViewById(id);
        }
    }
}
