/*
 * Lists the app's languages in a RecyclerView. Entries come from two parallel string arrays
 * holding display names and language codes. Each row shows a flag chosen by code and a check mark
 * when its code matches the one fixed at construction. updateData appends without notifying
 * observers, so it is called before the adapter is attached.
 */
package vn.vallatec.taxi.driver.ui.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.Language;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageVH> {

    private final ArrayList<Language> data;
    /**
     * This code is compared with each item's meta value to decide which row gets the check mark.
     */
    private String language;

    public LanguageAdapter(String language) {
        this.language = language;
        data = new ArrayList<>();
    }

    public Language getItem(int position) {
        // Positions outside the list, such as -1, return null instead of throwing, which lets
        // click handlers ignore stray positions.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(LanguageVH holder, int position) {
        holder.setData(data.get(position), language);
    }

    @NonNull
    @Override
    public LanguageVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LanguageVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_language_item, viewGroup, false));
    }

    public void updateData(Context context) {
        // The names and codes arrays are read by index together, so the codes array must be at
        // least as long as the names array, or the loop throws.
        String[] languageNames = context.getResources().getStringArray(R.array.name_language);
        String[] languageMeta = context.getResources().getStringArray(R.array.meta_language);
        int length = languageNames.length;
        // The list is never cleared, so calling updateData twice lists every language twice.
        for (int i = 0; i < length; i++) {
            Language item = new Language(languageNames[i], languageMeta[i], 1);
            data.add(item);
        }
    }

    public static class LanguageVH extends RecyclerView.ViewHolder {
        public TextView countryName;
        public ImageView flagImage;
        public ImageView checkImage;

        public LanguageVH(View view) {
            super(view);
            countryName = view.findViewById(R.id.tv_country);
            flagImage = view.findViewById(R.id.iv_flag);
            checkImage = view.findViewById(R.id.iv_check);
        }

        public void setData(Language language, String selected) {
            countryName.setText(language.getName());
            // "km" and "en" get their own flags. Every other code, including unknown ones, gets
            // the default flag.
            switch (language.getMeta()) {
                case "km":
                    flagImage.setImageDrawable(ContextCompat.getDrawable(flagImage.getContext(), R.drawable.kh));
                    break;
                case "en":
                    flagImage.setImageDrawable(ContextCompat.getDrawable(flagImage.getContext(), R.drawable.england));
                    break;
                default:
                    flagImage.setImageDrawable(ContextCompat.getDrawable(flagImage.getContext(), R.drawable.vietnam));
                    break;
            }
            // selected must not be null or equals throws. INVISIBLE keeps the icon's space, so all
            // rows stay aligned. For example, with selected "en" only the row whose meta is "en"
            // shows the check.
            checkImage.setVisibility(selected.equals(language.getMeta()) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
