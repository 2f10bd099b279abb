package helper;

import android.content.Context;

public class ResourceUtil {

    /**
     * The id of the resource of that type and name in the app's package, 0 when there is none.
     */
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
