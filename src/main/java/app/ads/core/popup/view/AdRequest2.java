/*
 * Builds and positions a popup ad view on top of the PopupView base. initViews must run first: it
 * creates either a bare white FrameLayout with a media holder or an inflated layout with close
 * controls, binds listeners and adds the root to this view. updateLayout then reads size, offset
 * and type values from popupConfig, picks one of three layout paths keyed on layoutType, and
 * reports failure through popupConfig.fail. setImageViewParams and setMediaViewParams put content
 * into currentBitmap, and onClick can enlarge the ggLogoLayout control afterwards.
 */
package app.ads.core.popup.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.yh.scdr.mi.R;

import app.ads.core.popup.AdViewBinder;
import app.ads.core.popup.Config;
import ads.view.overlay.video.PopupView;
import app.ads.core.util.TaskScheduler;
import app.ads.core.view.MediaViewHelper;
import app.ads.util.core.ads.DensityUtils;
import app.ads.util.core.ads.ScreenUtils;
import app.ads.util.core.helper.ActionCallback;
import app.ads.util.core.helper.ActionCallbackFactory;
import app.ads.util.core.helper.Logger2;
import app.ads.util.util.core.SdkContext;
import app.ads.util.util.popup.PopupSettings;

public class AdRequest2 extends PopupView {
	/**
	 * Root view built in initViews and added to this popup. Every other view field is looked up
	 * inside it or added to it.
	 */
	public ViewGroup buttonText;
	/**
	 * Holder for the ad image or media view. In the plain-frame branch of initViews it is the only
	 * child of the root.
	 */
	public RatioFrameLayout currentBitmap;
	/**
	 * Stays null in the plain-frame branch of initViews, like the other control fields below.
	 * bindListeners checks each one for null for that reason.
	 */
	public ImageView touchMask;
	public ImageView closeButton;
	public ImageView closeIcon;
	public ImageView closeTip;
	public RelativeLayout titleText;
	public ImageView ggLogoLayout;
	public String layoutType;
	/**
	 * Log tag passed to Logger2. The listeners read it through getAdContainer.
	 */
	public String adContainer = HexDecryptUtils.decrypt(new byte[]{}, 11);

	public AdRequest2(@NonNull Context context, Config config) {
		super(context, config);
	}

