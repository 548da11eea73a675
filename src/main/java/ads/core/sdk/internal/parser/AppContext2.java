/*
 * Reads an XML document into a flat map from tag name to text. create rejects empty input, runs
 * parse, and returns the instance only when parsing succeeded. get then looks names up with a
 * caller-supplied fallback. Only direct element children of the root are stored.
 */
package ads.core.sdk.internal.parser;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AppContext2 {
    public final HashMap<String, String> values = new HashMap<>();

    public String get(String str, String str2) {
        // A key that is present with a null value returns null, not str2.
        return this.values.containsKey(str) ? this.values.get(str) : str2;
    }

    public static AppContext2 create(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null or empty input returns null without attempting a parse.
            return null;
        }
        AppContext2 appContext2 = new AppContext2();
        if (appContext2.parse(str)) {
            return appContext2;
        }
        return null;
    }

    public final boolean parse(String str) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Keep external entities unresolved; parsers without these features are used as they are
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            // String.getBytes() encodes with the platform default charset before the parser reads
            // the bytes.
            Element documentElement = factory.newDocumentBuilder().parse(new ByteArrayInputStream(str.getBytes())).getDocumentElement();
            if (documentElement != null) {
                NodeList childNodes = documentElement.getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node item = childNodes.item(i);
                    if (item != null && item.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) item;
                        // Childless elements are skipped, and only the first child's value is
                        // kept. For example, <r><a>1</a><b/></r> stores {a=1}, and a repeated tag
                        // name overwrites the earlier entry.
                        if (element.getFirstChild() != null) {
                            this.values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                        }
                    }
                }
            }
            // Success is reported even when no entries were stored.
            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            // Returning false makes create return null.
            return false;
        }
    }
}
