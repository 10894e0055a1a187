/*
 * Stand-in for io.github.rockerhieu.emojiconize.Emojiconize (library not served): called before
 * super.onCreate, go() installs a layout inflater factory on the activity that builds views through
 * AppCompat's delegate as usual and watches every TextView it creates, so the emoji in its text show
 * at the asked size. When a com.vanniktech.emoji provider is installed, the emoji are replaced by
 * its images (EmojiManager.replaceWithImages); otherwise each run of emoji characters is drawn by
 * the system font at the asked size, with the asked DynamicDrawableSpan alignment. Written from the
 * app's callers (the eight activities).
 */
package io.github.rockerhieu.emojiconize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;

import com.vanniktech.emoji.EmojiManager;

public final class Emojiconize {

    private final AppCompatActivity activity;
    private int size;
    private int alignment = DynamicDrawableSpan.ALIGN_BASELINE;

    private Emojiconize(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static Emojiconize activity(AppCompatActivity activity) {
        return new Emojiconize(activity);
    }

    /** Emoji size in pixels; 0 keeps the size of the surrounding text. */
    public Emojiconize size(int size) {
        this.size = size;
        return this;
    }

    /** One of DynamicDrawableSpan's ALIGN_BOTTOM, ALIGN_BASELINE or ALIGN_CENTER. */
    public Emojiconize alignment(int alignment) {
        this.alignment = alignment;
        return this;
    }

    /** Must run before super.onCreate, while the activity's inflater has no factory yet. */
    public void go() {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (inflater.getFactory() != null) return;
        final AppCompatDelegate delegate = activity.getDelegate();
        final boolean providerInstalled = isProviderInstalled();
        final int emojiSize = size;
        final int emojiAlignment = alignment;
        LayoutInflaterCompat.setFactory2(inflater, new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = delegate.createView(parent, name, context, attrs);
                if (view instanceof TextView) {
                    watch((TextView) view, providerInstalled, emojiSize, emojiAlignment);
                }
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    private static boolean isProviderInstalled() {
        try {
            EmojiManager.getInstance().verifyInstalled();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static void watch(TextView textView, boolean providerInstalled, int size, int alignment) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                emojify(textView, s, providerInstalled, size, alignment);
            }
        });
        // Text set by the layout came before the watcher; setting it again runs it through.
        CharSequence text = textView.getText();
        if (containsEmoji(text)) textView.setText(text);
    }

    private static void emojify(TextView textView, Spannable text, boolean providerInstalled, int size, int alignment) {
        if (!containsEmoji(text)) return;
        float emojiSize = size > 0 ? size : textView.getTextSize();
        if (providerInstalled) {
            EmojiManager.getInstance().replaceWithImages(textView.getContext(), text, emojiSize);
            return;
        }
        for (EmojiSizeSpan old : text.getSpans(0, text.length(), EmojiSizeSpan.class)) {
            text.removeSpan(old);
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = Character.codePointAt(text, i);
            if (!isEmoji(codePoint)) {
                i += Character.charCount(codePoint);
                continue;
            }
            int start = i;
            while (i < text.length()) {
                codePoint = Character.codePointAt(text, i);
                if (!isEmoji(codePoint) && !isEmojiModifier(codePoint)) break;
                i += Character.charCount(codePoint);
            }
            text.setSpan(new EmojiSizeSpan(emojiSize, alignment), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean containsEmoji(CharSequence text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); ) {
            int codePoint = Character.codePointAt(text, i);
            if (isEmoji(codePoint)) return true;
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /** Code points of the Unicode emoji and pictograph blocks. */
    private static boolean isEmoji(int c) {
        return (c >= 0x1F000 && c <= 0x1FAFF)      // pictographs, emoticons, flags, transport, ...
                || (c >= 0x2600 && c <= 0x27BF)    // miscellaneous symbols, dingbats
                || (c >= 0x2300 && c <= 0x23FF)    // watch, hourglass, media keys
                || (c >= 0x2B05 && c <= 0x2B55)    // arrows, star, circle
                || c == 0x203C || c == 0x2049 || c == 0x3030 || c == 0x303D || c == 0x3297 || c == 0x3299;
    }

    /** Characters that join or modify the emoji before them (ZWJ, variation selector, keycap, tags). */
    private static boolean isEmojiModifier(int c) {
        return c == 0x200D || c == 0xFE0F || c == 0x20E3 || (c >= 0xE0020 && c <= 0xE007F);
    }

    /** Draws its emoji characters with the system font at a fixed pixel size. */
    private static final class EmojiSizeSpan extends ReplacementSpan {

        private final float size;
        private final int alignment;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiSizeSpan(float size, int alignment) {
            this.size = size;
            this.alignment = alignment;
        }

        private Paint sized(Paint base) {
            paint.set(base);
            paint.setTextSize(size);
            return paint;
        }

        @Override
        public int getSize(Paint base, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = sized(base);
            if (fm != null) {
                Paint.FontMetricsInt own = p.getFontMetricsInt();
                fm.ascent = Math.min(fm.ascent, own.ascent);
                fm.top = Math.min(fm.top, own.top);
                fm.descent = Math.max(fm.descent, own.descent);
                fm.bottom = Math.max(fm.bottom, own.bottom);
            }
            return (int) Math.ceil(p.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint base) {
            Paint p = sized(base);
            float baseline;
            if (alignment == DynamicDrawableSpan.ALIGN_BOTTOM) {
                baseline = bottom - p.descent();
            } else if (alignment == 2) { // DynamicDrawableSpan.ALIGN_CENTER, API 29
                baseline = (top + bottom) / 2f - (p.ascent() + p.descent()) / 2f;
            } else {
                baseline = y;
            }
            canvas.drawText(text, start, end, x, baseline, p);
        }
    }
}
