// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which needs Google Play services and
// Google's ad servers: a plain replacement that lets the project's code run.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner: a plain grey placeholder with the word "Ad", 320 x 50 dp unless its layout says
 * otherwise. Every load succeeds.
 */
public class AdView extends View {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(0xFF606060);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener listener) { adListener = listener; }

    /** Tells the listener on the main thread that the ad has loaded. */
    public void loadAd(AdRequest request) {
        mainThread.post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void pause() { }

    public void resume() { }

    public void destroy() { }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(320 * density), widthMeasureSpec),
                resolveSize(Math.round(50 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE0E0E0);
        canvas.drawText("Ad", getWidth() / 2f, (getHeight() - text.ascent() - text.descent()) / 2f, text);
    }
}
