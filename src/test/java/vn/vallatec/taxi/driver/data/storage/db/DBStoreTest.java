/*
 * Stores 35 location reports in DBStoreImp and reads them back with getAll, which returns at most
 * 30 at a time. After the first 30 are deleted, the next read returns the other 5, and the two
 * reads together hold 35 distinct rows. Every store call goes through run, which subscribes on the
 * io scheduler and blocks for the first value.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;
import vn.vallatec.taxi.driver.host.HostRunner;

/** The local backup of unsent location reports (table location). */
@RunWith(HostRunner.class)
public class DBStoreTest {

    @Test
    public void backedUpLocationsAreReadThirtyAtATimeUntilDeleted() {
        DBStore store = new DBStoreImp(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 35; i++) {
            LocationModel model = new LocationModel();
            // Each data string differs with i (for example i = 3 gives {"lat":21.03}), so the
            // distinct count at the end can detect a row read twice.
            model.data = "{\"lat\":21.0" + i + "}";
            assertTrue(run(store.insert(model)));
        }

        List<LocationModel> first = run(store.getAll());
        assertEquals(30, first.size());
        assertTrue(run(store.delete(first)));
        List<LocationModel> rest = run(store.getAll());
        assertEquals(5, rest.size());

        List<String> all = new ArrayList<>();
        for (LocationModel m : first) all.add(m.data);
        for (LocationModel m : rest) all.add(m.data);
        // 30 + 5 rows with 35 distinct data strings shows the two reads share no row.
        assertEquals(35, all.stream().distinct().count());
        assertTrue(run(store.delete(rest)));
        assertEquals(0, run(store.getAll()).size());
    }

    /** Room refuses the main thread, so the store is used from the io scheduler as the app does. */
    private static <T> T run(Observable<T> observable) {
        // blockingFirst waits for the first emitted value while Room's work runs on an io thread.
        return observable.subscribeOn(Schedulers.io()).blockingFirst();
    }
}
