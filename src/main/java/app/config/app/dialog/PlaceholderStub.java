/*
 * Builds a full-screen, transparent dialog whose layout and child views are found by name at
 * runtime through Resources.getIdentifier, with the names supplied by Base64DecryptUtils and
 * HexDecryptUtils calls. The constructor runs init once. If the primary layout resolves, init
 * wires its views, orders two LinearLayout containers by a flag from Md5Utils, and sizes the
 * content for landscape or portrait; otherwise it inflates a second, wrap-content layout. Both
 * paths can show a price given in hundredths and a scrolling title, and both forward clicks on two
 * action views to listeners that setClient and setAdView install later.
 */
package app.config.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import java.text.DecimalFormat;

import app.privacy.AdLoader;
import app.config.core.PlaceholderStub.util.Logger2;
import app.config.core.PlaceholderStub.util.Md5Utils;

public class PlaceholderStub extends Dialog {
    /**
     * View references filled by init; the primary path assigns rootView through ANIM_DURATION,
     * while adInfo, adListener and loadTime are only assigned on the fallback path, so methods
     * using them do nothing after the primary path.
     */
    public LinearLayout rootView,buttonText, ANIM_DURATION;
    public ImageView mediaView, DELAY_MILLIS, loadTime;
    public View TAG,defaultValue;
    /**
     * Listeners are read at click time by the wrappers installed in init, so replacing them later
     * through setClient or setAdView takes effect without re-registering anything.
     */
    public View.OnClickListener client = null;
    public View.OnClickListener adView = null;
    public TextView countDown, templateType, adInfo,adListener;
    /**
     * ggLogoLayout holds the ordering flag; presenter and adContainer hold the resource ids of the
     * two containers that the flag reorders.
     */
    public int ggLogoLayout,presenter,adContainer;

    /**
     * Title must be non-null, because init calls title.length() on it; an empty title leaves the
     * layout's own text in place.
     */
    public PlaceholderStub(Context context, int price, String title) {
        super(context);
        init(context,price,title);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only adInfo, which exists only on the fallback path, receives the title here, so on the
        // primary path this override has no effect.
        if(title.length() > 0 && adInfo != null){
            adInfo.setText(title);
        }
    }

    public void setAdView(View.OnClickListener onClick) {
        // Hides the action view when the listener is null, so a view that would do nothing is
        // never shown; throws if init did not find defaultValue.
        defaultValue.setVisibility(onClick==null?View.GONE:View.VISIBLE);
        this.adView = onClick;
    }

