package appcontext;

import android.content.Context;

/**
 * Module of the application component that hands out the application context.
 */
public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
