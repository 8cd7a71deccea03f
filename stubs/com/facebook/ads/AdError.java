// Stand-in for the Facebook Audience Network SDK's AdError: no network; the placeholder ads never
// fail, so nothing creates one, but the listeners name the type.
package com.facebook.ads;

public class AdError {
}
