// Stand-in for the share plugin's receiver of the share sheet's choice: only the app it reports.
package dev.fluttercommunity.plus.share;

public class SharePlusPendingIntent {

    // The app that the share sheet reports as chosen, "" when none was reported.
    public static String result = "";
}
