/*
 * Turns a stream of errors into retry signals of the shape RxJava's retryWhen takes: each
 * SocketTimeoutException, up to a limit, is answered by a timer that resubscribes after a fixed
 * delay in milliseconds, while any other error, or a timeout past the limit, ends the stream with
 * that error.
 */
package vn.vallatec.taxi.driver.data.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int max;
    private final long delay;
    /**
     * Counts the timeouts seen so far and is never reset, so one instance's budget is spread
     * across every resubscription it handles.
     */
    private int count;

    public RetryWithDelay(long delay, int max) {
        this.delay = delay;
        this.max = max;
        this.count = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(throwable -> {
            if (throwable instanceof SocketTimeoutException) {
                // With max 3, the first two timeouts give counts 1 and 2 and a retry each; the
                // third gives 3, which is not below 3, so it fails.
                if (++count < max) {
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                }
                count = max;
                return Observable.error(throwable);
            }
            return Observable.error(throwable);
        });
    }
}
