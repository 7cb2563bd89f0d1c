/*
 * Lists inbox messages and opens one on tap. onCreate injects dependencies, attaches the
 * presenter, wires the RecyclerView and then asks for the inbox; the result is appended to the
 * adapter. Tapping an unread message marks it read in the list and lowers the cached unread count
 * before the detail screen opens with the message id.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class InboxActivity extends BaseActivity implements InboxContract.View {

    @Inject
    public InboxAdapter adapter;

    @Inject
    public LinearLayoutManager layoutManager;

    @Inject
    public InboxContract.Presenter<InboxContract.View> mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_inbox_activity);
        setTitleHeader(getString(R.string.inbox));
        // Injection must run before onAttach and before the RecyclerView is set up, since the
        // presenter, adapter and layout manager are null until then.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        RecyclerView recyclerView = findViewById(R.id.rvInbox);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerItemClickListener() {

            @Override
            public void onRecyclerItemClick(android.view.View view, int position) {
                InboxModel item = adapter.getInbox(position);
                // getInbox returns null for a position outside the list, so such taps are ignored.
                if (item != null) {
                    // Only an unread flag of exactly 1 triggers the mark-read step. After
                    // updateInbox sets the flag to 0, a second tap skips it, so the cached counter
                    // is lowered once per message.
                    if(item.getUnread() == 1) {
                        adapter.updateInbox(item, position);
                        mPresenter.getDataManager().getCacheDataModel().decrementUnreadInboxNum();
                    }

                    Intent intent = new Intent(InboxActivity.this, InboxDetailActivity.class);
                    // The id is sent as a string under the key inbox_id.
                    intent.putExtra("inbox_id", String.valueOf(item.getId()));
                    startActivity(intent);
                }
            }

            @Override
            public void onRecyclerItemLongClick(android.view.View view, int position) {

            }
        }));

        // Requested last, after the adapter is attached, so the result has a list to fill.
        mPresenter.loadInbox();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<InboxModel> mInbox) {
        // A null list is ignored; otherwise rows are appended, not replaced.
        if (mInbox != null) {
            adapter.updateData(mInbox);
        }
    }

    @Override
    public void showError(@Nullable String message) {
        Toast.makeText(this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_SHORT).show();
    }
}
