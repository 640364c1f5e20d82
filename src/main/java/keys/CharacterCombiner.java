/*
 * Holds at most one pending accent between calls, so it must see a device's typed characters in
 * order.
 */
package keys;

import android.view.KeyCharacterMap;

/**
 * Combines a dead key's accent with the character typed after it.
 */
public class CharacterCombiner {

    // The accent of the last dead key, 0 when none is held.
    public int heldAccent;

    public Character combine(int codePoint) {
        // A dead key sets the COMBINING_ACCENT bit. The accent is kept and its bare value is
        // returned as the character to show.
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            heldAccent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            return (char) heldAccent;
        }
        if (heldAccent != 0) {
            // For example, a held acute accent followed by 'e' gives 'é'.
            int combined = KeyCharacterMap.getDeadChar(heldAccent, codePoint);
            // The accent is cleared whether or not the pair combines, so it applies to one
            // following character only.
            heldAccent = 0;
            // 0 means the two don't combine, and the character passes as it is.
            if (combined != 0) {
                codePoint = combined;
            }
        }
        return (char) codePoint;
    }
}
