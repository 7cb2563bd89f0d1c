package vn.vallatec.taxi.driver.utils.rx;

import io.reactivex.Scheduler;

/**
 * Schedulers used by presenters and services, behind an interface so tests can run them on a
 * trampoline instead of real threads.
 */
public interface SchedulerProvider {

    Scheduler ui();

    Scheduler computation();

    Scheduler io();
}
