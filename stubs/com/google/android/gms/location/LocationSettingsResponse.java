// Stand-in for com.google.android.gms.location (Play services, not served as a plain jar): answer of a settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
