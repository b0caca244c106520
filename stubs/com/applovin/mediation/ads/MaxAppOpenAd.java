/* Stand-in for the AppLovin SDK (not served here): it never holds a loaded ad; a native load answers "no ad". */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd {
    public boolean isReady() {
        return false;
    }

    public void setListener(MaxAdListener listener) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }
}
