/*
 * Downloads an upgrade APK over HTTP on a background thread into a cache file and reports
 * progress, completion or failure as UpgradeDownloadResponse events on the injected event bus. A
 * network interceptor wraps the response body in ProgressResponseBody, whose forwarding source
 * calls a listener on every read, and the listener turns byte counts into progress events. The
 * nested broadcast receiver posts a fatal-error event to the bus whenever it receives a broadcast.
 * Injection must run before mFile is built, since the file location comes from the injected
 * application.
 */
package com.instacart.instashopper.v2.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.job.ISTapeJobProcessorService;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import timber.log.Timber;

public class ISAppUpgradeApi {
  private static final String TAG = ISAppUpgradeApi.class.getSimpleName();

  @Inject ISApplication mApplication;
  @Inject ILEventBus mBus;
  private final File mFile;

  interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
  }

  protected ISAppUpgradeApi() {
    ISDaggerUtil.inject(this);
    // Prefers the external cache directory and falls back to the internal one when it is null; the
    // name comes from a string resource, so every download targets the same path.
    mFile = new File(mApplication.getExternalCacheDir() != null? mApplication.getExternalCacheDir() : mApplication.getCacheDir(), mApplication.getString(R.string.apk_name));
  }

  public void downloadUpgrade(String url) {
  	// Each call starts its own thread.
  	new Thread(newDownloadRunnable(url, mFile)).start();
  }

  private Runnable newDownloadRunnable(String url, File file) {
  	return () -> {
      Timber.tag(TAG).v("newDownloadRunnable url %s", url);
      Request request = new Request.Builder().url(url).build();
      ProgressListener progressListener = (bytesRead, contentLength, done) -> {
        // Progress events carry no file or exception; total is -1 when OkHttp does not know the
        // body length.
        mBus.post(new UpgradeDownloadResponse((int)contentLength, (int)bytesRead));
      };
      // wraps the response body so that download progress is reported while it is read
      OkHttpClient client = new OkHttpClient.Builder()
          .addNetworkInterceptor(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                .build();
          })
          .build();

      Response response = null;
      try {
        response = client.newCall(request).execute();
        if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
        // Posted before any bytes are read, so subscribers learn the total with zero downloaded.
        mBus.post(new UpgradeDownloadResponse((int)response.body().contentLength(), 0));

        BufferedSource source = response.body().source();
        try (Sink sink = Okio.sink(file)) {
          // readAll pulls through the counting source, so each chunk posts a progress event, and a
          // last one follows when the source is exhausted.
          source.readAll(sink);
        }
        // Posted after try-with-resources has closed the sink, so the file is fully written when
        // subscribers see it.
        mBus.post(new UpgradeDownloadResponse(file));
      }
      catch (Exception e) {
        Timber.tag(TAG).w(e, "could not fetch apk from %s", url);
        // Any failure, including the non-success status thrown above, ends as one error event and
        // no file event.
        mBus.post(new UpgradeDownloadResponse(e));
      }
      finally { if (response != null) response.close(); }
    };
  }

  /**
   * Three shapes: progress (total, downloaded), completion (file) or failure (exception); unset
   * fields stay 0 or null, so subscribers tell them apart by which getter is non-null.
   */
  public static class UpgradeDownloadResponse {
    private int mTotal;
    private int mDownloaded;
    private File mFile;
    private Exception mException;

    public UpgradeDownloadResponse(int total, int downloaded) {
      mTotal = total;
      mDownloaded = downloaded;
    }

    public UpgradeDownloadResponse(File file) {
      mFile = file;
    }

    public UpgradeDownloadResponse(Exception e) {
      mException = e;
    }

    public File getFile() { return mFile; }

    public int getTotal() { return mTotal; }

    public int getDownloaded() { return mDownloaded; }

    public Exception getException() { return mException; }
  }

  private static class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
      this.responseBody = responseBody;
      this.progressListener = progressListener;
    }

    @Override public MediaType contentType() {
      return responseBody.contentType();
    }

    @Override public long contentLength() {
      return responseBody.contentLength();
    }

    @Override public BufferedSource source() {
      // Wrapped once and cached, so repeated calls share one counting stream and the running total
      // is not reset.
      if (bufferedSource == null) {
        bufferedSource = Okio.buffer(source(responseBody.source()));
      }
      return bufferedSource;
    }

    private Source source(Source source) {
      return new ForwardingSource(source) {
        long totalBytesRead = 0L;

        @Override public long read(Buffer sink, long byteCount) throws IOException {
          long bytesRead = super.read(sink, byteCount);
          // read() returns the number of bytes read, or -1 if this source is exhausted.
          totalBytesRead += bytesRead != -1 ? bytesRead : 0;
          progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
          return bytesRead;
        }
      };
    }
  }

  public static class OnAppUpgradeBroadcast extends BroadcastReceiver {
    @Inject ILEventBus mEventBus;

    @Override public void onReceive(Context context, Intent intent) {
      // Injected here, not in the constructor: the host may create manifest receivers before the
      // application has built the graph.
      ISDaggerUtil.inject(this);
      Timber.tag(TAG).i("clearing tape job queue OnAppUpgradeBroadcast");
      // clear the entire tape job queue when an update is installed
      mEventBus.post(new ISTapeJobProcessorService.FatalApiErrorResponseEvent(null, true));
    }
  }
}
