/*
 * Holds splash-ad display settings in one lazily created shared instance and builds the splash
 * view from them. loadConfig runs once: it reads an XML document from a cached file or from the
 * app assets, copies each top-level element's text into the client map, and then pushes values
 * into the fields through getStringOr, getBoolean, parseIntOr and parseHexInt. createAdView then
 * reads those fields through getInstance() to pick one of three views: a black image, a
 * host-supplied layout, or a built-in layout with a background image, a column of text rows and a
 * type icon whose click goes through getAdText into showDialog. applyFullscreen, setNotchMode and
 * hideSystemUi adjust the activity window. Until loadConfig has run, every reader sees the field
 * initialisers below.
 */
package ads.sdk.core.splash.loader;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.config.ConfigStore;
import com.yh.scdr.mi.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ads.debug.tools.DebugTrigger;
import ads.sdk.core.common.display.Dp;
import ads.sdk.core.common.util.AppLifecycleImpl;
import ads.sdk.core.common.util.Base64;
import ads.sdk.core.common.util.Logger2;
import ads.sdk.core.common.util.PrefsCache;
import ads.sdk.core.splash.files.PathResolver;
import ads.sdk.core.splash.platform.AdPlatformConfig;
import ads.sdk.core.splash.runtime.RuntimeInfo;
import ads.sdk.core.splash.widget.AutoSizeTextView;

/**
 * Single shared settings holder. Its fields are public and mutable, and most of them are written
 * once by loadConfig. Many methods read settings through getInstance() rather than this, so they
 * see the shared instance's values even when called on another object.
 */
public class AdLoader {
    /**
     * Set from config with a default of -1 when the key is absent. Before loadConfig runs it is 0.
     */
    public int ggLogoLayout;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static AdLoader instance;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ArrayMap<String, String> client = new ArrayMap<>();
    /**
     * These initial values are passed to getBoolean in loadConfig, so each one stays in effect
     * when its key is missing or empty.
     */
    public boolean defaultValue = false;
    public boolean adListener = true;
    public boolean loadTime = true;
    public boolean templateType = true;

    public boolean immersive = false;
    public String layoutResId;
    public String[] tags;
    /**
     * A value of -1 tells createAdView to keep its 30dp bottom margin for the text column; any
     * other value becomes that margin in pixels. Before loadConfig it is 0, which is not -1, so
     * the margin would be 0.
     */
    public int offsetY;
    /**
     * loadConfig sets this to 3000 when the key is absent or empty.
     */
    public int DELAY_MILLIS;
    public boolean adContainer = true;
    public boolean countDown = false;
    public String TAG;
    public boolean buttonText = false;
    public String ctaPrefix = "";
    public boolean animEnabled = true;
    /**
     * The 1000 default survives loadConfig because the current value is passed as the fallback.
     */
    public int mediaView = 1000;
    public boolean bitmapEnabled = false;
    public String viewHeight;
    public String viewWidth;
    public boolean layoutType = true;
    public boolean initialized = false;
    public String adInfo;
    public boolean showClose = false;
    public String imageName = "";
    public boolean fullScreen = false;
    public boolean titleText;
    public boolean cacheLoaded = false;
    public String screenHeight;
    public String screenWidth;
    /**
     * Written through setOffsetX from a hex config value (default Color.BLACK), and applied to all
     * six text rows in createAdView. Before loadConfig it is 0, which as an Android color int is
     * fully transparent.
     */
    public int textColor;
    public String clickUrl = "";
    public int adView;
    public int rootView;
    public boolean showTag = false;
    public boolean presenter = false;

    public int getGgLogoLayout() {
        return ggLogoLayout;

    }

