/*
 * Shows a header text above a list of HTML strings whose links can be tapped. `getInstance` packs
 * the header and the string array into the arguments, and `onCreate` copies them into fields.
 * `onViewCreated` binds the header to a TextView and the strings to a ListView through
 * `LinksAdapter`, which reuses row views with a holder stored in each row's tag.
 */
package ru.jalvetix.mobile.presentation.main;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.HtmlCompat;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class ThirdPartyLibsFragment extends PlaceholderFragment {

    public static final String HEADER = "header";
    public static final String ARRAY = "array";

    public ThirdPartyLibsFragment() {
    }

    /**
     * A freshly constructed fragment normally has no arguments, so a new Bundle is created before
     * the header and array are stored.
     */
    public static Fragment getInstance(String header, String[] array) {
        Fragment fragment = new ThirdPartyLibsFragment();

        Bundle fragmentArgs = fragment.getArguments();
        if (fragmentArgs == null) fragmentArgs = new Bundle();
        fragmentArgs.putString(HEADER, header);
        fragmentArgs.putStringArray(ARRAY, array);
        fragment.setArguments(fragmentArgs);

        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_third_party_libs;
    }

    public String header;
    public String[] links;

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void resumeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or null header becomes an empty string.
        header = getArguments().getString(HEADER, "");
        links = getArguments().getStringArray(ARRAY);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState, View view) {

        final TextView libsTextView = (TextView) view.findViewById(R.id.libs_text_view);
        final ListView libsListView = (ListView) view.findViewById(R.id.libs_list_view);

        libsTextView.setText(header);
        // The layout passed here is the same one `getView` inflates itself, so rows do not rely on
        // `ArrayAdapter`'s default binding.
        LinksAdapter adapter = new LinksAdapter(getActivity(), R.layout.item_list_about, links);
        libsListView.setAdapter(adapter);
    }

    @Override
    public boolean hidePrevFragment() {
        return false;
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    /**
     * Renders each string as HTML in a single TextView per row.
     */
    public class LinksAdapter extends ArrayAdapter<String> {

        public LinksAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ItemViewHolder viewHolder;
            // A new row is inflated and its holder attached only when no recycled view is offered;
            // recycled rows reuse the holder from their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_about, parent, false);
                viewHolder = new ItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            TextView textView = viewHolder.text;
            // `fromHtml` turns the markup, including anchor tags, into styled text for the row.
            textView.setText(HtmlCompat.fromHtml(getItem(position)));
            textView.setMovementMethod(LinkMovementMethod.getInstance()); //This is needed for links to become clickable
            return convertView;
        }

        /**
         * Caches the row's TextView so `findViewById` runs once per inflated row rather than on
         * every bind.
         */
        public class ItemViewHolder {
            public final TextView text;

            public ItemViewHolder(View root) {
                text = (TextView) root.findViewById(R.id.list_item_text_view);
            }
        }
    }
}
