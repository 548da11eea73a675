/*
 * Singleton registry that builds SocialAgent instances from configured class names and forwards
 * lifecycle events, login, share, invite and user-info calls to the agent whose getAgentType
 * matches a requested int. init runs once under a lock: it reads the configured entries into
 * configValues, loads and instantiates each class, and picks defaultAgentType from an asset XML.
 * Agents enter the agents list only when their setEventReporter Runnable fires, so lookups made
 * before that find nothing. Most action methods queue work on TaskScheduler and resolve the agent
 * when the task runs; a separate queue of EventReporter callbacks waits for wxAppid through
 * setWxAppid.
 */
package com.y.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.z.le.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.core.bridge.ConfigCallback;
import app.core.bridge.EventReporter;
import app.core.bridge.SdkConfig;
import app.core.sdk.sdk.bridge.ResourceReader;
import app.core.sdk.sdk.util.AppContext2;
import com.y.social.ConfigParser;
import com.y.social.DebugLog;
import app.core.sdk.util.common.TaskScheduler;

public class SocialAgentManager
{

	/**
	 * Class names collected by loadAgentConfigs and consumed by init; being static, the list is
	 * shared across instances and is cleared at the start of each load.
	 */
	private static final List<String> configValues = new ArrayList<String>() {
	};
	/**
	 * Created lazily by getInstance; most action methods look agents up through this instance
	 * rather than through this.
	 */
	private static SocialAgentManager instance = null;
	/**
	 * Registered agents in registration order; getAgent returns the first whose type matches, so a
	 * later agent with a duplicate type is never returned.
	 */
	private List<SocialAgent> agents = new ArrayList<SocialAgent>();
	/**
	 * Guards init so loading and registration run once; it is set before loading, so a call after
	 * a failed load does not retry.
	 */
	private boolean initialized = false;
	/**
	 * Type returned through getDefaultAgent; stays 0 until init sets it to 1, and possibly then to
	 * 2, 3 or 4 from the asset XML.
	 */
	private int defaultAgentType = 0;
	/**
	 * Callbacks waiting for wxAppid; the list is created on the first registerWxConfigCallback and
	 * drained by dispatchWxAppid.
	 */
	private CopyOnWriteArrayList<EventReporter> wxConfigCallbacks;
	/**
	 * Volatile, so a value written by setWxAppid is visible to registerWxConfigCallback on other
	 * threads.
	 */
	private volatile String wxAppid;


