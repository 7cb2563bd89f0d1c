/*
 * Backs the navigation drawer list. initData builds the menu entries from resource arrays, removes
 * or inserts entries according to cached settings, preferences and the module list, then refreshes
 * the whole list. Each row is inflated from drawer_list_item, tinted with the primary colour
 * captured by the latest initData call, and reports its menu id to the listener on click.
 */
package vn.vallatec.taxi.driver.ui.trip;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.MenuModel;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    private final ArrayList<MenuModel> data = new ArrayList<>();
    @ColorInt
    private int color;
    private final OnItemMenuClickListener listener;

    public MenuAdapter(OnItemMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void initData(Context context, DataManager dataManager) {
        data.clear();
        color = dataManager.getCacheDataModel().getColorPrimary();

        // titles, ids and icons are parallel arrays indexed by position; ids must be at least as
        // long as titles, while a missing icon falls back to ic_menu_profile.
        String[] titles = context.getResources().getStringArray(R.array.menu_titles);
        int[] ids = context.getResources().getIntArray(R.array.menu_ids);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.menu_icons);

        int count = titles.length;
        for (int i = 0; i < count; i++) {

            data.add(new MenuModel(ids[i], titles[i],
                    icons.getResourceId(i, R.drawable.ic_menu_profile)));
        }
        icons.recycle();
        // Removal relies on MenuModel equality against a placeholder that carries only the menu
        // id; if nothing matches, the list is left unchanged.
        if (!dataManager.getPreferStore().isEscapeTrip())
            data.remove(new MenuModel(context.getResources().getInteger(R.integer.menu_id_escape), "", 0));
        if (dataManager.getCacheDataModel().getDriverType() == 2 || !dataManager.getPreferStore().isShowMLMaps())
            data.remove(new MenuModel(context.getResources().getInteger(R.integer.menu_id_map), "", 0));
        String moduleId = dataManager.getCacheDataModel().getModuleList();
        if (!VindotcomUtils.isContainsModuleList(moduleId, "6"))
            data.remove(new MenuModel(context.getResources().getInteger(R.integer.menu_id_wallet), "", 0));
        // Inserts use fixed positions that are applied after the earlier removals but before the
        // route, mcc and training removals, so where an entry ends up shifts with what was
        // removed. For example, with module 11 absent and 25 present, the statistics entry goes to
        // index 3 of the list as it stands then. Each insert needs at least that many entries
        // already in the list, or add throws IndexOutOfBoundsException.
        if (VindotcomUtils.isContainsModuleList(moduleId, "11"))
            data.add(2, new MenuModel(context.getResources().getInteger(R.integer.menu_id_new_wallet), "Ví", R.drawable.ic_menu_wallet));

        if (VindotcomUtils.isContainsModuleList(moduleId, "25"))
            data.add(3, new MenuModel(context.getResources().getInteger(R.integer.menu_id_statistic_business), "Thống kê", R.drawable.ic_menu_statistic_business));
        if (VindotcomUtils.isContainsModuleList(moduleId, "26"))
            data.add(4, new MenuModel(context.getResources().getInteger(R.integer.menu_id_place_list), context.getString(R.string.place_list_title), R.drawable.ic_menu_place_list));

        if (!VindotcomUtils.isContainsModuleList(moduleId, "7"))
            data.remove(new MenuModel(context.getResources().getInteger(R.integer.menu_id_route), "", 0));
        if (!VindotcomUtils.isContainsModuleList(moduleId, "8"))
            data.remove(new MenuModel(context.getResources().getInteger(R.integer.menu_id_mcc), "", 0));
        if (!VindotcomUtils.isContainsModuleList(moduleId, "9"))
            data.remove(new MenuModel(context.getResources().getInteger(R.integer.menu_id_training), "", 0));
        // One full refresh after all edits, because the inserts and removals above shift
        // positions.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_list_item, parent, false);
        return new MenuHolder(itemView, color);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {

        MenuModel item = data.get(position);
        holder.bind(item);
        final int menuId = item.getId();
        // menuId is taken at bind time, so a click reports the id of the item shown when the row
        // was last bound.
        holder.itemView.setOnClickListener(view -> listener.onMenuClick(view, menuId));
    }


    public static class MenuHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public TextView titleView;
        public ImageView iconView;

        public MenuHolder(View itemView, @ColorInt int color) {
            super(itemView);
            this.itemView = itemView;
            // The background colour is applied once here, not in bind.
            BackgroundManager.updateBackgroundForMenuItem(itemView, color);
            titleView = itemView.findViewById(R.id.text_left);
            iconView = itemView.findViewById(R.id.image_left_naviga);
        }

        public void bind(MenuModel item) {
            titleView.setText(item.getName());
            // The model's url value is used as a drawable resource id.
            iconView.setImageDrawable(ContextCompat.getDrawable(iconView.getContext(), item.getUrl()));
        }
    }

    public interface OnItemMenuClickListener {
        void onMenuClick(View view, int menuId);
    }
}
