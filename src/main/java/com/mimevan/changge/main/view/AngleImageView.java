/*
 * Clips its drawing to a rounded rectangle built from radii on every onDraw; until initRoundAngle
 * is called all radii are zero and the corners stay square.
 */
package com.mimevan.changge.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image with rounded corners: left-top, right-top, right-bottom, left-bottom radii in px. */
public class AngleImageView extends ImageView {
    float[] radii = new float[8];

    public AngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initRoundAngle(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        // Each corner takes an x and a y radius, so initRoundAngle(10, 10, 0, 0) rounds only the
        // top two corners, by 10 px.
        radii = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
