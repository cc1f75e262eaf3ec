// Stand-in for the ad service's start-up state: it carries nothing.
package com.google.android.gms.ads.initialization;

/**
 * An empty class here, where the library's is an interface reporting adapter statuses.
 */
public class InitializationStatus {
}
