/*
 * Builds and creates every content provider that the app's own package declares, reading their
 * class names from the package manager.
 */
package com.hm.iou.professional;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the content providers that the manifest declares (Picasso's among them), as Android does
 * when the app starts; Robolectric's test runner leaves them unstarted.
 */
public final class ManifestProviders {

    private ManifestProviders() {
    }

    /**
     * Class.forName needs each provider class on the test classpath, and the unchecked cast only
     * narrows Class<?>; create(provider) passes the declared ProviderInfo on to the provider.
     */
    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }
}
