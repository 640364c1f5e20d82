/*
 * listOf gives an immutable one-element list, so adding or removing throws.
 */
package listutil;

import java.util.Collections;
import java.util.List;

public final class Lists {

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
