/*
 * ImageView that draws its image clipped to a circle or a rounded rectangle. onDraw turns the
 * current drawable into a bitmap, or uses the bitmap decoded from the XML src when there is none.
 * In circle mode the bitmap goes through centerCropBitmap and a centred circle mask. Otherwise it
 * is stretched to the content size and masked with a rounded rectangle of cornerRadius. Both masks
 * draw the shape first and then the source with SRC_IN, so only pixels inside the shape remain.
 * New bitmaps are built on every draw.
 */
package com.teltator.fastcharge.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teltator.fastcharge.R;

public class RoundImageView extends ImageView {

    /**
     * 图片的类型，圆形or圆角
     */
    private boolean circle = false;
    /**
     * 圆角大小
     */
    private float cornerRadius;
    /**
     * Decoded from android:src in the constructor and used only when getDrawable returns null.
     */
    private Bitmap defaultBitmap;

    private Paint bitmapPaint;
    private Paint roundPaint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        // Passes the theme attribute as the default style, so a theme can preset the radius and
        // shape.
        this(context, attrs, R.attr.RoundImageViewStyle);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyle, 0);
        // A radius of 0 gives square corners.
        cornerRadius = a.getDimension(R.styleable.RoundImageView_border_radius, 0);
        circle = a.getBoolean(R.styleable.RoundImageView_circle, false);
        // 如果xml中设置了默认的src，则初始化一个辅助bitmap
        int defaultImageId = attrs != null
                ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0)
                : 0;
        if (defaultImageId != 0) {
            // Only loaded when the XML sets android:src; otherwise it stays null.
            defaultBitmap = BitmapFactory.decodeResource(getResources(), defaultImageId);
        }
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
    }

    /**
     * 绘制圆角图片
     */
    private Bitmap createRoundRectBitmap(Bitmap source, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        RectF rect = new RectF(0, 0, width, height);
        // The opaque rounded rectangle acts as a mask for the SRC_IN draw below.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        // The source is drawn at 0,0 without scaling, so callers pass one already sized width by
        // height.
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    // 获取一个有效的bitmap
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bmp = null;
        // A null result is possible here, with no drawable and no default, and onDraw then draws
        // nothing.
        if (drawable == null) {
            if (defaultBitmap != null) {
                bmp = defaultBitmap;
            }
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bmp = bitmapDrawable.getBitmap();
        } else {
            // createBitmap rejects sizes below 1, so a colour or shape without an intrinsic size
            // is drawn at 1 px and then scaled like any other bitmap.
            bmp = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bmp;
    }

    /**
     * 画出圆形图片
     */
    private Bitmap createCircleBitmap(Bitmap source, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // The circle is centred with integer halves. Example: 101 by 80 gives a centre of (50, 40)
        // and a radius of 40.
        canvas.drawCircle(width / 2, height / 2,
                Math.min(width, height) / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        // The source is centred. A source larger than the target gets negative offsets, and its
        // edges are cut.
        canvas.drawBitmap(source, (width - source.getWidth()) / 2,
                (height - source.getHeight()) / 2, paint);
        return target;
    }

    /**
     * 缩放bitmap
     */
    private Bitmap scaleBitmap(Bitmap source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        Matrix m = new Matrix();
        // Width and height scale separately, so the aspect ratio can change. Example: 200 by 100
        // to 100 by 100 uses factors 0.5 and 1.0.
        m.postScale(width * 1f / sourceWidth, height * 1f / sourceHeight);
        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m,
                true);
    }

    /**
     * 按比例缩放图片，图片比目标小时保持原样
     */
    private Bitmap centerCropBitmap(Bitmap source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int diffX = (width - sourceWidth) / 2;
        int diffY = (height - sourceHeight) / 2;
        Bitmap retBitmap = null;
        // Scaling happens unless the source is smaller than the target in both dimensions.
        if (diffX <= 0 || diffY <= 0) {
            float scale;
            // Scales by the longer side's ratio. Example: 400 by 200 into 100 by 100 gives 0.25
            // and 100 by 50, which createCircleBitmap then centres.
            if (sourceWidth > sourceHeight) {
                scale = width * 1f / sourceWidth;
            } else {
                scale = height * 1f / sourceHeight;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            retBitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
        } else {
            // A source smaller in both dimensions is copied at its own size. Example: 50 by 40
            // inside 100 by 100 stays 50 by 40 and is centred by the circle step.
            retBitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, null, true);
        }
        return retBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The content area is the canvas size minus padding, and both masks are built at this
        // size.
        int width = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        int height = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

        Drawable sourceDrawable = getDrawable();
        Bitmap sourceBitmap = getBitmapFromDrawable(sourceDrawable);
        if (sourceBitmap == null)
            return;

        Bitmap destBitmap = null;
        if (circle) {
            destBitmap = centerCropBitmap(sourceBitmap, width, height);
            destBitmap = createCircleBitmap(destBitmap, width, height);
        } else {
            destBitmap = createRoundRectBitmap(scaleBitmap(sourceBitmap, width, height), width, height);
        }
        // Offset by the left and top padding so the image sits inside the content area.
        canvas.drawBitmap(destBitmap, getPaddingLeft(), getPaddingTop(), null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so wrap_content takes all of the size the
        // parent offers.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

}
