// Stand-in for autoimageslider's SliderAnimations (com.smarteist:autoimageslider, not served by Maven
// Central): the page transitions the app names.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
