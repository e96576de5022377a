/*
 * Collects ordered key/value string pairs for one request. Each overload creates the list on its
 * first add, so the list stays null until a pair is added, and int or long values are stored as
 * their decimal text.
 */
package com.id10000.marketing.frame.jni.request;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    // key/value pairs sent as the request's data
    public List<Pair<String, String>> queryStringParams;

    public void addQueryStringParameter(String key, String value) {
        if (this.queryStringParams == null) {
            this.queryStringParams = new ArrayList<>();
        }
        // Duplicate keys are all kept in insertion order here; ParamCommon's JSON keeps only the
        // last one.
        this.queryStringParams.add(new Pair<>(key, value));
    }

    public void addQueryStringParameter(String key, int value) {
        if (this.queryStringParams == null) {
            this.queryStringParams = new ArrayList<>();
        }
        this.queryStringParams.add(new Pair<>(key, String.valueOf(value)));
    }

    public void addQueryStringParameter(String key, long value) {
        if (this.queryStringParams == null) {
            this.queryStringParams = new ArrayList<>();
        }
        this.queryStringParams.add(new Pair<>(key, String.valueOf(value)));
    }
}
