/*
 * Loads an ad configuration as JSON text and parses it into three lists: platforms, each holding
 * its ad entries (AppContext2 with AdInfo), ad view entries (CacheItem2) and listener entries
 * (GameManager). load first reads a JSON file from the app assets, then the text of an element in
 * an XML file under the app's files directory. parseJson fills the lists in place, and a
 * configuration counts as valid only when all three top-level arrays are present and non-empty.
 * After parsing, findAd resolves an ad by platform name and then by ad name, ignoring case at both
 * steps.
 */
package ads.sdk.core.core.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ads.sdk.core.PlaceholderStub.util.JsonUtils;

public class PlaceholderStub {

    /**
     * Platform list, cleared and refilled by parseClients; findAd searches it in list order.
     */
    public final EventReporter client;
    /**
     * Ad view entries, cleared and refilled by parseAdViews; AdLoader is an inner class, so this
     * list is tied to this instance.
     */
    public final AdLoader adView;
    /**
     * Listener entries, cleared and refilled by parseListeners.
     */
    public final AppLifecycleImpl defaultValue;

    /**
     * Raw JSON text that parsed successfully; it is set only by the static parse and returned by
     * getRawJson.
     */
    public String adInfo;

    /**
     * Set to true only when the config holds an integer flag equal to 1; load uses it to decide
     * whether the asset config is final.
     */
    public boolean TAG;


    /**
     * Starts with empty lists and the flag false, so parseJson can be run on a fresh instance.
     */
    public PlaceholderStub() {
        client = new EventReporter();
        adView = new AdLoader();
        defaultValue = new AppLifecycleImpl();
        TAG = false;
        Base64DecryptUtils.decrypt(new byte[]{}, 18);
    }


    /**
     * Worked cases: if the asset config parses with the flag at 1, it is returned at once. If it
     * parses with the flag unset or 0, the XML source is tried, and the asset result is kept only
     * when the XML text fails to parse. If both fail, the result is null.
     */
    public static PlaceholderStub load(@NonNull Context context) {
        String json = readAssetConfig(context);

        PlaceholderStub stub = parse(json);
        if (stub != null && stub.TAG) {
            return stub;
        }
        // The XML source is read only when the asset result is missing, invalid or not flagged.
        String xmlJson = readXmlConfig(context);
        PlaceholderStub stub2 = parse(xmlJson);
        if (stub2 != null) {
            return stub2;
        }
        return stub;
    }


