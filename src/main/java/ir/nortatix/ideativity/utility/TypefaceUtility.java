/*
 * Replaces a static Typeface field, named by defaultFontNameToOverride, with the given Typeface
 * through reflection, so later reads of that field return the custom font.
 */
package ir.nortatix.ideativity.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class TypefaceUtility {
    public static void overrideFont(Context context, String defaultFontNameToOverride, Typeface customFontFileNameInAssets) {
        try {
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The field is static, hence the null target. Any failure, such as an unknown field
            // name, is swallowed and leaves the fonts unchanged.
            defaultFontTypefaceField.set(null, customFontFileNameInAssets);
        } catch (Exception ignore) {
        }
    }
}
