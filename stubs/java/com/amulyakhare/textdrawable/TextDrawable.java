/*
 * Stand-in for the letter-tile drawable library of this package, which no registry here serves:
 * a drawable that paints a text centred on a rectangle or a circle of one colour, with an optional
 * darker border, built through the chain that the app calls.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Paints a one-colour rectangle or oval (when round() was chosen) filling the bounds, with the
 * text centred on it in the Builder's colour, typeface and boldness, sized to half the bounds'
 * shorter side. A positive border is stroked inside the edge in the fill colour with its HSV value
 * cut to 80 percent. The Builder is shared, so later setter calls change tiles built before them.
 */
public class TextDrawable extends Drawable {
    private final Builder builder;
    private final String text;
    private final int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder builder, String text, int color) {
        this.builder = builder;
        this.text = text;
        this.color = color;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        RectF shape = new RectF(r);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        drawShape(canvas, shape);
        if (builder.border > 0) {
            float half = builder.border / 2f;
            shape.inset(half, half);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(builder.border);
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.8f;
            paint.setColor(Color.HSVToColor(hsv));
            drawShape(canvas, shape);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(builder.font);
        paint.setFakeBoldText(builder.bold);
        paint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.exactCenterY() - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), y, paint);
    }

    private void drawShape(Canvas canvas, RectF shape) {
        if (builder.round) {
            canvas.drawOval(shape, paint);
        } else {
            canvas.drawRect(shape, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return builder.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return builder.height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int width = -1;
        private int height = -1;
        private int border;
        private boolean bold;
        private int textColor = Color.WHITE;
        private Typeface font = Typeface.DEFAULT;
        private boolean round;

        public Builder beginConfig() {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder withBorder(int thickness) {
            this.border = thickness;
            return this;
        }

        public Builder bold() {
            this.bold = true;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder rect() {
            this.round = false;
            return this;
        }

        public Builder round() {
            this.round = true;
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
