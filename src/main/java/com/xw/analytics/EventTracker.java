/*
 * Fans analytics calls out to plugin objects that it loads by class name from XML entries in
 * stored configuration, and mirrors some of those calls to AnalyticsManager.
 * applicationAttachBaseContext builds the plugin list, so calls forwarded before it reach no
 * plugin. Most overrides only loop over that list. Level, player-level and simple events are also
 * sent through trackEvent, which probes AnalyticsManager once and remembers whether it is usable.
 * init sends a one-time first-run event and then one event on every fresh start.
 */
package com.xw.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.analytics.core.AnalyticsManager;
import app.analytics.sdk.impl.store.PrefsStore;
import app.analytics.sdk.impl.store.SessionCounter;
import app.analytics.sdk.impl.store.PrefsCache;
import app.analytics.sdk.impl.base.BaseTracker;
import app.analytics.sdk.sdk.base.SdkConfig;

public class EventTracker extends BaseTracker {

	/**
	 * Filled only by loadPlugin. Each forwarding method walks it in load order, which follows the
	 * first appearance of each class name in the configuration entries.
	 */
	private final List<app.analytics.listener.TrackerPlugin> plugins = new ArrayList<app.analytics.listener.TrackerPlugin>();

	// Collects plugin class names from the configured XML entries and loads each one.
	private void registerPlugins(Context context) {
		// Kept as a list so that load order is preserved, and checked with contains so that a
		// class named twice is loaded only once.
		List<String> pluginClasses = new ArrayList<String>();
		// The do/while(false) lets an empty configuration break straight to loading. Entries
		// collected before a parse failure are still loaded, but the remaining entries are
		// skipped.
		do {
			try {
				List<String> entries = PrefsCache.loadEntries(context, SdkConfig.getInstance().getValue(HexDecryptUtils.decrypt(new byte[]{},63)));
				if (entries == null || entries.size() == 0) {
					break;
				}
				for (String entry : entries) {
					// The entry is read through String.getBytes, so the platform default charset
					// applies, and each entry must be a complete XML document.
					Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(entry.getBytes())).getDocumentElement();
					if (root == null) {
						continue;
					}

					// Only the first matching element is read. An entry without one adds no class
					// name.
					Element e = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{},67)).item(0);
					if (e == null) {
						continue;
					}

					if (!pluginClasses.contains(e.getTextContent())) {
						pluginClasses.add(e.getTextContent());
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
		} while (false);

		for (String s : pluginClasses) {
			loadPlugin(s, context);
		}

	}

	/**
	 * Silently ignores a null name, a class that cannot be found or created, and a class that does
	 * not implement TrackerPlugin. Calling registerPlugins again appends a second set of
	 * instances, because nothing clears the list.
	 */
	private void loadPlugin(String className, Context context) {
		if (className == null) {
			return;
		}

		ClassLoader loader = getClass().getClassLoader();
		do {
			try {
				Class<app.analytics.listener.TrackerPlugin> baseClass = app.analytics.listener.TrackerPlugin.class;
				Class<?> pluginCls = loader.loadClass(className);
				if (baseClass.isAssignableFrom(pluginCls)) {
					// Class.newInstance needs an accessible no-argument constructor. Any failure
					// here is caught below and the plugin is skipped.
					app.analytics.listener.TrackerPlugin plugin = (app.analytics.listener.TrackerPlugin) pluginCls.newInstance();
					plugins.add(plugin);
				}
			} catch (Exception e) {
				break;
			}
		} while (false);
	}

	public static EventTracker getInstance() {
		return (EventTracker) BaseTracker.getInstance(EventTracker.class);
	}

	/**
	 * -1 means not yet probed, 0 means AnalyticsManager failed to initialize, and 1 means it is
	 * usable. Once it reaches 0 it is never probed again, so every later trackEvent call is
	 * dropped.
	 */
	private int sdkState = -1;

