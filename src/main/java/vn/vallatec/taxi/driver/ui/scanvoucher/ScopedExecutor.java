package vn.vallatec.taxi.driver.ui.scanvoucher;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs tasks on the wrapped executor until shutdown(); after that, tasks not yet started and new
 * ones are dropped, so no scan result arrives after the analyzer was stopped.
 */
public class ScopedExecutor implements Executor {

    private final Executor executor;
    private final AtomicBoolean shutdown = new AtomicBoolean();

    public ScopedExecutor(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        if (shutdown.get()) {
            return;
        }
        executor.execute(() -> {
            // Checked again: shutdown may have come while the task was queued.
            if (shutdown.get()) {
                return;
            }
            command.run();
        });
    }

    public void shutdown() {
        shutdown.set(true);
    }
}
