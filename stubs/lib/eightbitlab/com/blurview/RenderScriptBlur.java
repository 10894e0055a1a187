/*
 * Stand-in for eightbitlab.com.blurview.RenderScriptBlur (library not served): the blur that
 * BlurView applies. RenderScript is deprecated and has no Robolectric support, so this blurs in
 * Java with repeated box blurs (close to a Gaussian). Written from the app's callers (PostAdapter,
 * ProfileFragment).
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur {

    private static final int PASSES = 3;

    private int[] pixels = new int[0];
    private int[] scratch = new int[0];

    public RenderScriptBlur(Context context) {
        // Kept for the callers' signature: the Java blur needs no context.
    }

    /** Blurs the mutable bitmap in place; radius is in pixels of that bitmap. */
    public void blur(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int boxRadius = Math.max(1, Math.round(radius / 2f));
        if (pixels.length < width * height) {
            pixels = new int[width * height];
            scratch = new int[width * height];
        }
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlur(pixels, scratch, width, height, boxRadius, true);
            boxBlur(scratch, pixels, width, height, boxRadius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** One running-sum box blur along rows (horizontal) or columns, clamping at the edges. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[start + clamp(i, length) * step];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
