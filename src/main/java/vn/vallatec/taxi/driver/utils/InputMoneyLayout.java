/*
 * Wraps an inflated amount field with a horizontal row of tappable money suggestions, and checks
 * the entered amount against a minimum, an optional maximum and a step. The limits arrive through
 * setDataIncomeValidate. Until then maxIncome stays at -2, and checkMoney does nothing except
 * return false. The field's delayed change callback runs checkMoney, which sets or clears the
 * error on tilAmount and rewrites the suggestion list. Tapping a suggestion writes its amount back
 * into the field. The layout and its adapter share one ArrayList, so each rewrite of the list
 * needs notifyDataSetChanged before it shows.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;

public class InputMoneyLayout extends FrameLayout {
    private TextInputLayout tilAmount;
    private CurrencyEditText etAmount;
    public RecyclerView suggestRecyclerView;
    private MoneySuggestAdapter adapter;
    private ArrayList<MoneySuggest> moneySuggest;
    /**
     * -2 marks a limit that is not yet set; checkMoney treats a maxIncome of -1 or more as
     * configured.
     */
    private long minIncome=-2;
    private long maxIncome=-2;
    private long moneyStep=-2;
    private View.OnClickListener listener;
    private String moneyStepText = "";
    /**
     * Chooses deposit or withdrawal wording in the messages, and whether setDataIncomeValidate
     * shows a hint at once.
     */
    private boolean isDeposit = false;
    /**
     * When true, an empty or large entry gets three fixed amounts. When false, the list stays
     * empty unless a small amount is entered.
     */
    private boolean isShowSuggest = true;
    public InputMoneyLayout(Context context) {
        super(context);
        init(context);
    }

    public InputMoneyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputMoneyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Inflated without a parent, then added as this layout's child at the end of init.
        View v= LayoutInflater.from(context).inflate(R.layout.layout_input_money_withdraw,null);
        moneySuggest = new ArrayList<>();
        // Runs before etAmount is found, so getCurrencyEditText returns null and the entered value
        // counts as 0. With suggestions on by default, the list starts as 100000, 200000 and
        // 300000. The adapter is built afterwards, so no notify is needed.
        addMoneySuggestDefault();

        adapter = new MoneySuggestAdapter(moneySuggest);
        tilAmount = v.findViewById(R.id.tilAmount);
        etAmount = v.findViewById(R.id.etAmount);

        suggestRecyclerView = v.findViewById(R.id.rvSuggest);
        suggestRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        suggestRecyclerView.setHasFixedSize(true);
        suggestRecyclerView.setAdapter(adapter);
        suggestRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), suggestRecyclerView, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Guards against a touch position left over from a list that has since been
                // cleared or shortened.
                if (position<moneySuggest.size()){
                    // Writes the raw amount, not the formatted title.
                    etAmount.setText(String.valueOf(moneySuggest.get(position).getMoney()));
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
        etAmount.setOnEditorActionListener((v1, actionId, event) -> {
            // The Next action is consumed and forwarded to the listener set through setListener.
            // Other actions fall through to the default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (listener!=null)
                    listener.onClick(v1);
                return true;
            }
            return false;
        });
        // Cleared before the change listener is attached, so this reset does not trigger a check.
        etAmount.setText("");
        etAmount.setOnCurrencyChanged(new CurrencyEditText.OnCurrencyChangedListener() {
            @Override
            public void onCurrencyChanged(double value, View view) {

            }

            @Override
            public void onCurrencyChangedAfter3s(double value, View view) {
                // Validation runs only from this delayed callback; the immediate one is left
                // empty.
                checkMoney();
            }
        });

        addView(v);
    }

    /*
     * Nhân 10 cho đến khi không còn nhỏ hơn số tiền tối thiểu
     * */
    private long minMoneyNext(long currentMoney) {
        // Always multiplies at least once, then recurses while the value is still below minIncome.
        // With 5 and minIncome 10000 it goes 50, 500, 5000, 50000 and returns 50000. Callers pass
        // only positive values.
        long moneyNext = currentMoney * 10;
        if (moneyNext < minIncome)
            moneyNext = minMoneyNext(moneyNext);
        return moneyNext;
    }

    /*
     * Gợi ý số tiền mặc định
     * */
    private void addMoneySuggestDefault() {
        if (isShowSuggest) {
            /*Set có 3 phần tử gợi ý*/
            moneySuggest.clear();
            CurrencyEditText editText = getCurrencyEditText();
            long edDeposit = editText == null ? 0 : editText.getRawValue();
            long money;
            // An entry of 1 to 100 is read as a shorthand. It yields the first power-of-ten
            // multiple that reaches minIncome, then ten and a hundred times that, each kept only
            // if within limits. With 5, minIncome 10000 and no maximum this gives 50000, 500000
            // and 5000000.
            if (edDeposit > 0 && edDeposit <= 100) {
                money = minMoneyNext(edDeposit);
                if (isWithinLimits(money))
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(money), money));

                money *= 10;
                if (isWithinLimits(money))
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(money), money));

                money *= 10;
                if (isWithinLimits(money))
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(money), money));

            } else {

                // Any other value, including 0 or an empty field, falls back to three fixed
                // amounts.
                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(100000.0), 100000));
                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(200000.0), 200000));
                moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(300000.0), 300000));
            }

        } else {
            moneySuggest.clear();
            CurrencyEditText editText = getCurrencyEditText();
            long edDeposit = editText == null ? 0 : editText.getRawValue();
            long money;
            // With suggestions off, only entries of 1 to 1000 produce the three multiples;
            // otherwise the list is left empty.
            if (edDeposit > 0 && edDeposit <= 1000) {
                money = minMoneyNext(edDeposit);
                if (isWithinLimits(money))
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(money), money));

                money *= 10;
                if (isWithinLimits(money))
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(money), money));

                money *= 10;
                if (isWithinLimits(money))
                    moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(money), money));
            }
            // Only this branch notifies here. The other branch relies on checkMoney's notify, or
            // on the adapter being created afterwards in init.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only for a positive amount that is at least minIncome, at most maxIncome when
     * that is positive, and a multiple of moneyStep when that is positive. The checks run in that
     * order, and the first failure sets the error.
     */
    public boolean checkMoney(){
        if (maxIncome >=-1) {
            CurrencyEditText editText=getCurrencyEditText();
            if (editText != null) {
                long edDeposit = editText.getRawValue();
                if (edDeposit>0){
                    String msg = null;
                    boolean isValid = true;

                    // Below the minimum, the message also states the step rule, and the
                    // suggestions are reset to the defaults for the current value.
                    if (edDeposit < minIncome) {
                        if (isDeposit)
                            msg = "S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i l\u01a1\u0301n h\u01a1n (ho\u0103\u0323c b\u0103\u0300ng) "+ VindotcomUtils.getFormatNumber(minIncome)+" va\u0300 pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText;
                        else
                            msg = "S\u00f4\u0301 ti\u00ea\u0300n ru\u0301t pha\u0309i l\u01a1\u0301n h\u01a1n (ho\u0103\u0323c b\u0103\u0300ng) "+VindotcomUtils.getFormatNumber(minIncome)+" va\u0300 pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText;

                        addMoneySuggestDefault();
                        isValid = false;
                    } else if (edDeposit > maxIncome && maxIncome >0) {
                        if (isDeposit)
                            msg = "S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i nho\u0309 h\u01a1n h\u01a1n " + VindotcomUtils.getFormatNumber(maxIncome);
                        else
                            msg = "S\u00f4\u0301 ti\u00ea\u0300n ru\u0301t pha\u0309i nho\u0309 h\u01a1n h\u01a1n " + VindotcomUtils.getFormatNumber(maxIncome);

                        addMoneySuggestDefault();
                        isValid = false;
                    } else if (moneyStep > 0 && edDeposit % moneyStep != 0) {
                        /*Kiểm tra bội số*/
                        int temp = (int) (edDeposit / moneyStep);
                        // Rounds down to the step and offers the multiples below, at and above it.
                        // For example, 125000 with step 50000 gives temp 2 and suggestions 50000,
                        // 100000 and 150000, each dropped if outside the limits.
                        long money = temp * moneyStep;
                        long moneySuggest1 = (temp + 1) * moneyStep;
                        long moneySuggest2 = (temp - 1) * moneyStep;

                        if (isDeposit)
                            msg = "S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText + System.getProperty("line.separator") + "Ba\u0323n co\u0301 th\u00ea\u0309 cho\u0323n s\u00f4\u0301 ti\u00ea\u0300n";

                        else
                            msg = "S\u00f4\u0301 ti\u00ea\u0300n ru\u0301t pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText + System.getProperty("line.separator") + "Ba\u0323n co\u0301 th\u00ea\u0309 cho\u0323n s\u00f4\u0301 ti\u00ea\u0300n";

                        // Replaces whatever suggestions were there, even when suggestions are
                        // turned off.
                        moneySuggest.clear();
                        if (moneySuggest2 >= minIncome)
                            moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneySuggest2), moneySuggest2));
                        if (money >= minIncome)
                            moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(money), money));
                        if (maxIncome <= 0 || moneySuggest1 <= maxIncome)
                            moneySuggest.add(new MoneySuggest(VindotcomUtils.getFormatCurrency(moneySuggest1), moneySuggest1));

                        isValid = false;
                    }

                    // Each failing branch sets msg, so a null msg means the amount passed every
                    // check.
                    if (msg != null) {
                        tilAmount.setErrorEnabled(true);
                        tilAmount.setError(msg);
                    } else {
                        tilAmount.setErrorEnabled(false);
                        tilAmount.setError("");
                        // With suggestions off, a valid amount leaves no suggestions showing.
                        if (!isShowSuggest) {
                            moneySuggest.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    adapter.notifyDataSetChanged();
                    return isValid;
                }else {
                    // A zero or empty amount clears the error but still counts as invalid.
                    tilAmount.setErrorEnabled(false);
                    tilAmount.setError("");
                    addMoneySuggestDefault();
                    adapter.notifyDataSetChanged();
                    return false;
                }
            }
            // Reached only when the field is missing; the method then returns false.
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    public CurrencyEditText getCurrencyEditText() {
        return etAmount;
    }

    public long getRawValue(){
        return etAmount==null ?0 : etAmount.getRawValue();
    }

    /** A maxIncome of 0 or less means there is no maximum. */
    private boolean isWithinLimits(long money) {
        // With minIncome 10000 and maxIncome 0, 5000 fails and 5000000 passes; with maxIncome
        // 2000000, 5000000 fails.
        return money >= minIncome && (maxIncome <= 0 || money <= maxIncome);
    }

    /**
     * Must be called before checkMoney does anything. A maxIncome of -1 or more switches
     * validation on, and a moneyStep of 0 or less turns off the multiple check.
     */
    public void setDataIncomeValidate(long minIncome, long maxIncome, long moneyStep, boolean isDeposit) {
        this.isDeposit = isDeposit;
        this.minIncome = minIncome;
        this.maxIncome = maxIncome;
        this.moneyStep = moneyStep;
        moneyStepText = VindotcomUtils.getFormatNumber(moneyStep);
        // Deposits show the minimum and step rule as an error straight away, before anything is
        // typed. Withdrawals show nothing until checked.
        if (isDeposit) {
            tilAmount.setErrorEnabled(true);
            tilAmount.setError("S\u00f4\u0301 ti\u00ea\u0300n na\u0323p pha\u0309i l\u01a1\u0301n h\u01a1n (ho\u0103\u0323c b\u0103\u0300ng) "+ VindotcomUtils.getFormatNumber(minIncome)+" va\u0300 pha\u0309i la\u0300 b\u00f4\u0323i s\u00f4\u0301 cu\u0309a " + moneyStepText);
        }
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Turning suggestions off empties the list at once. Turning them back on adds nothing until
     * the next default reset.
     */
    public void setShowSuggest(boolean showSuggest) {
        isShowSuggest = showSuggest;
        if (!isShowSuggest) {
            moneySuggest.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows each MoneySuggest title in a row. It reads from the list passed in, so the owner must
     * notify after changing that list.
     */
    public static class MoneySuggestAdapter extends RecyclerView.Adapter<MoneySuggestAdapter.MoneySuggestVH> {
        private ArrayList<MoneySuggest> data;
        public MoneySuggestAdapter(ArrayList<MoneySuggest> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MoneySuggestVH holder, int position) {
            MoneySuggest moneySuggest=data.get(position);
            holder.titleView.setText(moneySuggest.getTitle());
        }

        @NonNull
        @Override
        public MoneySuggestVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MoneySuggestVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_money_suggest_input_item,parent,false));
        }

        public static class MoneySuggestVH extends RecyclerView.ViewHolder{
            public TextView titleView;

            public MoneySuggestVH(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * Pairs the formatted label shown in the list with the raw amount written into the field on
     * tap.
     */
    public static class MoneySuggest {
        private String title;
        private long money;

        public MoneySuggest(String title, long money) {
            this.title = title;
            this.money = money;
        }

        public long getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
