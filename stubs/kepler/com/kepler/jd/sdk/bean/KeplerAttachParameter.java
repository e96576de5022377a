// Stand-in for the JD Kepler SDK (not served): extra parameters for a JD page (none are used here).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