    /**
     * Creates the instance on first use; every later call returns the same object.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public boolean isTitleEnabled() {
        return titleText;
    }

    public void setTemplateType(boolean type) {
        this.templateType=type;
    }

    public void setAnimEnabled(boolean enabled) {
        this.animEnabled=enabled;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * 适配刘海屏
     */
    public void setNotchMode(Activity activity) {
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES needs API 28, so older systems skip the whole
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            String info = HexDecryptUtils.decrypt(new byte[]{}, 132) + width + HexDecryptUtils.decrypt(new byte[]{}, 53) + height;
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 105),info);
            // The shorter side is always passed first, so portrait and landscape with the same
            // panel produce the same ratio.
            double ratio = width < height
                ? AppLifecycleImpl.computeRatio(width, height, 1)
                : AppLifecycleImpl.computeRatio(height, width, 1);

            String info1 = Base64DecryptUtils.decrypt(new byte[]{}, 54) + ratio;
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 65), info1);
            // Only screens whose ratio is below 0.8 let the window draw into the cutout along the
            // short edges. Other screens keep the window's current cutout mode.
            if (ratio < 0.8) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
        }
    }

    public void setAdContainerEnabled(boolean enabled) {
        this.adContainer=enabled;
    }

    public void setTags(String[] split) {
        this.tags = split;
    }

    public void setOffsetX(int color) {
        this.textColor = color;
    }

    public void setLayoutType(boolean isLayoutType) {
        this.layoutType=isLayoutType;
    }

    public void setTitleEnabled(boolean equals) {
        this.titleText=equals;
    }

    public String getLayoutResId() {
        return layoutResId;
    }

    public void setClickUrl(String url) {
        this.clickUrl=url;
    }

    public void setAdInfo(String mob4) {
        this.adInfo=mob4;
    }

    /**
     * A non-empty ConfigStore value takes priority over AdPlatformConfig. That value goes through
     * Integer.parseInt, so non-numeric text throws NumberFormatException to the caller.
     * createAdView maps the results 1, 2 and 3 to icons, and getAdText compares the result with
     * the requested type.
     */
    public int getAdType() {
        String orderType = ConfigStore.loadConfigJson(HexDecryptUtils.decrypt(new byte[]{}, 15));
        return TextUtils.isEmpty(orderType) ? AdPlatformConfig.getInstance().getAdInfo() : Integer.parseInt(orderType);
    }

    public int getMediaView() {
        return mediaView;
    }

    public void setFullScreen(boolean b) {
        this.fullScreen=b;
    }

    /**
     * getAdText uses this platform tag when ConfigStore has no tip text.
     */
    public String getFallbackText() {
        return AdPlatformConfig.getInstance().getTag();
    }

    public void setBitmapEnabled(boolean enabled) {
        this.bitmapEnabled=enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setViewHeight(String ad_loading_view) {
        this.viewHeight=ad_loading_view;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public String getCtaPrefix() {
        return ctaPrefix;
    }

    public String getImageName() {
        return imageName;
    }

    public void setAdView(int flag) {
        this.adView=flag;
    }

    public void setLayoutResId(String value) {
        this.layoutResId=value;
    }

    public void setAutoClose(int i) {
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setPlaceholder(String logger2) {
    }

    public void setCountDown(boolean enabled) {
        this.countDown=enabled;
    }

    public void setShowTag(boolean show) {
        this.showTag=show;
    }

    public void setRootView(int value) {
        this.rootView=value;
    }

    public boolean isAdListener() {
        return adListener;
    }

    public boolean isShowClose() {
        return showClose;
    }

    /**
     * The result depends on the flags. isText gives a full-size black FIT_XY ImageView. If
     * countDown is true, v stays null, no touch listener is attached and null is returned. If the
     * host app has a layout resource with the looked-up name, that layout is inflated and returned
     * with no further setup. Otherwise the built-in m_b layout is filled with a background image,
     * optionally a text column, and the device-id row.
     */
    public View createAdView(final Context context, boolean isText, boolean isManager) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 214),
            Base64DecryptUtils.decrypt(new byte[]{}, 215));

        View v = null;
        if (isText) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setLayoutParams(params);
            mImageView.setBackgroundColor(Color.BLACK);

            v = mImageView;


        } else {
            // Reads countDown from the shared instance, so a true value there yields a null view.
            if (!AdLoader.getInstance().isCountDown()) {
                // resolveName must return non-null, because equals is called on its result. A name
                // that matches none of the three strings keeps FIT_XY.
                String scaleTypeName =
                        AppLifecycleImpl.resolveName(context, HexDecryptUtils.decrypt(new byte[]{}, 123));
                ImageView.ScaleType fitType = ImageView.ScaleType.FIT_XY;
                if (scaleTypeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                    fitType = ImageView.ScaleType.FIT_CENTER;
                } else if (scaleTypeName.equals(HexDecryptUtils.decrypt(new byte[]{}, 36))) {
                    fitType = ImageView.ScaleType.FIT_XY;
                } else if (scaleTypeName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111))) {
                    fitType = ImageView.ScaleType.CENTER_CROP;
                }
                Resources resource = context.getResources();
                String packageName = context.getPackageName();
                // getIdentifier returns 0 when no such resource exists. A positive id means the
                // host app supplies its own layout, which is inflated and left untouched,
                // including the scale type.
                int id = resource.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 158), packageName);
                if (id > 0) {
                    v = View.inflate(context, id, null);
                } else {
                    v = View.inflate(context, R.layout.m_b, null);
                    ImageView mImageView = v.findViewById(R.id.ipy);
                    mImageView.setScaleType(fitType);
                    // FIT_XY stretches the bitmap, so the view is given match_parent in both
                    // directions to fill the frame. Other scale types keep the size from the
                    // layout XML.
                    if (fitType == ImageView.ScaleType.FIT_XY) {
                        mImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    // A non-empty ctaPrefix is treated as an asset path for the background bitmap.
                    // If the asset cannot be opened, the trace is printed and the image stays
                    // empty; the drawable fallback below is not used in that case.
                    if (!TextUtils.isEmpty(AdLoader.getInstance().getCtaPrefix())) {
                        InputStream is = null;
                        try {
                            is = context.getAssets().open(AdLoader.getInstance().getCtaPrefix());
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            mImageView.setImageBitmap(bitmap);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without an asset, the drawable is chosen by aspect. A ratio below 0.8
                        // (an elongated screen) picks sit, and anything else picks oqp, using the
                        // same shorter-over-longer measure as setNotchMode.
                        int width = context.getResources().getDisplayMetrics().widthPixels;
                        int height = context.getResources().getDisplayMetrics().heightPixels;
                        String info = HexDecryptUtils.decrypt(new byte[]{}, 130) + width + HexDecryptUtils.decrypt(new byte[]{}, 98) + height;
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 120),info);
                        double ratio = width < height
                            ? AppLifecycleImpl.computeRatio(width, height, 1)
                            : AppLifecycleImpl.computeRatio(height, width, 1);
                        String info1 = Base64DecryptUtils.decrypt(new byte[]{}, 76) + ratio;
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 25), info1);
                        if (ratio < 0.8) {
                            id = R.drawable.sit;
                        } else {
                            id = R.drawable.oqp;
                        }

                        if (id > 0) {
                            mImageView.setImageResource(id);
                        }
                    }

                    LinearLayout txtLi = v.findViewById(R.id.rzq);
                    // marginStart is used for both the left and right margins of the text column.
                    // The 30dp bottom margin can be replaced by offsetY.
                    int marginStart = Dp.dpToPx(context, 6.0f);
                    int marginBottom = Dp.dpToPx(context, 30.0f);

                    final int mTextSize;


                    // The text rows get 14sp in landscape and 12sp otherwise, which also covers an
                    // undefined orientation.
                    int orientation = context.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                        mTextSize = 14;
                    } else { // 竖屏
                        mTextSize = 12;
                    }


                    // The text column is rebuilt only when bitmapEnabled is set. Otherwise txtLi
                    // keeps whatever the inflated layout contains.
                    if (AdLoader.getInstance().isBitmapEnabled()) {
                        FrameLayout.LayoutParams textParam = null;
                        // Both branches read the same layout params; they differ only in whether
                        // offsetY replaces the bottom margin. The cast requires txtLi's parent in
                        // m_b to be a FrameLayout, otherwise a ClassCastException is thrown.
                        if (AdLoader.getInstance().getOffsetY() != -1) {
                            textParam = (FrameLayout.LayoutParams) txtLi.getLayoutParams();
                            marginBottom = AdLoader.getInstance().getOffsetY();

                        } else {
                            textParam = (FrameLayout.LayoutParams) txtLi.getLayoutParams();

                        }

                        // Top margin 0, side margins marginStart, bottom margin either 30dp or
                        // offsetY.
                        textParam.setMargins(marginStart, 0, marginStart, marginBottom);
                        txtLi.setLayoutParams(textParam);


                        // Plain TextView, bold 16sp with the default string c1j. Its final
                        // visibility is decided together with ctaTxt and tagTxt further down.
                        final TextView titleTxt = new TextView(context);
                        titleTxt.setMaxLines(1);
                        titleTxt.setGravity(Gravity.CENTER);
                        titleTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        titleTxt.setTextColor(context.getResources().getColor(android.R.color.black));
                        titleTxt.setText(context.getResources().getString(R.string.c1j));//默认文字
                        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        // The max and min text sizes and the margin are passed in pixels converted
                        // from dp, while the initial size is set in sp. The view starts GONE and a
                        // posted runnable makes it visible after 100ms.
                        final AutoSizeTextView ctaTxt = new AutoSizeTextView(context);

                        ctaTxt.setMaxLines(1);
                        ctaTxt.setGravity(Gravity.CENTER);
                        ctaTxt.setTextColor(context.getResources().getColor(android.R.color.black));
                        ctaTxt.setmMaxTextSize(Dp.dpToPx(context, 14));
                        ctaTxt.setmMinTextSize(Dp.dpToPx(context, 8));
                        ctaTxt.setmMargin(Dp.dpToPx(context, 6));
                        ctaTxt.setVisibility(View.GONE);
                        ctaTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                        ctaTxt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ctaTxt.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        // Built the same way as ctaTxt and shows string f_r. It is also made
                        // visible by its own 100ms runnable.
                        final AutoSizeTextView tagTxt = new AutoSizeTextView(context);
                        tagTxt.setMaxLines(1);
                        tagTxt.setGravity(Gravity.CENTER);
                        tagTxt.setTextColor(context.getResources().getColor(android.R.color.black));
                        tagTxt.setmMaxTextSize(Dp.dpToPx(context, 14));
                        tagTxt.setmMinTextSize(Dp.dpToPx(context, 8));
                        tagTxt.setmMargin(Dp.dpToPx(context, 6));
                        tagTxt.setVisibility(View.GONE);
                        tagTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                        tagTxt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tagTxt.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        // The three line rows are not set to GONE at first, but each still gets
                        // the same delayed show as the other rows.
                        final AutoSizeTextView lineOneTxt = new AutoSizeTextView(context);
                        lineOneTxt.setMaxLines(1);
                        lineOneTxt.setGravity(Gravity.CENTER);
                        lineOneTxt.setTextColor(context.getResources().getColor(android.R.color.black));
                        lineOneTxt.setmMaxTextSize(Dp.dpToPx(context, 14));
                        lineOneTxt.setmMinTextSize(Dp.dpToPx(context, 8));
                        lineOneTxt.setmMargin(Dp.dpToPx(context, 6));
                        lineOneTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                        lineOneTxt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lineOneTxt.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                        final AutoSizeTextView lineTwoTxt = new AutoSizeTextView(context);
                        lineTwoTxt.setMaxLines(1);
                        lineTwoTxt.setGravity(Gravity.CENTER);
                        lineTwoTxt.setTextColor(context.getResources().getColor(android.R.color.black));
                        lineTwoTxt.setmMaxTextSize(Dp.dpToPx(context, 14));
                        lineTwoTxt.setmMinTextSize(Dp.dpToPx(context, 8));
                        lineTwoTxt.setmMargin(Dp.dpToPx(context, 6));
                        lineTwoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                        lineTwoTxt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lineTwoTxt.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                        final AutoSizeTextView lineThreeTxt = new AutoSizeTextView(context);
                        lineThreeTxt.setMaxLines(1);
                        lineThreeTxt.setGravity(Gravity.CENTER);
                        lineThreeTxt.setTextColor(context.getResources().getColor(android.R.color.black));
                        lineThreeTxt.setmMaxTextSize(Dp.dpToPx(context, 14));
                        lineThreeTxt.setmMinTextSize(Dp.dpToPx(context, 8));
                        lineThreeTxt.setmMargin(Dp.dpToPx(context, 6));
                        lineThreeTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                        lineThreeTxt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lineThreeTxt.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        // ls is the reference text; its character count is the target width the
                        // three line rows are padded toward.
                        String ls = context.getResources().getString(R.string.o5l);//默认文字
                        ctaTxt.setText(ls);
                        tagTxt.setText(R.string.f_r);

                        // Concatenation turns a null field into the text "null". After loadConfig
                        // both fields are at least "", so the result is empty only when every part
                        // is empty.
                        String defaultLine = AdLoader.getInstance().getLayoutResId() + Base64DecryptUtils.decrypt(new byte[]{}, 106) + AdLoader.getInstance().getScreenWidth();
                        if (!TextUtils.isEmpty(defaultLine)) {
                            int cnt = defaultLine.length();
                            float zcnt = 0;
                            // Builds a weighted width: ASCII letters and digits count 0.5, and
                            // every other character counts 1, as a wide character would. The loop
                            // goes from the last character to the first, which does not change the
                            // sum.
                            while (--cnt >= 0) {
                                final char temp = defaultLine.charAt(cnt);
                                if (Character.isDigit(temp) || (temp >= 'A' && temp <= 'Z') || (temp >= 'a' && temp <= 'z')) { // 字母 数字
                                    zcnt += 0.5;
                                } else { // 其它字符
                                    zcnt += 1;
                                }
                            }
                            // When ls is longer than the weighted width, count copies of a filler
                            // string go on both sides. With ls at 10 characters and a weight of
                            // 3.0, count = (int)((10 - 3) / 2 + 1) = 4. In this branch the
                            // difference is positive, so count is always at least 1.
                            if (ls.length() > zcnt) {
                                int count = (int) (((ls.length() - zcnt) / 2) + 1);
                                if (count > 0) {
                                    StringBuffer surl = new StringBuffer();
                                    for (int i = 0; i < count; i++) {
                                        surl.append(HexDecryptUtils.decrypt(new byte[]{}, 54));
                                    }
                                    defaultLine = surl.toString() + defaultLine + surl.toString();
                                }
                            }
                            lineOneTxt.setText(defaultLine);

                        }
                        // Same padding rule as the first row, built from screenHeight and
                        // viewWidth with a different filler string.
                        String defaultLineStr2 =
                            AdLoader.getInstance().getScreenHeight() + Base64DecryptUtils.decrypt(new byte[]{}, 219) + AdLoader.getInstance().getViewWidth();
                        if (!TextUtils.isEmpty(defaultLineStr2)) {
                            int cnt = defaultLineStr2.length();
                            float zcnt = 0;
                            while (--cnt >= 0) {
                                final char temp = defaultLineStr2.charAt(cnt);
                                if (Character.isDigit(temp) || (temp >= 'A' && temp <= 'Z') || (temp >= 'a' && temp <= 'z')) { // 字母 数字
                                    zcnt += 0.5;
                                } else { // 其它字符
                                    zcnt += 1;
                                }
                            }
                            if (ls.length() > zcnt) {
                                int count = (int) (((ls.length() - zcnt) / 2) + 1);
                                if (count > 0) {
                                    StringBuffer surl = new StringBuffer();
                                    for (int i = 0; i < count; i++) {
                                        surl.append(HexDecryptUtils.decrypt(new byte[]{}, 78));
                                    }
                                    defaultLineStr2 = surl.toString() + defaultLineStr2 + surl.toString();
                                }
                            }
                            lineTwoTxt.setText(defaultLineStr2);

                        }
                        // Uses viewHeight alone. Its padding count is logged, and the text is set
                        // on every path through the checks below.
                        String defaultLineStr3 =
                            AdLoader.getInstance().getViewHeight();
                        if (!TextUtils.isEmpty(defaultLineStr3)) {
                            int cnt = defaultLineStr3.length();
                            float zcnt = 0;
                            while (--cnt >= 0) {
                                final char temp = defaultLineStr3.charAt(cnt);
                                if (Character.isDigit(temp) || (temp >= 'A' && temp <= 'Z') || (temp >= 'a' && temp <= 'z')) { // 字母 数字
                                    zcnt += 0.5;
                                } else { // 其它字符
                                    zcnt += 1;
                                }
                            }
                            if (ls.length() > zcnt) {
                                int count = (int) (((ls.length() - zcnt) / 2) + 1);
                                String defaultExtra = Base64DecryptUtils.decrypt(new byte[]{}, 95) + count;
                                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 149), defaultExtra);
                                if (count > 0) {
                                    StringBuffer surl = new StringBuffer();
                                    for (int i = 0; i < count; i++) {
                                        surl.append(HexDecryptUtils.decrypt(new byte[]{}, 69));
                                    }
                                    defaultLineStr3 = surl.toString() + defaultLineStr3 + surl.toString();
                                    lineThreeTxt.setText(defaultLineStr3);
                                } else {
                                    lineThreeTxt.setText(defaultLineStr3);
                                }
                            } else {
                                lineThreeTxt.setText(defaultLineStr3);
                            }
                        }

                        // All six rows share textColor, so a single config value recolours the
                        // whole column.
                        titleTxt.setTextColor(AdLoader.getInstance().getTextColor());
                        ctaTxt.setTextColor(AdLoader.getInstance().getTextColor());
                        tagTxt.setTextColor(AdLoader.getInstance().getTextColor());
                        lineOneTxt.setTextColor(AdLoader.getInstance().getTextColor());
                        lineTwoTxt.setTextColor(AdLoader.getInstance().getTextColor());
                        lineThreeTxt.setTextColor(AdLoader.getInstance().getTextColor());


                        // The title, CTA and tag rows are shown only when the CTA has text and
                        // layoutType is true; otherwise all three are GONE.
                        int visibility = View.GONE;
                        if (ctaTxt.getText().length() > 0) {
                            if (AdLoader.getInstance().isLayoutType()) {
                                visibility = View.VISIBLE;
                            }
                        }
                        titleTxt.setVisibility(visibility);
                        ctaTxt.setVisibility(visibility);
                        tagTxt.setVisibility(visibility);

                        // A single params object (full width, wrap height) is reused for every row
                        // added to the column.
                        LinearLayout.LayoutParams tconFirst = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // Clears what m_b put in txtLi, so the column holds only the icon and rows
                        // added below, in that order.
                        txtLi.removeAllViews();


                        //广告图标
                        final int adType = AdLoader.getInstance().getAdType();
                        final ImageView iconOne = new ImageView(context);
                        // Types 1, 2 and 3 each show their own drawable. Any other value hides the
                        // icon.
                        switch (adType) {
                            case 1:
                                iconOne.setVisibility(View.VISIBLE);

                                iconOne.setImageDrawable(context.getResources().getDrawable(R.drawable.tyf));
                                break;
                            case 2:
                                iconOne.setVisibility(View.VISIBLE);
                                iconOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ge6));
                                break;
                            case 3:
                                iconOne.setVisibility(View.VISIBLE);
                                iconOne.setImageDrawable(context.getResources().getDrawable(R.drawable.j3a));
                                break;
                            default:
                                iconOne.setVisibility(View.GONE);
                                break;
                        }
                        // With isManager false the icon is always hidden. The two-argument
                        // createAdView passes true.
                        if (!isManager) {
                            iconOne.setVisibility(View.GONE);
                        }
                        // The listener is attached even to a hidden icon. A dialog opens only when
                        // getAdText returns non-empty text.
                        iconOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String tempStr = getAdText(context, adType);
                                if (!TextUtils.isEmpty(tempStr)) showDialog(context, tempStr);
                            }
                        });


                        // Fixed 40x50dp icon with a 20dp bottom margin, centred horizontally and
                        // added before every text row.
                        LinearLayout.LayoutParams iconOneParams = new LinearLayout.LayoutParams(Dp.dpToPx(context, 40), Dp.dpToPx(context, 50));
                        iconOneParams.bottomMargin = Dp.dpToPx(context, 20);
                        iconOneParams.gravity = Gravity.CENTER_HORIZONTAL;
                        txtLi.addView(iconOne, iconOneParams);

                        txtLi.addView(titleTxt, tconFirst);
                        txtLi.addView(ctaTxt, tconFirst);
                        txtLi.addView(tagTxt, tconFirst);
                        // Line one is added only when at least one of its two source fields is
                        // non-empty; otherwise it is hidden and left out of the column.
                        if (TextUtils.isEmpty(AdLoader.getInstance().getLayoutResId()) && TextUtils.isEmpty(AdLoader.getInstance().getScreenWidth())) {
                            lineOneTxt.setVisibility(View.GONE);
                        } else {
                            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 3));
                            txtLi.addView(lineOneTxt, tconFirst);
                        }
                        // Line two follows the same rule, using screenHeight and viewWidth.
                        if (TextUtils.isEmpty(AdLoader.getInstance().getScreenHeight()) && TextUtils.isEmpty(AdLoader.getInstance().getViewWidth())) {
                            lineTwoTxt.setVisibility(View.GONE);
                        } else {
                            txtLi.addView(lineTwoTxt, tconFirst);
                        }
                        // Line three depends only on viewHeight.
                        if (!TextUtils.isEmpty(AdLoader.getInstance().getViewHeight())) {
                            txtLi.addView(lineThreeTxt, tconFirst);
                        } else {
                            lineThreeTxt.setVisibility(View.GONE);
                        }
                    }

                    // Runs for every use of the built-in layout, whether or not bitmapEnabled is
                    // set. The row is shown only when a device-id hash is available.
                    String mercuryDeviceId = DeviceInfo.getDeviceIdHash();
                    TextView deviceIdTxt = (TextView) v.findViewById(R.id.l1_);
                    if (!TextUtils.isEmpty(mercuryDeviceId)) {
                        deviceIdTxt.setText(mercuryDeviceId);
                        deviceIdTxt.setVisibility(View.VISIBLE);
                    } else {
                        deviceIdTxt.setVisibility(View.GONE);
                    }
                }
            }
        }


        // Every non-null result gets this listener, including the plain black ImageView.
        if (v != null) {
            v.setOnTouchListener(new View.OnTouchListener() {
                // Each view has its own counter; it is not shared between views.
                public int clickCount = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        float x = event.getX();
                        float y = event.getY();
                        String info = HexDecryptUtils.decrypt(new byte[]{}, 113) + clickCount;
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 144), info);
                        // Only ACTION_DOWN events inside a 200x200 pixel top-left square are
                        // counted, measured in raw pixels rather than dp. Taps outside the square
                        // do not reset the count.
                        if (x < 200 && y < 200) {
                            // three taps in the top-left corner
                            if (++clickCount >= 3) {
                                // Setting the counter to -1000 makes the next trigger need 1003
                                // more corner taps, because the count must climb from -999 back to
                                // 3.
                                clickCount = -1000;
                                try {
                                    DebugTrigger.handle(RuntimeInfo.getInstance().getTag());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String info1 = Base64DecryptUtils.decrypt(new byte[]{}, 128) + DeviceInfo.readPrefInt();
                                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 179), info1);
                            }
                        }
                    }
                    return true;
                }
            });
        }


        return v;
    }

    /**
     * Parses through Long and then narrows to int, so eight-digit ARGB values above
     * Integer.MAX_VALUE still work. For example, "FF000000" becomes -16777216, which is opaque
     * black. Text that is not hex throws NumberFormatException; empty or null text returns
     * defColor.
     */
    public final int parseHexInt(String colorStr, int defColor) {
        int bgColor = defColor;
        if (!TextUtils.isEmpty(colorStr)) {
            bgColor = (int) Long.parseLong(colorStr, 16);
        }
        return bgColor;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setCountDownText(String imageName) {
        this.imageName=imageName;
    }

    public boolean isAdContainer() {
        return adContainer;
    }

    /**
     * Empty or null input returns def. Non-numeric text throws NumberFormatException, which in
     * loadConfig ends the rest of the settings pass.
     */
    public final int parseIntOr(String value, int def) {
        int result = def;
        if (!TextUtils.isEmpty(value)) {
            result = Integer.parseInt(value);
        }
        return result;
    }

    public void setDelayMillis(int close) {
        DELAY_MILLIS=close;
    }

    public boolean isLoadTime() {
        return loadTime;
    }

    /**
     * Any type other than 2, or type 2 when it equals the current ad type, uses the ConfigStore
     * tip text, then the platform tag as fallback. Only type 2 falls back further to string c61.
     * Type 2 with a different current ad type goes straight to c61. For types 1 and 3 the result
     * can be empty, and then the icon click shows nothing.
     */
    public String getAdText(Context context, int type) {
        String mInfo = Base64DecryptUtils.decrypt(new byte[]{}, 94) + type;
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 168), mInfo);

        int adType = AdLoader.getInstance().getAdType();
        String tipText = "";
        if (type != 2 || adType == type) {
            tipText = ConfigStore.loadConfigJson(Base64DecryptUtils.decrypt(new byte[]{}, 178));
            if (TextUtils.isEmpty(tipText))
                tipText = AdLoader.getInstance().getFallbackText();

            String info = Base64DecryptUtils.decrypt(new byte[]{}, 174) + tipText;
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 199), info);
            if ((type == 2 && TextUtils.isEmpty(tipText))) {
                tipText = context.getResources().getString(R.string.c61);
            }
        } else {
            tipText = context.getResources().getString(R.string.c61);
        }
        return tipText;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getViewHeight() {
        return viewHeight;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Builds a modal tip dialog that back presses and outside touches cannot close. Only the enter
     * button dismisses it.
     */
    public void showDialog(Context context, String tipText) {
        final Dialog dialog = new Dialog(context, R.style.onf);

        View dialogCont = LayoutInflater.from(context).inflate(R.layout.c1a, null);

        TextView closeTxt = (TextView) dialogCont.findViewById(R.id.cwm);
        closeTxt.setText(context.getResources().getString(R.string.n1g));

        TextView tipTxt = (TextView) dialogCont.findViewById(R.id.i12);
        tipTxt.setScrollbarFadingEnabled(false);
        // The tip text is capped at half the screen height and scrolls inside that area. A
        // 2340px-tall screen gives a 1170px maximum.
        tipTxt.setMaxHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.5));
        // 让文本框可以拖动
        tipTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        tipTxt.setText(tipText);

        final TextView enterTxt = (TextView) dialogCont.findViewById(R.id.g5p);
        enterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fade-in starts on the pressed button, but dismiss runs right after it in the
                // same click.
                ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(300).start();
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogCont);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window size is applied after show(), at 80% of the screen width. A 1080px-wide
        // screen gives 864px, with height wrapping the content.
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }

    public void setCtaPrefix(String ctaPrefix) {
        this.ctaPrefix=ctaPrefix;
    }

    public void setScreenHeight(String isShow) {
        this.screenHeight=isShow;
    }

    public boolean isCountDown() {
        return countDown;
    }

    public boolean isBitmapEnabled() {
        return bitmapEnabled;
    }

    public void setViewWidth(String linewidth) {
        this.viewWidth=linewidth;
    }

    public void setButtonText(boolean enabled) {
        this.buttonText=enabled;
    }

    public void setGgLogoLayout(int value) {
        this.ggLogoLayout=value;
    }

    /**
     * 隐藏下方虚拟键
     */
    public void hideSystemUi(Activity activity) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, hence the check. The combined flags
        // hide the status and navigation bars, let the content lay out behind them, and let the
        // bars reappear only briefly after a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void setShowClose(boolean type) {
        this.showClose=type;
    }

    public boolean isLayoutType() {
        return layoutType;
    }

    /**
     * Does nothing unless animEnabled is true on the shared instance. When it is, the fullscreen
     * flag is set first, the cutout mode is adjusted only if adContainer is true, and the bars are
     * hidden last.
     */
    public void applyFullscreen(Activity activity) {
        if (AdLoader.getInstance().isAnimEnabled()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (AdLoader.getInstance().isAdContainer()) {
                setNotchMode(activity);
            }
            hideSystemUi(activity);
        }
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setLoadTime(boolean enabled) {
        this.loadTime=enabled;

    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * initialized is set before any reading, so a failed load is never retried on this instance.
     * Sources are tried in order. First comes the cached file that PrefsCache reads for the path
     * from PathResolver: its text is Base64-decoded twice, or used raw if decoding throws. Without
     * a cached file, a fixed default asset is opened when the path is empty or equals one specific
     * value. Otherwise the asset at the path is read and decoded twice.
     */
    public void loadConfig(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        InputStream appFileStr;
        try {
            String mPath = PathResolver.getInstance().getPath(HexDecryptUtils.decrypt(new byte[]{}, 72));

            String mLocalFile = PrefsCache.readFile(context, mPath);
            if (!TextUtils.isEmpty(mLocalFile)) {
                try {
                    final String decodeFileStr = new String(Base64.decode(new String(Base64.decode(mLocalFile))));
                    appFileStr = new ByteArrayInputStream(decodeFileStr.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 135)));
                } catch (Throwable th) {
                    appFileStr = new ByteArrayInputStream(mLocalFile.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 18)));
                }
            } else {
                if (TextUtils.isEmpty(mPath) || mPath.equals(Base64DecryptUtils.decrypt(new byte[]{}, 130))) {
                    appFileStr = context.getAssets().open(Base64DecryptUtils.decrypt(new byte[]{}, 81));
                } else {
                    // readLine drops line breaks, so the joined text is one continuous Base64
                    // string before it is decoded.
                    InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(mPath));
                    BufferedReader bufReader = new BufferedReader(inputReader);
                    String line = "";
                    StringBuffer result = new StringBuffer();
                    while ((line = bufReader.readLine()) != null) {
                        result.append(line);
                    }
                    bufReader.close();
                    final String decodeFileStr = new String(Base64.decode(new String(Base64.decode(result.toString()))));
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 215) + decodeFileStr);
                    appFileStr = new ByteArrayInputStream(decodeFileStr.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 226)));

                }
            }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(appFileStr);
            Element root = document.getDocumentElement();
            if (root != null) {
                // Only direct children of the root element are stored; whitespace and text nodes
                // are skipped. A nested element becomes one entry holding all of its descendant
                // text. If an element name repeats, the later value overwrites the earlier one.
                NodeList childNodes = root.getChildNodes();
                if (childNodes != null) {
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
                            client().put(childNodes.item(i).getNodeName(), childNodes.item(i).getTextContent());
                    }
                }
                // Each setting below reads the map through getStringOr. An absent or empty value
                // falls back to the current field value or to a literal default. If any parser
                // throws, the surrounding catch ends the pass, and the settings after that point
                // keep their earlier values.
                String adViewFlag = getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 74), "");
                // adView becomes 0 when the value equals the compared string ignoring case, and 1
                // otherwise.
                setAdView(!adViewFlag.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 179)) ? 1 : 0);
                setDefaultValue(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 205), ""), defaultValue));
                setTag(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 238), ""));
                setAdInfo(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 177), ""));
                setPlaceholderString(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 77), ""));
                setAdListener(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 150), ""), adListener));
                setLoadTime(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 169), ""), loadTime));
                setTemplateType(getBoolean(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 231), ""), templateType));
                setCountDown(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 90), ""), countDown));
                setPresenter(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 137), ""), presenter));
                setAdContainerEnabled(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 52), ""), adContainer));
                setButtonText(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 222), ""), buttonText));
                setAnimEnabled(getBoolean(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 253), ""), animEnabled));
                // The delay falls back to 3000 rather than the current field value.
                setDelayMillis(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 156), ""), 3000));
                setMediaView(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 24), ""), getInstance().getMediaView()));
                setAutoClose(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 99), ""), 0));
                setRootView(parseIntOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 244), ""), 0));
                // -1 is the default when the key is missing.
                setGgLogoLayout(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 34), ""), -1));
                // Unlike the other flags, the title default is a literal false rather than the
                // current value.
                setTitleEnabled(getBoolean(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 24), ""), false));
                setBitmapEnabled(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 140), ""), bitmapEnabled));
                setLayoutType(getBoolean(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 172), ""), layoutType));
                setLayoutResId(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 240), ""));
                setScreenWidth(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 115), ""));
                setScreenHeight(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 115), ""));
                setViewWidth(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 61), ""));
                setViewHeight(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 157), ""));
                // setOffsetX stores this parsed color in textColor, with opaque black as the
                // fallback.
                setOffsetX(parseHexInt(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 60), ""), Color.BLACK));
                // -1 is the default, which createAdView reads as "keep the 30dp bottom margin".
                setOffsetY(parseIntOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 105), ""), -1));
                setShowClose(getBoolean(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 140), ""), showClose));
                setFullScreen(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 143), ""), fullScreen));
                setImmersive(getBoolean(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 156), ""), immersive));
                setCacheLoaded(getBoolean(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 118), ""), cacheLoaded));
                setCtaPrefix(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 106), ""));
                setCountDownText(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 61), ""));
                setPlaceholderInt(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 49), ""), 0));
                setPlaceholder(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 175), ""));
                setClickUrl(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 222), ""));
                // When the key is present with text, that text is split using the separator as a
                // regular expression. When it is present but empty, tags keeps its current value
                // (null until first set). When the key is absent, tags becomes an empty array,
                // which also happens below API 19 because getStringOr then returns the null
                // default.
                if (getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 239), null) != null) {
                    String tagStr = getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 239), "");
                    if (!TextUtils.isEmpty(tagStr)) {
                        setTags(tagStr.split(HexDecryptUtils.decrypt(new byte[]{}, 171)));
                    }
                } else {
                    setTags(new String[]{});
                }
            }
        } catch (Exception e) {
        }
    }

    public void setTag(String tag) {
        this.TAG = tag;
    }

    public int getRootView() {
        return rootView;
    }

    public void setPlaceholderInt(int placeholder) {

    }

    public int getDelayMillis() {
        return DELAY_MILLIS;
    }

    public boolean isPresenter() {
        return presenter;
    }

    public String getViewWidth() {
        return viewWidth;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY=offsetY;
    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }

    public boolean isButtonText() {
        return buttonText;
    }

    public String getTag() {
        return TAG;
    }

    public String[] getTags() {
        return tags;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    /**
     * Returns "" for a missing key. Unlike getStringOr, it has no API-level check.
     */
    public String getXmlValue(String key) {
        String value = "";
        if (client != null && client.containsKey(key))
            value = client.get(key);
        return value;
    }

    public void setAdListener(boolean enabled) {
        this.adListener=enabled;
    }

    public void setImmersive(boolean b) {
        this.immersive=b;
    }

    public void setPresenter(boolean presenter) {
        this.presenter=presenter;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so values such as "1"
     * or "yes" give false. Only empty or null input keeps defaultValue.
     */
    public final boolean getBoolean(String value, boolean defaultValue) {
        boolean result = defaultValue;
        if (!TextUtils.isEmpty(value)) {
            result = Boolean.parseBoolean(value);
        }
        return result;
    }

    /**
     * Passes isManager as true, so the type icon can be shown.
     */
    public View createAdView(Context context, boolean isText) {
        return  createAdView(context,isText,true);
    }

    public void setMediaView(int flag) {
        this.mediaView=flag;
    }

    public void setPlaceholderString(String value) {
    }

    public void setScreenWidth(String value) {
        this.screenWidth=value;
    }

    /**
     * Below API 19 the map is never consulted and the default is always returned. A key that is
     * present returns its stored text even when that text is empty, because only null falls back
     * to the default.
     */
    public final String getStringOr(String keyName, String defaultValue) {
        String result = defaultValue;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return result;
        }
        if (client().containsKey(keyName)) {
            String xmlValue = client().get(keyName);
            if (xmlValue != null) {
                result = xmlValue;
            }
        }
        return result;
    }

    public void setCacheLoaded(boolean close) {
        this.cacheLoaded=close;
    }

    /**
     * Returns the live map rather than a copy, and loadConfig writes into it through this method.
     */
    public ArrayMap<String, String> client() {
        return client;
    }

    public boolean isCacheLoadedFlag() {
        return cacheLoaded;
    }

    public int getAdView() {
        return adView;
    }
}
