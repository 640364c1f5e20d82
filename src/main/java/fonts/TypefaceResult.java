/*
 * Pairs a typeface with the code that says whether it was retrieved.
 */
package fonts;

import android.graphics.Typeface;

public class TypefaceResult {

    // 0 when the typeface was retrieved, else the reason it wasn't.
    public int resultCode;
    public Typeface typeface;
}
