// Stand-in for autoimageslider's IndicatorAnimations (com.smarteist:autoimageslider, not served by Maven
// Central): the indicator animations the app names.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
