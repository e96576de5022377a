// Stand-in for the JD Kepler SDK (not served): the outcome of opening a JD page (0 = opened).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String msg);
}
