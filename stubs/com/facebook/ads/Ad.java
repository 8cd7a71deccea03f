// Stand-in for the Facebook Audience Network SDK's Ad: no network; the type the listener
// callbacks name the ad by.
package com.facebook.ads;

public interface Ad {
}
