/*
 * Converts a location fix's time to ISTrueTime's clock by taking trueTime.now() and subtracting
 * the time elapsed since the fix. Returns 0 while trueTime is not initialized.
 */
package com.instacart.instashopper.v2.ext

import android.location.Location
import android.os.SystemClock
import com.instacart.instashopper.v2.util.ISTrueTime
import java.util.concurrent.TimeUnit

fun Location.timeOfFixInTrueTime(trueTime: ISTrueTime): Long {
  if (!trueTime.isInitialized) {
    return 0
  }

  // Calculate the true timestamp of this location fix
  val deviceTimeUsedAtFixTimeMillis = trueTime.now().time
  // Both values come from the monotonic elapsed-realtime clock, so wall-clock changes don't affect
  // the difference.
  val elapsedTicksSinceTimeFixNanos = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos
  val elapsedTimeSinceFixTruthMillis =
      TimeUnit.MILLISECONDS.convert(elapsedTicksSinceTimeFixNanos, TimeUnit.NANOSECONDS)
  return deviceTimeUsedAtFixTimeMillis - elapsedTimeSinceFixTruthMillis
}
