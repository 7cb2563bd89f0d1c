/*
 * Shows the support menu. Help rows come from presenter.loadSupports, and two extra rows are added
 * on the device: a version row at the top and a bug-report row at the end. A tap is turned back
 * into its row through adapter.getItem. The row's type then picks the store page, the detail
 * screen or the report screen. The adapter and layout manager are both injected, so injection must
 * happen before the RecyclerView is wired up.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity;
import vn.vallatec.taxi.driver.ui.support.report.ReportActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class SupportActivity extends BaseActivity implements RecyclerItemClickListener, SupportContract.View {
    @Inject
    public AboutAdapter adapter;
    @Inject
    public LinearLayoutManager layoutManager;
    @Inject public SupportContract.Presenter<SupportContract.View> presenter;
    private ProgressBar pbProgress;

    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        presenter.loadSupports();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setTitleHeader(getString(R.string.activity_support));
        // Injection fills adapter, layoutManager and presenter, and all three are used in the
        // lines below.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        RecyclerView rvAbout = findViewById(R.id.rvAbout);
        rvAbout.setHasFixedSize(true);
        rvAbout.setLayoutManager(layoutManager);
        rvAbout.setAdapter(adapter);
        // The touch listener sends taps back to onRecyclerItemClick and onRecyclerItemLongClick on
        // this activity.
        rvAbout.addOnItemTouchListener(new RecyclerTouchListener(this,rvAbout, this));

        // The spinner has to be found before loadData makes it visible.
        pbProgress = findViewById(R.id.pbProgress);
        loadData();
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemClick(View v, int pos) {
        // getItem returns null for a position outside the list, and the tap is then ignored.
        SupportModel item = adapter.getItem(pos);
        if (item != null) {
            Intent intent;
            // The row type chooses where to go. Any type other than 0 or 1 does nothing.
            switch (item.getType()) {
                case 0:
                    // items with a subtitle (the version row) open the store page
                    if (!StringUtils.isEmpty(item.getSubTitle())) {
                        VindotcomUtils.gotoMarket(this);
                        return;
                    }
                    // A type 0 row without a subtitle opens the detail screen for that item.
                    intent = SupportDetailActivity.newIntent(this, item);
                    break;
                case 1:
                    intent = ReportActivity.newIntent(this);
                    break;
                default:
                    return;
            }
            // This is reached only through the type 1 case or a type 0 row without a subtitle.
            startActivity(intent);
        }
    }

    @Override
    public void onRecyclerItemLongClick(View v, int pos) {
        // NOP
    }

    @Override
    public void showData(ArrayList<SupportModel> data) {
        pbProgress.setVisibility(View.GONE);
        // loadSupports does not check for empty data, so a null list is possible here and just
        // hides the spinner.
        if (data != null) {
            // If the package lookup fails, the version stays empty and the row still shows the
            // formatted label.
            String version = "";
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Inserted at index 0 before the adapter is updated, so it is the first row shown.
            data.add(0, new SupportModel(getString(R.string.version, version), null, getString(R.string.update)));
            // Appended after the server rows, so this entry is always last.
            data.add(new SupportModel("PHẢN HỒI LỖI", null, null, null, 1));
            // The adapter appends rather than replaces, so a second showData would duplicate every
            // row, including the two added here.
            adapter.updateData(data);
        }
    }

    @Override
    public void showError(@Nullable String message) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message falls back to the generic network error.
        Toast.makeText(this, StringUtils.isEmpty(message)? getString(R.string.error_network): message, Toast.LENGTH_LONG).show();
    }
}
