/*
 * Shares plain text through an ACTION_SEND intent wrapped in a chooser and started from the stored
 * context. share runs on the caller's thread.
 */
package share;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class ShareHandler {

    public final Context context;
    public final scopes.Scope scope;

    public ShareHandler(Context context, scopes.Scope scope) {
        this.context = context;
        this.scope = scope;
    }

    /**
     * Opens the system chooser for the map's "text". The context need not be an Activity, so the
     * chooser starts in a new task.
     */
    public void share(Map arguments) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // A missing "text" stores a null extra, and a value that isn't a String throws
        // ClassCastException.
        send.putExtra(Intent.EXTRA_TEXT, (String) arguments.get("text"));
        // With a null title, the chooser shows the system's default heading.
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws if no activity can take the chooser intent.
        context.startActivity(chooser);
    }
}
