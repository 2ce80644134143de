/*
 * Declares a final class with no members; only Java's implicit public constructor exists.
 */
package com.google.android.gms.internal.ads;

public final class BackportHelper {}
