/*
 * Drives the driver app's trip history, business statistics and wallet screens end to end under a
 * Robolectric-based runner, against a local backend that each test starts and stops. Each test
 * signs in through the launch screen, moves between screens by tapping views or starting
 * activities, and waits on the host's simulated clock with runUntil or waitFor before asserting on
 * shown texts, dialogs, toasts, started intents and the backend's recorded state. Expected
 * balances are read back from the backend and formatted with the app's own formatter, so the tests
 * follow whatever amounts it seeds. The private helpers share the host and backend fields and
 * normalize shown text to composed Unicode before comparing. One helper leaves the opened deposit
 * entry's id in a field for the support test to check.
 */
package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kizitonwose.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import woyou.aidlservice.jiuiv5.PrinterService;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.host.SmartPosBuild;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayActivity;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByVNPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;
import vn.vallatec.taxi.driver.utils.InputMoneyLayout;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;

/** Jobs of the history and statistics, and of the wallet. */
@RunWith(HostRunner.class)
public class HistoryAndWalletJobsTest {
    /**
     * The driver account that every test signs in as, and whose balances, trips and records the
     * tests read from and seed at the backend.
     */
    private static final String PHONE = "0901234567";
    /**
     * Fixed once when the class loads; the history and statistics tests expect trips on this day,
     * and the calendar, week-row and date-label arithmetic all derive from it.
     */
    private static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);

    /**
     * Created and started anew in each test, so records and balances written by one test never
     * reach the next.
     */
    private BackendServer backend;
    /**
     * Runs the app's activities and the simulated clock; its runUntil and waitFor bound every wait
     * in this class, normally by Driver.WAIT.
     */
    private Host host;

    /**
     * Each test gets a new backend on the same two fixed ports and a new host; because the ports
     * are fixed, the previous test's backend must already be stopped, which tearDown does.
     */
    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start(8765, 8766);
        host = new Host();
    }

    /**
     * Shuts the app down before stopping the backend, which frees the fixed ports for the next
     * test's setUp.
     */
    @After
    public void tearDown() {
        host.shutDown();
        backend.stop();
    }

    // ---------------------------------------------------------------- E. history and statistics

    @Test
    public void historyByDayShowsYesterdaysTripsAndOpensOne() {
        // Menu entry 4 of Home opens the trip history, as the wait that follows expects; tab 0 is
        // the by-day page.
        signIn().onMenuClick(null, 4);
        TripsHistoryActivity history = host.waitFor(TripsHistoryActivity.class, Driver.WAIT);
        // This page's calendar starts two months before the current month, so tapCalendarDay is
        // given that month to find the page for yesterday's month.
        View page = page(history, 0);

        tapCalendarDay(page.findViewById(R.id.calendarView), YearMonth.now().minusMonths(2), YESTERDAY);
        RecyclerView trips = page.findViewById(R.id.rvHistory);
        // The list fills only after its data arrives, so the test first waits for a known address
        // and only then reads all the rows at once.
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(trips).contains("Ga Hà Nội, 120 Lê Duẩn")));
        String shown = Host.texts(trips);
        // The day card's summary line is checked as one string, with the counts and the amount in
        // the app's money format.
        assertTrue(shown, shown.contains("Hoàn thành: 2 - Hủy: 0 | 350,000 đ"));
        assertEquals("the day card and the two trips", 3, trips.getAdapter().getItemCount());

        // Position 0 is the day card, so position 1 is the first trip; clicking its row opens that
        // trip's detail screen.
        trips.findViewHolderForAdapterPosition(1).itemView.performClick();
        TripDetailHistoryActivity detail = host.waitFor(TripDetailHistoryActivity.class, Driver.WAIT);
        // The detail loads its trip separately, so its content view is polled until the expected
        // address shows.
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(detail.contentView).contains("Lotte Center, 54 Liễu Giai")));
    }

    @Test
    public void historyByWeekShowsTheDaysOfTheWeekAndADaysTrips() {
        signIn().onMenuClick(null, 4);
        TripsHistoryActivity history = host.waitFor(TripsHistoryActivity.class, Driver.WAIT);
        // Tab 1 is the by-week page of the same history screen.
        View page = page(history, 1);
        // LocalDate.with(MONDAY) stays within the ISO week, so on a Sunday it goes back six days
        // and never forward; yesterday is before it only when today is Monday.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        if (YESTERDAY.isBefore(monday)) {
            // Yesterday was in last week: the driver picks that week, next to this week in the strip.
            ViewPager weeks = page.findViewById(R.id.vpWeek);
            // Builds the tag that weekPage matches: the year of the week's Sunday, the month of
            // its Thursday, then the Monday and Sunday day numbers. A week from Monday the 29th to
            // Sunday the 4th, whose Thursday falls in month 1, gives "Y|1|29 - 4", where Y is the
            // Sunday's year.
            String thisWeek = monday.plusDays(6).getYear() + "|" + monday.plusDays(3).getMonthValue() + "|"
                    + monday.getDayOfMonth() + " - " + monday.plusDays(6).getDayOfMonth();
            // Pages of the strip exist as children only once the pager has attached them, so the
            // lookup is retried until the page with that tag is there.
            assertTrue(host.runUntil(Driver.WAIT, () -> weekPage(weeks, thisWeek) != null));
            weekPage(weeks, thisWeek).findViewById(R.id.ll4).performClick();
        }
        RecyclerView days = page.findViewById(R.id.rvHistory);
        // Nine rows: the summary, the chart and one row for each day of the week.
        assertTrue(host.runUntil(Driver.WAIT, () -> days.getAdapter().getItemCount() == 9));

        // Rows: the week's summary, the chart, then the days from Sunday back to Monday.
        int row = 2 + DayOfWeek.SUNDAY.getValue() - YESTERDAY.getDayOfWeek().getValue();
        // The row index comes from yesterday's day of week. For a Wednesday (3) it is 2 + 7 - 3 =
        // 6: after the summary at 0 and the chart at 1 come Sunday 2, Saturday 3, Friday 4 and
        // Thursday 5. Scrolling first makes the holder exist, and the wait covers the layout pass.
        days.scrollToPosition(row);
        host.runUntil(Driver.WAIT, () -> days.findViewHolderForAdapterPosition(row) != null);
        View day = days.findViewHolderForAdapterPosition(row).itemView;
        // The row shows its date as dd/MM/yyyy; the row's texts serve as the failure message.
        assertTrue(Host.texts(day), Host.texts(day).contains(YESTERDAY.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
        day.performClick();

        // Clicking a day row opens that day's trip list, which has a day card followed by the
        // trips, like the by-day page.
        HistoryByDayActivity dayTrips = host.waitFor(HistoryByDayActivity.class, Driver.WAIT);
        RecyclerView trips = dayTrips.findViewById(R.id.rvHistory);
        // Three rows, the day card and two trips, so row 1 is the first trip.
        assertTrue(host.runUntil(Driver.WAIT, () -> trips.getAdapter().getItemCount() == 3));
        assertTrue(row(trips, 1), row(trips, 1).contains("Ga Hà Nội, 120 Lê Duẩn"));
    }

    @Test
    public void pastTripDetailMakesTheReturnTrip() {
        // This test keeps Home because it must turn ready on before seeding the trip.
        HomeActivity home = signIn();
        goReady(home);
        // Seeds a finished trip for this driver and returns its id; the extra map gives its
        // addresses, pickup position and fare.
        int tripId = backend.pastTrip(PHONE, 1, 18, 4, m("address", "Bệnh viện Bạch Mai, 78 Giải Phóng",
                "lat", 21.0010, "lng", 105.8406, "address_end", "Hồ Hoàn Kiếm, Hà Nội", "money_trip", 90000));
        host.moveTo(21.0288, 105.8525);         // where that trip ended
        TripDetailHistoryActivity detail = openTripDetail(tripId);
        // The label asserted here is the return-trip action that the click below triggers.
        assertEquals("Tạo chuyến chiều về", detail.tripReturnText.getText().toString());

        detail.tripReturnText.performClick();
        // The dialog is matched by its question text, and its OK button by label,
        // case-insensitively.
        clickDialogButton("Bạn muốn tạo chuyến đi chiều về?", "OK");
        // Reaching the serving screen shows that the trip was created; otherwise the latest toast
        // becomes the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), host.waitFor(TaxiServingActivity.class, Driver.WAIT));
        // The backend's driver state names the current trip, which is expected to be the new
        // return trip.
        Map<String, Object> returnTrip = backend.tripState(((Number) backend.driverState(PHONE).get("current_trip")).intValue());
        // The return trip points back at the past trip and ends at the past trip's pickup address.
        assertEquals(tripId, ((Number) returnTrip.get("parent_trip")).intValue());
        assertEquals("Bệnh viện Bạch Mai, 78 Giải Phóng", returnTrip.get("address_end"));
    }

    /** On a smart POS terminal (the smart POS build, a 360 x 720 dp screen, the built-in printer). */
    @Test
    @Config(shadows = SmartPosBuild.class, qualifiers = "+h720dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paymentCardReprintsOrRefundsAnMccPaymentThroughTheMemberApp() {
        // Fits the host with a printer service before sign-in and keeps it, so the test can read
        // the bills the printer receives.
        PrinterService printer = host.fitPrinter();
        signIn();
        // Two past trips seeded with different arguments; as asserted below, the detail offers
        // only a reprint for the first and a refund-or-reprint for the second.
        int cashTrip = backend.pastTrip(PHONE, 1, 18, 1, m("address", "Ga Hà Nội", "money_trip", 50000));
        int mccTrip = backend.pastTrip(PHONE, 1, 19, 13, m("address", "Hồ Hoàn Kiếm", "money_trip", 80000));

        // A paid trip offers a reprint: the terminal's printer prints the trip's bill.
        TripDetailHistoryActivity detail = openTripDetail(cashTrip);
        assertEquals("In lại hóa đơn", ((TextView) detail.findViewById(R.id.tvRefund)).getText().toString());
        // The printable bill is a view inside the detail screen and is filled asynchronously, so
        // the wait requires it to be laid out and to show the fare.
        View bill = detail.findViewById(R.id.clRootPrint);
        assertTrue(host.runUntil(Driver.WAIT, () -> bill.isLaidOut() && Host.texts(bill).contains("50,000")));
        // The bill also carries the trip's id.
        assertTrue(Host.texts(bill), Host.texts(bill).contains(String.valueOf(cashTrip)));
        assertEquals(LocalDate.now().minusDays(1).atTime(18, 55).format(DateTimeFormatter.ofPattern("HH:mm dd-MM-yyyy")),
                ((TextView) bill.findViewById(R.id.tvDateTimePrint)).getText().toString()); // paid at its end
        // Tapping the action sends the bill to the printer; the wait counts the bills the printer
        // has received.
        detail.findViewById(R.id.tvRefund).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> printer.bills().size() == 1));
        // Draws the bill view into a bitmap of its own size; the native graphics mode in the
        // test's config makes this a real rendering.
        Bitmap drawn = Bitmap.createBitmap(bill.getWidth(), bill.getHeight(), Bitmap.Config.ARGB_8888);
        bill.draw(new Canvas(drawn));
        // The drawing is scaled with the app's own resize helper to 384 pixels wide, the width
        // that the comparison crops to.
        Bitmap expected = VindotcomUtils.resizeBitmap(drawn, 384);
        // The printer keeps each bill as an image file, and the first one is decoded for
        // comparison.
        Bitmap paper = BitmapFactory.decodeFile(printer.bills().get(0).getPath());
        // The paper starts with the bill as the app drew it (its last row, cut across by the scaling, is printed on white).
        int rows = expected.getHeight() - 1;
        assertTrue(Bitmap.createBitmap(paper, 0, 0, 384, rows).sameAs(Bitmap.createBitmap(expected, 0, 0, 384, rows)));
        // Leaves the first detail and lets the close settle before opening the next one.
        Driver.tap(detail, R.id.ivBackMenu);
        host.run(Duration.ofMillis(200));

        // A trip paid by MCC card is refunded through the card app, which answers "00".
        detail = openTripDetail(mccTrip);
        assertEquals("Hoàn tiền / In lại", ((TextView) detail.findViewById(R.id.tvRefund)).getText().toString());
        // For this trip, tapping starts the card app for a result instead of printing.
        detail.findViewById(R.id.tvRefund).performClick();
        // Robolectric records the intent instead of starting another app, so the test takes the
        // intent and answers it.
        Intent toCardApp = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.vnpay.memberapp.MerchantAction", toCardApp.getAction());
        // The reply echoes the request's action extra (-1 if the request had none) and carries a
        // JSON status; the app then reports the refund to the backend.
        shadowOf(detail).receiveResult(toCardApp, Activity.RESULT_OK,
                new Intent().putExtra("action", toCardApp.getIntExtra("action", -1))
                        .putExtra("member_response_data", "{\"status\":\"00\"}"));
        // The refund is visible only as the trip's refunded flag at the backend.
        assertTrue(host.runUntil(Driver.WAIT, () -> Boolean.TRUE.equals(backend.tripState(mccTrip).get("refunded"))));
    }

    @Test
    public void feedbackOnAPastTripIsSent() {
        signIn();
        int tripId = backend.pastTrip(PHONE, 1, 18, 1, m("address", "Ga Hà Nội", "money_trip", 50000));
        TripDetailHistoryActivity detail = openTripDetail(tripId);
        // The detail's support button opens the feedback form for this trip.
        detail.supportButton.performClick();
        FeedbackActivity feedback = host.waitFor(FeedbackActivity.class, Driver.WAIT);
        // The feedback choices carry numeric view ids; the test waits until the one with id 11
        // exists.
        assertTrue(host.runUntil(Driver.WAIT, () -> feedback.findViewById(11) != null));
        // Send stays disabled while no choice is checked.
        assertFalse(feedback.findViewById(R.id.btSend).isEnabled());

        ((CompoundButton) feedback.findViewById(11)).setChecked(true);
        Driver.type(feedback, R.id.etComment, "Khách xuống xe không trả tiền");
        Driver.tap(feedback, R.id.btSend);

        // The success dialog has a single button, found because the label is null; tapping it
        // closes the form.
        clickDialogButton("Gửi thành công", null);
        assertTrue(host.runUntil(Driver.WAIT, feedback::isFinishing));
        // The first recorded feedback holds the trip id as request_id, the checked view's id as
        // feedback_id and the typed comment, all as strings.
        Map<String, Object> sent = backend.records("feedback").get(0);
        assertEquals(String.valueOf(tripId), sent.get("request_id"));
        assertEquals("11", sent.get("feedback_id"));
        assertEquals("Khách xuống xe không trả tiền", sent.get("comment"));
    }

    @Test
    public void businessStatisticsFilterByDaysAndPaymentMethod() {
        // Menu entry 15 opens the business statistics, as the wait that follows expects.
        signIn().onMenuClick(null, 15);
        StatisticBusinessActivity stats = host.waitFor(StatisticBusinessActivity.class, Driver.WAIT);
        RecyclerView rows = stats.findViewById(R.id.rvData);
        // The first payment method (cash) is the filter at first: yesterday's cash trip, after
        // the five summary rows.
        assertTrue(host.runUntil(Driver.WAIT, () -> rows.getAdapter().getItemCount() == 6));
        // Row 5 is the only trip row, after the five summary rows.
        assertTrue(row(rows, 5), row(rows, 5).contains("350,000 đ"));
        // The payment-method label shows the filter in use before any choice is made.
        assertEquals("Tiền mặt", ((TextView) stats.findViewById(R.id.tvStatusChoose)).getText().toString());

        // Days: a range needs two days.
        Driver.tap(stats, R.id.tvTimeChoose);
        // Tapping the time label opens the day-picker dialog, matched here by its title.
        dialogWith("Chọn ngày muốn xem");
        // This calendar's first month is six months back, not two as in the history page;
        // tapCalendarDay needs it to find the month's page.
        YearMonth first = YearMonth.now().minusMonths(6);
        // One picked day alone leaves the range incomplete, so closing the dialog is refused with
        // a toast.
        tapCalendarDay(stats.calendarView, first, YESTERDAY);
        stats.dialogView.findViewById(R.id.btClose).performClick();
        assertTrue(toastIs("Vui lòng chọn ngày"));
        // A second, earlier day completes the range, and the label shows the earlier day first
        // although it was tapped second.
        tapCalendarDay(stats.calendarView, first, YESTERDAY.minusDays(1));
        stats.dialogView.findViewById(R.id.btClose).performClick();
        // Expected label: the earlier day as dd/MM, a dash, then yesterday as dd/MM/yy.
        String range = YESTERDAY.minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM")) + "-"
                + YESTERDAY.format(DateTimeFormatter.ofPattern("dd/MM/yy"));
        assertEquals(range, ((TextView) stats.findViewById(R.id.tvTimeChoose)).getText().toString());

        // Payment method: VNPay QR shows yesterday's other trip, which opens its detail.
        Driver.tap(stats, R.id.tvStatusChoose);
        // Choosing another method in the list dialog filters the rows again; row 5 then holds that
        // method's trip with its own fare.
        clickDialogItem("VNPay QR");
        assertTrue(host.runUntil(Driver.WAIT, () -> row(rows, 5).contains("68,000 đ")));
        // Clicking that row opens the trip's detail, which names its payment method.
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        TripDetailHistoryActivity detail = host.waitFor(TripDetailHistoryActivity.class, Driver.WAIT);
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(detail.contentView).contains("VNPay QR")));
    }

    // ---------------------------------------------------------------- F. wallet

    @Test
    public void walletOverviewShowsBothBalancesAndSyncs() {
        // Menu entry 14 opens the wallet overview.
        signIn().onMenuClick(null, 14);
        WalletActivity wallet = host.waitFor(WalletActivity.class, Driver.WAIT);
        // Shown balances are compared with the backend's values put through the app's formatter,
        // so the test does not depend on the seeded amounts.
        assertTrue(host.runUntil(Driver.WAIT, () -> money("wallet").equals(text(wallet, R.id.tvWalletDeposit))));
        assertEquals(money("income"), text(wallet, R.id.tvWalletRevenue));

        // A trip paid by card meanwhile: "sync" shows the new revenue.
        String before = money("income");
        // Adds a card-paid trip at the backend only, so the shown revenue stays stale until sync
        // is clicked.
        backend.pastTrip(PHONE, 0, 0, 4, m("address", "Ga Hà Nội", "money_trip", 100000));
        // Clicks the options-menu sync item through Robolectric's activity shadow.
        shadowOf(wallet).clickMenuItem(R.id.menuSync);
        // The wait only needs the text to change; the next line checks that it equals the new
        // revenue balance.
        assertTrue(host.runUntil(Driver.WAIT, () -> !before.equals(text(wallet, R.id.tvWalletRevenue))));
        assertEquals(money("income"), text(wallet, R.id.tvWalletRevenue));

        // Tapping the revenue card opens the revenue wallet, which shows the same balance.
        Driver.tap(wallet, R.id.rlWalletRevenue);
        RevenueWalletActivity revenue = host.waitFor(RevenueWalletActivity.class, Driver.WAIT);
        assertEquals(money("income"), text(revenue, R.id.tvWalletRevenue));
    }

    @Test
    public void depositWalletShowsItsHistoryAndAnEntrysDetail() {
        HomeDepositActivity deposit = openDepositWallet();
        // The deposit wallet's amount is the backend's wallet field.
        assertEquals(money("wallet"), text(deposit, R.id.tv_amount));

        Driver.tap(deposit, R.id.tv_history_payment);
        DepositHistoryActivity history = host.waitFor(DepositHistoryActivity.class, Driver.WAIT);
        RecyclerView entries = history.findViewById(R.id.rvDepositHistory);
        // Yesterday's cash trip cost the driver its commission.
        assertTrue(host.runUntil(Driver.WAIT, () -> row(entries, 0).contains("Chiết khấu 10% chuyến đi tiền mặt")));
        // Opens the first entry by tapping its row in the list.
        Driver.tapRow(host, entries, 0);

        DepositHistoryDetailActivity detail = host.waitFor(DepositHistoryDetailActivity.class, Driver.WAIT);
        assertTrue(host.runUntil(Driver.WAIT, () -> nfc(Host.texts(detail.findViewById(R.id.rvDepositDetail)))
                .contains("Loại phí | Phí chiết khấu chuyến")));
    }

    @Test
    public void topUpChoosesTheMethodAndTheAmount() {
        // openRecharge signs in, goes through the deposit wallet and waits for the four top-up
        // methods.
        RechargeListActivity recharge = openRecharge();
        pickMethod(recharge, "Ví doanh thu");
        // A preset amount button fills 200,000, and continue opens the confirm screen for the
        // chosen method.
        Driver.tap(recharge, R.id.tv_amount_200);
        Driver.tap(recharge, R.id.btn_continue);

        RechargeDepositByIncomeActivity confirm = host.waitFor(RechargeDepositByIncomeActivity.class, Driver.WAIT);
        assertEquals("200,000 đ", text(confirm, R.id.txt_amount));
        assertEquals("Số dư VND " + money("income"), text(confirm, R.id.txt_amount_wallet));
        assertEquals("Số dư VND " + money("wallet"), text(confirm, R.id.txt_amount_deposit));
    }

    @Test
    public void topUpRefusesAMissingMethodAndWrongAmounts() {
        RechargeListActivity recharge = openRecharge();
        // An amount with no method picked is refused first, by a dialog.
        Driver.tap(recharge, R.id.tv_amount_100);
        Driver.tap(recharge, R.id.btn_continue);
        clickDialogButton("Vui lòng chọn phương thức kí quỹ", null);

        pickMethod(recharge, "Ví doanh thu");
        CurrencyEditText amount = recharge.findViewById(R.id.etAmount);
        // Empties the amount field to get the empty-amount toast.
        amount.setText("");
        Driver.tap(recharge, R.id.btn_continue);
        assertTrue(toastIs("Vui lòng nhập số tiền"));
        amount.setValue(55000);                 // not a multiple of 10,000
        Driver.tap(recharge, R.id.btn_continue);
        assertTrue(toastIs("Số tiền không hợp lệ."));
        amount.setValue(20000);                 // under the minimum of 50,000
        Driver.tap(recharge, R.id.btn_continue);
        assertTrue(toastIs("Số tiền không hợp lệ."));
        amount.setValue(5000000);               // more than the revenue wallet holds
        Driver.tap(recharge, R.id.btn_continue);
        assertTrue(toastIs("Số tiền nạp lớn hơn số dư ví doanh thu."));
        // After every refusal the method list is still the screen on top.
        assertTrue(host.top() instanceof RechargeListActivity);
    }

    @Test
    public void topUpFromRevenueWithTheWalletPassword() {
        // Balances before paying, read from the backend as doubles; the later assertions allow
        // half a unit of difference.
        double wallet = number("wallet"), income = number("income");
        RechargeListActivity recharge = openRecharge();
        pickMethod(recharge, "Ví doanh thu");
        Driver.tap(recharge, R.id.tv_amount_100);
        Driver.tap(recharge, R.id.btn_continue);
        RechargeDepositByIncomeActivity confirm = host.waitFor(RechargeDepositByIncomeActivity.class, Driver.WAIT);

        // Pay now shows the wallet-password sheet.
        Driver.tap(confirm, R.id.btn_pay_now);
        enterWalletPassword("123456");
        // The success dialog names the deposit wallet and shows the amount moved.
        Dialog done = dialogWith("Ví kí quỹ");
        assertTrue(nfc(Host.texts(done.getWindow().getDecorView())).contains("100,000 đ"));
        // The backend moved exactly 100,000 from revenue to deposit.
        assertEquals(wallet + 100000, number("wallet"), 0.5);
        assertEquals(income - 100000, number("income"), 0.5);

        // Closing the success dialog returns to the wallet overview, which then shows the new
        // deposit balance.
        done.findViewById(R.id.ivClose).performClick();
        WalletActivity overview = host.waitFor(WalletActivity.class, Driver.WAIT);
        assertTrue(host.runUntil(Driver.WAIT, () -> money("wallet").equals(text(overview, R.id.tvWalletDeposit))));
    }

    @Test
    public void topUpByMoMoIsNotCompletedWithoutTheMoMoApp() {
        double wallet = number("wallet");
        RechargeListActivity recharge = openRecharge();
        pickMethod(recharge, "MoMo");
        Driver.tap(recharge, R.id.tv_amount_100);
        Driver.tap(recharge, R.id.btn_continue);
        RechargeDepositByMomoActivity momo = host.waitFor(RechargeDepositByMomoActivity.class, Driver.WAIT);
        ImageView qr = momo.findViewById(R.id.ivQRCode);
        // The screen shows the order's QR code once the order exists, so the wait polls for its
        // drawable.
        assertTrue("order's QR code", host.runUntil(Driver.WAIT, () -> qr.getDrawable() != null));

        // Confirming while the pay app is not installed ends in a failure dialog.
        Driver.tap(momo, R.id.btConfirm);
        dialogWith("Thanh toán không thành công");
        host.run(Duration.ofSeconds(15));       // the order's status is checked meanwhile
        // Fifteen simulated seconds of status checks leave the balance unchanged and this screen
        // on top.
        assertEquals(wallet, number("wallet"), 0.5);
        assertTrue(host.top() instanceof RechargeDepositByMomoActivity);
    }

    @Test
    public void topUpByZaloPayWithoutTheZaloPayApp() {
        RechargeListActivity recharge = openRecharge();
        pickMethod(recharge, "ZaloPay");
        Driver.tap(recharge, R.id.tv_amount_100);
        Driver.tap(recharge, R.id.btn_continue);
        RechargeDepositByZaloPayActivity zaloPay = host.waitFor(RechargeDepositByZaloPayActivity.class, Driver.WAIT);
        // The form shows the preset amount that was chosen.
        assertEquals("100,000 đ", text(zaloPay, R.id.tvAmount));
        assertTrue(host.runUntil(Driver.WAIT, () -> !zaloPay.progressDialog.isShowing()));     // the order is created

        // Confirming needs the pay app; with none installed, a dialog says so.
        Driver.tap(zaloPay, R.id.btConfirm);
        dialogWith("Ứng dụng ZaloPay chưa được cài đặt trên thiết bị.");
    }

    @Test
    public void topUpByVNPayOnItsPayPage() throws Exception {
        double wallet = number("wallet");
        RechargeListActivity recharge = openRecharge();
        pickMethod(recharge, "VNPay");
        // A 300,000 preset this time.
        Driver.tap(recharge, R.id.tv_amount_300);
        Driver.tap(recharge, R.id.btn_continue);
        RechargeDepositByVNPayActivity vnPay = host.waitFor(RechargeDepositByVNPayActivity.class, Driver.WAIT);

        // The web view shows VNPay's page; paying there returns to the merchant with the result.
        WebView page = Host.find(vnPay.getWindow().getDecorView(), WebView.class);
        // The URL that the web view last loaded is the pay page, with the order id as a query
        // parameter.
        String payUrl = shadowOf(page).getLastLoadedUrl();
        // Loading the page pays nothing: it returns that the order is not paid.
        assertTrue(browse(payUrl).contains("vnp_ResponseCode=02"));
        // Loading the page by itself must not change the balance; its redirect carries response
        // code 02.
        assertEquals(wallet, number("wallet"), 0.5);
        // The driver pays on the page: VNPay confirms the order, and the page then returns it paid.
        assertTrue(backend.completeTopup(android.net.Uri.parse(payUrl).getQueryParameter("order_id")));
        // Loading the same URL again now redirects with response code 00.
        String back = browse(payUrl);
        assertTrue(back, back.contains("vnp_ResponseCode=00"));
        // Feeds the redirect URL to the web view's client as a navigation; the client must claim
        // it so that the app handles it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back));
        // The app then shows a success dialog with a single button.
        clickDialogButton("Nạp tiền thành công", null);
        assertEquals(wallet + 300000, number("wallet"), 0.5);
        // Back to the wallet screens (the pay page and the top-up form are closed), with the new balance.
        assertTrue(host.runUntil(Driver.WAIT, () -> money("wallet").equals(depositBalanceShown())));
        // The pay screen is finishing or already destroyed once the wallet screen shows the new
        // balance.
        assertTrue(vnPay.isFinishing() || vnPay.isDestroyed());
    }

    @Test
    public void revenueWalletHistoryAndItsFilter() {
        RevenueWalletActivity revenue = openRevenueWallet();
        // The withdrawable amount is the income field, and the pending amount is the
        // income_pending field.
        assertTrue(host.runUntil(Driver.WAIT, () -> money("income").equals(text(revenue, R.id.tvMoneyWithdraw))));
        assertEquals(money("income_pending"), text(revenue, R.id.tvMoneyPending));

        Driver.tap(revenue, R.id.tvHistory);
        RevenueHistoryActivity history = host.waitFor(RevenueHistoryActivity.class, Driver.WAIT);
        RecyclerView entries = history.findViewById(R.id.rvHistory);
        // Yesterday's trip paid by VNPay QR is the revenue wallet's entry.
        assertTrue(host.runUntil(Driver.WAIT, () -> row(entries, 0).contains("Doanh thu chuyến")));

        // Filter: money taken out only; there is none.
        shadowOf(history).clickMenuItem(R.id.menuFilter);
        // Clicking the filter menu item opens the filter dialog, matched by its default label.
        Dialog filter = dialogWith("Tất cả giao dịch");
        // Opening the transaction-type choice shows its list; the half second lets it appear
        // before row 2 is tapped.
        filter.findViewById(R.id.llTransaction).performClick();
        host.run(Duration.ofMillis(500));
        Driver.tapRow(host, filter.findViewById(R.id.rvFilter), 2);
        // The type label now shows the choice from row 2.
        assertEquals("Trừ tiền", nfc(((TextView) filter.findViewById(R.id.tvTransactionType)).getText()));
        // Back hides the list, and apply is tapped only after the list is gone.
        filter.findViewById(R.id.ivBack).performClick();
        View list = filter.findViewById(R.id.rvFilter);
        host.runUntil(Driver.WAIT, () -> list.getVisibility() == View.GONE);   // the list slides away
        filter.findViewById(R.id.tvApply).performClick();
        // No entry matches this type, so the history becomes empty.
        assertTrue(host.runUntil(Driver.WAIT, () -> entries.getAdapter().getItemCount() == 0));
    }

    @Test
    public void revenueEntryDetail() {
        RevenueWalletActivity revenue = openRevenueWallet();
        Driver.tap(revenue, R.id.tvHistory);
        RevenueHistoryActivity history = host.waitFor(RevenueHistoryActivity.class, Driver.WAIT);
        RecyclerView entries = history.findViewById(R.id.rvHistory);
        assertTrue(host.runUntil(Driver.WAIT, () -> row(entries, 0).contains("Doanh thu chuyến")));
        // The first entry opens its detail, which describes the revenue and its payment method.
        Driver.tapRow(host, entries, 0);
        RevenueHistoryDetailActivity detail = host.waitFor(RevenueHistoryDetailActivity.class, Driver.WAIT);
        assertTrue(host.runUntil(Driver.WAIT, () -> nfc(Host.texts(detail.findViewById(R.id.rvHistory)))
                .contains("Doanh thu chuyến đi thanh toán VNPay QR")));
    }

    @Test
    public void withdrawRevenueToTheLinkedBank() {
        double income = number("income");
        RevenueWalletActivity revenue = openRevenueWallet();
        // Waits for the revenue screen to show the balance before going on to withdraw; the result
        // is not asserted here.
        host.runUntil(Driver.WAIT, () -> money("income").equals(text(revenue, R.id.tvMoneyWithdraw)));
        Driver.tap(revenue, R.id.tvWithdrawMoney);
        WithdrawRevenueActivity withdraw = host.waitFor(WithdrawRevenueActivity.class, Driver.WAIT);
        // The withdraw screen loads the linked bank, and its name shows once the data arrives.
        assertTrue(host.runUntil(Driver.WAIT, () -> "Vietcombank".equals(text(withdraw, R.id.tvBankName))));

        ((CurrencyEditText) withdraw.findViewById(R.id.etAmount)).setValue(200000);
        // The amount is set before the limits wait, because checkMoney judges the amount on screen
        // and stays false until the limits arrive.
        assertTrue(limitsLoaded(withdraw));
        // Next moves to the confirm step, whose views exist only from then on.
        Driver.tap(withdraw, R.id.btNext);
        // From 200,000 the driver receives 196,700, after a fee of 3,300.
        assertTrue(host.runUntil(Driver.WAIT, () -> withdraw.findViewById(R.id.tvMoneyEarn) != null
                && "196,700 đ".equals(text(withdraw, R.id.tvMoneyEarn))));
        assertEquals("0011000123456", text(withdraw, R.id.tvBankNumber));
        assertEquals("3,300 đ", text(withdraw, R.id.tvAmountFee));
        withdraw.findViewById(R.id.lynear_actionbar).performClick();      // back to the amount, and on again
        // The confirm views are gone again on the amount step.
        assertTrue(host.runUntil(Driver.WAIT, () -> withdraw.findViewById(R.id.tvMoneyEarn) == null));
        ((CurrencyEditText) withdraw.findViewById(R.id.etAmount)).setValue(200000);
        // The amount is set again on the amount step and checked against the limits before Next.
        assertTrue(limitsLoaded(withdraw));
        Driver.tap(withdraw, R.id.btNext);
        assertTrue(host.runUntil(Driver.WAIT, () -> withdraw.findViewById(R.id.tvMoneyEarn) != null));

        // Confirm shows the password sheet.
        Driver.tap(withdraw, R.id.btConfirm);
        enterWalletPassword("123456");
        Dialog done = dialogWith("Ví doanh thu");
        // The backend took exactly the withdrawn 200,000 from income.
        assertEquals(income - 200000, number("income"), 0.5);
        // Closing the success dialog goes back to the wallet overview.
        done.findViewById(R.id.ivClose).performClick();
        assertNotNull(host.waitFor(WalletActivity.class, Driver.WAIT));
    }

    @Test
    public void withdrawRefusesAnAmountOverTheBalanceOrUnderTheMinimum() {
        RevenueWalletActivity revenue = openRevenueWallet();
        host.runUntil(Driver.WAIT, () -> money("income").equals(text(revenue, R.id.tvMoneyWithdraw)));
        Driver.tap(revenue, R.id.tvWithdrawMoney);
        WithdrawRevenueActivity withdraw = host.waitFor(WithdrawRevenueActivity.class, Driver.WAIT);
        // Waits for the amount field before setting a value in it.
        host.runUntil(Driver.WAIT, () -> withdraw.findViewById(R.id.etAmount) != null);
        ((CurrencyEditText) withdraw.findViewById(R.id.etAmount)).setValue(Math.round(number("income") / 10000 + 1) * 10000);
        // The amount just set is always above the balance, by at least 5,000, in whole tens of
        // thousands. An income of 1,234,567 gives round(124.4567) × 10,000 = 1,240,000.
        assertTrue(limitsLoaded(withdraw));
        Driver.tap(withdraw, R.id.btNext);
        // An amount above the balance is refused by a toast.
        assertTrue(toastIs("Bạn không thể rút quá số tiền đang có"));
        ((CurrencyEditText) withdraw.findViewById(R.id.etAmount)).setValue(20000);   // under 50,000
        // An amount under the minimum gets the general invalid-amount toast; the limits are
        // already in from the first check.
        Driver.tap(withdraw, R.id.btNext);
        assertTrue(toastIs("Số tiền không hợp lệ."));
        // One more simulated second shows that no move to the confirm step took place.
        host.run(Duration.ofSeconds(1));
        assertNull("still on the amount step", withdraw.findViewById(R.id.tvMoneyEarn));
    }

    @Test
    public void walletSupportRequestOnADepositEntry() {
        backend.companySetting("id", 7);        // a company without its own support hotline screen
        // Signs in, opens the first deposit entry and records its id in entryId.
        DepositHistoryDetailActivity entry = openFirstDepositEntry();
        Driver.tap(entry, R.id.btSupport);
        WalletSupportActivity support = host.waitFor(WalletSupportActivity.class, Driver.WAIT);
        Spinner types = support.findViewById(R.id.spType);
        // The support types arrive asynchronously; the spinner gets an adapter with three choices.
        assertTrue(host.runUntil(Driver.WAIT, () -> types.getAdapter() != null && types.getAdapter().getCount() == 3));
        // Position 1 is sent as support_type "2", as the record check below expects.
        types.setSelection(1);

        // A subject shorter than five characters is refused by a toast.
        Driver.type(support, R.id.etSubject, "Sai");
        Driver.type(support, R.id.etContent, "Phí chiết khấu bị trừ hai lần");
        Driver.tap(support, R.id.btSend);
        assertTrue(toastIs("Tiêu đề và nội dung phải có ít nhất 5 ký tự"));
        Driver.type(support, R.id.etSubject, "Sai số tiền chiết khấu");
        Driver.tap(support, R.id.btSend);
        // With a longer subject the form sends and closes.
        assertTrue(host.runUntil(Driver.WAIT, support::isFinishing));
        assertTrue(toastIs("Gửi yêu cầu thành công"));
        // The first wallet-support record holds the type, the subject and the deposit entry's id,
        // all as strings.
        Map<String, Object> sent = backend.records("wallet-support").get(0);
        assertEquals("2", sent.get("support_type"));
        assertEquals("Sai số tiền chiết khấu", sent.get("subject"));
        assertEquals(entryId, sent.get("history_wallet_id"));
    }

    @Test
    public void theCompanyWithItsOwnHotlineOffersTheCallInstead() {
        // Without the company setting changed, the support screen offers the hotline instead of
        // the form.
        DepositHistoryDetailActivity entry = openFirstDepositEntry();
        Driver.tap(entry, R.id.btSupport);
        WalletSupportActivity support = host.waitFor(WalletSupportActivity.class, Driver.WAIT);
        // The request form's subject field is absent.
        assertNull(support.findViewById(R.id.etSubject));
        // Makes Robolectric's package manager report telephony before the call button is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Driver.tap(support, R.id.btCallMLO);
        // The dial intent is read from the application's recorded started activities; it carries
        // the hotline number as a tel: URI.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0900000000", call.getDataString());
    }

    @Test
    public void walletPasswordIsCheckedAndCanBeCancelled() {
        double wallet = number("wallet");
        RechargeListActivity recharge = openRecharge();
        pickMethod(recharge, "Ví doanh thu");
        Driver.tap(recharge, R.id.tv_amount_100);
        Driver.tap(recharge, R.id.btn_continue);
        RechargeDepositByIncomeActivity confirm = host.waitFor(RechargeDepositByIncomeActivity.class, Driver.WAIT);
        Driver.tap(confirm, R.id.btn_pay_now);

        // A password that differs from the driver's is refused inside the sheet.
        Dialog sheet = enterWalletPassword("654321");
        TextView message = sheet.findViewById(R.id.tvMessage);
        assertTrue(host.runUntil(Driver.WAIT, () -> "Mật khẩu ví không đúng.".equals(nfc(message.getText()))));
        assertTrue(sheet.isShowing());
        // After the refusal the sheet stays open with its progress indicator hidden.
        assertFalse(sheet.findViewById(R.id.pbProgress).isShown());
        // Cancel closes the sheet without paying, so the balance and the screen on top stay as
        // they were.
        sheet.findViewById(R.id.btCancel).performClick();
        host.run(Duration.ofMillis(500));
        assertFalse(sheet.isShowing());
        assertEquals(wallet, number("wallet"), 0.5);
        assertTrue(host.top() instanceof RechargeDepositByIncomeActivity);
    }

    // ---------------------------------------------------------------- helpers

    private HomeActivity signIn() {
        // Starts from the launch activity; Driver.signIn returns Home, or null on failure.
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        assertNotNull("signed in", home);
        return home;
    }

    /** The driver turns "ready" on in Home's action bar. */
    private void goReady(HomeActivity home) {
        // The switch exists only after Home's action bar is built, so both its presence and its
        // visibility are polled.
        assertTrue(host.runUntil(Driver.WAIT, () -> home.findViewById(R.id.swOnOff) != null
                && home.findViewById(R.id.swOnOff).isShown()));
        home.findViewById(R.id.swOnOff).performClick();
        // Ready is confirmed at the backend, not on screen.
        assertTrue("ready", host.runUntil(Driver.WAIT, () -> backend.isReady(PHONE)));
    }

    /** Opens a past trip as the history rows do and waits for its details. */
    private TripDetailHistoryActivity openTripDetail(int tripId) {
        // The activity on top starts the detail with the same intent that the history rows build.
        Activity top = host.top();
        top.startActivity(TripDetailHistoryActivity.newIntent(top, tripId));
        // The comparison with the previous top keeps a detail screen that was already on top from
        // ending the wait early.
        host.runUntil(Driver.WAIT, () -> host.top() instanceof TripDetailHistoryActivity && host.top() != top);
        TripDetailHistoryActivity detail = (TripDetailHistoryActivity) host.top();
        // The id label reads "#" and the trip id once the trip has loaded.
        assertTrue(host.runUntil(Driver.WAIT, () -> ("#" + tripId).equals(detail.tripIdText.getText().toString())));
        return detail;
    }

    /** The driver's balance field (wallet, income, income_pending) at the backend. */
    private double number(String field) {
        // Fetches the driver state anew on each call, so the value reflects the backend's latest
        // writes.
        return ((Number) backend.driverState(PHONE).get(field)).doubleValue();
    }

    /** The balance as the app shows money. */
    private String money(String field) {
        // Uses the app's own currency formatter, so the result can be compared directly with shown
        // text.
        return VindotcomUtils.getFormatCurrency(number(field));
    }

    /** The deposit balance on the wallet screen on top (deposit wallet or overview), or null. */
    private String depositBalanceShown() {
        // Null on any other screen, which keeps the waits that compare with it running.
        Activity top = host.top();
        return top instanceof HomeDepositActivity ? text(top, R.id.tv_amount)
                : top instanceof WalletActivity ? text(top, R.id.tvWalletDeposit) : null;
    }

    /**
     * Null when the view is absent, so it works inside waits before a screen has its views.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : nfc(view.getText());
    }

    /**
     * Each call signs in again from the launch screen; menu entry 14 opens the wallet overview,
     * and the deposit card is tapped once it is shown.
     */
    private HomeDepositActivity openDepositWallet() {
        signIn().onMenuClick(null, 14);
        WalletActivity wallet = host.waitFor(WalletActivity.class, Driver.WAIT);
        assertTrue(host.runUntil(Driver.WAIT, () -> wallet.findViewById(R.id.rlWalletDeposit).isShown()));
        Driver.tap(wallet, R.id.rlWalletDeposit);
        return host.waitFor(HomeDepositActivity.class, Driver.WAIT);
    }

    /**
     * Same path as openDepositWallet, but through the revenue card.
     */
    private RevenueWalletActivity openRevenueWallet() {
        signIn().onMenuClick(null, 14);
        WalletActivity wallet = host.waitFor(WalletActivity.class, Driver.WAIT);
        assertTrue(host.runUntil(Driver.WAIT, () -> wallet.findViewById(R.id.rlWalletRevenue).isShown()));
        Driver.tap(wallet, R.id.rlWalletRevenue);
        return host.waitFor(RevenueWalletActivity.class, Driver.WAIT);
    }

    /**
     * The method list must hold its four entries before pickMethod scans it.
     */
    private RechargeListActivity openRecharge() {
        Driver.tap(openDepositWallet(), R.id.tv_recharge_wallet);
        RechargeListActivity recharge = host.waitFor(RechargeListActivity.class, Driver.WAIT);
        RecyclerView methods = recharge.findViewById(R.id.rc_method_pay);
        assertTrue(host.runUntil(Driver.WAIT, () -> methods.getAdapter().getItemCount() == 4));
        return recharge;
    }

    /** Waits for the withdraw limits from the server: until they are in, the amount on screen counts as invalid. */
    private boolean limitsLoaded(WithdrawRevenueActivity withdraw) {
        // Polls the amount input's checkMoney until it returns true; the result is false if
        // Driver.WAIT runs out first.
        return host.runUntil(Driver.WAIT, ((InputMoneyLayout) withdraw.findViewById(R.id.inputMoney))::checkMoney);
    }

    /** The id of the deposit history's first entry, set by openFirstDepositEntry. */
    private String entryId;

    /**
     * Waits for a non-empty first row, since row returns an empty string while the list has no
     * such row.
     */
    private DepositHistoryDetailActivity openFirstDepositEntry() {
        Driver.tap(openDepositWallet(), R.id.tv_history_payment);
        DepositHistoryActivity history = host.waitFor(DepositHistoryActivity.class, Driver.WAIT);
        RecyclerView entries = history.findViewById(R.id.rvDepositHistory);
        assertTrue(host.runUntil(Driver.WAIT, () -> !row(entries, 0).isEmpty()));
        Driver.tapRow(host, entries, 0);
        DepositHistoryDetailActivity detail = host.waitFor(DepositHistoryDetailActivity.class, Driver.WAIT);
        assertTrue(host.runUntil(Driver.WAIT, () -> detail.findViewById(R.id.btSupport).isShown()));
        // Stores the entry's id from the detail's launch intent as a string ("-1" when the extra
        // is absent), for the support test's record check.
        entryId = String.valueOf(detail.getIntent().getIntExtra("id", -1));
        return detail;
    }

    /** Picks the top-up method by its name in the list. */
    private void pickMethod(RechargeListActivity recharge, String name) {
        // Each row's whole text must equal the name, so a row that shows more than the name never
        // matches.
        RecyclerView methods = recharge.findViewById(R.id.rc_method_pay);
        for (int i = 0; i < methods.getAdapter().getItemCount(); i++) {
            if (row(methods, i).equals(name)) {
                Driver.tapRow(host, methods, i);
                // The adapter's selected billing confirms that the tap registered the choice.
                assertEquals(name, nfc(((vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.PaymentRechargeAdapter) methods.getAdapter())
                        .getBillingSelected().getName()));
                return;
            }
        }
        // Reached only when no row's text equals the name.
        throw new AssertionError("no method " + name);
    }

    /** Types the wallet password into the confirm sheet on screen and confirms; returns the sheet. */
    private Dialog enterWalletPassword(String password) {
        // Polls until the latest dialog is showing and contains the password field.
        assertTrue(host.runUntil(Driver.WAIT, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.etPassword) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etPassword)).setText(password);
        // The password is set directly rather than typed; confirm is clicked and 200 ms of the
        // clock run so the check has started when the caller asserts.
        sheet.findViewById(R.id.btConfirm).performClick();
        host.run(Duration.ofMillis(200));
        return sheet;
    }


    /** What a browser does with the page: loads it and gives the address a redirect sends it to (or its own). */
    private static String browse(String url) throws java.io.IOException {
        // Uses a plain HTTP connection outside the web view, with redirects off so that the
        // Location header can be read.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        try {
            // Reading the response code sends the request; the body is never read.
            c.getResponseCode();
            String location = c.getHeaderField("Location");
            // Without a Location header, the URL itself is returned.
            return location == null ? url : location;
        } finally {
            // The connection is released even when the request fails with an IOException.
            c.disconnect();
        }
    }

    /** The text in composed form: the app writes some of its texts with combining accents. */
    private static String nfc(CharSequence text) {
        // Null passes through, so callers can compare a missing text without a null check.
        return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    /**
     * False when no toast has been shown, since the normalized null never equals the text.
     */
    private static boolean toastIs(String text) {
        return text.equals(nfc(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds an insertion-ordered map from alternating keys and values; keys must be strings, and
     * an odd number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The dialog on screen that shows the text, once it is there. */
    private Dialog dialogWith(String text) {
        // A one-slot array lets the lambda store the match; when several showing dialogs match,
        // the last one in the shown list wins.
        Dialog[] found = new Dialog[1];
        assertTrue("dialog " + text, host.runUntil(Driver.WAIT, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && nfc(Host.texts(d.getWindow().getDecorView())).contains(text)) found[0] = d;
            }
            // Once set, the slot keeps its dialog across retries, so the wait ends on the first
            // pass that finds any match.
            return found[0] != null;
        }));
        return found[0];
    }

    /** Taps the button with the label (or the only button when label is null) of the dialog that shows the text. */
    private void clickDialogButton(String text, String label) {
        // The dialog is found first, so the button search is confined to that dialog's window.
        Dialog dialog = dialogWith(text);
        // With a null label, find returns the first Button in depth-first order.
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("button " + label + " in " + Host.texts(dialog.getWindow().getDecorView()), button);
        button.performClick();
        // 200 ms of the clock let the click's effects run before the caller goes on.
        host.run(Duration.ofMillis(200));
    }

    /** Picks the item with the text in the list dialog on screen. */
    private void clickDialogItem(String item) {
        // The item's text also finds the dialog, since the list shows it.
        Dialog dialog = dialogWith(item);
        // From the matched text view, the loop climbs to the view whose parent is the
        // RecyclerView, which is the row that takes the click.
        View row = find(dialog.getWindow().getDecorView(), item);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        host.run(Duration.ofMillis(200));
    }

    /** The button with the text (a TextView showing it), or the only Button when text is null. */
    private static View find(View view, String text) {
        // A hidden or gone view ends the search of its whole subtree. A text view matches when its
        // trimmed, normalized text equals the wanted text ignoring case.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && (text == null ? view instanceof android.widget.Button
                : text.equalsIgnoreCase(nfc(((TextView) view).getText()).trim()))) return view;
        // Children are searched depth-first, and the first match is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of a list's row, scrolled into view ("" while it has no such row). */
    private String row(RecyclerView list, int position) {
        // Returns an empty string, not null, when the adapter is missing or has too few items, so
        // callers can call contains or isEmpty on the result.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return "";
        // Scrolling makes the row's holder exist; the wait is capped at two seconds and can still
        // leave it absent, which also gives an empty string.
        list.scrollToPosition(position);
        host.runUntil(Duration.ofSeconds(2), () -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : nfc(Host.texts(holder.itemView));
    }

    /** The page of the week strip whose last week is the week with the tag ("year|month|first - last"). */
    private static View weekPage(ViewPager weeks, String tag) {
        // Only pages that the pager has attached as children are searched.
        for (int i = 0; i < weeks.getChildCount(); i++) {
            View week = weeks.getChildAt(i);
            // Tags are compared with equals, so a view without a tag never matches.
            if (tag.equals(week.findViewById(R.id.ll5).getTag())) return week;
        }
        return null;
    }

    /** The view of a TripsHistoryActivity tab (0 by day, 1 by week), once it is laid out. */
    private View page(TripsHistoryActivity history, int tab) {
        // Selects the tab, then waits until its fragment's view exists and is laid out.
        ViewPager pager = history.viewPager;
        pager.setCurrentItem(tab);
        host.runUntil(Driver.WAIT, () -> pageView(pager, tab) != null);
        return pageView(pager, tab);
    }

    private static View pageView(ViewPager pager, int tab) {
        // Asks the pager's adapter for the tab's fragment and takes its root view.
        View v = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return v != null && v.isLaidOut() ? v : null;
    }

    /** Taps the day in a month calendar that starts at the month (rows of a month start on Monday). */
    private void tapCalendarDay(CalendarView calendar, YearMonth firstMonth, LocalDate day) {
        // Index of the day's month among the calendar's monthly pages, counted from the first
        // month. With a first month two before the current one, yesterday in the current month is
        // page 2, or page 1 when today is the first of the month.
        int month = (int) ChronoUnit.MONTHS.between(firstMonth, YearMonth.from(day));
        // Scrolling brings the month's page into the layout, and its holder is then awaited.
        calendar.scrollToDate(day);
        host.runUntil(Driver.WAIT, () -> calendar.findViewHolderForAdapterPosition(month) != null);
        ViewGroup monthView = (ViewGroup) calendar.findViewHolderForAdapterPosition(month).itemView;
        // Cell index in the Monday-first grid is the first day's offset plus the day number minus
        // one. A month starting on Wednesday (offset 2) puts the 10th at cell 11, which is row 1,
        // column 4.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue() + day.getDayOfMonth() - 1;
        View dayView = ((ViewGroup) monthView.getChildAt(cell / 7)).getChildAt(cell % 7);
        // The cell's text must be the day number, which confirms both the arithmetic and the grid
        // layout.
        assertEquals(String.valueOf(day.getDayOfMonth()), Host.texts(dayView));
        dayView.performClick();
        // 100 ms of the clock let the calendar handle the click.
        host.run(Duration.ofMillis(100));
    }
}
