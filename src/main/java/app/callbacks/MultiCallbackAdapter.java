/*
 * Implements several unrelated callback interfaces over one target object. Each method casts that
 * target to the type its caller supplies. The cases cover gallery permission results, grouping
 * cursor rows into a map, attaching a release completer to a session holder, a preference click,
 * publishing a crash-reporting native component, and forwarding a display change. Only the method
 * matching the target's real type can succeed; the others throw ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ads.AdRegistry;
import checks.NullChecks;
import coroutines.CoroutineLauncher;
import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;
import deferred.ComponentProvider;
import deferred.DeferredComponent;
import eventstore.EventStore;
import formats.Format;
import futures.FutureAdapter;
import app.gallery.external.ExternalGalleryFragment;
import app.gallery.external2.ExternalGalleryAction;
import preferences.PreferenceActionBlock;

public final class MultiCallbackAdapter implements FutureAdapter.Resolver, com.applovin.exoplayer2.m.m_2.b_2.a_2, EventStore.Transform, DeferredComponent.Listener, ActivityResultCallback, Preference.OnPreferenceClickListener {
    /**
     * Its type depends on which interface method this adapter instance was built to serve.
     */
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        ExternalGalleryFragment this_ = (ExternalGalleryFragment) this.target;
        Map permissions = (Map) result;
        int n = ExternalGalleryFragment.$stable;
        NullChecks.checkParameter(this_, "this$0");
        // On API 33 and above the read grant is looked up under READ_MEDIA_IMAGES, and below that
        // under READ_EXTERNAL_STORAGE.
        Boolean hasFullReadPermission = (Boolean) permissions.get(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
        // A key missing from the result keeps the fragment's previous value, so a map holding only
        // the read key updates read and leaves write as it was.
        this_.hasReadPermission = hasFullReadPermission != null ? hasFullReadPermission.booleanValue() : this_.hasReadPermission;
        Boolean hasWritePermission = (Boolean) permissions.get("android.permission.WRITE_EXTERNAL_STORAGE");
        this_.hasWritePermission = hasWritePermission != null ? hasWritePermission.booleanValue() : this_.hasWritePermission;
        // The event reports granted only when both stored flags are true.
        boolean isReadWritePermissionGranted = this_.hasReadPermission && this_.hasWritePermission;
        this_.dispatchEvent(new ExternalGalleryAction.UpdateIsReadWritePermissionGranted(isReadWritePermissionGranted));
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        Format defaultFormat = EventStore.DEFAULT_FORMAT;
        // Reads from the cursor's current position to its end; column 0 is the key, and columns 1
        // and 2 build the metadata.
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            // The long is boxed to Long for lookup, and rows sharing a key share one set, so keys
            // 5, 5, 7 give two sets with two entries under 5.
            Set set = (Set) map.get(key);
            if (set == null) {
                set = new HashSet();
                map.put(key, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        // The result is written into the target map, and the return value is always null.
        return null;
    }

    @Override
    public String attachCompleter(FutureAdapter.CompleterFuture n) {
        CaptureSessionHolder this_ = (CaptureSessionHolder) this.target;
        synchronized (this_.lock) {
            // The check and the assignment sit under the holder's lock, so two callers cannot both
            // pass the check.
            androidx.sqlite.db.framework.e_2.l("Release completer expected to be null", this_.releaseCompleter == null);
            this_.releaseCompleter = n;
            return "Release[session=" + this_ + "]";
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = (Context) this.target;
        NullChecks.checkParameter(context, "$context");
        NullChecks.checkParameter(preference, "it");
        AdRegistry.getInstance().getClass();
        // For a context that is not an activity, nothing is launched, yet the click is still
        // reported as handled.
        AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
        if (activity != null) {
            CoroutineLauncher.launch(com.facebook.appevents.k_2.n(activity), null, null, new PreferenceActionBlock(context, null), 3);
        }
        return true;
    }

    @Override
    public final void onCrashlyticsNativeReady(ComponentProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        proxy.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when this tag is loggable at debug.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The component from the provider is stored in the proxy's holder, replacing any earlier
        // value.
        proxy.availableComponent.set((NativeComponent) provider.get());
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.target, display);
    }
}
