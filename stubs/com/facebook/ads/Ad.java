// Stand-in for the Facebook ads SDK's Ad (an ad service, not rebuilt): what its listeners are handed.
package com.facebook.ads;

public interface Ad {
}
