/*
 * Reads an XML text from the app's private files or, failing that, from its assets, and parses it
 * with a pull parser into two collections. Entry elements become AdItem objects appended to
 * adView, and other start tags followed by text become name-to-text pairs in client. The raw text
 * is also kept in defaultValue. loadXml must run before size or findAdById return anything, since
 * both only read adView. Calling loadXml again appends to the same list and map rather than
 * replacing them.
 */
package app.core.app.config;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class AdLoader {

    /**
     * Maps a tag name outside any entry to its trimmed text; a repeated name keeps the last value
     * seen.
     */
    public HashMap<String, String> client = new HashMap<String, String>();
    /**
     * Filled in document order by loadXml; several items with the same id are all kept.
     */
    public List<AdItem> adView = new ArrayList<AdItem>();
    /**
     * Holds the whole unparsed text of the last file readFile found, even when parsing it later
     * fails.
     */
    public String defaultValue = null;

    // XML 中解析出的一个条目
    public static class AdItem {

        public int id, type;
        public String value = "";
        public String TAG = "";
        /**
         * Set through Float.parseFloat in loadXml, so malformed text here aborts the rest of the
         * load.
         */
        public float adInfo = 0;

        public void setAdInfo(float info) {
            adInfo = info;
        }

        public void setId(int i) {
            id = i;
        }

        public void setType(int i) {
            type = i;
        }

        public String getValue() {
            return value;
        }

        public void setTag(String tag) {
            TAG = tag;
        }

        public String getTag() {
            return TAG;
        }

        public int getAdInfoType() {
            return type;
        }

        public String describe() {
            // Builds one line of text from all five fields, joined by decrypted separator strings.
            return HexDecryptUtils.decrypt(new byte[]{}, 45) + id + Base64DecryptUtils.decrypt(new byte[]{}, 179) + type + HexDecryptUtils.decrypt(new byte[]{}, 238) + value
                    + Base64DecryptUtils.decrypt(new byte[]{}, 233) + TAG + HexDecryptUtils.decrypt(new byte[]{}, 90) + adInfo + Base64DecryptUtils.decrypt(new byte[]{}, 161);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Tries the private file first and falls back to an asset of the same name only when that open
     * or read throws; returns null if both fail. available() is taken as the full length, one read
     * fills the buffer, and the bytes become text in the platform default charset.
     */
    public final String readFile(Context context, String filename) {
        try {
            FileInputStream fis = context.openFileInput(filename);
            int length = fis.available();

            byte[] buffer = new byte[length];
            fis.read(buffer);
            fis.close();
            return new String(buffer);
        } catch (IOException e) {
            try {
                InputStream is = context.getAssets().open(filename);
                int size = is.available();

                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                return new String(buffer);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void loadXml(Context context, String filename) {
        XmlPullParser parser = null;
        try {
            parser = Xml.newPullParser();
            String xml = readFile(context, filename);
            if (xml == null) {
                return;
            }
            // Stored before parsing starts, so it stays set even when the XML turns out to be
            // malformed.
            defaultValue = xml;
            StringReader xmlSreader = new StringReader(xml);
            parser.setInput(xmlSreader);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {// 循环直到 xml 解析结束
                // 判断当先指针是否在开始标签
                if (event != XmlPullParser.START_TAG) {
                    event = parser.next();
                    continue;
                }
                String name = parser.getName();
                // Advancing here means every branch below starts on the event after the start tag;
                // a skipped tag just continues the outer loop, which then steps past its content
                // one event at a time.
                event = parser.next();
                if (Base64DecryptUtils.decrypt(new byte[]{}, 228).equals(name)) {
                    // 跳过该标签
                    continue;
                }
                if (HexDecryptUtils.decrypt(new byte[]{}, 240).equals(name)) {
                    // 条目开始，读取其字段直到结束标签
                    AdItem newEntry = null;
                    // Reads child start tags until the matching entry end tag; an item is created
                    // only once some child has text, so an empty entry adds nothing.
                    while (event != XmlPullParser.END_DOCUMENT) {// 如果xml没有解析完成

                        // 判断当先指针是否在开始标签
                        if (event == XmlPullParser.START_TAG) {

                            String entryName = parser.getName();
                            // Only a text event directly after the child's start tag counts; a
                            // child holding nested elements is ignored.
                            if (parser.next() == XmlPullParser.TEXT) {
                                String text = parser.getText();
                                if (text != null) {
                                    text = text.trim();
                                    if (newEntry == null) {
                                        newEntry = new AdItem();
                                    }
                                    if (HexDecryptUtils.decrypt(new byte[]{}, 175).equals(entryName)) {
                                        // Integer.parseInt throws on non-numeric text, which the
                                        // catch below turns into the end of all parsing, leaving
                                        // items already added in place.
                                        newEntry.setId(Integer.parseInt(text));
                                    } else if (HexDecryptUtils.decrypt(new byte[]{}, 138).equals(entryName)) {
                                        newEntry.setType(Integer.parseInt(text));
                                    } else if (Base64DecryptUtils.decrypt(new byte[]{}, 251).equals(entryName)) {
                                        newEntry.setValue(text);
                                    } else if (HexDecryptUtils.decrypt(new byte[]{}, 220).equals(entryName)) {
                                        newEntry.setTag(text);
                                    } else if (HexDecryptUtils.decrypt(new byte[]{}, 38).equals(entryName)) {
                                        newEntry.setAdInfo(Float.parseFloat(text));
                                    }
                                }
                            }

                        } else if (event == XmlPullParser.END_TAG) {

                            String end = HexDecryptUtils.decrypt(new byte[]{}, 240);
                            if (end.equals(parser.getName())) {
                                if (newEntry != null) {
                                    adView.add(newEntry);
                                }
                                break;
                            }
                        }
                        // After a child's text was read this steps once more, usually onto that
                        // child's end tag.
                        event = parser.next();
                    }
                    continue;
                }
                // A start tag followed by text, e.g. <foo> 42 </foo>, is stored as foo mapped to
                // 42; otherwise the current event is left unconsumed, so a nested start tag is
                // handled on the next pass.
                if (event == XmlPullParser.TEXT) {
                    String text = parser.getText();
                    if (text != null) {
                        text = text.trim();
                        client.put(name, text);
                    }
                }
            }
        } catch (Exception ex) {
            // Any parse or number error ends loading, reported only by this log line.
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 13), ex.toString());
        }
    }

    public int size() {
        return adView.size();
    }

    /**
     * Linear scan returning the first item with that id, skipping null slots, or null when none
     * matches.
     */
    public AdItem findAdById(int i) {
        AdItem ret = null;
        for (AdItem as : adView) {
            if (as != null) {
                if (as.getId() == i) {
                    ret = as;
                    break;
                }
            }
        }

        return ret;
    }
}
