/*
 * Stand-in for the Mobile Ads SDK's initialisation status; the app reads none of it.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
