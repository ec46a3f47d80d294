/*
 * Robolectric tests of helpers in the shared library: the RxJava back-off, card-type detection by
 * number prefix and by localized name, change notification in the merge adapter, and load events
 * from the image service after a shutdown. Each test builds the helper itself with the application
 * context from RuntimeEnvironment and checks the outcome directly, with no app screen or backend
 * involved.
 */
package com.instacart.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ArrayAdapter;

import com.instacart.library.network.images.ILImageLoadedEvent;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.network.images.ILImageService;
import com.instacart.library.network.rx.ILRetryStrategy;
import com.instacart.library.network.rx.ILRxBackoff;
import com.instacart.library.util.ILCreditCardUtil;
import com.instacart.library.util.ILCreditCardUtil.ICCreditCardType;
import com.instacart.library.widgets.ILSimpleMergeAdapter;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helper library's rules that the app's requests and payment screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ILLibraryRulesTest {

    /**
     * Only IOException and its subclasses count as retryable.
     */
    private static final ILRetryStrategy RETRY_IO = new ILRetryStrategy() {
        @Override
        public boolean isRetryNeeded(Throwable throwable) {
            return throwable instanceof IOException;
        }
    };

    /**
     * Observable.error fails again on every subscription, and doOnSubscribe counts each one, so
     * attempts is one first try plus each retry the back-off makes. With 2 given to backoff, a
     * retryable error gives 3 attempts. test() subscribes at once and returns the observer.
     */
    private static TestObserver<Object> failing(AtomicInteger attempts, final Exception error) {
        return Observable.error(error)
                .doOnSubscribe(d -> attempts.incrementAndGet())
                .compose(ILRxBackoff.backoff(2, RETRY_IO))
                .test();
    }

    @Test
    public void backoffRetriesOnlyRetryableErrorsAndGivesUpAfterTheAttempts() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        long start = System.nanoTime();
        TestObserver<Object> observer = failing(attempts, new IOException("offline"));
        // await waits up to five seconds for the stream to end, since the back-off delays come
        // before each retry.
        observer.await(5, TimeUnit.SECONDS);
        // The error that finally ends the stream is the original IOException.
        observer.assertError(IOException.class);
        assertEquals(3, attempts.get());
        // exponential back-off 2^n * 100 ms: 100 + 200 ms before the two retries
        assertEquals(true, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 300);

        attempts.set(0);
        // An IllegalStateException is not retryable, so the stream ends after the first
        // subscription with no retry.
        failing(attempts, new IllegalStateException("bad request")).await(5, TimeUnit.SECONDS);
        assertEquals(1, attempts.get());
    }

    @Test
    public void cardTypeFollowsPrefixesAndLocalizedNames() {
        Context context = RuntimeEnvironment.getApplication();
        // A lone 3 fits more than one card type, and the helper answers null (undecided). That
        // differs from UNKNOWN, the answer for a prefix such as 99 that fits none.
        assertNull(ILCreditCardUtil.getType("3"));
        assertEquals(ICCreditCardType.AMERICAN_EXPRESS, ILCreditCardUtil.getType("37"));
        assertEquals(ICCreditCardType.UNKNOWN, ILCreditCardUtil.getType("99"));
        // fromName matches against the localized card names in the library's string resources, so
        // the Visa name is read from R here.
        String visa = context.getString(R.string.il__text_creditcardvisa);
        assertEquals(ICCreditCardType.VISA, ICCreditCardType.fromName(context, visa));
        assertEquals(ICCreditCardType.UNKNOWN, ICCreditCardType.fromName(context, "no such card"));
    }

    @Test
    public void mergeAdapterObserversSeeTheNewCountWhenAChildGrows() {
        ArrayAdapter<String> child = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0,
                new ArrayList<>(Arrays.asList("a", "b")));
        final ILSimpleMergeAdapter<ArrayAdapter<String>> merge =
                new ILSimpleMergeAdapter<>(new ArrayList<>(Arrays.asList(child)), 1);
        final List<Integer> seen = new ArrayList<>();
        merge.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                seen.add(merge.getCount());
            }
        });
        // With notify-on-change off, adding c to the child sends no change of its own. The
        // observer's only call then comes from the merge adapter's notifyDataSetChanged.
        child.setNotifyOnChange(false);
        child.add("c");
        merge.notifyDataSetChanged();
        // Exactly one notification is expected, and during it getCount already reads 3 (a, b, c),
        // so the merge adapter's count follows the child's current size.
        assertEquals(Arrays.asList(3), seen);
    }

    @Test
    public void imageServiceStillPostsLoadEventsAfterAShutdownWithReinitialisation() {
        Context context = RuntimeEnvironment.getApplication();
        // The bus is tied to the main looper and the check runs without idling it, so the event
        // has to reach the subscriber on this thread at once.
        ILOttoEventBus bus = new ILOttoEventBus(Looper.getMainLooper());
        final List<ILImageLoadedEvent> events = new ArrayList<>();
        bus.register(new Object() {
            @Subscribe
            public void onImageLoaded(ILImageLoadedEvent event) {
                events.add(event);
            }
        });
        ILImageService service = new ILImageService(new OkHttpClient(), context, 1024, null, false,
                "http://127.0.0.1/", bus);
        // The service is shut down before the request exists. onError on a request with
        // setPostEvent(true) must still post exactly one load event, marked as failed.
        service.shutdown(true);
        ILImageRequestBuilder request = new ILImageRequestBuilder(service, "http://127.0.0.1/a.png");
        request.setPostEvent(true);
        request.onError();
        assertEquals(1, events.size());
        assertEquals(false, events.get(0).isSuccess());
    }
}
