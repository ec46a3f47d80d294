/*
 * A TimerTask that, each time it runs, creates a fresh instance of a given event class by
 * reflection and posts it on an ILEventBus. The running flag is set on every run and cleared only
 * by cancel(). As a result, isRunning() reports whether the task has fired and has not been
 * cancelled since.
 */
package com.instacart.instashopper.v2.util;

import com.instacart.library.ILEventBus;

import java.lang.reflect.Constructor;
import java.util.TimerTask;

import timber.log.Timber;

public class ISCustomTimerTask<TIME_EVENT_TYPE> extends TimerTask {
  private static final String TAG = ISCustomTimerTask.class.getSimpleName();
  private final ILEventBus mBus;
  protected Class<TIME_EVENT_TYPE> mEntityClass;
  /**
   * Volatile because run() executes on the Timer's thread, while isRunning() and cancel() may be
   * called from other threads.
   */
  private volatile boolean mRunning;

  public ISCustomTimerTask(final ILEventBus bus, final Class<TIME_EVENT_TYPE> timeEventEntityClass) {
    mBus = bus;
    mEntityClass = timeEventEntityClass;
  }

  @Override
  public void run() {
    mRunning = true;
    TIME_EVENT_TYPE timeEvent = buildEvent();

    if (timeEvent == null) {
      Timber.tag(TAG).d("Cannot post time event (unable to create event instance)");
    } else {
      mBus.post(timeEvent);
    }
  }

  @Override
  public boolean cancel() {
    mRunning = false;
    return super.cancel();
  }

  public boolean isRunning() {
    return mRunning;
  }

  /**
   * The time event entity class must have a no-arg
   * constructor
   */
  private TIME_EVENT_TYPE buildEvent() {
    TIME_EVENT_TYPE event = null;
    try {
      // getConstructor() finds only a public no-argument constructor. Otherwise the exception is
      // logged and null is returned, so nothing is posted.
      Constructor<TIME_EVENT_TYPE> cons = mEntityClass.getConstructor();
      event = cons.newInstance();
    } catch (Exception ex) {
      Timber.tag(TAG).d(getClass().getSimpleName(), ex);
    }
    return event;
  }
}