    /**
     * Returns the whole asset file as UTF-8 text, or null when the file is absent or an
     * IOException occurs.
     */
    public static String readAssetConfig(@NonNull Context context) {
        String jsonFileName = HexDecryptUtils.decrypt(new byte[]{}, 235);

        try {
            // Lists the asset root first so that a missing file gives null rather than an
            // exception from open.
            String[] files = context.getAssets().list("");
            boolean jsonExists = false;
            if (files != null) {
                for (String file : files) {
                    if (file.equals(jsonFileName)) {
                        jsonExists = true;
                        break;
                    }
                }
            }

            if (jsonExists) {
                InputStream is = context.getAssets().open(jsonFileName);
                // The buffer size comes from available() and is filled with a single read call, so
                // the result depends on the stream reporting its full length.
                int size = is.available();
                byte[] buffer = new byte[size];

                is.read(buffer);
                is.close();

                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing source gives null without
     * trying to build a JSON object.
     */
    public static PlaceholderStub parse(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        PlaceholderStub stub = new PlaceholderStub();
        // The raw text is stored only when all three arrays were found non-empty; otherwise the
        // new instance is dropped.
        if (stub.parseJson(config)) {
            stub.adInfo = config;
            return stub;

        }
        return null;
    }


    /**
     * Returns the text content of the first element with the target tag name in a file under
     * getFilesDir(). It returns null when no such element exists.
     */
    public static String readXmlConfig(@NonNull Context context) {
        String file = context.getFilesDir().getAbsolutePath() + File.separator
                + Base64DecryptUtils.decrypt(new byte[]{}, 94);

        File tmpFile = new File(file);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Entity references in the file are not expanded
        dbf.setExpandEntityReferences(false);
        try {
            FileInputStream fis = new FileInputStream(tmpFile);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(fis);
            Element root = doc.getDocumentElement();

            final String target = Base64DecryptUtils.decrypt(new byte[]{}, 115);
            // getElementsByTagName searches all descendants of the root, not only its direct
            // children, and item(0) returns null when nothing matches.
            final NodeList nodes = root.getElementsByTagName(target);
            Element appElement = (Element) nodes.item(0);
            if (appElement != null) {
                return appElement.getTextContent();
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Returns the result of the first platform whose name matches, ignoring case. If that platform
     * has no ad with this name, the result is null and later platforms with the same name are not
     * searched.
     */
    public AdInfo findAd(String platName, String adName) {
        // An empty list or a null or empty name short-circuits to null before the loop.
        if (client.size() > 0 && !TextUtils.isEmpty(platName) && !TextUtils.isEmpty(adName)) {
            for (int i = 0; i < client.size(); ++i) {
                if (client.get(i) != null && AppContext2.closedName(client.get(i)).toLowerCase().equals(platName.toLowerCase())) {
                    AdInfo item = client.get(i).findAd(adName);
                    return item;
                }
            }
        }
        return null;
    }


    public String getRawJson() {
        return adInfo;
    }

    /**
     * Returns true only when all three arrays are present and non-empty, even if none of their
     * entries parsed. A JSONException skips every remaining key, so any later list or the flag
     * keeps its earlier state.
     */
    public final boolean parseJson(String config) {
        boolean clientParse = false;
        boolean viewParse = false;
        boolean listenerParse = false;

        try {
            JSONObject root = new JSONObject(config);
            // 解析平台
            final String keys = HexDecryptUtils.decrypt(new byte[]{}, 82);
            if (root.has(keys)) {
                // getJSONArray throws if the key holds a non-array value, which makes parseJson
                // return false.
                clientParse = parseClients(root.getJSONArray(keys));
            }
            // 解析条目
            final String keyss = HexDecryptUtils.decrypt(new byte[]{}, 47);
            if (root.has(keyss)) {
                viewParse = parseAdViews(root.getJSONArray(keyss));
            }
            // 解析监听
            final String key = Base64DecryptUtils.decrypt(new byte[]{}, 233);
            if (root.has(key)) {
                listenerParse = parseListeners(root.getJSONArray(key));
            }

            final String detailKey = Base64DecryptUtils.decrypt(
                    new byte[]{}, 227);
            if (root.has(detailKey)) {
                // getInt accepts numeric strings too; any value other than 1 leaves the flag
                // false.
                TAG = root.getInt(detailKey) == 1;
            }

            final String key3 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 241);
            if (root.has(key3)) {
                final String key4 = Base64DecryptUtils.decrypt(
                        new byte[]{}, 16);
                root.getString(key4);

            }


            final String key5 = HexDecryptUtils.decrypt(
                    new byte[]{}, 164);
            if (root.has(key5)) {
                final String key6 = HexDecryptUtils.decrypt(
                        new byte[]{}, 220);
                root.getString(key6);
            }
            final String key7 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 62);
            if (root.has(key7)) {
                final String key8 = HexDecryptUtils.decrypt(
                        new byte[]{}, 38);
                root.getString(key8);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clientParse && viewParse && listenerParse;
    }


    /**
     * The length check counts raw array elements, not entries that parsed, so an array of bad
     * objects still returns true.
     */
    public final boolean parseClients(JSONArray clients) {
        client.clear();
        for (int i = 0; clients.length() > i; ++i) {
            try {
                AppContext2 DownloadState = new AppContext2();
                if (DownloadState.parse(clients.getJSONObject(i))) {
                    // Only entries whose parse returns true are kept, so a platform object without
                    // its ad array is skipped.
                    client.add(DownloadState);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return clients.length() > 0;
    }


    /**
     * Clears the old entries first, so running parseJson again replaces the listener entries
     * instead of adding to them.
     */
    public final boolean parseListeners(JSONArray listeners) {
        defaultValue.clear();
        for (int i = 0; listeners.length() > i; ++i) {
            try {
                GameManager gameManager = new GameManager();
                if (gameManager.parse(listeners.getJSONObject(i))) {
                    defaultValue.add(gameManager);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return listeners.length() > 0;
    }

    /**
     * Same pattern as parseClients: clear, parse each object, then report only whether the array
     * was non-empty.
     */
    public final boolean parseAdViews(JSONArray adViews) {
        adView.clear();
        for (int i = 0; adViews.length() > i; ++i) {
            try {
                CacheItem2 cacheItem = new CacheItem2();
                if (cacheItem.parse(adViews.getJSONObject(i))) {
                    adView.add(cacheItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return adViews.length() > 0;
    }






    /**
     * One platform: its name is kept in adView and its ads in client.
     */
    public static class AppContext2 {

        public final ArrayList<AdInfo> client = new ArrayList<>();

        public String adView;

        public static String closedName(AppContext2 DownloadState) {
            return DownloadState.adView;
        }


        /**
         * Returns true exactly when the ad array key is present, even if reading that array then
         * throws.
         */
        public boolean parse(JSONObject adInfo) {
            final String key = HexDecryptUtils.decrypt(new byte[]{}, 155);
            // The name is read before parseAds runs, because each AdInfo copies it into
            // payTypeMap.
            adView = JsonUtils.getString(adInfo, key, "");
            final String key2 = HexDecryptUtils.decrypt(
                    new byte[]{}, 152);
            final String key3 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 106);
            JsonUtils.getString(adInfo, key2, "");
            JsonUtils.getString(adInfo, key3, "");
            final String key5 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 222);
            if (adInfo.has(key5)) {
                try {
                    JSONArray customFields = adInfo.getJSONArray(key5);
                    parseAds(customFields);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }


        /**
         * Returns the first ad whose name equals the argument, ignoring case, or null. A missing
         * name was stored as "", so it matches only an empty argument.
         */
        public AdInfo findAd(String closed) {
            if (client.size() > 0) {
                for (int i = 0; i < client.size(); i++) {
                    AdInfo itemInfo = client.get(i);
                    if (AdInfo.closedOf(itemInfo).equalsIgnoreCase(closed)) {
                        return itemInfo;
                    }
                }
            }
            return null;
        }

        /**
         * An object that fails getJSONObject is skipped and the loop goes on with the next index.
         */
        public void parseAds(JSONArray ads) {
            for (int i = 0; i < ads.length(); ++i) {
                try {
                    AdInfo adInfo = new AdInfo();
                    AdInfo.setPayTypeOf(adInfo, adView);
                    if (adInfo.parse(ads.getJSONObject(i))) {
                        client.add(adInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One ad entry. Missing string keys become "" and missing integer keys become -1, so the
     * getters never return null except payTypeMap before it is set.
     */
    public static class AdInfo {
        public String payTypeMap;

        public String TAG;
        public int adInfo;
        public String defaultValue;
        public String closed;

        /**
         * Always returns true, so every object in the ad array is kept.
         */
        public boolean parse(JSONObject closed) {
            final String key = Base64DecryptUtils.decrypt(new byte[]{}, 249);
            this.closed = JsonUtils.getString(closed, key, "");
            final String key2 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 225);
            defaultValue = JsonUtils.getString(closed, key2, "");
            final String key3 = HexDecryptUtils.decrypt(
                    new byte[]{}, 230);
            JsonUtils.getString(closed, key3, "");
            final String key4 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 174);
            TAG = JsonUtils.getString(closed, key4, "");
            JsonUtils.getInt(closed, HexDecryptUtils.decrypt(new byte[]{}, 195), -1);
            final String key6 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 79);
            adInfo = JsonUtils.getInt(closed, key6, -1);
            return true;
        }


        public static String closedOf(AdInfo adInfo) {
            return adInfo.closed;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getPayTypeMap() {
            return payTypeMap;
        }

        public int getAdInfo() {
            return adInfo;
        }

        public String getTag() {
            return TAG;
        }

        public String getClosed() {
            return closed;
        }

        /**
         * Sets the field and returns the same value passed in.
         */
        public static String setPayTypeOf(AdInfo AdInfo, String payType) {
            AdInfo.payTypeMap = payType;
            return payType;
        }
    }

    public static class EventReporter extends ArrayList<AppContext2> {
    }

    public static class AppLifecycleImpl extends ArrayList<GameManager> {
    }

    public class AdLoader
            extends ArrayList<CacheItem2> {
    }

    /**
     * One ad view entry. Its values are also copied into the client map, under the keys shown, as
     * strings.
     */
    public static class CacheItem2 {
        public String defaultValue;

        public String TAG;
        public String adView;
        public int adInfo;
        public final HashMap<String, String> client = new HashMap<>();
        public HashMap<String, String> adListener = null;
        public String[] loadTime = null;


        public boolean parse(JSONObject cacheItem) {
            final String key = Base64DecryptUtils.decrypt(
                    new byte[]{}, 74);
            adView = JsonUtils.getString(cacheItem, key, "");
            final String key2 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 181);
            defaultValue = JsonUtils.getString(cacheItem, key2, "");
            final String key3 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 46);
            TAG = JsonUtils.getString(cacheItem, key3, "");

            final String key7 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 232);
            // The default for a missing key is 100, and it is stored in client as its decimal
            // string, for example "100".
            adInfo = JsonUtils.getInt(cacheItem, key7, 100);
            final String key8 = HexDecryptUtils.decrypt(
                    new byte[]{}, 96);
            final String loadTimes = JsonUtils.getString(cacheItem, key8, "");
            if (!TextUtils.isEmpty(loadTimes)) {
                // String.split treats the separator as a regular expression, and trailing empty
                // pieces are dropped.
                loadTime = loadTimes.split(Base64DecryptUtils.decrypt(
                        new byte[]{}, 1));
            }
            String times = "";
            final String key4 = HexDecryptUtils.decrypt(
                    new byte[]{}, 246);
            client.put(key4, adView);
            final String key5 = HexDecryptUtils.decrypt(
                    new byte[]{}, 40);
            client.put(key5, defaultValue);
            final String key6 = Base64DecryptUtils.decrypt(
                    new byte[]{}, 193);
            client.put(key6, TAG);
            final String key9 = Base64DecryptUtils.decrypt(new byte[]{}, 233);
            client.put(key9, "" + adInfo);
            if (loadTime != null) {
                // Each piece is followed by the join separator, and the substring then removes the
                // last character. For example, ["a","b"] becomes "a" + sep + "b" + sep, and only
                // the final character is cut off.
                for (String time : loadTime) {
                    times += time + Base64DecryptUtils.decrypt(new byte[]{}, 219);
                }
                times = times.substring(0, times.length() - 1);
                client.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), times);
            }

            // adListener stays null unless this nested object is present, so callers must check it
            // for null.
            if (cacheItem.has(HexDecryptUtils.decrypt(new byte[]{}, 45))) {
                try {
                    adListener = new HashMap<>();
                    JSONObject keys = cacheItem.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 45));
                    JSONArray keyNames = keys.names();
                    if (keyNames != null) {
                        for (int i = 0; i < keyNames.length(); i++) {
                            // Nested pairs are written after the fixed keys, so a nested key equal
                            // to a fixed key overwrites that value in client. A JSONException
                            // mid-loop keeps the pairs already copied.
                            adListener.put(keyNames.getString(i), keys.getString(keyNames.getString(i)));
                            client.put(keyNames.getString(i), keys.getString(keyNames.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }


    /**
     * One listener: names in adView and integer indexes in client, both appended during parse.
     */
    public static class GameManager {
        public final ArrayList<Integer> client = new ArrayList<>();
        public final ArrayList<String> adView = new ArrayList<>();


        public boolean parse(JSONObject listener) {
            final String key = Base64DecryptUtils.decrypt(new byte[]{}, 51);
            JsonUtils.getString(listener, key, "");

            try {
                final String key2 = HexDecryptUtils.decrypt(
                        new byte[]{-72, -47, -75, -58}, 203);
                // This array is required: if it is missing, the exception skips the optional index
                // array, but parse still returns true with adView empty.
                JSONArray closedNameMap = listener.getJSONArray(key2);
                for (int i = 0; i < closedNameMap.length(); i++) {
                    adView.add(closedNameMap.getString(i));
                }
                final String key3 = Base64DecryptUtils.decrypt(
                        new byte[]{}, 242);
                // The index array is optional, and a non-integer element throws and keeps the
                // indexes read before it.
                if (listener.has(key3)) {
                    JSONArray indexs = listener.getJSONArray(key3);
                    for (int i = 0; i < indexs.length(); i++) {
                        client.add(indexs.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }


}
