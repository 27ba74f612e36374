package com.google.android.gms.common.api;

/** Stand-in for the game services' connection: the sign-in helper hands one out while signed in. */
public class GoogleApiClient {
}
