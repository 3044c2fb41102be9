// Stand-in for the Audience Network ad SDK: no ad network stands behind it. An ad that a listener is told about.
package com.facebook.ads;

public interface Ad {
}