	/**
	 * Delivers the current wxAppid to each queued callback once and then removes it; with no queue
	 * or an empty one it only logs a warning.
	 */
	private void dispatchWxAppid()
	{
		synchronized (SocialAgentManager.class)
		{

			if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0)
			{
				DebugLog.warn(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 170));
				return;
			}
			// Iteration runs over a snapshot of the CopyOnWriteArrayList, so removing each
			// callback inside the loop does not disturb it; the value handed over is whatever
			// wxAppid holds, even null or empty.
			for (EventReporter configCallback : wxConfigCallbacks)
			{
				configCallback.accept(wxAppid);
				wxConfigCallbacks.remove(configCallback);
			}
		}

	}

	/**
	 * Collects the agent class names listed in the configured XML entries.
	 */
	private void loadAgentConfigs(Context context)
	{
		DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 149));
		if (context == null)
			return;
		// Clearing first means entries from an earlier load never survive; a null context returns
		// before this point and leaves the old entries in place.
		configValues.clear();
		try
		{
			// The whole loop sits inside this try, so an IOException, ParserConfigurationException
			// or SAXException from one entry abandons all later entries and keeps only the names
			// already added.
			try
			{
				// The file is read as text, and ConfigParser.parseList splits it into a list of
				// XML strings that are walked one by one below.
				String content = ResourceReader.getInstance().readFile(HexDecryptUtils.decrypt(new byte[]{}, 11));
				DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 102) + content);
				List<String> xmls = ConfigParser.parseList(context, content);
				DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 109) + xmls);

				// A null or empty list returns early, skipping the closing log and leaving
				// configValues empty.
				if (xmls != null && xmls.size() != 0)
				{
					for (String xml : xmls)
					{
						// xml.getBytes uses the platform default charset; each string is parsed
						// into its own DOM and only its root element is inspected.
						Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement();
						if (element != null)
						{
							DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 106));
							// Only the first element with the tag is read, and its text becomes
							// one class name for registerAgent; an entry without that element adds
							// nothing.
							Element childElement = (Element) element.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 142)).item(0);
							if (childElement != null)
							{
								configValues.add(childElement.getTextContent());
								DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 195) + childElement.getTextContent());
							}
						}
					}
				}
				else
				{
					DebugLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 244));
					return;
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (ParserConfigurationException e)
			{
				e.printStackTrace();
			}
			catch (SAXException e)
			{
				e.printStackTrace();
			}
		}
		catch (Throwable e)
		{
			// logged only when an unexpected error escapes
			DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 88));
			// Rethrown after logging, so callers still see errors that the specific catches above
			// do not handle.
			throw e;
		}
		DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 115));
	}

	/**
	 * Loads configValue with this class's loader and, when the class is assignable to SocialAgent,
	 * creates it through its no-argument constructor; a null value returns at once.
	 */
	private void registerAgent(String configValue)
	{
		DebugLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 138) + configValue);
		if (configValue == null)
			return;

		final Class<?> cla = getClass();
		final Class<SocialAgent> inAgentClass = SocialAgent.class;
		final ClassLoader cl = cla.getClassLoader();
		Class<?> agentClass;
		try
		{
			// Any exception from loading, the type check or construction is swallowed, so a
			// missing class or a failing constructor just leaves that agent out.
			agentClass = cl.loadClass(configValue);
			// Classes that do not implement SocialAgent are skipped without a log.
			if (inAgentClass.isAssignableFrom(agentClass))
			{
				final SocialAgent agent = (SocialAgent) agentClass.newInstance();
				DebugLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 63));
				// The agent joins agents only when it runs the Runnable given here, so
				// registration completes whenever the agent invokes it, not necessarily when this
				// method returns.
				agent.setEventReporter(AppContext2.getInstance().getContext(), new Runnable()
				{


					@Override
					public void run()
					{

						DebugLog.log(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 71) + configValue);
						agents.add(agent);
					}
				});

			}

		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Lazily creates the shared manager on the first call and returns the same object on every
	 * later call.
	 */
	public static SocialAgentManager getInstance()
	{
		if (instance == null)
		{
			instance = new SocialAgentManager();
		}
		return instance;
	}

	/**
	 * Each activity callback below forwards its event to every registered agent in registration
	 * order; before init has registered anything, they do nothing.
	 */
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		for (SocialAgent agent : agents)
		{
			agent.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnConfigurationChanged(Activity activity, Configuration newConfig)
	{
		for (SocialAgent agent : agents)
		{
			agent.onConfigurationChanged(activity, newConfig);
		}
	}

	/**
	 * Runs init first, so the first onCreate loads and registers agents before forwarding; agents
	 * not yet added when the loop runs do not receive this call.
	 */
	public void activityOnCreate(Activity activity)
	{
		init();
		for (SocialAgent agent : agents)
		{
			agent.onCreate(activity);
		}
	}

	public void activityOnDestroy(Activity activity)
	{
		for (SocialAgent agent : agents)
		{
			agent.onDestroy(activity);
		}
	}

	public void activityOnNewIntent(Activity activity, Intent intent)
	{
		for (SocialAgent agent : agents)
		{
			agent.onNewIntent(activity, intent);
		}
	}

	public void activityOnPause(Activity activity)
	{
		for (SocialAgent agent : agents)
		{
			agent.onPause(activity);
		}
	}

	public void activityOnRestart(Activity activity)
	{
		for (SocialAgent agent : agents)
		{
			agent.onRestart(activity);
		}
	}

	public void activityOnResume(Activity activity)
	{
		for (SocialAgent agent : agents)
		{
			agent.onResume(activity);
		}
	}

	public void activityOnSaveInstanceState(Activity activity, Bundle outState)
	{
		for (SocialAgent agent : agents)
		{
			agent.onSaveInstanceState(activity, outState);
		}
	}

	public void activityOnStop(Activity activity)
	{
		for (SocialAgent agent : agents)
		{
			agent.onStop(activity);
		}
	}

	public void activityonStart(Activity activity)
	{
		for (SocialAgent agent : agents)
		{
			agent.onStart(activity);
		}
	}

	/**
	 * Looks the agent up at once on the caller's thread, unlike the queued actions; the callback
	 * hands complete a fresh map that is not kept.
	 */
	public void askPeopleForSomething(final int actionId, final String[] items, final String from, final String description, int agent)
	{
		SocialAgent sAgent = getInstance().getAgent(agent);
		if (sAgent != null)
		{
			sAgent.ask(actionId, items, from, description, new ConfigCallback()
			{


				@Override
				public void onResult(SdkConfig result)
				{
					result.complete(new HashMap<String, String>());
				}
			});
		}
	}

	/**
	 * Linear search over agents by getAgentType; returns null when nothing matches.
	 */
	public SocialAgent getAgent(int agent)
	{
		for (SocialAgent socialAgent : agents)
		{
			if (socialAgent.getAgentType() == agent)
			{
				return socialAgent;
			}
		}
		return null;
	}


	/**
	 * Resolves defaultAgentType through getAgent, so it returns null before init or when no agent
	 * has that type.
	 */
	public SocialAgent getDefaultAgent()
	{
		return getAgent(defaultAgentType);
	}

	/**
	 * Passes a new map to the agent's login result through complete and returns that map; returns
	 * null when the agent or its result is missing.
	 */
	public HashMap<String, String> getLoginResult(int agent)
	{
		SocialAgent sAgent = getInstance().getAgent(agent);
		if (sAgent != null)
		{
			SdkConfig result = sAgent.getLoginResult();
			if (result != null)
			{
				HashMap<String, String> map = new HashMap<String, String>();
				result.complete(map);
				return map;
			}
		}
		return null;
	}

	/**
	 * Returns the live list itself, so changes the caller makes reach the manager.
	 */
	public static List getAgents(SocialAgentManager manager)
	{

		return manager.agents;
	}

	/**
	 * Same pattern as getLoginResult, but built from the agent's getUserInfo result.
	 */
	public HashMap<String, String> getUserInfo(int agent)
	{

		SocialAgent sAgent = getInstance().getAgent(agent);
		if (sAgent != null)
		{

			SdkConfig result = sAgent.getUserInfo();
			if (result != null)
			{

				HashMap<String, String> map = new HashMap<String, String>();
				result.complete(map);
				return map;
			}
		}

		return null;
	}

	/**
	 * Synchronized on this so concurrent first calls register agents only once; the order is
	 * fixed: load the configuration, register each class name, then choose the default type.
	 */
	public void init()
	{
		synchronized (this)
		{
			if (initialized)
				return;

			initialized = true;

			loadAgentConfigs(AppContext2.getInstance().getContext());


			for (String value : configValues)
			{
				registerAgent(value);
			}

			// 1 is the fallback when the asset is missing, fails to parse, lacks the tag or holds
			// an unmatched value.
			defaultAgentType = 1;

			try
			{
				// Reads the default-agent setting from an asset file; any exception in this block
				// is swallowed and leaves the fallback in place.
				InputStream in = AppContext2.getInstance().getContext().getAssets().open(HexDecryptUtils.decrypt(new byte[]{}, 236));
				Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
				if (element != null)
				{
					Element childElement = (Element) element.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 249)).item(0);
					if (childElement != null)
					{
						// maps the configured default agent to its agent type
						String value = childElement.getTextContent();
						// Matching ignores case and the checks run in order, so the first match
						// decides; for example, a value equal to the third string sets type 3.
						if (value.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 34)))
						{
							defaultAgentType = 1;
						}
						else if (value.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 186)))
						{
							defaultAgentType = 2;
						}
						else if (value.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 70)))
						{
							defaultAgentType = 3;
						}
						else if (value.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 219)))
						{
							defaultAgentType = 4;
						}
					}
				}

			}
			catch (Exception e)
			{

			}

		}

	}

	/**
	 * Queued on TaskScheduler: one entry of params must be non-null, and the entry read next is
	 * parsed with Integer.parseInt as the agent type, so a non-numeric value throws
	 * NumberFormatException inside the task; the callback ignores its result.
	 */
	public void invite(final HashMap<String, String> params)
	{

		TaskScheduler.execute(new Runnable()
		{
			@Override
			public void run()
			{
				if (params != null && params.get(Base64DecryptUtils.decrypt(new byte[]{}, 180)) != null)
				{
					SocialAgentManager instance = SocialAgentManager.getInstance();
					String value = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 61));
					int agent = Integer.parseInt(value);
					SocialAgent inviteAgent = instance.getAgent(agent);
					if (inviteAgent != null)
					{
						inviteAgent.invite(params, new ConfigCallback()
						{


							@Override
							public void onResult(SdkConfig result)
							{

							}
						});
					}
				}
			}
		});
	}

	/**
	 * Runs on the caller's thread with the same params lookup as invite; returns false when
	 * params, the entry or the agent is missing, and a non-numeric entry throws
	 * NumberFormatException to the caller.
	 */
	public Boolean inviteEnable(HashMap<String, String> params)
	{

		if (params != null && params.get(Base64DecryptUtils.decrypt(new byte[]{}, 102)) != null)
		{

			SocialAgentManager instance = SocialAgentManager.getInstance();
			String value = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 1));
			int agent = Integer.parseInt(value);
			SocialAgent inviteAgent = instance.getAgent(agent);
			if (inviteAgent != null)
			{
				return inviteAgent.isInviteEnable();
			}
		}
		return false;
	}

	/**
	 * Each query below returns false when no agent has the type and otherwise returns the agent's
	 * own answer.
	 */
	public boolean isInited(int agent)
	{
		SocialAgent sAgent = getInstance().getAgent(agent);
		if (sAgent != null)
		{
			return sAgent.isInited();
		}
		return false;
	}

	public boolean isLogined(int agent)
	{
		SocialAgent sAgent = getInstance().getAgent(agent);
		if (sAgent != null)
		{
			return sAgent.isLogined();
		}
		return false;
	}

	public boolean isSupportSocialAgent(int agent)
	{
		SocialAgent sAgent = getInstance().getAgent(agent);
		if (sAgent != null)
			return sAgent.isSupportSocialAgent();
		return false;
	}

	/**
	 * Does nothing when no agent matches.
	 */
	public void launchMiniProgram(int agent, String id, String path)
	{
		SocialAgent sAgent = getInstance().getAgent(agent);
		if (sAgent != null)
			sAgent.launchMiniProgram(id, path);
	}

	/**
	 * Only provider 3 is handled; any other value returns without effect.
	 */
	public void launchPage(int provider, String data, String fallbackData)
	{

		if (provider == 3)
		{
			try
			{
				// getPackageInfo throws when the package is not installed, which sends control to
				// the fallback launch; data is appended to a fixed prefix to form the URI, and a
				// failing fallback launch propagates to the caller.
				AppContext2.getInstance().getContext().getPackageManager()
						.getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 134), 0);
				AppContext2.getInstance().getContext().startActivity(
						new Intent(HexDecryptUtils.decrypt(new byte[]{}, 214),
								Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 12) + data)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			catch (Exception e)
			{
				// the package is missing or the first launch failed, open the fallback target
				AppContext2.getInstance().getContext().startActivity(
						new Intent(HexDecryptUtils.decrypt(new byte[]{}, 82),
								Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 114) + fallbackData)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

			}
		}


	}

	/**
	 * The login overloads that take only ints queue SocialAgentManager$1 or $3, which look the
	 * agent up when the task runs and skip silently if it is absent.
	 */
	public void login(final int agentType)
	{

		TaskScheduler.execute(new SocialAgentManager$1(this, agentType));
	}

	public void login(final int agentType, final int loginType)
	{

		TaskScheduler.execute(new SocialAgentManager$3(this, agentType, loginType));
	}

	/**
	 * Unlike the int-only overloads, a missing agent still gets an answer here: the callback
	 * receives onResult(null), so callbacks must accept null.
	 */
	public void login(final int agentType, final ConfigCallback onPlatformCallback)
	{

		TaskScheduler.execute(new Runnable()
		{
			public void run()
			{
				SocialAgent agent = getInstance().getAgent(agentType);
				if (agent != null)
				{
					agent.login(onPlatformCallback);
				}
				else
				{
					onPlatformCallback.onResult(null);
				}
			}

		});
	}

	/**
	 * Queued; the agent is resolved at run time and logout is skipped when none matches.
	 */
	public void logout(final int agentType)
	{

		TaskScheduler.execute(new Runnable()
		{
			public void run()
			{
				SocialAgent agent = getInstance().getAgent(agentType);
				if (agent != null)
				{
					agent.logout();
				}
			}
		});
	}

	public void openApplication(final int agentType)
	{

		TaskScheduler.execute(new Runnable()
		{

			public void run()
			{
				SocialAgent agent = getInstance().getAgent(agentType);
				if (agent != null)
				{
					agent.openApplication();
				}
			}
		});
	}

	/**
	 * Always targets agent type 1, whatever the default is; with no such agent the callback
	 * receives null.
	 */
	public void openWxCustomer(final String openId, final String sessionId, final ConfigCallback onPlatformCallback)
	{

		TaskScheduler.execute(new Runnable()
		{
			public void run()
			{
				SocialAgent agent = getInstance().getAgent(1);
				if (agent != null)
				{
					agent.openWxCustomer(openId, sessionId, onPlatformCallback);
				}
				else
				{
					onPlatformCallback.onResult(null);
				}
			}
		});
	}

	/**
	 * Creates the queue on first use, even for a null callback; a non-empty wxAppid is delivered
	 * at once on the caller's thread, and otherwise the callback waits for setWxAppid.
	 */
	public void registerWxConfigCallback(EventReporter callback)
	{
		if (wxConfigCallbacks == null)
		{
			wxConfigCallbacks = new CopyOnWriteArrayList<EventReporter>();
		}

		if (callback == null)
		{
			return;
		}

		if (!TextUtils.isEmpty(wxAppid))
		{
			callback.accept(wxAppid);
		}
		else
		{
			wxConfigCallbacks.add(callback);
		}
	}

	public void setUserInfo(int agentType, HashMap<String, String> userInfo)
	{
		SocialAgent agent = getInstance().getAgent(agentType);
		if (agent != null)
			agent.setUserInfo(userInfo);
	}

	/**
	 * Stores the value before dispatching so queued callbacks receive it; a null or empty value is
	 * still delivered to them.
	 */
	public void setWxAppid(String appid)
	{
		this.wxAppid = appid;
		dispatchWxAppid();
	}

	/**
	 * Same params handling as invite; the share callback logs the result's getName through Log.i
	 * when a result arrives and otherwise does nothing.
	 */
	public void share(final HashMap<String, String> params)
	{
		TaskScheduler.execute(new Runnable()
		{
			@Override
			public void run()
			{
				if (params != null && params.get(HexDecryptUtils.decrypt(new byte[]{}, 197)) != null)
				{
					SocialAgentManager instance = SocialAgentManager.getInstance();
					String value = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 93));
					int agent = Integer.parseInt(value);
					SocialAgent shareAgent = instance.getAgent(agent);

					if (shareAgent != null)
					{
						shareAgent.share(params, new ConfigCallback()
						{

							@Override
							public void onResult(SdkConfig result)
							{
								if (result != null)
								{
									String des = result.getName();
									Log.i(HexDecryptUtils.decrypt(new byte[]{}, 113), des);
								}
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Queues SocialAgentManager$6, where updateType 0 picks the agent's one-argument
	 * updateUserInfo and any other value is passed along.
	 */
	public void updateUserInfo(final int agentType, final int updateType)
	{

		TaskScheduler.execute(new SocialAgentManager$6(this, agentType, updateType));
	}

	/**
	 * As with login, a missing agent yields onResult(null) on the callback.
	 */
	public void updateUserInfo(final int agentType, final ConfigCallback onPlatformCallback)
	{

		TaskScheduler.execute(new Runnable()
		{
			public void run()
			{
				SocialAgent agent = getInstance().getAgent(agentType);
				if (agent != null)
				{
					agent.updateUserInfo(onPlatformCallback);
				}
				else
				{
					onPlatformCallback.onResult(null);
				}
			}
		});
	}

}
