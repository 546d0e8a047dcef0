// Stand-in for the MultiWaveHeader library (not served by any registry): only the members this app
// calls, drawing one still wave band in a gradient from startColor to closeColor.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one still sine band hanging from the top edge, filled with a startColor-to-closeColor
 * gradient at gradientAngle and faded by colorAlpha; setters except setVelocity redraw.
 */
public class MultiWaveHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = 0xFF00A3FF;
    private int closeColor = 0xFF00A3FF;
    private float colorAlpha = 0.45f;
    private float velocity = 1f;
    private float progress = 1f;
    private int gradientAngle = 45;
    private int waveHeight = 50;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float amplitude = Math.min(waveHeight * getResources().getDisplayMetrics().density, height) / 2f;
        float baseline = height * progress - amplitude;
        path.reset();
        path.moveTo(0, 0);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, baseline + amplitude * (float) Math.sin(2 * Math.PI * x / width));
        }
        path.lineTo(width, 0);
        path.close();

        double angle = Math.toRadians(gradientAngle);
        float dx = (float) Math.cos(angle) * width / 2f;
        float dy = (float) Math.sin(angle) * height / 2f;
        paint.setShader(new LinearGradient(width / 2f - dx, height / 2f - dy, width / 2f + dx, height / 2f + dy,
                startColor, closeColor, Shader.TileMode.CLAMP));
        paint.setAlpha(Math.round(255 * colorAlpha));
        canvas.drawPath(path, paint);
    }

    public boolean isRunning() {
        // Always false in this stub, which never animates, unlike the library, where it reports
        // whether waves are moving.
        return false;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public int getCloseColor() {
        return closeColor;
    }

    public void setCloseColor(int closeColor) {
        this.closeColor = closeColor;
        invalidate();
    }

    public float getColorAlpha() {
        return colorAlpha;
    }

    public void setColorAlpha(float colorAlpha) {
        this.colorAlpha = colorAlpha;
        invalidate();
    }

    public float getVelocity() {
        return velocity;
    }

    public void setVelocity(float velocity) {
        // Only stored here; the library uses it for wave speed.
        this.velocity = velocity;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getGradientAngle() {
        return gradientAngle;
    }

    public void setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
        invalidate();
    }

    public int getWaveHeight() {
        return waveHeight;
    }

    public void setWaveHeight(int waveHeight) {
        this.waveHeight = waveHeight;
        invalidate();
    }
}
