/*
 * Creates named threads that set their own priority and catch exceptions thrown by the wrapped
 * task. Names are the given thread name plus an increasing number starting at 0, and the counter
 * is guarded by the synchronized newThread.
 */
package com.instacart.library;

import java.io.IOException;
import java.util.concurrent.ThreadFactory;

public class ILSimpleThreadFactory implements ThreadFactory {

    private final String mName;
    private int mCounter = 0;
    private int mPriority;
    private Thread.UncaughtExceptionHandler mExceptionHandler;
    private String mTag;

    public ILSimpleThreadFactory(int priority, String tag, String threadName, Thread.UncaughtExceptionHandler exceptionHandler) {
        mExceptionHandler = exceptionHandler;
        mName = threadName;
        mPriority = priority;
        mTag = tag;
    }

    @Override
    public synchronized Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Set from inside the new thread because Process.setThreadPriority applies to the
                // calling thread.
                android.os.Process.setThreadPriority(mPriority);
                // Only Exception subclasses are caught here, so Errors still reach the uncaught
                // handler, which stays the default when none was given.
                try {
                    runnable.run();
                } catch (Exception e) {
                    // IOExceptions are only printed, everything else goes to the log delegates.
                    if (e instanceof IOException) {
                        e.printStackTrace();
                    } else {
                        ILLog.logTrace();
                        ILLog.d(mTag, "", e);
                    }
                }
            }
        }, mName + " " + (mCounter++));

        if (mExceptionHandler != null) {
            thread.setUncaughtExceptionHandler(mExceptionHandler);
        }

        return thread;
    }
}