    public void init(Context context, int price, String title) {
        Resources re = this.getContext().getResources();
        String na = this.getContext().getPackageName();
        // getIdentifier returns 0 when no layout of that name exists, which sends init to the
        // fallback branch below.
        int mId = re.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 125), na);
        // The flag is read through Md5Utils.toInt with 0 as its last argument; only the values 0
        // and 1 change the layout below.
        ggLogoLayout = Md5Utils.toInt(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 26), 0);
        String str1 = HexDecryptUtils.decrypt(new byte[]{}, 123) + ggLogoLayout + Base64DecryptUtils.decrypt(new byte[]{}, 162) + price;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 25),str1);
        // Primary path: inflate the layout and look up each child by name; every view used later
        // in this branch must exist in that layout or the casts and calls will throw.
        if(mId > 0){
            RelativeLayout dv = (RelativeLayout)LayoutInflater.from(this.getContext()).inflate(mId, null);
            Resources r2 = this.getContext().getResources();
            String n2 = this.getContext().getPackageName();
            int id2 = r2.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 98), n2);
            Resources r3 = this.getContext().getResources();
            String n3 = this.getContext().getPackageName();
            int id3 = r3.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 244), n3);
            rootView = (LinearLayout) dv.findViewById(id2);
            mediaView = (ImageView) dv.findViewById(id3);
            Resources r4 = this.getContext().getResources();
            String n4 = this.getContext().getPackageName();
            templateType = (TextView) dv.findViewById(r4.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 76), n4));
            Resources r5 = this.getContext().getResources();
            String n5 = this.getContext().getPackageName();
            countDown = (TextView) dv.findViewById(r5.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 68), n5));
            Resources r6 = this.getContext().getResources();
            String n6 = this.getContext().getPackageName();
            TAG = dv.findViewById(r6.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 113), n6));
            Resources r7 = this.getContext().getResources();
            String n7 = this.getContext().getPackageName();
            defaultValue = dv.findViewById(r7.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 63), n7));
            Resources r8 = this.getContext().getResources();
            String n8 = this.getContext().getPackageName();
            DELAY_MILLIS = (ImageView) dv.findViewById(r8.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 77), n8));
            Resources r9 = this.getContext().getResources();
            String n9 = this.getContext().getPackageName();
            presenter = r9.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 217), HexDecryptUtils.decrypt(new byte[]{}, 106), n9);
            Resources r10 = this.getContext().getResources();
            String n10 = this.getContext().getPackageName();
            adContainer = r10.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 198), n10);
            buttonText = (LinearLayout)dv.findViewById(presenter);
            ANIM_DURATION = (LinearLayout)dv.findViewById(adContainer);

            RelativeLayout.LayoutParams layoutParams ;
            // Flag 0 places the adContainer block 10 dp below the presenter block, and flag 1
            // places presenter below adContainer. Any other value keeps the positions from the
            // XML.
            if(ggLogoLayout == 0){
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, presenter);//定义在某个layout的下方
                layoutParams.topMargin = AdLoader.dpToPx(context, 10.0F);
                ANIM_DURATION.setLayoutParams(layoutParams);
            } else if(ggLogoLayout == 1) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, adContainer);//定义在某个layout的下方
                layoutParams.topMargin = AdLoader.dpToPx(context, 10.0F);
                buttonText.setLayoutParams(layoutParams);
            }
            // Price is in hundredths, so 1999 becomes 19.99 before formatting; zero or negative
            // prices leave the text from the layout.
            if(price > 0){
                DecimalFormat currency = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 249));
                if(countDown != null) {
                    String currencyStr = currency.format(price/100.00d) + HexDecryptUtils.decrypt(new byte[]{}, 199);
                    countDown.setText(currencyStr);
                }
            }
            if(title.length() > 0 && templateType != null){
                templateType.setText(title);
                templateType.setHorizontallyScrolling(true);
                // A repeat limit of -1 makes the marquee scroll without end; the TextView must be
                // focused for it to scroll, hence the focus calls.
                templateType.setMarqueeRepeatLimit(-1);
                templateType.setClickable(true);
                templateType.setFocusableInTouchMode(true);
                templateType.requestFocus();
                // Clicking re-requests focus so the marquee resumes if another view took focus.
                templateType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        templateType.setClickable(true);
                        templateType.setFocusableInTouchMode(true);
                        templateType.requestFocus();
                    }
                });
            }
            // This image view acts as the close control for the primary layout.
            DELAY_MILLIS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { PlaceholderStub.this.dismiss(); }
            });
            // Clicks are delegated to whatever client is set at that moment; with none set, the
            // click is ignored.
            TAG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(client != null){
                        client.onClick(v);
                    }
                }
            });
            defaultValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(adView != null){
                        adView.onClick(v);
                    }
                }
            });

            //获取屏幕的宽、高
            DisplayMetrics metrics = new DisplayMetrics();
            // Reads the display size so the content can be sized differently for landscape and
            // portrait.
            PlaceholderStub.this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            int alertHeight = AdLoader.dpToPx(this.getContext(), 60);
            int picHeight = AdLoader.dpToPx(this.getContext(), 350);
            String templateStr = HexDecryptUtils.decrypt(new byte[]{}, 204) + picHeight + Base64DecryptUtils.decrypt(new byte[]{}, 38) + screenWidth + Base64DecryptUtils.decrypt(new byte[]{}, 117) + screenHeight;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 230),templateStr);
            // Landscape: the 350 dp picture height is capped at the screen height, and the other
            // sizes are derived from it. For example, if picHeight caps to 600 px, alertHeight is
            // 120 px and 10 dp is 20 px, rootView becomes 480 x 460 px.
            if(screenWidth > screenHeight){
                if(picHeight > screenHeight){
                    picHeight = screenHeight;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(picHeight-alertHeight, picHeight-alertHeight-AdLoader.dpToPx(this.getContext(), 10));
                // A negative bottom margin equal to alertHeight lets rootView extend downward by
                // that amount while staying centered.
                params.bottomMargin = alertHeight * -1;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootView.setLayoutParams(params);
                templateStr = HexDecryptUtils.decrypt(new byte[]{}, 233) + picHeight;
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 186), templateStr);
                templateStr = HexDecryptUtils.decrypt(new byte[]{}, 242) + alertHeight;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 224), templateStr);

                int dpTop = AdLoader.dpToPx(this.getContext(), 70);
                // mediaView spans picHeight minus 70 dp on each side; with picHeight 600 px and
                // dpTop 140 px, that is 320 px wide, sitting just above rootView.
                params = new RelativeLayout.LayoutParams(picHeight-(dpTop*2), alertHeight);
                // A negative bottom margin of 34 dp makes mediaView overlap the top of rootView.
                params.bottomMargin = AdLoader.dpToPx(this.getContext(), -34);
                params.topMargin = AdLoader.dpToPx(this.getContext(), 10);
                params.addRule(RelativeLayout.ABOVE, id2);//定义在某个layout的上方
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);//定义在RelativeLayout布局水平居中
                mediaView.setLayoutParams(params);

                int dpCloseWH = AdLoader.dpToPx(this.getContext(), 40);
                params = new RelativeLayout.LayoutParams(dpCloseWH, dpCloseWH);
                // The close button sits to the right of mediaView (id3), 10 dp away and 18 dp
                // down, at a size of 40 x 40 dp.
                params.addRule(RelativeLayout.RIGHT_OF, id3);//定义该控件在某个layout的右边
                params.leftMargin = AdLoader.dpToPx(this.getContext(), 10);
                params.topMargin = AdLoader.dpToPx(this.getContext(), 18);
                DELAY_MILLIS.setLayoutParams(params);
            }else{
                // Portrait: rootView fills the width minus 30 dp on each side at the full 350 dp
                // height, with no clamping; mediaView is inset 70 dp and overlaps rootView by 22
                // dp.
                int dpPx30 = AdLoader.dpToPx(this.getContext(), 30);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, picHeight);
                params.setMargins(dpPx30,0, dpPx30,0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootView.setLayoutParams(params);

                int dpPx70 = AdLoader.dpToPx(this.getContext(), 70);
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alertHeight);
                params.setMargins(dpPx70, 0, dpPx70, AdLoader.dpToPx(this.getContext(), -22));
                params.addRule(RelativeLayout.ABOVE, id2);//定义在某个layout的上方
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);//定义在RelativeLayout布局水平居中
                mediaView.setLayoutParams(params);
            }
            // The no-title feature must be requested before setContentView, which Android requires
            // before content is added.
            super.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(dv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            Window window = this.getWindow();
            if (window != null) {
                // Clears dimming, padding and background, and sets both dimensions to -1
                // (MATCH_PARENT), so only the inflated layout is visible over the whole screen.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(-1, -1);
                window.setDimAmount(0);
            }
        }else{
            // Fallback path: a centered, wrap-content dialog built from a second named layout.
            na = context.getPackageName();
            Window win = this.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);// 此处可以设置dialog显示的位置为居中
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

            Resources r = context.getResources();
            String n = context.getPackageName();
            mId = r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 106), n);
            ViewGroup dv = (ViewGroup)LayoutInflater.from(context).inflate(mId, null);
            // This is the only view found through a compile-time R id instead of a name lookup; it
            // must exist in the inflated layout.
            TextView qh = dv.findViewById(R.id.txt_kfdh);
            qh.setText(Base64DecryptUtils.decrypt(new byte[]{}, 96));
            // Setting the content first is what lets the dialog-level findViewById calls below
            // find their views.
            setContentView(dv);
            mId = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 166), na);
            getWindow().setBackgroundDrawableResource(mId);
            // Same price-in-hundredths formatting as the primary path; the price view is optional
            // here, so a missing view is simply skipped.
            if(price > 0){
                DecimalFormat currency = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 109));
                r = context.getResources();
                n = context.getPackageName();
                TextView adMoneyView = findViewById(r.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 195), n));
                if(adMoneyView != null){
                    String currencyStr = currency.format(price/100.00d) + Base64DecryptUtils.decrypt(new byte[]{}, 247);
                    adMoneyView.setText(currencyStr);
                }
            }
            // The title view is optional; when present it gets the same endless-marquee setup as
            // on the primary path.
            if(title.length() > 0){
                Resources rs = context.getResources();
                String name = context.getPackageName();
                TextView title_tv = findViewById(rs.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 249), name));
                if(title_tv != null){
                    title_tv.setHorizontallyScrolling(true);
                    title_tv.setMarqueeRepeatLimit(-1);
                    title_tv.setClickable(true);
                    title_tv.setFocusableInTouchMode(true);
                    title_tv.requestFocus();
                    title_tv.setText(title);
                }
            }
            Resources r5 = context.getResources();
            String n5 = context.getPackageName();
            // These two views stay untouched until setLoadProgress makes them visible.
            adListener = findViewById(r5.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 152), n5));
            Resources r6 = context.getResources();
            String n6 = context.getPackageName();
            loadTime = findViewById(r6.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 94), n6));
            Resources r2 = context.getResources();
            String n2 = context.getPackageName();
            // The close button is optional; without it, this path offers no close control of its
            // own.
            ImageButton closePlaceholder = findViewById(r2.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 75), n2));
            if(closePlaceholder != null){
                closePlaceholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlaceholderStub.this.dismiss();
                    }
                });
            }

            Resources r7 = context.getResources();
            String n7 = context.getPackageName();
            // The client action view is wired the same way as on the primary path, then hidden
            // until setClient supplies a listener.
            TAG = findViewById(r7.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 242), n7));
            if(TAG != null){
                TAG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(client != null){
                            client.onClick(v);
                        }
                    }
                });
            }
            // Runs even when the lookup returned null, so the layout must contain this view.
            TAG.setVisibility(View.GONE);
            Resources r8 = context.getResources();
            String n8 = context.getPackageName();
            defaultValue = findViewById(r8.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 98), n8));
            if(defaultValue != null){
                defaultValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(adView != null){
                            adView.onClick(v);
                        }
                    }
                });
            }
            // Hidden until setAdView is given a non-null listener; like TAG, this view must exist
            // in the layout.
            defaultValue.setVisibility(View.GONE);
            Resources rs = context.getResources();
            String name = context.getPackageName();
            // adInfo is looked up only here, which is why setTitle affects just this path.
            adInfo = findViewById(rs.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 6), name));
        }
    }

    /**
     * Shows a percentage only for a positive progress when both views exist, which happens only on
     * the fallback path; zero or negative values change nothing.
     */
    public void setLoadProgress(float loadProgress){
        if(loadProgress > 0 && adListener != null && loadTime != null){
            // The fraction is scaled and truncated, so 0.5 shows 50 and 0.999 shows 99.
            String str = HexDecryptUtils.decrypt(new byte[]{}, 43) + (int)(loadProgress*100) + Base64DecryptUtils.decrypt(new byte[]{}, 251);
            adListener.setText(str);
            adListener.setVisibility(View.VISIBLE);
            loadTime.setVisibility(View.VISIBLE);
        }
    }

    public void setClient(View.OnClickListener onClick) {
        // Mirrors setAdView: a null listener hides the view and a non-null one shows it. It
        // depends on TAG having been found during init.
        TAG.setVisibility(onClick==null? View.GONE:View.VISIBLE);
        this.client = onClick;
    }
}
