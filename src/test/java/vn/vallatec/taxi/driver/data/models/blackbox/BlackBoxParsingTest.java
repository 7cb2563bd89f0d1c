package vn.vallatec.taxi.driver.data.models.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/** The taximeter box's frames as the app reads them, and the fare the app computes from the fare table. */
@RunWith(HostRunner.class)
public class BlackBoxParsingTest {
    /** The company's fare table as driver/price/config sends it (prices in hundreds of dong, distances in metres). */
    private static final String FARE = "{\"giamocua\":120,\"sometmocua\":1000,\"dongiakmnoido\":150,\"buocnhaynoido\":200,"
            + "\"giabuocnhaynoido\":30,\"nguongbuocnhaynoibo1\":30000,\"dongiatren1kmngoaido\":120,\"buocnhayngoaido1\":200,"
            + "\"giabuocnhayngoaido1\":24,\"nguongbuocnhayngoaido1\":60000,\"buocnhaythoigiancho\":60,"
            + "\"thoigianchomienphi\":180,\"giabuocnhaythoigiancho\":5}";
    private CacheDataModel cache;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        cache = new CacheDataModel(new PreferStoreImp(context), context);
        cache.setDataFormulaTaxiFareOnApp(FARE);
        cache.setProvinceId(1);
    }

    @Test
    public void factoryPicksTheParserOfTheBox() {
        BlackBoxFactory factory = new BlackBoxFactory();
        assertTrue(factory.getBlackBoxParsing(1) instanceof BlackBoxSmartTaxiMetParsing);
        assertTrue(factory.getBlackBoxParsing(2) instanceof BlackboxSmartODBWithoutMoneyParsing);
        assertTrue(factory.getBlackBoxParsing(7) instanceof BlackboxSmartODBWithoutMoneyParsing);
        assertTrue(factory.getBlackBoxParsing(8) instanceof BlackBoxHBXParsing);
        assertTrue(factory.getBlackBoxParsing(6) instanceof BlackBoxInfraredParsing);
        assertTrue(factory.getBlackBoxParsing(5) instanceof BlackBoxVietekParsing);
        // The LGB parser assembles frames over several reads, so it is kept.
        assertSame(factory.getBlackBoxParsing(4), factory.getBlackBoxParsing(4));
    }

    /** The HBX box's rename frame keeps its 23 bytes for a plate, and a 17-byte name still ends in its checksum and CR LF. */
    @Test
    public void hbxRenameFrameEndsInItsChecksumAndCrLf() {
        byte[] plate = BlackBoxHBXParsing.cmdRenameBluetooth("30A12345");
        assertEquals(23, plate.length);
        assertEquals(VindotcomUtils.checkSum(plate, 12), plate[12]);
        assertEquals(13, plate[13]);
        assertEquals(10, plate[14]);

        byte[] name = BlackBoxHBXParsing.cmdRenameBluetooth("30A12345678901234");
        assertEquals(VindotcomUtils.checkSum(name, 21), name[21]);
        assertEquals(13, name[22]);
        assertEquals(10, name[name.length - 1]);
    }

    @Test
    public void smartTaxiMetFramesGiveTheTripOrTheShiftState() {
        // A running trip (box state '3'): 2.5 km with the passenger after 5 min of waiting.
        BlackBoxParsing trip = new BlackBoxSmartTaxiMetParsing();
        trip.parsing(frame('3', 2500, 300), cache);
        assertTrue(trip.isCheckSumOK());
        assertEquals("1", trip.getStatusCard());
        assertEquals("2500", trip.getDistance());
        assertEquals(1000, trip.getWaitingTimeMoney());
        assertEquals("37000", trip.getMoney());
        assertEquals(36000, trip.getDistanceMoney());
        SmartBoxDataStore state = cache.getSmartBoxDataStore();
        assertEquals("37000", state.getTotalMoneyTrip());
        assertEquals("2500", state.getKmTrip());
        assertEquals("300", state.getWaitingTime());
        assertNull(state.getTotalKmBox());

        // A frame with a wrong checksum is not trusted and leaves the state as it was.
        byte[] broken = frame('2', 900, 0);
        broken[40]++;
        BlackBoxParsing bad = new BlackBoxSmartTaxiMetParsing();
        bad.parsing(broken, cache);
        assertFalse(bad.isCheckSumOK());
        assertSame(state, cache.getSmartBoxDataStore());

        // For hire (box state '1'): the shift totals, 12.3 km run and 4.5 km with passengers (in tens of metres).
        byte[] idle = new byte[53];
        System.arraycopy("TTHD1".getBytes(StandardCharsets.US_ASCII), 0, idle, 0, 5);
        putInt(idle, 16, 1230);
        putInt(idle, 20, 450);
        idle[52] = sum(idle, 52);
        BlackBoxParsing free = new BlackBoxSmartTaxiMetParsing();
        free.parsing(idle, cache);
        assertEquals("0", free.getStatusCard());
        assertEquals("12300", cache.getSmartBoxDataStore().getTotalKmBox());
        assertEquals("4500", cache.getSmartBoxDataStore().getTotalKmPassengerBox());
        assertNull(cache.getSmartBoxDataStore().getTotalMoneyTrip());
    }

    @Test
    public void fareFollowsTheBandsOfTheTable() {
        UpdateFareEvent fare = cache.getTaxiFare();
        // Within the opening distance: the opening price.
        assertFare(12000, 12000, VindotcomUtils.calculatorMoneyFromDistance(800, 0, fare, 1));
        // Band 2 in started 200 m steps: 1.5 km past the opening is 8 steps of 3,000.
        assertFare(36000, 15000, VindotcomUtils.calculatorMoneyFromDistance(2500, 0, fare, 1));
        // Band 3 starts after the 145 steps of band 2; 1 km into it is 5 steps of 2,400.
        assertFare(459000, 12000, VindotcomUtils.calculatorMoneyFromDistance(31000, 0, fare, 1));
        // Waiting: 3 free minutes, then 500 per whole minute (a started one is not charged).
        assertEquals(500, VindotcomUtils.calculatorMoneyFromDistance(800, 299, fare, 1).getWaitingTimeMoney(), 0);
        assertEquals(12500, VindotcomUtils.calculatorMoneyFromDistance(800, 299, fare, 1).getTotalMoney(), 0);
        assertEquals(0, VindotcomUtils.calculatorMoneyFromDistance(800, 180, fare, 1).getWaitingTimeMoney(), 0);
    }

    private static void assertFare(double total, double unitPrice, CalMoneyTaxi fare) {
        assertEquals(total, fare.getTotalMoney(), 0);
        assertEquals(unitPrice, fare.getPriceUnit(), 0);
    }

    /** A 41-byte trip frame of the SmartTaxiMet box: distance with the passenger and waiting seconds, checksum last. */
    private static byte[] frame(char state, int metres, int waitingSeconds) {
        byte[] f = new byte[41];
        System.arraycopy(("TTHD" + state).getBytes(StandardCharsets.US_ASCII), 0, f, 0, 5);
        putInt(f, 26, metres);
        putInt(f, 30, waitingSeconds);
        f[40] = sum(f, 40);
        return f;
    }

    private static void putInt(byte[] f, int at, int value) {
        for (int i = 0; i < 4; i++) f[at + i] = (byte) (value >> (24 - 8 * i));
    }

    private static byte sum(byte[] f, int n) {
        int sum = 0;
        for (int i = 0; i < n; i++) sum += f[i];
        return (byte) sum;
    }
}