	/**
	 * Resizes ggLogoLayout to a square of width dp on each side. Only at 10 or below does it first
	 * copy the layout params and set 22 pixel top and left margins; those are raw pixels, not dp.
	 */
	private void setMiColseClick(float width) {
		if (width <= 10) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ggLogoLayout.getLayoutParams());
			layoutParams.setMargins(22, 22, 0, 0);
			ggLogoLayout.setLayoutParams(layoutParams);
		}
		ggLogoLayout.getLayoutParams().width = DensityUtils.dp2px(SdkContext.getInstance().getApplication(), width);
		ggLogoLayout.getLayoutParams().height = DensityUtils.dp2px(SdkContext.getInstance().getApplication(), width);
		ggLogoLayout.requestLayout();
	}

	/**
	 * Static accessor used by the anonymous listeners in bindListeners.
	 */
	public static String getAdContainer(AdRequest2 request) {
		return request.adContainer;
	}

	@Override
	public void setImageViewParams(Bitmap bitmap) {
		// Adds a new ImageView on every call, so calling it twice stacks two images in
		// currentBitmap. FIT_CENTER keeps the bitmap's aspect ratio inside the full-width,
		// wrap-height box.
		ImageView imageView = new ImageView(this.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(bitmap);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		currentBitmap.addView(imageView, layoutParams);
	}

	@Override
	public void setMediaViewParams(View mediaView) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// Media view is centred at its own size and then registered with MediaViewHelper.
		currentBitmap.addView(mediaView, layoutParams);
		MediaViewHelper.register(mediaView);
	}

	public final void bindListeners() {
		if (closeButton != null) {
			closeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both close controls call release(), which is inherited from PopupView.
					release();
				}
			});
		}
		if (closeIcon != null) {
			closeIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					release();
				}
			});
		}
		if (touchMask != null) {
			// Returning true consumes every touch on the mask, so nothing under it gets the event.
			// The mask only logs and does not close the popup.
			touchMask.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					Logger2.close(getAdContainer(AdRequest2.this), Base64DecryptUtils.decrypt(new byte[]{}, 249));
					return true;
				}
			});
		}
		if (ggLogoLayout != null) {
			ggLogoLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike the mask, this control both logs and releases.
					Logger2.close(getAdContainer(AdRequest2.this), Base64DecryptUtils.decrypt(new byte[]{}, 230));
					release();
				}
			});
		}
		// Consume clicks on the popup itself
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	public void initViews() {
		FrameLayout.LayoutParams layoutParams;
		// updateLayout may overwrite this value later, and onClick compares against the stored
		// value.
		layoutType = popupConfig.getTypeName();
		if (TextUtils.equals(layoutType, Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
			buttonText = new FrameLayout(getContext());
			buttonText.setBackgroundColor(Color.WHITE);
			currentBitmap = new RatioFrameLayout(getContext());
			buttonText.addView(currentBitmap);
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		} else {
			buttonText = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.popup_ad, null);
			titleText = buttonText.findViewById(R.id.ad_frame);
			currentBitmap = buttonText.findViewById(R.id.media_container);
			closeButton = buttonText.findViewById(R.id.close_button);
			closeIcon = buttonText.findViewById(R.id.close_icon);
			touchMask = buttonText.findViewById(R.id.touch_mask);
			closeTip = buttonText.findViewById(R.id.close_tip);
			ggLogoLayout = buttonText.findViewById(R.id.mi_close);
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		// viewHolder is an inherited field. The holder registers R.id.media_container as the media
		// view id.
		AdViewBinder.Holder holder = new AdViewBinder.Holder(buttonText);
		holder.setMediaViewId(R.id.media_container);
		viewHolder = holder;
		bindListeners();
		// In the plain-frame branch titleText is null, so null is what gets added here.
		templateType.add(titleText);
		templateType.add(currentBitmap);
		layoutParams.gravity = Gravity.CENTER;
		addView(buttonText, layoutParams);
	}

	@Override
	public boolean updateLayout() {
		ActionCallback context = ActionCallbackFactory.create(TaskScheduler.getInstance().getApplication());
		// These parseInt calls sit outside the try block. A non-numeric value throws
		// NumberFormatException out of updateLayout instead of reaching popupConfig.fail.
		int w = Integer.parseInt(popupConfig.getWidth(HexDecryptUtils.decrypt(new byte[]{}, 110)));
		int h = Integer.parseInt(popupConfig.getWidth(Base64DecryptUtils.decrypt(new byte[]{}, 149)));
		int left = Integer.parseInt(popupConfig.getWidth(HexDecryptUtils.decrypt(new byte[]{}, 59)));
		int top = Integer.parseInt(popupConfig.getWidth(HexDecryptUtils.decrypt(new byte[]{}, 53)));
		FrameLayout.LayoutParams layoutParams;
		// Either of two type values gives a wrap-content width. Every other type starts at full
		// width.
		if (popupConfig.getType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 76)) || popupConfig.getType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 137))) {
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		} else {
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		Logger2.d(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 2) + popupConfig.getAdId());

		try {
			// Lowercasing makes each later adType comparison case-insensitive. An empty layout
			// type leaves adType as the empty string.
			String adType = "";
			if (!TextUtils.isEmpty(popupConfig.getLayoutType())) {
				adType = popupConfig.getLayoutType().toLowerCase();
			}
			// Three paths follow. The first sizes by type and adType, the second is a plain
			// full-width centred box, and the third places the popup at absolute w, h, left and
			// top.
			if (layoutType.equals(HexDecryptUtils.decrypt(new byte[]{}, 114))) {
				int padding = DensityUtils.dp2px(this.getContext(), 10);
				Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 46),
						Base64DecryptUtils.decrypt(new byte[]{}, 241)
								+ popupConfig.getType());
				if (popupConfig.getType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 51))
						|| popupConfig.getType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 37))) {
					layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
					layoutParams.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
				} else {
					// Color.parseColor throws IllegalArgumentException on a bad string, which the
					// catch below turns into a fail.
					setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 81)));
					layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
				}

				if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 77))) {
					ViewGroup.LayoutParams layoutParams1 = titleText.getLayoutParams();
					// Makes titleText a square as wide as the screen.
					layoutParams1.height = layoutParams1.width = context.getScreenWidth();
					titleText.setLayoutParams(layoutParams1);
				}
				String path = popupConfig.getImage();
				int orientation = SdkContext.getInstance().getActivity()
						.getResources().getConfiguration().orientation;

				// path.contains throws on a null image path. That NullPointerException is caught
				// below and reported as a fail.
				if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 83))
						&& path.contains(Base64DecryptUtils.decrypt(new byte[]{}, 2))
						&& orientation == Configuration.ORIENTATION_LANDSCAPE) {
					ViewGroup.LayoutParams layoutParams1 = titleText.getLayoutParams();
					// Width is three quarters of screen width and height is three quarters of
					// that. For a 1080 px screen: 1080*3/4 = 810 wide, 810*3/4 = 607 high with
					// integer division.
					layoutParams1.height = (layoutParams1.width = context.getScreenWidth() * 3 / 4) * 3 / 4;
					titleText.setLayoutParams(layoutParams1);
				}

				if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 144))
						|| TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 250))
						|| TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 211))) {
					titleText.setPadding(padding, padding, padding, padding);
					titleText.setBackgroundResource(R.drawable.popup_frame_bg);
					// Position 0 shows closeIcon. Any other position shows the close_frame
					// container and closeButton.
					if (PopupSettings.getInstance().getPosition() == 0) {
						closeIcon.setVisibility(VISIBLE);
					} else {
						buttonText.findViewById(R.id.close_frame).setVisibility(VISIBLE);
						closeButton.setVisibility(VISIBLE);
					}
				}
				if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 62))) {
					int sizeDp = popupConfig.getCount(Base64DecryptUtils.decrypt(new byte[]{}, 238));
					Logger2.close(adContainer, HexDecryptUtils.decrypt(new byte[]{}, 110) + sizeDp);
					if (sizeDp > 0) {
						touchMask.setVisibility(VISIBLE);
						ggLogoLayout.setVisibility(VISIBLE);
						closeTip.setVisibility(VISIBLE);
						// Clamps to 10..20 dp: 25 becomes 20, 5 becomes 10 and 15 stays 15. So
						// setMiColseClick only sets margins when the value is exactly 10.
						sizeDp = sizeDp >= 20 ? 20 : sizeDp < 10 ? 10 : sizeDp;
						setMiColseClick(sizeDp);
					}
				}
			} else if (layoutType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 118))) {
				layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
			} else {
				layoutType = HexDecryptUtils.decrypt(new byte[]{}, 41);
				// A top offset below the screen ends with a fail and false, before any layout
				// params are applied.
				if (top > context.getScreenHeight()) {
					popupConfig.fail(HexDecryptUtils.decrypt(new byte[]{}, 224),
							HexDecryptUtils.decrypt(new byte[]{}, 172), "", "");
					return false;
				} else if ((top + h) > context.getScreenHeight()) {
					// When the box would run past the bottom, w shrinks to the remaining height
					// and the box is recentred horizontally. Screen 1080x1920 with top=1500 and
					// h=600 gives w=420 and left=(1080-420)/2=330, while h stays 600.
					w = context.getScreenHeight() - top;
					left = (context.getScreenWidth() - w) / 2;
				}
				if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 217))
						&& w < DensityUtils.dp2px(SdkContext.getInstance().getContext(), 240)) {
					// Widths under 240 dp are raised to a 240 dp square, for example 720x720 px at
					// density 3.
					h = DensityUtils.dp2px(SdkContext.getInstance().getContext(), 240);
					w = h;
				}
				layoutParams.width = w;
				layoutParams.height = h;
				layoutParams.topMargin = top;
				layoutParams.leftMargin = left;
				if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 127))) {
					// The cast relies on initViews having added buttonText with FrameLayout
					// params. For w=600 both heights become (int)(600*0.9)=540.
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttonText.getLayoutParams();
					layoutParams.height = params.height = (int) (w * 0.9);
					buttonText.setLayoutParams(params);
				}

				// Writes the adjusted values, not the parsed originals, back into popupConfig as
				// strings.
				popupConfig.put(HexDecryptUtils.decrypt(new byte[]{}, 229), "" + w);
				popupConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 165), "" + h);
				popupConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), "" + left);
				popupConfig.put(Base64DecryptUtils.decrypt(new byte[]{}, 172), "" + top);
				if (TextUtils.equals(adType, HexDecryptUtils.decrypt(new byte[]{}, 171))
						|| TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
					int padding = DensityUtils.dp2px(this.getContext(), 5);
					titleText.setPadding(padding, padding, padding, padding);
					titleText.setBackgroundResource(R.drawable.popup_frame_bg);
					closeIcon.setVisibility(VISIBLE);
				}
				ViewGroup.LayoutParams params = currentBitmap.getLayoutParams();
				// Width is full in both orientations. Only landscape also forces ratio 1 and
				// screen orientation 0 on currentBitmap.
				if (!ScreenUtils.isPortrait(SdkContext.getInstance().getActivity())) {
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
					currentBitmap.setRatio(1);
					currentBitmap.setScreenOrientation(0);
				} else {
					params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				}
				currentBitmap.setLayoutParams(params);
			}
			// Reached by every path except the early false returns.
			setLayoutParams(layoutParams);
		} catch (Exception e) {
			// Any exception in the try, for example a null view used by an adType branch, is
			// reported through popupConfig.fail, logged with the ad id and answered with false.
			popupConfig.fail(HexDecryptUtils.decrypt(new byte[]{}, 239),
					Base64DecryptUtils.decrypt(new byte[]{}, 17), "", "");
			Logger2.e(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 10) + popupConfig.getAdId() +
					Base64DecryptUtils.decrypt(new byte[]{}, 163), e);
			return false;
		}
		return true;
	}


	@Override
	public void onClick() {
		String adType = "";
		if (!TextUtils.isEmpty(popupConfig.getLayoutType())) {
			adType = popupConfig.getLayoutType().toLowerCase();
		}

		if (TextUtils.equals(adType, Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
			// layoutType here is the value left by updateLayout, which its third path overwrites.
			// When both checks match, ggLogoLayout grows to the 20 dp maximum without margin
			// changes.
			if (HexDecryptUtils.decrypt(new byte[]{}, 253).equals(layoutType)) {
				Logger2.close(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 91));
				setMiColseClick(20);
			}
		}
	}

	@Override
	public String getTemplateName() {
		return popupConfig.getTypeName();
	}
}
