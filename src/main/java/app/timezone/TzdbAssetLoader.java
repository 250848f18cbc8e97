/*
 * Supplies ThreeTen time zone rules from a data file in the app's assets. initializeProviders
 * opens the file, builds a provider from its stream and registers that provider.
 */
package app.timezone;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Registers the time zone rules that ship in the app's assets.
 */
public final class TzdbAssetLoader extends ZoneRulesInitializer
{
    public final Context context;
    public final String tzdbPath;

    public TzdbAssetLoader(Application application)
    {
        this.context = application;
        this.tzdbPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void initializeProviders()
    {
        String path = tzdbPath;
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        TzdbZoneRulesProvider provider;

        try
        {
            inputStream = assetManager.open(path);
            provider = new TzdbZoneRulesProvider(inputStream);
        }
        catch (IOException e)
        {
            // A missing or unreadable asset becomes an unchecked error, because
            // initializeProviders cannot throw IOException.
            throw new IllegalStateException(path + " missing from assets", e);
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    // A failure while closing is ignored, because by then the provider is already
                    // built or the open has already failed.
                    inputStream.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }

        // Registration sits outside the try, so it runs only once a provider has been built.
        ZoneRulesProvider.registerProvider(provider);
    }
}
