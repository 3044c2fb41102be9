// Stand-in for the Audience Network ad SDK: no ad network stands behind it. A banner view that stays empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No ad network stands behind this stand-in, so the banner stays empty. */
    public void loadAd() {
    }

    /** The empty banner holds no ad resources, so there is nothing to release. */
    public void destroy() {
    }
}
