// Stand-in for the Audience Network ad SDK: no ad network stands behind it. A banner's size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
