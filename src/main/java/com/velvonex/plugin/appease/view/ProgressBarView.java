/*
 * Draws a horizontal progress track with a rounded bubble above the current position that shows
 * the percentage, and a small wedge under the bubble pointing down at the track. The constructor
 * converts fixed dp sizes to pixels once and initData sets up the paints. onDraw recomputes every
 * position from the measured size and mProgress on each pass. setProgress stores a new value and
 * calls invalidate so that the next draw uses it.
 */
package com.velvonex.plugin.appease.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velvonex.common.utils.ResourceUtils;

/**
 * 进度条
 */
public class ProgressBarView extends View {

    //尖头
    private int mR;
    /**
     * Distance from the view bottom up to the track center line; together with mSR it also sets
     * the height of the wedge's oval.
     */
    private int mBigR;
    /**
     * Half of the 16 dp track height, applied to the track's vertical extent, to its corner radius
     * and to the bubble's corners; the integer halving happens after dip2px rounds.
     */
    private float mRadius;
    private int mSR;
    //视图宽度
    private int mViewWidth;
    private Context context;

    private int mProgress;//当前进度
    private RectF mPieOval;
    private RectF mPieOvalIn;

    /**
     * Twice this value is the margin on each side of the track and also the bubble's half-width,
     * so the bubble just touches the view edges at 0% and at 100%.
     */
    private int mJr;
    private int mBott;
    private int mViewCenterY;
    private int mTextWidth;
    private float mTextBottomY;

    // 设置进度条的宽度
    private int mPaintProgressWidth = 3;
    // 设置字体大小
    private int mPaintTextSize = 12;

    private int mPaintLeftColor = 0xff67aae4;
    private int mPaintEndColor = 0xff538eeb;
    private int mPaintEndBigColor = 0x44538eeb;
    private int mPaintRightColor = 0xffe5e5e5;
    private int mPaintTextColor = 0xffffffff;

    private Paint mPaintLeft = new Paint();
    private Paint mPaintEnd = new Paint();
    private Paint mPaintEndBig = new Paint();
    private Paint mPaintRight = new Paint();
    private Paint mPaintText = new Paint();
    private Rect mRect = new Rect();

    /**
     * Pixel sizes are fixed here from the display density; context must be stored before initData
     * runs, because sp2px reads it there.
     */
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mR = dip2px(context, 3);
        mBigR = dip2px(context, 8);
        mRadius = dip2px(context, 16) / 2;
        mSR = dip2px(context, 10);
        mJr = dip2px(context, 10);
        mBott = dip2px(context, 6);
        initData();
    }

    private void initData() {
        // The text size is in sp, so it follows the user's font scale; mPaintLeft, which paints
        // the filled track, the bubble and the wedge, takes its color from a resource looked up by
        // name.
        int paintTextSizePx = sp2px(context, mPaintTextSize);

        // 设置画笔
        mPaintLeft.setColor(getResources().getColor(ResourceUtils.getColorId(context, "jh_appease_color_ffb")));
        // 设置进度条的宽度
        mPaintLeft.setStrokeWidth(dip2px(context, 1));
        mPaintLeft.setAntiAlias(true);
        mPaintLeft.setDither(true);
        mPaintLeft.setStyle(Paint.Style.FILL);

        // 设置画笔
        mPaintRight.setColor(mPaintRightColor);
        // 设置进度条的宽度
        mPaintRight.setStrokeWidth(dip2px(context, 1));
        mPaintRight.setDither(true);
        mPaintRight.setAntiAlias(true);
        mPaintRight.setStyle(Paint.Style.FILL);


        // 设置画笔
        mPaintEnd.setColor(mPaintEndColor);
        mPaintEnd.setAntiAlias(true);
        mPaintEnd.setStyle(Paint.Style.FILL);

        // 设置画笔
        mPaintEndBig.setColor(mPaintEndBigColor);
        mPaintEndBig.setAntiAlias(true);
        mPaintEndBig.setStyle(Paint.Style.FILL);

        mPaintText.setColor(mPaintTextColor);
        mPaintText.setTextSize(paintTextSizePx);
        mPaintText.setAntiAlias(true);
        mPaintText.setTypeface(Typeface.DEFAULT_BOLD);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is read as a percentage, and 0 to 100 moves pr from the left end of the track
        // to the right end. Example: a measured width of 400 px with mJr at 10 px gives mViewWidth
        // 360, and 50% gives pr = 0.5 * 360 + 20 = 200, the center of the view.
        float fraction = (float) mProgress / 100;
        int height = getMeasuredHeight();
        // 进度条可用宽度，两侧各留出 2 * mJr
        mViewWidth = getMeasuredWidth() - (mJr * 4);
        // The track center sits mBigR above the bottom, which leaves the space above it for the
        // wedge and the bubble.
        mViewCenterY = height - mBigR;
        float pr = fraction * mViewWidth + (mJr * 2);
        String text = mProgress + "%";
        Rect bounds = new Rect();
        mPaintText.getTextBounds(text, 0, text.length(), bounds);
        mTextWidth = bounds.width();
        // mTextBottomY holds the height of the text bounds and is used below to center the
        // baseline inside the bubble.
        mTextBottomY = bounds.height();
        // 用于定义的圆弧的形状和大小的界限
        mPieOval = new RectF(pr - mSR * 2,
                mViewCenterY - mBigR - mSR,
                pr + mSR * 2,
                mViewCenterY);
        // A sweep from -60 to -120 degrees with useCenter true draws a wedge whose tip is the oval
        // center below pr and which opens upward into the bubble.
        canvas.drawArc(mPieOval, -60, -60, true, mPaintLeft);

        RectF bubble = new RectF(pr - mJr * 2,
                mViewCenterY - mBigR - mSR - mJr * 2,
                pr + mJr * 2,
                mViewCenterY - mR - mSR);
        canvas.drawRoundRect(bubble, mRadius, mRadius, mPaintLeft);

        // The text is centered horizontally on pr, and adding half the text height puts the
        // baseline near the bubble's vertical middle; the halves of mR and mBigR are integer
        // divisions and truncate.
        canvas.drawText(mProgress + "%", pr - mTextWidth / 2,
                mViewCenterY - mR / 2 - mBigR / 2 - mSR - mJr
                        + (mTextBottomY / 2),
                mPaintText);


        // The filled part runs from the left margin to pr, so at 0% it has zero width.
        RectF filledTrack = new RectF(mJr * 2,
                mViewCenterY - mRadius,
                pr,
                mViewCenterY + mRadius);
        canvas.drawRoundRect(filledTrack, mRadius, mRadius, mPaintLeft);


        // The empty part runs from pr to mViewWidth + 2 * mJr, which is the measured width minus
        // the right margin.
        RectF emptyTrack = new RectF(pr,
                mViewCenterY - mRadius,
                mViewWidth + (mJr * 2),
                mViewCenterY + mRadius);
        canvas.drawRoundRect(emptyTrack, mRadius, mRadius, mPaintRight);


    }


    /**
     * The value is stored unchanged and invalidate schedules a redraw that reads it.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }


    /**
     * 据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context ctx, float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, which becomes 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        // The cast truncates any fraction instead of rounding the way dip2px does.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics());
    }


}
