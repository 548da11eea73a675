package app.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import sdk.ad.manager.core.util.Logger2;
import sdk.ad.manager.manager.core.AppContext2;
import sdk.ad.manager.manager.task.SdkConfig;

public class AppTaskUtils {

    public static boolean isEnableSdkIntInit() {
        boolean isEnable = getConfigBooleanDefaultTrue(HexDecryptUtils.decrypt(new byte[]{}, 48));
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 8) + isEnable);
        return isEnable;
    }

    public static void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void killApp(Activity act) {
        ActivityManager am = (ActivityManager) act.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 90));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null) {
                for (ActivityManager.AppTask appTask : appTasks) {
                    Logger2.i(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 107) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo app : processList) {
            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 194) + app.processName);
            if (app.pid != android.os.Process.myPid()) {
                Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{} , 144) + app.processName);
                android.os.Process.killProcess(app.pid);
            }
        }
        if (act != null && !act.isFinishing()) {
            act.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static String readConfigValue(String starName) {
        String configPath = AppContext2.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 237);
        File file = new File(configPath);
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        String var = null;
        try {
            InputStream inputStream = new FileInputStream(file);
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            Document document = builder.parse(inputStream);
            Element rootElement = document.getDocumentElement();
            Element childElement = (Element) rootElement.getElementsByTagName(starName).item(0);

            if (childElement != null) {
                var = childElement.getTextContent();
            }
        } catch (Exception e) {

        }
        return var;
    }


    // 0 关 1 开
    public static int getConfigInt(String key) {
        SdkConfig config = AppContext2.getInstance().getConfig();
        if (config == null) {
            String var = readConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 107));
            if (var != null && var.length() > 0) {
                config = SdkConfig.parse(var);
            }
        }
        if (config != null) {
            String var = config.getString(key, "");
            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 17) + key + Base64DecryptUtils.decrypt(new byte[]{}, 15) + var);
            if (TextUtils.isEmpty(var)) {
                return -1;
            } else {
                try {
                    return Integer.parseInt(var);
                } catch (Exception ex) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public static boolean isConfigSwitchOn() {
        boolean isEnable = getConfigBooleanDefaultTrue(HexDecryptUtils.decrypt(new byte[]{}, 143));
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 204) + isEnable);
        return isEnable;
    }

    public static boolean getConfigBooleanDefaultTrue(String key) {
        return getConfigInt(key) != 0;
    }
}
