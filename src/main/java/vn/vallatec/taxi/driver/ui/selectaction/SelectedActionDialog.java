package vn.vallatec.taxi.driver.ui.selectaction;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ActionDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.BaseDialogFragment;

/**
 * Popup listing a few actions (icon and label, both in the action's colour). The tapped action is
 * handed to the host activity, which must implement OnSelectedActionListener, and the popup
 * closes.
 */
public class SelectedActionDialog extends BaseDialogFragment {

    public interface OnSelectedActionListener {
        void onSelectedAction(ActionDialog actionDialog);
    }

    /**
     * The actions travel in the arguments so they survive recreation of the dialog.
     */
    public static SelectedActionDialog newInstance(ArrayList<ActionDialog> actions) {
        SelectedActionDialog dialog = new SelectedActionDialog();
        Bundle args = new Bundle();
        args.putSerializable("actions", actions);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_selected_action, container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btCancel).setOnClickListener(v -> dismissAllowingStateLoss());

        ArrayList<ActionDialog> actions = (ArrayList<ActionDialog>) requireArguments().getSerializable("actions");
        if (actions == null) {
            return;
        }
        LinearLayout llActions = view.findViewById(R.id.llActions);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (ActionDialog action : actions) {
            TextView tvName = (TextView) inflater.inflate(R.layout.row_selected_action_item, llActions, false);
            int color = ContextCompat.getColor(view.getContext(), action.getColor());
            tvName.setText(action.getName());
            tvName.setTextColor(color);
            Drawable icon = ContextCompat.getDrawable(view.getContext(), action.getIcon());
            if (icon != null) {
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTintList(icon, ColorStateList.valueOf(color));
            }
            tvName.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            tvName.setOnClickListener(v -> {
                if (getActivity() instanceof OnSelectedActionListener) {
                    ((OnSelectedActionListener) getActivity()).onSelectedAction(action);
                }
                dismissAllowingStateLoss();
            });
            llActions.addView(tvName);
        }
    }
}
