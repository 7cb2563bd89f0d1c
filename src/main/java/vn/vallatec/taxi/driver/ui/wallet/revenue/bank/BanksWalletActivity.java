/*
 * Shows a list of bank accounts passed in through the launching intent and returns the index of
 * the row the user taps. newIntent stores the list as an extra under "data", and onCreate reads it
 * back from that key. If the list is absent, onCreate closes the screen before inflating anything.
 * Otherwise it builds a RecyclerView over the same list with BanksWalletAdapter. A tap sets
 * RESULT_OK with the tapped index under "position" and finishes, so the caller must resolve that
 * index against the list it passed in.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class BanksWalletActivity extends BaseActivity {

    private ArrayList<BankModel> bankWallets;

    /**
     * ArrayList is Serializable, so this picks the putExtra(String, Serializable) overload, which
     * is why onCreate reads the value back with getSerializable under the same "data" key.
     */
    public static Intent newIntent(Context context, ArrayList<BankModel> bankModels) {
        Intent intent = new Intent(context, BanksWalletActivity.class);
        intent.putExtra("data", bankModels);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //noinspection unchecked
            bankWallets = (ArrayList<BankModel>) bundle.getSerializable("data");
        }
        // Covers both a missing extras bundle and a bundle without "data". The return stops setup,
        // so no layout is inflated for a screen that is closing.
        if (bankWallets == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_banks_wallet);

        setTitleHeader("Cho\u0323n ta\u0300i khoa\u0309n");

        RecyclerView rvBanks = findViewById(R.id.rvBanks);
        rvBanks.setHasFixedSize(true);
        rvBanks.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance, so a clicked adapter position is also a valid
        // index into bankWallets.
        BanksWalletAdapter adapter = new BanksWalletAdapter(bankWallets);
        rvBanks.setAdapter(adapter);
        rvBanks.addItemDecoration(new DividerItemDecoration(this, 1, true));
        rvBanks.addOnItemTouchListener(new RecyclerTouchListener(this, rvBanks, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Positions outside the list are ignored. The result carries only the index and no
                // bank data.
                if (position < bankWallets.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // Long presses are deliberately left without an action.
            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
    }

}
