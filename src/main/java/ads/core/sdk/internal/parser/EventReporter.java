/*
 * Reads an XML string into several collections in one pass: named section lists of PlaceholderStub
 * items, a map built from one block's child tags, a list of split tokens and a list of attribute
 * values. parse remembers the last input in TAG and skips all work when it is called again with an
 * equal string. Otherwise it clears every collection before refilling it. Results stay in the
 * public fields for callers to read once parse returns.
 */
package ads.core.sdk.internal.parser;

import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EventReporter {
    public final ArrayList<String> client = new ArrayList<>();
    public final ArrayList<String> adView = new ArrayList<>();
    /**
     * This is the last input string processed, and it is recorded even when parsing stopped on an
     * exception.
     */
    public String TAG;
    public HashMap<String, String> defaultValue;
    public final HashMap<String, ArrayList<ads.core.sdk.internal.model.PlaceholderStub.PlaceholderStub>> sections = new HashMap<>();

    public void parse(String str) {
        String str2 = this.TAG;
        // On the first call TAG is null, so parsing runs. A null str makes getBytes throw
        // NullPointerException.
        if (str2 == null || !str2.equals(str)) {
            this.defaultValue = null;
            this.client.clear();
            this.adView.clear();
            this.sections.clear();
            XmlPullParser newPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes());
            try {
                newPullParser.setInput(byteArrayInputStream, Base64DecryptUtils.decrypt(new byte[]{}, 136));
                boolean z = false;
                ads.core.sdk.internal.model.PlaceholderStub.PlaceholderStub item = null;
                // This points to the list of the most recently opened section, which receives
                // items as their closing tags arrive.
                ArrayList arrayList = null;
                for (int eventType = newPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = newPullParser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String name = newPullParser.getName();
                        if (Base64DecryptUtils.decrypt(new byte[]{}, 168).equals(name)) {
                            // Each section start tag puts a new list under its tag name, replacing
                            // any earlier list of the same name, and makes that list the target.
                            sections.put(name, arrayList = new ArrayList());
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 177).equals(name)) {
                            sections.put(name, arrayList = new ArrayList());
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 91).equals(name)) {
                            sections.put(name, arrayList = new ArrayList());
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 192).equals(name)) {
                            sections.put(name, arrayList = new ArrayList());
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 61).equals(name)) {
                            sections.put(name, arrayList = new ArrayList());
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 170).equals(name)) {
                            HashMap<String, String> hashMap = new HashMap();
                            int attributeCount = newPullParser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                hashMap.put(newPullParser.getAttributeName(i), newPullParser.getAttributeValue(i));
                            }
                            // The item is built from all the tag's attributes. It is stored only
                            // when the item-closing end tag is reached.
                            item = new ads.core.sdk.internal.model.PlaceholderStub.PlaceholderStub(hashMap);
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 49).equals(name)) {
                            // Setting z routes each later start tag into defaultValue until the
                            // matching end tag clears it. The section and item names are tested
                            // first, so those tags are never captured there.
                            this.defaultValue = new HashMap();
                            z = true;
                        } else if (z) {
                            // nextText reads the element's text up to its end tag and throws
                            // XmlPullParserException if the element contains child elements.
                            this.defaultValue.put(name, newPullParser.nextText());
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 75).equals(name)) {
                            String nextText = newPullParser.nextText();
                            if (nextText.length() > 0) {
                                // String.split treats the argument as a regular expression and
                                // drops trailing empty strings. Text made only of delimiters
                                // therefore yields an empty array, which the length check skips.
                                String[] split = nextText.split(HexDecryptUtils.decrypt(new byte[]{}, 57));
                                if (split.length > 0) {
                                    Collections.addAll(this.client, split);
                                }
                            }
                        } else if (Base64DecryptUtils.decrypt(new byte[]{}, 147).equals(name)) {
                            // The attribute is looked up with no namespace; if it is missing, the
                            // call returns null and nothing is added.
                            String attributeValue = newPullParser.getAttributeValue(null, HexDecryptUtils.decrypt(new byte[]{}, 237));
                            if (attributeValue != null) {
                                this.adView.add(attributeValue);
                            }
                        }
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String name2 = newPullParser.getName();
                        if (Base64DecryptUtils.decrypt(new byte[]{}, 212).equals(name2)) {
                            if (arrayList != null) {
                                // The current item is appended to the most recently opened
                                // section's list.
                                arrayList.add(item);
                            }
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 230).equals(name2)) {
                            z = false;
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // An exception ends the pass, and the collections keep whatever was filled before
                // the failure.
                e.printStackTrace();
            }
            // Recording the input here means the same string is not parsed again, even after a
            // failed pass.
            this.TAG = str;
        }
    }
}
