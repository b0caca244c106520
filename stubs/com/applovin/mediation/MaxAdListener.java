/* Stand-in for the AppLovin SDK (not served here): it never holds a loaded ad; a native load answers "no ad". */
package com.applovin.mediation;

public interface MaxAdListener {
}