	// Forwards the event to AnalyticsManager once it is known to be available.
	public void trackEvent(final String event, final HashMap<String, String> value) {
		if (sdkState == -1) {
			sdkState = 0;
			try {
				// Catching Throwable here also covers the case where the AnalyticsManager class
				// cannot be linked at all.
				AnalyticsManager.getInstance();
				sdkState = 1;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		if (sdkState == 1) {
			AnalyticsManager.getInstance().keyBehaviorEvent(event, value);
		}
	}

	@Override
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	@Override
	public void activityOnCreate(Activity activity) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.onCreate(activity);
		}
	}

	@Override
	public void activityOnDestroy(Activity activity) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.onDestroy(activity);
		}
	}

	@Override
	public void activityOnPause(Activity activity) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.onPause(activity);
		}
	}

	@Override
	public void activityOnResume(Activity activity) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.onResume(activity);
		}
	}

	@Override
	public void applicationAttachBaseContext(Application application, Context base) {
		// Must run before the loop below, because the list is empty until registration.
		registerPlugins(application);

		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.applicationAttachBaseContext(application);
		}
	}

	@Override
	public void applicationOnCreate(Application application) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.applicationOnCreate(application);
		}
	}

	@Override
	public void bonus(double amount, int balance) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.bonus(amount, balance);
		}
	}

	@Override
	public void bonus(String itemName, int num, double royalty, int frontManVerify) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.bonus(itemName, num, royalty, frontManVerify);
		}
	}

	@Override
	public void buy(String itemName, int num, double price) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.buy(itemName, num, price);
		}
	}

	@Override
	public void event(Context context, String event) {
		// Events that start with the configured prefix get a session-count map and go through the
		// map overload. That overload also reaches the plugins and trackEvent, so they are not
		// called a second time in this branch.
		if (!TextUtils.isEmpty(event) && event.startsWith(Base64DecryptUtils.decrypt(new byte[]{},253))) {
			HashMap<String, String> map = new HashMap<String, String>();
			int c = SessionCounter.getInstance().getCount();
			// The reported count is capped. For example, a count of 55 stores "40" under one key
			// plus a fixed marker under another, while a count of 12 stores "12" under a third
			// key. Either way, the line after the branch stores the raw count, "55" or "12", under
			// a fourth key.
			if (c > 40) {
				String cs = "" + 40;
				map.put(Base64DecryptUtils.decrypt(new byte[]{},123), cs);
				map.put(Base64DecryptUtils.decrypt(new byte[]{},113), HexDecryptUtils.decrypt(new byte[]{},245));
			} else {
				String cs = "" + c;
				map.put(Base64DecryptUtils.decrypt(new byte[]{},1), cs);
			}
			String cs = "" + c;
			map.put(HexDecryptUtils.decrypt(new byte[]{},16), cs);
			event(context, event, map);
		} else {
			for (app.analytics.listener.TrackerPlugin plugin : plugins) {
				plugin.event(context, event);
			}

			trackEvent(event, null);
		}
	}

	@Override
	public void event(Context context, String event, String paramName) {
		if (paramName == null) {
			event(context, event);
			return;
		}

		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.event(context, event, paramName);
		}

		// The event name is the key and paramName is the value, so a call with paramName "gold"
		// sends the map {event: "gold"}.
		HashMap<String, String> params = new HashMap<String, String>(1);
		params.put(event, paramName);
		trackEvent(event, params);
	}

	@Override
	public void event(Context context, String event, HashMap<String, String> paramNames) {
		try {
			// A null map throws here. The exception is caught below, so neither the plugins nor
			// AnalyticsManager receive the event. Each plugin gets its own copy, so one plugin
			// changing the map cannot affect the others or trackEvent.
			HashMap<String, String> params = new HashMap<String, String>(paramNames);
			for (app.analytics.listener.TrackerPlugin plugin : plugins) {
				plugin.event(context, event, new HashMap<String, String>(params));
			}

			trackEvent(event, new HashMap<String, String>(params));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void eventValue(Context context, String event, HashMap<String, String> paramName, int value) {
		// Reaches only the plugins, and trackEvent is not called.
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.eventValue(context, event, paramName, value);
		}
	}

	@Override
	public void failLevel(String levelName, String cause) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.failLevel(levelName, cause);
		}

		// The level name is appended to a fixed prefix, so each level yields its own event name.
		trackEvent(HexDecryptUtils.decrypt(new byte[]{},189) + levelName, null);
	}

	@Override
	public void finishLevel(String levelName, String paramName) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.finishLevel(levelName, paramName);
		}

		trackEvent(HexDecryptUtils.decrypt(new byte[]{},34) + levelName, null);
	}

	private boolean initialized = false;

	@Override
	public void init(Context context) {
		do {
			if (initialized) {
				break;
			}

			// The flag is set before the plugin init calls, so a repeated call during those calls
			// still returns early.
			initialized = true;
			for (app.analytics.listener.TrackerPlugin plugin : plugins) {
				plugin.init(context);
			}

			// The stored flag is written before the first-run event is sent, so the event fires at
			// most once per stored preferences. The event at 292 fires on every first init call
			// per instance.
			if (PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{},135), 0) == 0) {
				PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{},135), 1);
				event(context, Base64DecryptUtils.decrypt(new byte[]{},170));
			}

			event(context, HexDecryptUtils.decrypt(new byte[]{},173));
		} while (false);
	}

	@Override
	public void limitedEvent(Context context, String arg1, HashMap<String, String> args2) {
		// When a map is supplied, it is the caller's map that receives the four device entries.
		if (args2 == null) {
			args2 = new HashMap<String, String>();
		}

		String ssid = DeviceInfo.getWifiSsid();
		args2.put(Base64DecryptUtils.decrypt(new byte[]{},141), ssid);
		// The numeric readings are turned into strings by concatenation, so a volume of 7 is
		// stored as "7".
		String volume = "" + DeviceInfo.getMusicVolume();
		args2.put(Base64DecryptUtils.decrypt(new byte[]{},194), volume);
		String temp = "" + DeviceInfo.getBatteryTemperature();
		args2.put(HexDecryptUtils.decrypt(new byte[]{},107), temp);
		String power = "" + DeviceInfo.getBatteryLevel();
		args2.put(HexDecryptUtils.decrypt(new byte[]{},142), power);

		// Reaches only the plugins, and nothing is sent through trackEvent.
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.event(context, arg1, args2);
		}
	}

	@Override
	public void onPageEnd(String pageName) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.onPageEnd(pageName);
		}
	}

	@Override
	public void onPageStart(String pageName) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.onPageStart(pageName);
		}
	}

	@Override
	public void pay(double amount, double coin, int payType) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.pay(amount, coin, payType);
		}
	}

	@Override
	public void pay(double cash, String source, int coin, double coin2, int payType) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.pay(cash, source, coin, coin2, payType);
		}
	}

	@Override
	public void profileSignIn(String userName) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.profileSignIn(userName);
		}
	}

	@Override
	public void profileSignIn(String provider, String userName) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.profileSignIn(provider, userName);
		}
	}

	@Override
	public void profileSignOff() {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.profileSignOff();
		}
	}

	@Override
	public void setAccountId(String accountId) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.setAccountId(accountId);
		}
	}

	@Override
	public void setFirstLaunchEvent(Context context, List<String> event) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.setFirstLaunchEvent(context, event);
		}
	}

	@Override
	public void setOpenGLContext(GL10 context) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.setOpenGLContext(context);
		}
	}

	@Override
	public void setPlayerLevel(int level) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.setPlayerLevel(level);
		}

		// A numeric level is appended to the prefix, so level 3 becomes the prefix followed by
		// "3".
		trackEvent(Base64DecryptUtils.decrypt(new byte[]{},17) + level, null);
	}

	@Override
	public void startLevel(String levelName) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.startLevel(levelName);
		}

		// Uses the same prefix-plus-name pattern as finishLevel and failLevel, but with its own
		// prefix, so start, finish and fail events for one level stay distinct.
		trackEvent(HexDecryptUtils.decrypt(new byte[]{},149) + levelName, null);
	}

	@Override
	public void trackCommonParameter(Map<String, Object> parameters) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.trackCommonParameter(parameters);
		}
	}

	@Override
	public void trackCustomParameter(String name) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.trackCustomParameter(name);
		}
	}

	@Override
	public void use(String itemName, int num, double inGameValue) {
		for (app.analytics.listener.TrackerPlugin plugin : plugins) {
			plugin.use(itemName, num, inGameValue);
		}
	}
}
