/*
 * Shows a bottom-sheet filter for revenue history that collects three choices and hands them to
 * the host activity. The home screen offers three pending-status buttons plus rows for transaction
 * type and month. Tapping a row slides in a RecyclerView backed by a new
 * FilterRevenueHistoryAdapter, and item clicks copy the adapter's selection into incomeType or
 * incomeMonth and into the summary texts. The type field records which screen is showing, and the
 * list's visibility gates both the back button and Apply. Apply passes incomePending, incomeType
 * and incomeMonth to OnFilterRevenueApplyClick on the activity, then closes the sheet.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.filter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class FilterRevenueHistoryDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    // type 1 là giao dịch
    // type 2 là thời gian
    // type 0 là trang chủ
    private int type = 0;

    //income pending
    //0 -> btSum
    //1 -> btAdd
    //2 -> btWithdraw
    private int incomePending = 0;

    //loại hiển thị thu nhập
    //(0: Tất cả giao dịch, 1: Cộng tiền, 2: Trừ tiền, 3: Từ chối)
    private int incomeType = 0;

    //rỗng -> tất cả các tháng
    // MM/yyyy
    private String incomeMonth = "";

    private BaseActivity baseActivity;
    private ArrayList<String> dataIncomeType;
    private ArrayList<String> dataIncomeMonth;
    public View transactionView, timeView;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvApply;
    private RecyclerView rvFilter;
    private TextView tvTransactionType, tvTimeType;
    private Button btAdd, btWithdraw , btSum;
    private FilterRevenueHistoryAdapter adapter;

    /**
     * The starting values travel in the arguments bundle so they survive re-creation. onCreateView
     * reads them back under the same keys.
     */
    public static FilterRevenueHistoryDialog newInstance(int incomeType, int statusPending, String month) {
        FilterRevenueHistoryDialog dialog = new FilterRevenueHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("income_type", incomeType);
        bundle.putInt("income_pending", statusPending);
        bundle.putString("income_month", month);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // baseActivity stays null if the host is not a BaseActivity, yet onCreateView uses it for
        // the screen height, the layout manager and the drawables.
        if(context instanceof BaseActivity){
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogBottomSheetStyle);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs once the sheet is on screen and, when design_bottom_sheet is found, expands it
        // fully instead of leaving it at the default peek height.
        dialog.setOnShowListener(dialogInterface -> {
            if (dialogInterface instanceof BottomSheetDialog) {
                BottomSheetDialog dialogChild = (BottomSheetDialog) dialogInterface;
                dialogChild.setCancelable(false);
                dialogChild.setCanceledOnTouchOutside(true);
                View bottomSheetInternal = dialogChild.findViewById(R.id.design_bottom_sheet);
                if (bottomSheetInternal != null) {
                    BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        return dialog;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_filter_revenue_history, container, false);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay: all transactions, btSum, and an empty month meaning
        // all months.
        if(bundle != null){
            incomePending = bundle.getInt("income_pending", 0);
            incomeType = bundle.getInt("income_type", 0);
            incomeMonth = bundle.getString("income_month", "");
        }
        View clRootFilter = rootView.findViewById(R.id.clRootFilter);
        // Fixes the content at half the screen height, whatever the number of rows in the current
        // list.
        int heightDialog = VindotcomUtils.heightScreen(baseActivity) / 2;
        clRootFilter.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, heightDialog));
        // These labels are indexed by incomeType, so the code order in the field comment must
        // match this insertion order.
        dataIncomeType = new ArrayList<>();
        dataIncomeType.add("T\u00e2\u0301t ca\u0309 giao di\u0323ch");
        dataIncomeType.add("C\u00f4\u0323ng ti\u00ea\u0300n");
        dataIncomeType.add("Tr\u01b0\u0300 ti\u00ea\u0300n");
        dataIncomeType.add("T\u01b0\u0300 ch\u00f4\u0301i");

        dataIncomeMonth = new ArrayList<>();
        // Each month row is "label|value". The first has an empty value, so it matches an empty
        // incomeMonth and stands for all months.
        dataIncomeMonth.add("T\u00e2\u0301t ca\u0309 ca\u0301c tha\u0301ng|");
        // Locale.US keeps the MM/yyyy digits ASCII whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String time = simpleDateFormat.format(calendar.getTime());

        // Adds the current month and the four before it, newest first. Calendar.add rolls back
        // across the year, so from January the next entry is December of the previous year.
        dataIncomeMonth.add("Tha\u0301ng " + time + "|" + time);
        calendar.add(Calendar.MONTH, -1);
        time = simpleDateFormat.format(calendar.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + time + "|" + time);
        calendar.add(Calendar.MONTH, -1);
        time = simpleDateFormat.format(calendar.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + time + "|" + time);
        calendar.add(Calendar.MONTH, -1);
        time = simpleDateFormat.format(calendar.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + time + "|" + time);

        calendar.add(Calendar.MONTH, -1);
        time = simpleDateFormat.format(calendar.getTime());
        dataIncomeMonth.add("Tha\u0301ng " + time + "|" + time);

        transactionView = rootView.findViewById(R.id.llTransaction);
        transactionView.setOnClickListener(this);
        timeView = rootView.findViewById(R.id.llTime);
        timeView.setOnClickListener(this);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvApply = rootView.findViewById(R.id.tvApply);
        tvApply.setOnClickListener(this);
        rvFilter = rootView.findViewById(R.id.rvFilter);
        rvFilter.setLayoutManager(new LinearLayoutManager(baseActivity));
        rvFilter.setHasFixedSize(true);
        tvTransactionType = rootView.findViewById(R.id.tvTransactionType);
        tvTimeType = rootView.findViewById(R.id.tvTimeType);

        btAdd = rootView.findViewById(R.id.btAdd);
        btAdd.setOnClickListener(this);
        btWithdraw = rootView.findViewById(R.id.btWithdraw);
        btWithdraw.setOnClickListener(this);
        btSum = rootView.findViewById(R.id.btSum);
        btSum.setOnClickListener(this);

        // This runs before layout, so the list's width is 0 and slideToRight plays a zero-distance
        // animation whose end hides rvFilter. The sheet therefore opens on the home screen.
        showHome();

        // Maps the pending code to a button: 0 is btSum, 1 is btAdd, and every other value falls
        // through to btWithdraw.
        if(incomePending == 0){
            homeSelect(R.id.btSum);
        } else if(incomePending == 1){
            homeSelect(R.id.btAdd);
        } else {
            homeSelect(R.id.btWithdraw);
        }

        // incomeType must be 0 to 3 here, since it indexes the four labels directly.
        tvTransactionType.setText(dataIncomeType.get(incomeType));

        if(StringUtils.isEmpty(incomeMonth)) tvTimeType.setText("T\u00e2\u0301t ca\u0309 ca\u0301c tha\u0301ng");
        else tvTimeType.setText("Tha\u0301ng " + incomeMonth);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llTransaction:
                showTransactionType();
                break;

            case R.id.llTime:
                showTimeType();
                break;

            case R.id.btAdd:
            case R.id.btSum:
            case R.id.btWithdraw:
                homeSelect(v.getId());
                break;

            case R.id.ivBack:
                // While a list is shown, back returns to the home screen; only from home does it
                // close the sheet.
                if(rvFilter.getVisibility() == View.VISIBLE){
                    showHome();
                    return;
                }
                dismissAllowingStateLoss();
                break;

            case R.id.tvApply:
                // Apply is ignored until rvFilter is GONE. That only happens at the end of the 200
                // ms slide-out, so a tap during the animation does nothing.
                if(rvFilter.getVisibility() != View.GONE) return;
                // The host activity must implement OnFilterRevenueApplyClick or this cast throws.
                // A null activity skips the callback but still dismisses.
                OnFilterRevenueApplyClick listener = (OnFilterRevenueApplyClick) getActivity();
                if(listener != null){
                    listener.onFilterRevenueApply(incomePending, incomeType, incomeMonth);
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Clears all three buttons first so that exactly one stays selected. An id outside the three
     * leaves none selected and incomePending unchanged.
     */
    private void homeSelect(int ids){
        btAdd.setSelected(false);
        btSum.setSelected(false);
        btWithdraw.setSelected(false);
        switch (ids){
            case R.id.btAdd:
                incomePending = 1;
                btAdd.setSelected(true);
                break;
            case R.id.btSum:
                incomePending = 0;
                btSum.setSelected(true);
                break;
            case R.id.btWithdraw:
                incomePending = 2;
                btWithdraw.setSelected(true);
                break;
        }
    }

    private void showHome(){
        // Detaching the adapter and the touch listener keeps the list that is sliding away from
        // receiving further clicks through this listener.
        rvFilter.setAdapter(null);
        rvFilter.removeOnItemTouchListener(recyclerTouchListener);
        slideToRight(rvFilter);

        btAdd.setVisibility(View.VISIBLE);
        btWithdraw.setVisibility(View.VISIBLE);
        btSum.setVisibility(View.VISIBLE);

        ivBack.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_close_white));
        tvApply.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.filter);
        type = 0;
    }

    private void showTimeType(){
        type = 2;
        rvFilter.addOnItemTouchListener(recyclerTouchListener);
        btAdd.setVisibility(View.GONE);
        btWithdraw.setVisibility(View.GONE);
        btSum.setVisibility(View.GONE);

        ivBack.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_arrow_back_white));
        tvApply.setVisibility(View.GONE);
        tvTitle.setText(R.string.time);

        // A fresh adapter is built from the current selections, so the check starts on the saved
        // month. incomeType is passed as well, but mode 2 matches rows only by incomeMonth.
        adapter = new FilterRevenueHistoryAdapter(type, incomeType, incomeMonth, dataIncomeMonth);
        rvFilter.setAdapter(adapter);
        slideToLeft(rvFilter);
    }

    private void showTransactionType(){
        type = 1;
        rvFilter.addOnItemTouchListener(recyclerTouchListener);
        btAdd.setVisibility(View.GONE);
        btWithdraw.setVisibility(View.GONE);
        btSum.setVisibility(View.GONE);

        ivBack.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_arrow_back_white));
        tvApply.setVisibility(View.GONE);
        tvTitle.setText(R.string.transaction_type);

        adapter = new FilterRevenueHistoryAdapter(type, incomeType, incomeMonth, dataIncomeType);
        rvFilter.setAdapter(adapter);
        slideToLeft(rvFilter);
    }

    /**
     * Adds the sheet with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw.
     */
    public void showDialogFragment(FragmentManager mFragmentManager, String dialogName) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(this, dialogName);
        transaction.commitAllowingStateLoss();
    }

    public interface OnFilterRevenueApplyClick{
        void onFilterRevenueApply(int pending, int type, String month);
    }

    // SLIDE - SLIDE
    public void slideToLeft(View view) {
        view.setVisibility(View.VISIBLE);
        // The view starts one width to the right and ends in place, and fillAfter holds that end
        // position. A width of 0 before layout gives no visible motion.
        TranslateAnimation slide = new TranslateAnimation(view.getWidth(), 0, 0.0f, 0.0f);
        slide.setDuration(300);
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }

    public void slideToRight(View view) {
        // Moves the view right by its own width over 200 ms and hides rvFilter only when the
        // animation ends, so the list stays VISIBLE during the slide.
        TranslateAnimation slide = new TranslateAnimation(0, view.getWidth(), 0.0f, 0.0f);
        slide.setDuration(200);
        slide.setFillAfter(false);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rvFilter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(slide);
    }

    private RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(getContext(), rvFilter, new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            // Ignores taps before any list has been opened, or once rvFilter is hidden.
            if (adapter == null || rvFilter.getVisibility() != View.VISIBLE) return;
            // The adapter updates its own selection first, and the dialog then reads back the code
            // and the label. Type 1 copies the row index; otherwise the MM/yyyy value is copied,
            // which is empty for the all-months row.
            adapter.setSelectItem(position);
            if(type == 1){
                incomeType = adapter.getTransactionType();
                tvTransactionType.setText(adapter.getTransactionTypeString());
            } else {
                incomeMonth = adapter.getMonth();
                tvTimeType.setText(adapter.getMonthString());
            }
        }

        @Override
        public void onRecyclerItemLongClick(View view, int position) {

        }
    });
}
