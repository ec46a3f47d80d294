/*
 * Picasso downloader that serves images from a universal-image-loader DiskCache and falls back to
 * OkHttp only on a miss. Both branches save the bytes to the disk cache and then reread the saved
 * file, so Picasso always gets a file stream with a known length.
 */
package com.instacart.library.network.images;

import android.net.Uri;

import com.instacart.library.ILLog;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.squareup.picasso.Downloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;

public class ILOkHttpDownloaderBehindDiskCache extends OkHttp3Downloader {
  /**
   * Value 1 is the bit of Picasso's NetworkPolicy.NO_CACHE, so network loads on a miss skip the
   * HTTP cache.
   */
  public static final int NO_CACHE_NETWORK_POLICY_HACK = 1;

  private DiskCache mDiskCache;
  private final boolean mIsDebugEnabled;
  private String mTag;

  public ILOkHttpDownloaderBehindDiskCache(OkHttpClient client, DiskCache diskCache, String tag, boolean isDebugEnabled) {
    super(client, null);
    mDiskCache = diskCache;
    mIsDebugEnabled = isDebugEnabled;
    mTag = tag;
  }

  @Override public Response load(Uri uri, int networkPolicy) throws IOException {
    String imageUri = uri.toString();

    boolean loadedFromCache;
    InputStream inputStream;
    try {
      File file = mDiskCache.get(imageUri);
      // A zero-length file counts as a miss.
      if (file != null && file.exists() && file.length() > 0) {
        loadedFromCache = true;
        log("found on disk " + imageUri);
        inputStream = new FileInputStream(file);
      } else {
        log("not cached on disk" + imageUri);
        // On miss load it from network.
        Response response = super.load(uri, NO_CACHE_NETWORK_POLICY_HACK);
        loadedFromCache = false;
        inputStream = response.getInputStream();
      }
      try {
        // A disk hit is also saved again, from its own file. The stream is closed even when saving
        // throws.
        mDiskCache.save(imageUri, inputStream, null);
      } finally {
        inputStream.close();
      }
      file = mDiskCache.get(imageUri);
      inputStream = new FileInputStream(file);
      // loadedFromCache tells Picasso whether the bytes came from disk or from the network.
      return new Response(inputStream, loadedFromCache, file.length());
    } catch (Exception e) {
      log("Error while loading " + imageUri + " from disk ");
      e.printStackTrace();
      // Java's precise rethrow lets this throw compile under the IOException clause, because the
      // try body only throws IOException or unchecked exceptions.
      throw e;
    }
  }

  private void log(String message) {
    if (mIsDebugEnabled) {
      ILLog.d(mTag, message);
    }
  }
}
