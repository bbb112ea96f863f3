/*
 * Shows a non-drawer screen with a push message and a fixed list of service rows. getInstance
 * stores the message in the fragment arguments, and onViewCreated reads it back through
 * initPushInfo into the message view. It then inflates one item_service_category row per icon,
 * pairing each icon with the string at the same index of a resource array.
 */
package ru.jalvetix.mobile.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;

public class GreetingPushFragment extends PlaceholderFragment {

    public static final String PUSH_MESSAGE = "pushMessage";

    /**
     * Returns null when the key is absent; getArguments() is non-null only if the fragment was
     * built through getInstance or given arguments elsewhere.
     */
    private String initPushInfo() {
        return getArguments().getString(PUSH_MESSAGE, null);
    }

    public static Fragment getInstance(String message) {
        Fragment fragment = new GreetingPushFragment();
        // A freshly constructed fragment has no arguments yet, so this normally creates a new
        // Bundle; existing arguments are reused rather than replaced.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString(PUSH_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isDrawerElement() {
        return false;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_greeting_push;
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        TextView tvMessage = view.findViewById(R.id.greeting_push_message);
        // The message view may be absent from the layout, so the text is set only when it is
        // found.
        if (tvMessage != null) {
            tvMessage.setText(initPushInfo());
        }

        LinearLayout parent = (LinearLayout) view.findViewById(R.id.greeting_push_container);
        if (container != null) {
            String[] textDescriptions = getResources().getStringArray(R.array.greeting_push_menu_item_description);
            // The order here must match the order of R.array.greeting_push_menu_item_description,
            // since rows pair entries by index.
            int[] iconsResource = {
                    R.drawable.register,
                    R.drawable.evacuator,
                    R.drawable.car_wash,
                    R.drawable.rent,
                    R.drawable.present,
                    R.drawable.news,
                    R.drawable.sbook
            };
            // Rows are built only when the description array has exactly as many entries as there
            // are icons. With 7 icons, 7 strings give 7 rows, and 6 or 8 strings give none.
            boolean isFine = textDescriptions.length > 0
                    && textDescriptions.length == iconsResource.length;

            if (isFine) {
                for (int i = 0, len = iconsResource.length; i < len; i++) {
                    // The row is inflated with attachToRoot false and added explicitly below, so
                    // its layout params come from parent but it is attached only once.
                    View item = inflater.inflate(R.layout.item_service_category, parent, false);
                    ImageView icon = (ImageView) item.findViewById(R.id.icon);
                    icon.setImageResource(iconsResource[i]);
                    TextView text = (TextView) item.findViewById(R.id.text);
                    text.setText(textDescriptions[i]);
                    parent.addView(item);
                }
            }
        }
    }

    @Override
    public void restoreMenu(Menu menu) {

    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    @Override
    public void resumeFragment() {
        
    }
}
