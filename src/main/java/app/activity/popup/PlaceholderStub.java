/*
 * Manages a set of popup ads described by a JSON string and shows them one at a time in a dialog
 * over the top activity. parseAds reads the ad entries once into adsByKey and a weight list, then
 * sorts the weights into adInfo in descending order. loadAds takes the head of adInfo, picks the
 * loader to show, drops both, and checks that loader's code against counters kept through Md5Utils
 * to decide whether to show it or move on to the next ad. showDialog builds the popup, whose
 * button either ends the app through exitApp or calls loadAds again. All of this state lives in
 * the single shared instance from getInstance.
 */
package app.activity.popup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.ConstantsHolder;
import app.activity.TaskScheduler;
import app.activity.Logger2;
import app.activity.Md5Utils;
import app.activity.Logger3;
import app.sdk.bridge.AppContext2;
import app.sdk.config.AdConfig;

/**
 * The lists and arrays below are filled once by parseAds and then consumed from the front by each
 * loadAds call, so the order of calls matters.
 */
public class PlaceholderStub {
    // 单例模式
    public static PlaceholderStub instance;
    // 广告集合
    public HashMap<String, AdLoader> adsByKey = new HashMap<>();
    // 权重集合
    public List<Integer> weights = new ArrayList<>();
    // 当前显示的广告
    public AdLoader presenter;
    /**
     * Assigned from the inflated layout on every showDialog call, so each holds the views of the
     * most recent popup only.
     */
    public TextView titleView;
    public TextView descriptionView;
    public Button actionButton;
    // 广告弹窗
    public Dialog dialog;
    /**
     * The raw weights copied out of the weights list by parseAds, before sorting; loadAds does not
     * update it.
     */
    public Object[] TAG;
    /**
     * Weights sorted from largest to smallest; loadAds removes the first entry on every call, so
     * its length is the number of ads still to try.
     */
    public Integer[] adInfo;
    /**
     * Set at the end of parseAds even when the input is empty or does not match, so any later call
     * with different JSON is ignored.
     */
    public boolean parsed;


    /**
     * Creates the instance lazily on the first call; every later call returns that same object, so
     * state carries over between loads.
     */
    public static PlaceholderStub getInstance() {
        if (instance == null) {
            instance = new PlaceholderStub();
        }
        return instance;
    }

    /**
     * Used both as the log tag and as the first argument to every Md5Utils read and write in
     * loadAds.
     */
    public static String adContainer = Base64DecryptUtils.decrypt(new byte[]{}, 168);

    public static String getAdContainer() {
        return adContainer;
    }

    /**
     * 上报广告事件。
     */
    public static void reportEvent(Context context, HashMap<String, String> props) {
        // With no reporter registered the event is silently dropped.
        if (ConstantsHolder.reporter != null) {
            ConstantsHolder.reporter.report(context,
                    HexDecryptUtils.decrypt(new byte[]{}, 149),
                    props);
        }
    }

    /**
     * Static accessors let the anonymous listener and runnables reach the current presenter,
     * dialog and exitApp through the outer instance.
     */
    public static AdLoader getPresenter(PlaceholderStub placeholderStub) {
        return placeholderStub.presenter;
    }

    public static Dialog getDialog(PlaceholderStub placeholderStub) {
        return placeholderStub.dialog;
    }

    public static void exitFrom(PlaceholderStub placeholderStub) {
        placeholderStub.exitApp();
    }

