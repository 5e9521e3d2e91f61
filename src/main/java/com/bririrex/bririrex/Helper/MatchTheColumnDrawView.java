package com.bririrex.bririrex.Helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * A see-through layer over the match board that draws one line from a word's button to the
 * picture row it was matched with. Both views and this layer share one parent, so their bounds are
 * in the same coordinates, less this layer's own offset. It takes no touches, so the board stays playable under it.
 */
public class MatchTheColumnDrawView extends View {
    private final View from;
    private final View to;
    private final Paint paint;

    /**
     * A null paint or colour gives the default green line; lineStyle 1 is a solid line, the only
     * one the board draws.
     */
    public MatchTheColumnDrawView(Context context, View from, View to, Paint paint, Integer color, float strokeWidth, int lineStyle) {
        super(context);
        this.from = from;
        this.to = to;
        this.paint = paint != null ? paint : new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color != null ? color : Color.rgb(0, 150, 60));
        this.paint.setStrokeWidth(strokeWidth * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(false);
        setFocusable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(from.getRight() - getLeft(), (from.getTop() + from.getBottom()) / 2f - getTop(),
                to.getLeft() - getLeft(), (to.getTop() + to.getBottom()) / 2f - getTop(), paint);
    }
}
