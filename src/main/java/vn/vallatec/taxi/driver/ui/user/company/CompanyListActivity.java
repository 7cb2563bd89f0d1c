/*
 * Shows the companies a driver can log in with, lets them pick one, and opens the login screen.
 * The list comes from the starting intent when non-empty; otherwise it comes from the presenter,
 * which calls back showData or showError. Tapping a row stores that company and its colours in the
 * shared cache and repaints the action bar and OK button. The adapter tracks the highlighted row
 * separately. The OK button proceeds only once the adapter has a selection.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

/**
 * Màn hình chọn hãng
 */

public class CompanyListActivity extends BaseActivity implements CompanyContract.View {
    @Inject
    public LinearLayoutManager layoutManager;

    @Inject
    public CompanyListAdapter adapter;

    @Inject
    public CompanyPresenter<CompanyContract.View> mPresenter;

    /**
     * Passed through unchanged to the login screen.
     */
    private ArrayList<CheckPhoneModel.Role> roles;
    private String phoneDriver;
    private Button btOk;

    private void loadCompany() {
        mPresenter.loadCompany(phoneDriver);
    }

    /**
     * Builds the start intent. The "phone", "role" and "data" keys must match those read back in
     * onCreate. A null or empty list makes the screen fetch companies itself.
     */
    public static Intent newIntent(Context context, String phone, ArrayList<CheckPhoneModel.Role> roles, ArrayList<CompanyModel> data) {
        Intent i = new Intent(context, CompanyListActivity.class);
        i.putExtra("phone", phone);
        i.putExtra("role", roles);
        i.putExtra("data", data);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        setTitle(R.string.your_company);
        // Injection must run before onAttach and before any use of the presenter, adapter or
        // layout manager below, since all three are injected fields.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        Intent intent = getIntent();
        phoneDriver = intent.getStringExtra("phone");
        roles = (ArrayList<CheckPhoneModel.Role>) intent.getSerializableExtra("role");
        @SuppressWarnings("unchecked")
        ArrayList<CompanyModel> traveling = (ArrayList<CompanyModel>) intent.getSerializableExtra("data");

        btOk = findViewById(R.id.btOk);
        BackgroundManager.updateDefaultBackgroundButton(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
        btOk.setOnClickListener(v -> {
            // choose stays -1 until a row is tapped or showData finds the cached company, so the
            // toast blocks login while nothing is selected.
            if (adapter.getChoose() < 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.please_choose_your_company), Toast.LENGTH_LONG).show();
            } else {
                Intent loginIntent = LoginUserActivity.newIntent(this, phoneDriver, roles, false);
                startActivity(loginIntent);
            }
        });

        RecyclerView rv = findViewById(R.id.rvCompany);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new RecyclerTouchListener(this, rv, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int pos) {
                // The same tap also reaches the adapter's own row click handler, which moves the
                // highlight. This listener only updates the cached company and the colours.
                CompanyModel company = adapter.getItem(pos);
                mPresenter.getCacheDataModel().setCompanyInfo(company.getId(), company.getName(), company.getColorPrimary(), company.getColorPrimaryDark(), company.getColorButton());
                //init color
                BackgroundManager.initColorActionBar(CompanyListActivity.this, mPresenter.getCacheDataModel().getColorPrimary(), mPresenter.getCacheDataModel().getColorPrimaryDark());
                BackgroundManager.updateDefaultBackgroundButton(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));

        //init color
        BackgroundManager.initColorActionBar(CompanyListActivity.this, mPresenter.getCacheDataModel().getColorPrimary(), mPresenter.getCacheDataModel().getColorPrimaryDark());
        // Together with the line above, applies the colours already in the cache, so a company
        // chosen earlier is themed before any tap.
        BackgroundManager.updateDefaultBackgroundButton(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());

        // Preloaded data skips the network call. Null or empty data falls back to the presenter.
        if (traveling != null && traveling.size() > 0) {
            showData(traveling);
        } else {
            loadCompany();
        }

    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<CompanyModel> data) {
        // updateData appends to the adapter's list, so calling showData again adds rows after the
        // existing ones.
        adapter.updateData(data);
        CompanyModel temp = new CompanyModel();
        temp.setId(mPresenter.getCacheDataModel().getCompanyId());
        // indexOf compares each entry against a model carrying only the cached company id, so the
        // match depends on CompanyModel's equality. With no match it returns -1 and no row is
        // highlighted.
        int index = adapter.getData().indexOf(temp);
        adapter.setChoose(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(@Nullable String message) {
        // A null or empty message, as sent on a transport failure, becomes the generic network
        // error text. The first callback reloads; the second closes the screen.
        String msg = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
        showDialogMessageRetry(msg, v -> loadCompany(), v -> finish());
    }
}