    /**
     * 校验广告格式
     */
    public boolean isAdAvailable(String jsonAd) {
        // Returns true only when the input parses as JSON, its text contains the decoded marker,
        // and at least one ad is still left in adsByKey. Because loadAds removes each shown ad
        // from the map, this turns false once every ad has been used.
        if (!TextUtils.isEmpty(jsonAd)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonAd);
                String value = jsonObject.toString();
                if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
                    return !adsByKey.isEmpty();
                }
            } catch (JSONException e) {
                // Invalid JSON is logged and falls through to the false result.
                e.printStackTrace();
            }
        } else {
            // Empty or null input only logs a warning and returns false.
            Logger2.warn(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 98));
        }
        return false;
    }

    /**
     * 显示广告弹窗
     */
    public void showDialog(final AdLoader loader, final String jsonAd) {
        //获取当前Activity
        Activity activity = AppContext2.getInstance().getTopActivity();
        if (activity != null) {
            // isDestroyed needs API 17, hence the version check; a finishing or destroyed activity
            // cannot host a dialog, so nothing is shown or reported then.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // The show event carrying the ad key is reported before the dialog is built.
                HashMap<String, String> props = new HashMap<>();
                props.put(HexDecryptUtils.decrypt(new byte[]{}, 203), loader.getKey());
                props.put(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 235));
                reportEvent(activity, props);
                AdConfig.getInstance().applyTheme(activity);
                // Each call creates a new Dialog and replaces the field, so getDialog always
                // returns the latest popup.
                dialog = new Dialog(activity, R.style.qfv);
                // With back and outside touches disabled, the button is the only way to close the
                // popup.
                dialog.setCancelable(false); // 禁止返回键
                dialog.setCanceledOnTouchOutside(false); // 禁止点击外部关闭
                // 创建主容器
                RelativeLayout mainContainer;
                // 判断广告主题
                if (AdConfig.getInstance().getThemeType() == 0) {
                    // Theme type 0 selects one layout and any other value selects the second; both
                    // must contain the three view ids looked up below and ll_container.
                    mainContainer = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.lz, null);
                } else {
                    mainContainer = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.l8o, null);
                }
                // 获取子 View 并设置内容
                titleView = mainContainer.findViewById(R.id.l3f);
                descriptionView = mainContainer.findViewById(R.id.ar7);
                actionButton = mainContainer.findViewById(R.id.ygd);
                // 设置子 View 的内容
                titleView.setText(loader.getTitle());
                descriptionView.setText(loader.getDescription());
                // Scrolling is enabled on the title only; the description keeps its normal
                // behaviour.
                titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
                //判断是否为最后一个广告 1.最后一个垂死挣扎 2.是否继续浏览
                if (loader.getActionType() == 1) {
                    // Action types other than 1 and 2 keep the layout's default button text, and
                    // their click only closes the dialog.
                    actionButton.setText(R.string.wuu);
                } else if (loader.getActionType() == 2) {
                    actionButton.setText(R.string.jkr);
                }
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View view) {
                        // Type 1 ends the app; type 2 starts the next loadAds round, which itself
                        // dismisses the current dialog first.
                        if (loader.getActionType() == 1) {
                            exitFrom(PlaceholderStub.this);
                        } else if (loader.getActionType() == 2) {
                            loadAds(jsonAd);
                        }
                        // Runs after either branch, closing whichever dialog the field refers to
                        // when the click is handled.
                        getDialog(PlaceholderStub.this).cancel();
                    }
                });
                // 设置 Dialog 的内容为主容器
                dialog.setContentView(mainContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // 获取容器并设置居中布局
                LinearLayout container = mainContainer.findViewById(R.id.ll_container);
                // Replacing the container's layout params centres it in the parent at its natural
                // height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                container.setLayoutParams(layoutParams);


                // 显示 Dialog
                dialog.show();
            }
        }
    }

    /**
     * 解析广告json
     *
     * @param jsonAd ，加载的广告数据
     */
    public final void parseAds(String jsonAd) {
        // Only the first call does any work; see parsed.
        if (parsed) {
            return;
        }

        if (!TextUtils.isEmpty(jsonAd)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonAd);
                String value = jsonObject.toString();
                // Ads are read only when the JSON text contains this decoded marker; otherwise
                // nothing is added but parsed is still set.
                if (value.contains(
                        Base64DecryptUtils.decrypt(new byte[]{
                                (byte) 0x70, (byte) 0x73, (byte) 0x6D, (byte) 0x75, (byte) 0x78, (byte) 0x36, (byte) 0x6E, (byte) 0x6E, (byte) 0x69, (byte) 0x50, (byte) 0x79, (byte) 0x56, (byte) 0x39, (byte) 0x70, (byte) 0x4D, (byte) 0x3D, (byte) 0xA}, 202))) {
                    // The ad list is an array nested inside one object of the root; if either is
                    // missing, optJSONObject or optJSONArray returns null.
                    JSONArray array = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 12))
                            .optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 235));
                    //获取到解密后的数据
                    Logger2.log(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 181) + array.length());
                    // Each entry becomes one AdLoader; fields absent from an entry take the
                    // decoded default passed to optString.
                    for (int i = 0; i < array.length(); i++) {
                        AdLoader loader = new AdLoader();
                        JSONObject object = array.optJSONObject(i);
                        loader.setTitle(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 113),
                                HexDecryptUtils.decrypt(new byte[]{}, 167)));
                        loader.setDescription(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 38), ""));
                        loader.setImageUrl(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 218),
                                Base64DecryptUtils.decrypt(new byte[]{}, 169)));
                        loader.setWeight(Integer.parseInt(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 242),
                                Base64DecryptUtils.decrypt(new byte[]{}, 33))));
                        int type = Integer.parseInt(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 80),
                                HexDecryptUtils.decrypt(new byte[]{}, 213)));
                        loader.setCode(type);
                        // The delay field is read only for code 1003, where loadAds uses it as the
                        // maximum show count.
                        if (type == 1003) {
                            loader.setDelay(Integer.parseInt(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 184),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 241))));
                        }
                        loader.setStatus(Integer.parseInt(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 202),
                                HexDecryptUtils.decrypt(new byte[]{}, 187))));
                        loader.setKey(object.optString(HexDecryptUtils.decrypt(new byte[]{}, 91),
                                        Base64DecryptUtils.decrypt(new byte[]{}, 36)));
                        // A repeated key replaces the earlier loader in the map, but a weight is
                        // still added for each entry, so weights can outnumber the map.
                        adsByKey.put(loader.getKey(), loader);
                        weights.add(Integer.parseInt(object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 129),
                                Base64DecryptUtils.decrypt(new byte[]{}, 254))));
                    }
                    // The boxed Integers go through Object[] and back so adInfo can be sorted in
                    // place while weights keeps its parse order.
                    TAG = weights.toArray();
                    adInfo = toIntegerArray(TAG);
                    Logger2.log(adContainer, HexDecryptUtils.decrypt(new byte[]{}, 90) + TAG.length + Base64DecryptUtils.decrypt(new byte[]{}, 128) + adInfo.length);

                    // 对广告进行权重排序
                    for (int i = 0; i < adInfo.length; i++) {
                        for (int j = i + 1; j < adInfo.length; j++) {
                            if (adInfo[i] < adInfo[j]) {
                                int temp = adInfo[i];
                                adInfo[i] = adInfo[j];
                                adInfo[j] = temp;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        parsed = true;
    }

    /**
     * Object[] 转 Integer[]
     */
    public Integer[] toIntegerArray(Object[] objects) {
        // Each element must be an Integer or the cast throws ClassCastException.
        Integer[] integers = new Integer[objects.length];
        for (int i = 0; i < objects.length; i++) {
            integers[i] = (Integer) objects[i];
        }
        return integers;
    }

    /**
     * 按照逻辑加载广告
     */
    public void loadAds(final String jsonAd) {
        // Any popup already on screen is closed before the next ad is chosen.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Safe to call every time, since parseAds only works once; later calls go straight to the
        // selection below.
        parseAds(jsonAd);
        if (isAdAvailable(jsonAd)) {
            if (adInfo.length > 0) {
                // Rebuilds weights from the sorted array so its first element is the largest
                // remaining weight.
                weights = new ArrayList<>(Arrays.asList(adInfo));
                for (Map.Entry<String, AdLoader> entry : adsByKey.entrySet()) {
                    // The loader whose getId equals the top weight becomes the presenter; if
                    // several match, the last one found in map order wins, and if none match the
                    // previous presenter stays.
                    if (entry.getValue().getId() == weights.get(0)) {
                        presenter = entry.getValue();
                    }
                }
                //获取到正在加载的广告
                Logger2.log(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 144) + weights);
                //移除当前正在加载的广告id
                weights.remove(0);
                //移除正在加载的广告
                if (presenter != null) {
                    adsByKey.remove(presenter.getKey());
                }
                adInfo = toIntegerArray(weights.toArray());
                //获取到移除正在加载广告后的id集合
                Logger2.log(adContainer, HexDecryptUtils.decrypt(new byte[]{}, 52) + adInfo);
                // 根据适应条件加载广告
                if (presenter != null) {
                    Logger2.log(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 104) + presenter.getKey()
                            + Base64DecryptUtils.decrypt(new byte[]{}, 151) + presenter.getCode());
                    // The code check and any popup run inside a runnable handed to Logger3.post,
                    // not directly in this call.
                    Logger3.post(new Runnable() {
                        @Override
                        public void run() {
                            switch (PlaceholderStub.getPresenter(PlaceholderStub.this).getCode()) {
                                // Code 1001 shows an ad only once: the flag for its key is read as
                                // false, set to true, and the popup is scheduled; later rounds
                                // find it true and skip to the next ad.
                                case 1001: {
                                    if (!Md5Utils.getBoolean(PlaceholderStub.getAdContainer(),
                                            HexDecryptUtils.decrypt(new byte[]{}, 198)
                                                    + getPresenter(PlaceholderStub.this).getKey(), false)) {
                                        Md5Utils.setBoolean(PlaceholderStub.getAdContainer(),
                                                HexDecryptUtils.decrypt(new byte[]{}, 198)
                                                        + getPresenter(PlaceholderStub.this).getKey(),
                                                true);
                                        //  显示广告界面
                                        TaskScheduler.schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getPresenter(PlaceholderStub.this), jsonAd);
                                            }
                                        }, 1000);
                                    } else {
                                        // Skipping calls loadAds again, which moves on to the next
                                        // weight until a loader qualifies or isAdAvailable fails.
                                        loadAds(jsonAd);
                                    }
                                    break;
                                }
                                // Code 1002 shows an ad at most once per day: a stored day of 40
                                // with today also 40 skips it, while day 41 or no stored value
                                // (-1) stores today and shows it.
                                case 1002: {

                                    int lastIndex = Md5Utils.getInt(PlaceholderStub.getAdContainer(),
                                            HexDecryptUtils.decrypt(new byte[]{}, 248)
                                                    + getPresenter(PlaceholderStub.this).getKey(), -1);
                                    int currentIndex = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                                    // Only the day-of-year number is compared, so the same day
                                    // number in a different year also counts as already shown.
                                    if (lastIndex == -1 || lastIndex != currentIndex) {
                                        Md5Utils.setInt(PlaceholderStub.getAdContainer(),
                                                HexDecryptUtils.decrypt(new byte[]{}, 248)
                                                        + getPresenter(PlaceholderStub.this).getKey(),
                                                currentIndex);
                                        //获取到广告存储的时间
                                        Logger2.log(PlaceholderStub.getAdContainer(), HexDecryptUtils.decrypt(new byte[]{}, 58)
                                                + Md5Utils.getInt(PlaceholderStub.getAdContainer(),
                                                Base64DecryptUtils.decrypt(new byte[]{}, 207), 0));
                                        TaskScheduler.schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getPresenter(PlaceholderStub.this), jsonAd);
                                            }
                                        }, 1000);
                                    } else {
                                        loadAds(jsonAd);
                                    }
                                    break;
                                }
                                // Code 1003 counts shows per key and allows as many as the
                                // loader's delay: with delay 3 the counts 0, 1 and 2 show the
                                // popup and the fourth round skips it.
                                case 1003: {
                                    int count = Md5Utils.getInt(PlaceholderStub.getAdContainer(),
                                            Base64DecryptUtils.decrypt(new byte[]{}, 183)
                                                    + getPresenter(PlaceholderStub.this).getKey(), 0);
                                    // The count is increased before the popup is scheduled, so a
                                    // scheduled show is counted even if showDialog later finds no
                                    // usable activity.
                                    if (count < getPresenter(PlaceholderStub.this).getDelay()) {
                                        Md5Utils.setInt(PlaceholderStub.getAdContainer(),
                                                Base64DecryptUtils.decrypt(new byte[]{}, 183)
                                                        + getPresenter(PlaceholderStub.this).getKey()
                                                , count + 1);
                                        //获取到当前累计次数
                                        Logger2.log(PlaceholderStub.getAdContainer(), Base64DecryptUtils.decrypt(new byte[]{}, 138)
                                                + Md5Utils.getInt(PlaceholderStub.getAdContainer(),
                                                HexDecryptUtils.decrypt(new byte[]{}, 177)
                                                        + getPresenter(PlaceholderStub.this).getKey()
                                                , 0));
                                        TaskScheduler.schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog(getPresenter(PlaceholderStub.this), jsonAd);
                                            }
                                        }, 1000);
                                    } else {
                                        loadAds(jsonAd);
                                    }
                                }
                                // Any other code shows nothing and does not move on to another ad.
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    public final void exitApp() {
        //杀死所有进程并关闭app
        Activity TopActivity = AppContext2.getInstance().getTopActivity();
        // The service is looked up through the top activity, so that activity must exist at this
        // point.
        ActivityManager manager = (ActivityManager) TopActivity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 228));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 every task of this app is finished and removed from the recent list.
            List<ActivityManager.AppTask> taskList = manager.getAppTasks();
            if (taskList != null) {
                for (ActivityManager.AppTask appTask : taskList) {
                    Logger2.log(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 130) + appTask.getTaskInfo());
                    appTask.finishAndRemoveTask(); // 移除任务
                }
            }
        }
        if (TopActivity != null && !TopActivity.isFinishing()) {
            // Finishing the top activity as well covers older API levels, where the task loop is
            // skipped.
            TopActivity.finish();
        }
        // Ends the process after the activities are closed.
        System.exit(0);
    }

}
