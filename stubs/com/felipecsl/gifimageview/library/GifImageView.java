// Stand-in for com.felipecsl:gifimageview (an ImageView that plays GIF bytes), which no Maven
// repository here serves: a plain replacement that shows the GIF's first frame, still.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the first frame of the GIF. */
    public void setBytes(byte[] bytes) {
        setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /** The frames are not played: the first one stays. */
    public void startAnimation() {
    }
}
