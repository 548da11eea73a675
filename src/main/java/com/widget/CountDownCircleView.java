/*
 * Draws a circular countdown: a filled disc sized to the shorter side, a clockwise arc growing
 * from the top, and a centred text label. Colours, stroke width, label and text size are read from
 * styled attributes once in the constructor, and initPaints then builds the three paints and a
 * text layout. startCountDown replaces any running CountDownTimer and, every 50 ms, recomputes the
 * arc angle and the whole-seconds label before invalidating, so onDraw renders that state. An
 * optional CountDownListener hears when a countdown starts and when it runs out.
 */
package com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.scdr.mi.R;

import sdk.common.util.debug.log.Logger2;

public class CountDownCircleView extends View {
    private static final int DEFAULT_BACKGROUND_COLOR = 0x50555555;
    private static final int DEFAULT_ARC_COLOR = 0xff6adbfe;
    private static final int DEFAULT_TEXT_COLOR = 0xffffffff;
    /**
     * getDimension returns pixels, so these defaults are raw pixels used when the attribute is
     * absent.
     */
    private static final float DEFAULT_STROKE_WIDTH = 5.0f;
    private static final float DEFAULT_TEXT_SIZE = 50.0f;
    private Paint fillPaint;//控制背景
    private Paint arcPaint;//控制圆弧
    private TextPaint textPaint;// 控制文字
    private StaticLayout textLayout;// text布局

    /**
     * Degrees drawn clockwise from the top; 0 is an empty ring and 360 a full one.
     */
    private float sweepAngle = 0;//圆弧当前已走过的角度
    private String defaultText = "";  //default： 空
    /**
     * Milliseconds the full ring stands for; the angle formulas divide by it.
     */
    private long timeLength = 5000; //圆弧走过默认总长度5s
    public CountDownTimer timer = null;
    private CountDownListener listener;

    private int backgroundColor;
    private float strokeWidth;
    private int arcColor;
    private String text;
    private float textSize;
    private int textColor;

    public CountDownCircleView(Context context) {
        this(context, null);
    }

    public CountDownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices in the reads below are positions in this array, not the order of the reads: 0
        // background, 1 arc colour, 2 stroke width, 3 text, 4 text colour, 5 text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.g7m, R.attr.p4g, R.attr.t5g, R.attr.lm7, R.attr.pdg, R.attr.a13
        });
        backgroundColor = typedArray.getColor(0, DEFAULT_BACKGROUND_COLOR);
        strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
        arcColor = typedArray.getColor(1, DEFAULT_ARC_COLOR);
        text = typedArray.getString(3);
        // A missing text attribute falls back to the empty default, so measureText never gets
        // null.
        if (text == null) {
            text = defaultText;
        }

        textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        // 背景填充色画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);
        //文本字体画笔
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 圆弧画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // Making the layout exactly as wide as the measured text keeps the label on one line.
        int textWidth = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Using the shorter side lets the disc and ring fit a non-square view, centred along the
        // longer axis.
        int shortEdge = Math.min(width, height);

        canvas.drawCircle(width / 2, height / 2, shortEdge / 2, fillPaint);
        RectF arcRectF;
        // The arc bounds are inset by half the stroke so the stroke stays inside the disc; width
        // 200, height 100 and stroke 10 give left 55, top 5, right 145, bottom 95.
        if (width > height) {
            arcRectF = new RectF(width / 2 - shortEdge / 2 + strokeWidth / 2, 0 + strokeWidth / 2,
                    width / 2 + shortEdge / 2 - strokeWidth / 2, height - strokeWidth / 2);
        } else {
            arcRectF = new RectF(0 + strokeWidth / 2, height / 2 - shortEdge / 2 + strokeWidth / 2,
                    width - strokeWidth / 2, height / 2 - strokeWidth / 2 + shortEdge / 2);
        }
        // A start angle of -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(arcRectF, -90, sweepAngle, false, arcPaint);
        canvas.drawText(text, width / 2, height / 2 - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
        canvas.translate(width / 2, height / 2 - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without an exact size, each side wraps the larger of text width and layout height, so
        // AT_MOST and UNSPECIFIED behave alike.
        int side = Math.max((int) textPaint.measureText(text), textLayout.getHeight());
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : side;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : side;
        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setEndText(String endText) {
        text = endText;
        if (null != textPaint && !TextUtils.isEmpty(endText) && endText.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
            textPaint.setTextSize(35);
        }
        requestLayout();
        invalidate();
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
        // The label shows truncated whole seconds, e.g. 5500 ms shows 5; requestLayout follows
        // because the text width may change.
        text=String.valueOf(timeLength/1000);
        requestLayout();
        invalidate();
    }

    /**
     * Stops ticking without calling onFinish2, leaving the arc at its last angle.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private final static String LOG_TAG = CountDownCircleView.class.getSimpleName();

    public void startCountDown(long remainTimeLength) {
        if (listener != null) {
            listener.onStart();
        }
        // Cancelling first leaves a single timer updating sweepAngle and text.
        if (timer != null) {
            timer.cancel();
        }
        // A non-positive remainder resets the arc and becomes zero; the timer is still started and
        // finishes at once, setting the full ring.
        if (remainTimeLength <= 0) {
            sweepAngle = 0;
            remainTimeLength = 0;
        } else {
            // The arc resumes at the elapsed share: timeLength 5000 and remainder 2000 give
            // (5000-2000)/5000*360 = 216 degrees.
            sweepAngle = (float) (timeLength - remainTimeLength) / timeLength * 360;
            text = String.valueOf(remainTimeLength / 1000);

            if(text .equals(Base64DecryptUtils.decrypt( new byte[]{},153))){
                // Dividing by 50 is nonzero only when at least 50 ms remain; only then is the
                // matching label swapped.
                if(remainTimeLength/50 > 0 ){
                    text = Base64DecryptUtils.decrypt( new byte[]{},63);
                }
            }

            invalidate();
        }
        Logger2.log(LOG_TAG, Base64DecryptUtils.decrypt( new byte[]{},128) + timeLength + HexDecryptUtils.decrypt( new byte[]{},118) + remainTimeLength);

        // With a 50 ms tick and timeLength 5000, the arc advances about 3.6 degrees per tick.
        timer = new CountDownTimer(remainTimeLength, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                sweepAngle = (float) (timeLength - millisUntilFinished) / timeLength * 360;
                text = String.valueOf(millisUntilFinished / 1000);

                if(text .equals(HexDecryptUtils.decrypt( new byte[]{},48))){
                    if(millisUntilFinished/50 > 0 ){
                        text = HexDecryptUtils.decrypt( new byte[]{},211);
                    }
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick can land short of zero remaining, so the ring is completed here.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    listener.onFinish2();
                }
            }
        }.start();
    }

    /**
     * onStart fires on every startCountDown call, restarts included; onFinish2 only when a timer
     * runs out.
     */
    public interface CountDownListener {
        void onStart();
        void onFinish2();
    }
}
