/*
 * Stand-in for the Loggly Timber tree (timber-loggly under a renamed package; not served): a
 * Timber tree that takes log lines and the tag for the next one, and ships nothing.
 */
package com.github.welbelor.timber.loggly;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class LogglyTree extends Timber.Tree {

    private final String mToken;
    private String mTag;

    public LogglyTree(String token) {
        mToken = token;
    }

    /** The tag that the next log line carries. */
    public void tag(String tag) {
        mTag = tag;
    }

    /** The app's tree passes null messages (a throwable alone), so all three may be null. */
    @Override
    protected void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        // A log service is not rebuilt: the line goes nowhere.
        mTag = null;
    }
}
