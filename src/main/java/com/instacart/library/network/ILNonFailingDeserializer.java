/*
 * Jackson deserializer that delegates to a standard deserializer and, unless strict, turns parse
 * and mapping failures into a logged exception and a fixed default value. The isSafe flag picks
 * the behavior: true rethrows, false swallows.
 */
package com.instacart.library.network;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.instacart.library.ILLog;

import java.io.IOException;

public class ILNonFailingDeserializer<T> extends JsonDeserializer<T> {

  private final boolean mIsSafe;
  private StdDeserializer<T> mDelegate;
  private final T mDefaultValue;

  public static <T> ILNonFailingDeserializer<T> getNonFailingDeserializer(
      StdDeserializer<T> delegate, T defaultValue, boolean isSafe) {
    return new ILNonFailingDeserializer<>(delegate, defaultValue, isSafe);
  }

  public ILNonFailingDeserializer(StdDeserializer<T> delegate, T defaultValue, boolean isSafe) {
    mDelegate = delegate;
    mDefaultValue = defaultValue;
    mIsSafe = isSafe;
  }

  @Override
  public T deserialize(final JsonParser jsonParser, final DeserializationContext context)
      throws IOException {
    T value;
    try {
      value = mDelegate.deserialize(jsonParser, context);
    } catch (JsonMappingException | JsonParseException e) {
      // mIsSafe true means failures are rethrown to the caller rather than replaced by the
      // default.
      if (mIsSafe) {
        throw e;
      } else {
        ILLog.logException(e);
        value = mDefaultValue;
      }
    }
    return value;
  }
}
