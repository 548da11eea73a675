/*
 * Wraps a JSONObject with chainable put methods that skip empty keys and swallow JSONException, so
 * building a payload never throws. The constructors fall back to an empty object on null, blank or
 * unparseable input, or on one specific string. The json field is public, and getJson returns that
 * same instance, so changes made outside are seen by later puts and by toString.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {

  public JSONObject json;

  public  JsonWrapper(){
    json = new JSONObject();
  }

  /**
   * Null, blank, malformed JSON, or a string whose lowercase form equals the decoded constant all
   * give an empty object. Only malformed JSON prints a stack trace.
   */
  public JsonWrapper(String str) {
    try {
      if (str == null || str.trim().isEmpty() ||
          str.toLowerCase().equals(
              Base64DecryptUtils.decrypt(new byte[]{},167) )
      )
      {
        this.json = new JSONObject();
      } else {
        this.json = new JSONObject(str);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      this.json = new JSONObject();
    }

  }

  public JsonWrapper(JSONObject jsonObject) {
    if (jsonObject == null) {
      this.json = new JSONObject();
    } else {
      // Wraps the caller's object directly, so the caller and the wrapper share changes.
      this.json = jsonObject;
    }
  }

  /**
   * JSONObject.put throws for NaN or infinite doubles. The catch leaves the existing content
   * untouched and still returns this.
   */
  public JsonWrapper putDouble(String key, double value) {
    try {
      if (!TextUtils.isEmpty(key)) {
        this.json.put(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JsonWrapper putInt(String key, int value) {
    try {
      if (!TextUtils.isEmpty(key)) {
        this.json.put(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JsonWrapper putLong(String key, long value) {
    try {
      if (!TextUtils.isEmpty(key)) {
        this.json.put(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JsonWrapper putObject(String key, Object value) {
    try {
      if (!TextUtils.isEmpty(key) && value != null) {
        this.json.put(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  /**
   * An empty string value is dropped rather than stored, unlike putObject, which stores any
   * non-null value.
   */
  public JsonWrapper putString(String key, String value) {
    try {
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        this.json.put(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return this;
  }

  public JSONObject getJson() {
    return this.json;
  }

  @Override
  public String toString() {
    return this.json.toString();
  }



}
