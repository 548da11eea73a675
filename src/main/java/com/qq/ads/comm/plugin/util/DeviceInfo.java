/*
 * Static helpers that probe device and process state for the rest of the plugin. They cover
 * storage, screen size and on/off state, battery and charging, telephony operator, local IP, RAM
 * and whether the process is in the foreground. Most return a neutral default (0, false, an empty
 * or fixed string) when a system service is missing or throws, rather than propagating.
 * isProcessForeground chains isAppInForeground, two proc-file readers built on readFile, and a
 * final fallback. isLowEndDevice caches its answer in lowMemoryFlag after the first call.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.constants.CharsetConstants;
import com.qq.e.comm.plugin.core.GlobalContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceInfo {
	/**
	 * Three states: null means not yet computed, then the cached result of isLowEndDevice.
	 */
	public static Boolean lowMemoryFlag = null;

	/**
	 * Returns 0 when the storage state differs from the required one, when the directory is
	 * absent, or when anything throws.
	 */
	public static long getExternalAvailableBytes() {
		String requiredState = Base64DecryptUtils.decrypt(new byte[]{}, 177);
		long availableBytes = 0;
		try {
			String status = Environment.getExternalStorageState();
			if (requiredState.equals(status)) {
				File path = Environment.getExternalStorageDirectory();
				if (path == null || !path.exists()) {
					return availableBytes;
				}
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				// blockSize is a long, so the product is computed in long. For example, 1,000,000
				// blocks × 4096 gives 4,096,000,000 without int overflow.
				availableBytes = stat.getAvailableBlocks() * blockSize;
			}
		} catch (Throwable ignore) {
		}
		return availableBytes;
	}

	/**
	 * Joins lines with a separator placed before every line except the first, so there is no
	 * leading separator and no trailing line ending. An empty file yields "". IOException
	 * propagates, and the reader is closed in all cases.
	 */
	public static String readFile(String fileName) throws IOException {
		BufferedReader reader = null;

		try {
			StringBuilder resultString = new StringBuilder();
			String lineSeparator = "";
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), CharsetConstants.UTF8));
			String readLine = reader.readLine();
			while (readLine != null) {
				resultString.append(lineSeparator).append(readLine);
				// Set only after the first line is appended, which is what keeps the separator off
				// the front.
				lineSeparator = Base64DecryptUtils.decrypt(new byte[] {}, 59);
				readLine = reader.readLine();
			}
			return resultString.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	public static boolean isNotBlockedRemotely(int pid) throws IOException {
		String procFormat = Base64DecryptUtils.decrypt(new byte[] {}, 3);
		// The path is built by substituting the pid into a format string.
		String content = readFile(String.format(procFormat, pid));
		LogUtil.d(HexDecryptUtils.decrypt(new byte[] {}, 126), Base64DecryptUtils.decrypt(new byte[] {}, 50),
				new Object[] {content});
		// Empty content is treated as a read failure, so the caller falls back instead of getting
		// false.
		if (TextUtils.isEmpty(content)) {
			throw new IOException(HexDecryptUtils.decrypt(new byte[] {}, 13));
		}
		// Returns false if the content contains either of two markers, and true otherwise.
		return !(content.contains(HexDecryptUtils.decrypt(new byte[] {}, 17)) || content.contains(HexDecryptUtils.decrypt(new byte[] {}, 56)));
	}

	public static boolean isBackgroundRestricted(Context context) {
		return false;
	}

	public static boolean isChargingOrFull(Intent batteryIntent) {
		if (batteryIntent != null) {
			int status = batteryIntent.getIntExtra(Base64DecryptUtils.decrypt(new byte[] {},
					17), -1);
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
			boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;

			return isCharging || isFull;
		}
		return false;
	}

	/**
	 * The Pair is ordered (height, width), not width first. On API 17+ getRealMetrics gives the
	 * full display size. Older devices use getMetrics.
	 */
	public static Pair<Integer, Integer> getScreenSize() {
		WindowManager wm = (WindowManager) GlobalContext.getEnvironment()
				.getContext().getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 134));
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealMetrics(dm);
		} else {
			display.getMetrics(dm);
		}
		return new Pair<Integer, Integer>(dm.heightPixels, dm.widthPixels);
	}

	public static boolean isRemoteEnabled(int pid) throws IOException {
		String procFormat = Base64DecryptUtils.decrypt(new byte[] {}, 52);

		String content = readFile(String.format(procFormat, pid));
		LogUtil.d(Base64DecryptUtils.decrypt(new byte[] {}, 82), Base64DecryptUtils.decrypt(new byte[] {}, 22),
				new Object[] {content});
		if (TextUtils.isEmpty(content)) {
			throw new IOException(Base64DecryptUtils.decrypt(new byte[] {}, 11));
		}

		// The split must produce at least 41 fields, so that index 40 exists. Fewer fields raise
		// an IOException.
		String[] contents = content.split(Base64DecryptUtils.decrypt(new byte[] {}, 147));
		if (contents == null || contents.length <= 40) {
			throw new IOException(HexDecryptUtils.decrypt(new byte[] {}, 208));
		}

		// True when field 40 parses as 0. A non-numeric field makes Integer.parseInt throw
		// NumberFormatException.
		return (Integer.parseInt(contents[40]) == 0);
	}

	/**
	 * Looks only at the single top running task. Returns true only when that task's top activity
	 * belongs to this package. A null context or an empty task list throws IllegalStateException
	 * instead of returning false.
	 */
	public static boolean isAppInForeground(Context context)
			throws IllegalStateException {
		if (context == null) {
			throw new IllegalStateException(Base64DecryptUtils.decrypt(
					new byte[] {}, 216));

		}

		ActivityManager manager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(
				new byte[] {}, 118));
		String packageName = context.getPackageName();
		List<ActivityManager.RunningTaskInfo> taskInfos = manager
				.getRunningTasks(1);
		if (taskInfos == null || taskInfos.isEmpty()) {
			throw new IllegalStateException(HexDecryptUtils.decrypt(
					new byte[] {}, 124));

		}
		ComponentName topActivity = taskInfos.get(0).topActivity;
		if (topActivity != null && packageName.equals(topActivity.getPackageName())) {
			return true;
		}

		return false;
	}

	public static boolean isPowerConnected(Intent batteryIntent) {
		if (batteryIntent != null) {
			int plugged = batteryIntent.getIntExtra(HexDecryptUtils.decrypt(
					new byte[] {}, 134),
					-1);
			// Only USB and AC count. A missing extra (-1) or any other plug type returns false.
			return plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_AC;
		}
		return false;
	}

	public static Intent getStickyBatteryIntent(Context context) {
		Intent batteryIntent = null;
		try {
			if (context != null) {
				// Passing a null receiver returns the current sticky intent without registering
				// anything. Any exception yields null, which the battery helpers treat as false.
				batteryIntent = context.registerReceiver(null,
						new IntentFilter(HexDecryptUtils.decrypt(new byte[] {}, 254)));
			}
		} catch (Exception e) {
			batteryIntent = null;
		}
		return batteryIntent;
	}

	@SuppressLint("MissingPermission")
	public static String getDeviceSerial() {
		return (String) gdtadv.getobjresult(265, 1);
	}

	public static String formatIpAddress(int ipAddress) {

		// Reads the int low byte first. For example, 0x0100A8C0 yields 192, 168, 0, 1 in that
		// order, joined by three separator strings. The mask after >> 24 strips sign extension, so
		// high bytes of 128 and above stay non-negative.
		return (ipAddress & 0xFF) + Base64DecryptUtils.decrypt(new byte[] {}, 222) + ((ipAddress >> 8) & 0xFF)
				+ Base64DecryptUtils.decrypt(new byte[] {}, 200) + ((ipAddress >> 16) & 0xFF)
				+ HexDecryptUtils.decrypt(new byte[] {}, 202)
				+ (ipAddress >> 24 & 0xFF);
	}
	
	/**
	 * 获取运营商信息
	 * @param context
	 * @return 运营商类型，未匹配时为0
	 */
	public static int getOperatorType(Context context) {
		// Maps the operator code to 1, 2 or 3 by exact string match. An empty or unmatched code
		// leaves 0.
		int operatorType = 0;
		String operator = getNetworkOperator(context);
		if (!TextUtils.isEmpty(operator)) {
			if (operator.equals(Base64DecryptUtils.decrypt(new byte[] {}, 5))
					|| operator.equals(HexDecryptUtils.decrypt(new byte[] {}, 89))
					|| operator.equals(HexDecryptUtils.decrypt(new byte[] {}, 217))
					|| operator.equals(HexDecryptUtils.decrypt(new byte[] {}, 184))) {
				operatorType = 1;
			} else if (operator.equals(HexDecryptUtils.decrypt(new byte[] {}, 145))
					|| operator.equals(Base64DecryptUtils.decrypt(new byte[] {}, 160))) {
				operatorType = 2;
			} else if (operator.equals(HexDecryptUtils.decrypt(new byte[] {}, 111))
					|| operator.equals(Base64DecryptUtils.decrypt(new byte[] {}, 206))) {
				operatorType = 3;
			}
		}
		return operatorType;
	}

	/**
	 * Returns the first non-loopback address that is not IPv6, in interface enumeration order.
	 * With no match or a SocketException it returns a fixed fallback string.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en != null && en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (!(inetAddress instanceof Inet6Address)) {
							return inetAddress.getHostAddress();
						}
					}
				}
			}
		} catch (SocketException ex) {
			LogUtil.d(Base64DecryptUtils.decrypt(new byte[] {}, 190) + ex.toString(), new Object[0]);
		}
		return HexDecryptUtils.decrypt(new byte[] {}, 12);
	}

	@SuppressWarnings("deprecation")
	public static int getTotalMemoryMb(Context context) {
		int ramSizeMb = 0;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 195));
		if (activityManager != null) {
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memInfo);
			long ramSize;
			// API 16+ uses totalMem. Older APIs only offer availMem, which is used instead. For
			// example, 3,221,225,472 bytes / 1024 / 1024 = 3072 MB, with the division truncating.
			// A null ActivityManager returns 0.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				ramSize = memInfo.totalMem;
			} else {
				ramSize = memInfo.availMem;
			}
			ramSizeMb = (int) (ramSize / 1024 / 1024);
		}
		return ramSizeMb;
	}

	public static boolean isLowEndDevice() {
		if (lowMemoryFlag == null) {
			// Set to false before parsing, so a JSONException leaves a cached false and the config
			// is not parsed again.
			lowMemoryFlag = false; // 第一次访问
			final String jsonStr = GlobalContext.getEnvironment().getConfigManager().getString(HexDecryptUtils.decrypt(
					new byte[] {}, 211), HexDecryptUtils.decrypt(new byte[] {}, 135));
			try {
				JSONObject conf = new JSONObject(jsonStr);
				int os = conf.optInt(HexDecryptUtils.decrypt(new byte[] {-17,-97,-10,-96,-59,-73,-60,-83,-62,-84},
						142));
				// Low when SDK_INT is at or below the configured OS threshold. For example, with a
				// threshold of 19 on SDK 28 it is not low, so memory is checked next. optInt gives
				// 0 for a missing key, making both tests false.
				final boolean low_os = Build.VERSION.SDK_INT <= os;
				lowMemoryFlag = low_os;
				if (!low_os) { // 还有一次检测的机会
					int memory = conf.optInt(HexDecryptUtils.decrypt(new byte[] {}, 199));
					// For example, a threshold of 2048 MB on a 1536 MB device gives low = true.
					lowMemoryFlag = getTotalMemoryMb(GlobalContext.getEnvironment()
							.getContext()) < memory;
				}
			} catch (final JSONException ignore) {
			}
		}
		return lowMemoryFlag;
	}

	/**
	 * Returns "" when there is no TelephonyManager or when the call throws. Otherwise it returns
	 * the network operator string, which is MCC+MNC.
	 */
	public static String getNetworkOperator(Context context) {
		String operator = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[] {}, 248));
			if (telephonyManager != null) {
				operator = telephonyManager.getNetworkOperator();
			}
		} catch (Exception e) {
			LogUtil.e(Base64DecryptUtils.decrypt(new byte[] {}, 134), e);
		}
		return operator;
	}

	public static boolean isCalledFromUiThread() {
		boolean isUiThread = false;
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();
		if (sts != null && sts.length > 0) {
			// The last stack element is the thread's outermost frame, the entry point. Its class
			// name is compared with a fixed name.
			StackTraceElement st = sts[sts.length - 1];
			if (st != null) {
				String className = st.getClassName();
				if (Base64DecryptUtils.decrypt(new byte[] {}, 10).equals(className)) {
					isUiThread = true;
				} else {
					isUiThread = false;
				}
			}
		}
		return isUiThread;
	}

	/**
	 * Fallback chain. First it tries the task-based check; a SecurityException or any other
	 * exception falls through. Next, the existence of a fixed file chooses which proc reader to
	 * use. An IOException from that reader ends at isBackgroundRestricted, which returns false.
	 */
	public static boolean isProcessForeground(Context context) {
		try {
			return DeviceInfo.isAppInForeground(context);
		} catch (SecurityException e) {
			LogUtil.d(Base64DecryptUtils.decrypt(new byte[] {}, 194), new Object[0]);
		} catch (Exception e) {
			LogUtil.e(e.getMessage(), e);
		}
		int pid = android.os.Process.myPid();
		if (new File(Base64DecryptUtils.decrypt(new byte[] {},
				142)).exists()) {
			try {
				return DeviceInfo.isNotBlockedRemotely(pid);
			} catch (IOException e1) {
				LogUtil.d(HexDecryptUtils.decrypt(new byte[] {}, 78), new Object[0]);
			}
		} else {
			try {
				return DeviceInfo.isRemoteEnabled(pid);
			} catch (IOException e1) {
				LogUtil.d(HexDecryptUtils.decrypt(new byte[] {}, 69), new Object[0]);
			}
		}
		return DeviceInfo.isBackgroundRestricted(context);
	}

    public static boolean isScreenLocked(Context context) {
        if (context != null) {
            KeyguardManager kgm = (KeyguardManager)context
                    .getSystemService(Base64DecryptUtils.
                            decrypt(new byte[] {}, 211));
            if (kgm != null) {
                // A null context or a missing KeyguardManager returns false.
                return kgm.inKeyguardRestrictedInputMode();
            }
        }
        return false;
    }

	public static boolean isScreenOff(Context context) {
		boolean isScreenOff = false;
		if (context != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
				DisplayManager displayManager = (DisplayManager) context
						.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 12));
				if (displayManager != null) {
					Display[] displays = null;
					try {
						displays = displayManager.getDisplays();
					}catch (Exception e){

					}
					// On API 20+ the screen is off only when every display reports STATE_OFF. One
					// display that is on, an empty array, or a getDisplays failure gives false.
					if (displays != null && displays.length > 0) {
						int offCount = 0;
						for (Display display : displays) {
							if (display != null && display.getState() == Display.STATE_OFF) {
								offCount++;
							}
						}
						if (offCount == displays.length) {
							isScreenOff = true;
						}
					}
				}
			} else {
				PowerManager powerManager = (PowerManager) context
						.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 217));
				if (powerManager != null) {
					// Before API 20 the answer is the inverse of PowerManager.isScreenOn.
					isScreenOff = !powerManager.isScreenOn();
				}
			}
		}
		return isScreenOff;
	}
}
