/*
 * Lets a plain Listener receive ILImageLoadedEvent posts from an Otto bus: register an instance
 * with the bus and each event is forwarded to the listener given at construction.
 */
package com.instacart.library.network.images;

import com.squareup.otto.Subscribe;

public class ILImageLoadedEventSubscriber {
  private Listener mListener;

  public ILImageLoadedEventSubscriber(Listener listener) {
    mListener = listener;
  }

  @Subscribe public void onImageLoadedEvent(ILImageLoadedEvent response) {
    mListener.onImageLoadedEvent(response);
  }

  public interface Listener {
    void onImageLoadedEvent(ILImageLoadedEvent response);
  }
}
