/*
 * Screen for giving feedback on one trip. The presenter loads feedback types, each holding its own
 * list of reasons; the screen shows the types as a single-select toggle group and the selected
 * type's reasons as check boxes. Selecting a type rebuilds the boxes and sets whether Send starts
 * enabled. Send joins the ticked reason ids with commas, or requires typed text when the type has
 * no reasons, and passes them with the trip's addresses and coordinates to the presenter, whose
 * answer arrives in showDataSubmit.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.LabelToggle;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.Feedback;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class FeedbackActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, FeedbackContract.View {
    @Inject
    public FeedbackContract.Presenter<FeedbackContract.View> presenter;

    /**
     * Id of the selected type. It starts at 0 and changes only in the toggle group listener, which
     * skips rebuilding when the checked id equals it.
     */
    private int feedbackTypeId = 0;
    private int tripId;
    private Button btSend;
    private EditText etComment;
    private LinearLayout llCheckBox;

    /**
     * Route values copied from the intent in onCreate and sent unchanged with the feedback.
     */
    private String addressStart, addressEnd;
    private double latStart, lngStart, latEnd, lngEnd;
    /**
     * data holds every type returned by the presenter. feedbackList holds only the selected type's
     * reasons, is refilled by buildCheckBox, and keeps the check state on each Feedback.
     */
    private ArrayList<Feedback.FeedbackType> data;
    public ArrayList<Feedback> feedbackList;
    private SingleSelectToggleGroup btToggleGroup;

    private void buildCheckBox() {
        llCheckBox.removeAllViews();

        // Looks up the selected type with a FeedbackType built from its id alone, so the match
        // depends on how FeedbackType equality treats that key.
        int index = data.indexOf(new Feedback.FeedbackType(feedbackTypeId));
        if(index >= 0) {
            Feedback.FeedbackType item = data.get(index);

            feedbackList.clear();
            if(item.getData() != null && !item.getData().isEmpty())
                feedbackList.addAll(item.getData());

            // The checked state uses the primary color. The empty state set matches every other
            // state, so it must stay last.
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_checked }, // checked
                    new int[] {}  // any other state
            };
            int[] colors = new int[] {
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    ContextCompat.getColor(this, R.color.gray),
            };

            for (Feedback feedback : feedbackList) {
                CheckBox cb = new CheckBox(this);

                // Check state is reset on every rebuild, so a reason ticked earlier does not count
                // after switching types and back.
                feedback.setChecked(false);
                cb.setText(feedback.getName());
                cb.setTextColor(ContextCompat.getColor(this, R.color.black));
                // The box id is the reason id, which onCheckedChanged uses to find the matching
                // Feedback.
                cb.setId(feedback.getFeedbackId());
                CompoundButtonCompat.setButtonTintList(cb, new ColorStateList(states, colors));
                cb.setOnCheckedChangeListener(this);

                llCheckBox.addView(cb);
            }

            llCheckBox.invalidate();
        }
    }

    private void buildCheckGroup() {
        for (Feedback.FeedbackType item : data) {
            LabelToggle labelToggle = new LabelToggle(this);

            labelToggle.setId(item.getFeedbackTypeId());
            labelToggle.setTextColor(ContextCompat.getColor(this, R.color.black));
            labelToggle.getTextView().setPadding(40, 7, 40, 7);
            labelToggle.setMarkerColor(ContextCompat.getColor(this, R.color.gray_30));
            labelToggle.setText(item.getName());

            btToggleGroup.addView(labelToggle);
        }

        btToggleGroup.invalidate();

        // Checking the first type fires the group listener, which builds that type's boxes when
        // its id differs from feedbackTypeId. With no types, nothing is selected.
        if(!data.isEmpty())
            btToggleGroup.check(data.get(0).getFeedbackTypeId());
    }

    private void createFeedback(String feedbackId) {
        showProgressDialog();

        presenter.createFeedback(String.valueOf(tripId), feedbackId, feedbackTypeId, etComment.getText().toString(), addressStart, addressEnd, latStart, lngStart, latEnd, lngEnd);
    }

    /**
     * Returns an empty string when the type has no reasons and null when it has reasons but none
     * is ticked. Otherwise it returns ids each followed by a comma; for example, ticking 3 and 7
     * gives "3,7,".
     */
    private String getFeedBackIdSelected() {
        if(feedbackList.isEmpty())
            return "";

        StringBuilder feedbackId = new StringBuilder();
        for (Feedback item : feedbackList) {
            if(item.isChecked()) {
                feedbackId.append(item.getFeedbackId());
                feedbackId.append(",");
            }
        }

        if(feedbackId.length() > 0)
            return feedbackId.toString();

        return null;
    }

    private void loadData() {
        presenter.loadData(String.valueOf(tripId));
    }

    public static Intent newIntent(Context context, int tripId, String addressStart, String addressEnd, double latStart, double lngStart, double latEnd, double lngEnd) {
        Intent intent = new Intent(context, FeedbackActivity.class);

        intent.putExtra("trip_id", tripId);
        intent.putExtra("address_start", addressStart);
        intent.putExtra("address_end", addressEnd);
        intent.putExtra("lat_start", latStart);
        intent.putExtra("lng_start", lngStart);
        intent.putExtra("lat_end", latEnd);
        intent.putExtra("lng_end", lngEnd);

        return intent;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int feedbackId = compoundButton.getId();

        // Stores the new state on the Feedback whose id matches the box. Send is then enabled only
        // while at least one box remains ticked.
        int index = feedbackList.indexOf(new Feedback(feedbackId));
        if(index >= 0) {
            Feedback feedback = feedbackList.get(index);

            feedback.setChecked(b);
            feedbackList.set(index, feedback);

            String feedBackIdSelected = getFeedBackIdSelected();

            btSend.setEnabled(feedBackIdSelected != null);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tvCall) {
            VindotcomUtils.callPhone(this, "5550100");
        } else if(view.getId() == R.id.btSend) {
            String feedBackIdSelected = getFeedBackIdSelected();
            // Ignores the click when reasons exist but none is ticked; onCheckedChanged keeps Send
            // disabled in that state.
            if(feedBackIdSelected == null)
                return;

            // A type without reasons needs typed text instead. Three characters or fewer shows a
            // toast and sends nothing.
            if (feedBackIdSelected.isEmpty()) {
                if(etComment.getText().length() <= 3) {
                    Toast.makeText(this, "Vui lòng nhập nội dung góp ý.", Toast.LENGTH_LONG).show();

                    return;
                }

                createFeedback("");
            } else if (feedBackIdSelected.endsWith(",")) {
                // Removes the trailing comma, turning "3,7," into "3,7".
                createFeedback(feedBackIdSelected.substring(0, feedBackIdSelected.length() - 1));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        getActivityComponent().inject(this);

        presenter.onAttach(this);

        // A missing intent, or a trip id of 0 or less, closes the screen right after attach. A
        // missing extra defaults to 0 and so also closes it.
        if(getIntent() == null)
            tripId = 0;
        else {
            tripId = getIntent().getIntExtra("trip_id", 0);
            addressStart = getIntent().getStringExtra("address_start");
            addressEnd = getIntent().getStringExtra("address_end");
            latStart = getIntent().getDoubleExtra("lat_start", 0);
            lngStart = getIntent().getDoubleExtra("lng_start", 0);
            latEnd = getIntent().getDoubleExtra("lat_end", 0);
            lngEnd = getIntent().getDoubleExtra("lng_end", 0);
        }

        if(tripId <= 0) {
            finish();

            return;
        }

        data = new ArrayList<>();
        feedbackList = new ArrayList<>();

        ((TextView)findViewById(R.id.tvTitle)).setText("Chuyến đi #" + tripId);
        ((ImageView)findViewById(R.id.ivBack)).setOnClickListener(view -> finish());

        btSend = findViewById(R.id.btSend);
        btSend.setOnClickListener(this);
        etComment = findViewById(R.id.etComment);

        findViewById(R.id.tvCall).setOnClickListener(this);

        btToggleGroup = findViewById(R.id.btToggleGroup);
        // A type without reasons focuses the comment box and enables Send, because the typed text
        // alone is sent. A type with reasons starts with Send disabled until a box is ticked.
        btToggleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(feedbackTypeId != checkedId) {
                feedbackTypeId = checkedId;

                buildCheckBox();

                if(feedbackList.isEmpty()) {
                    etComment.requestFocus();

                    btSend.setEnabled(true);
                } else
                    btSend.setEnabled(false);
            }
        });

        // Must be found before loadData, because the data callback checks the first type and the
        // listener above then fills llCheckBox.
        llCheckBox = findViewById(R.id.llCheckBox);

        loadData();
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();

        super.onDestroy();
    }

    @Override
    public void showData(ArrayList<Feedback.FeedbackType> dataFeedback) {
        // Appends to the types already held and adds a toggle for each type passed in.
        data.addAll(dataFeedback);

        buildCheckGroup();
    }

    @Override
    public void showDataSubmit(DataParser<?> data) {
        hideProgressDialog();

        // A null result or an error flag shows a message dialog and keeps the screen open. Success
        // shows a notify dialog whose button closes the screen. In both cases an empty server
        // message falls back to the network error string.
        if(data == null || !data.isNotError()) {
            showDialogMessage(data == null || StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage());
        } else {
            String message = StringUtils.isEmpty(data.getMessage()) ? getString(R.string.error_network) : data.getMessage();

            NotifyDialog.newInstance(message, "Gửi thành công", getString(R.string.close), false).showDialogFragment(getSupportFragmentManager(), "", view -> finish());
        }
    }

    @Override
    public void showError(@Nullable String message) {
        // When the initial load fails, the dialog offers a retry that repeats loadData, or a
        // second action that closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, view -> loadData(), view -> finish());
    }
}
