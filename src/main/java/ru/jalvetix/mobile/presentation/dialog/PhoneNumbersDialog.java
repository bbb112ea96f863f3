/*
 * Shows a list of phone numbers passed in the arguments and hands the tapped one to the parent
 * fragment through Actions before dismissing. onCreate sets a title-less style and onCreateView
 * inflates the layout. onViewCreated then binds the title and recycler, installs the adapter and
 * sets the title, in that order. After the first layout, a posted check turns overscroll off when
 * the list fits without scrolling. Unlike the error dialogs, a parent fragment is optional:
 * without one, a tap only dismisses.
 */
package ru.jalvetix.mobile.presentation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.adapters.PhonesAdapter;
import ru.jalvetix.mobile.presentation.view_holders.PhoneHolder;

public class PhoneNumbersDialog extends DialogFragment implements PhoneHolder.Actions {

    public static final String EXTRA_PHONES = "EXTRA_PHONES";
    public static final int REQUEST_CODE = 300;
    public static final String TAG = PhoneNumbersDialog.class.getSimpleName();

    /**
     * Set in onAttach only when there is a parent fragment; it is null otherwise and after detach.
     */
    public Actions mActions;
    public TextView mTitleText;
    public RecyclerView mPhonesRecycler;

    public PhoneNumbersDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // A parent that does not implement Actions fails with ClassCastException, while having no
        // parent at all is allowed.
        if (parentFragment != null) {
            if (parentFragment instanceof Actions) {
                mActions = (Actions) parentFragment;
            } else {
                throw new ClassCastException(String.format("%s must implement %s interface", parentFragment.getClass().getSimpleName(), Actions.class.getName()));
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActions = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // View references are dropped when the fragment is destroyed.
        destroyViews();
    }

    @Override
    public void returnPhone(String phone) {
        // Without a parent callback the chosen phone is discarded, but the dialog still dismisses.
        if (mActions != null)
            mActions.onPhoneClick(phone);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_phones, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // initViews must come first, since initAdapter and setTitle use the fields it sets.
        initViews(view);
        initAdapter(getArguments());
        setTitle(R.string.choose_phone);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style and theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeWithRecycler);
    }

    private void initViews(View view) {
        mTitleText = (TextView) view.findViewById(R.id.list_dialog_title);
        mPhonesRecycler = (RecyclerView) view.findViewById(R.id.dialog_list_recycler);
        mPhonesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void destroyViews() {
        mTitleText = null;
        mPhonesRecycler = null;
    }

    private void initAdapter(Bundle arguments) {
        // Without arguments no adapter is installed and the list stays empty.
        if (arguments != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            ArrayList<String> phones = arguments.getStringArrayList(EXTRA_PHONES);
            mPhonesRecycler.setAdapter(new PhonesAdapter(inflater, phones, this));
            // Posted so the check runs after the recycler has laid out its items.
            mPhonesRecycler.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager lm = (LinearLayoutManager) mPhonesRecycler.getLayoutManager();
                    RecyclerView.Adapter adapter = mPhonesRecycler.getAdapter();
                    // Example: with 3 items the last index is 2, so if item 2 is fully visible the
                    // list fits and overscroll is turned off. With 10 items and item 5 the last
                    // fully visible, 5 is below 9 and overscroll stays on. With no items, the -1
                    // returned when nothing is visible equals 0 - 1, so overscroll is off.
                    boolean isEnoughSize = true;
                    // subtract 1 because the position is of item
                    // and functions returns count
                    if (lm.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1)
                        isEnoughSize = false;
                    mPhonesRecycler.setOverScrollMode(isEnoughSize ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
                }
            });
        }
    }

    private void setTitle(int titleResId) {
        mTitleText.setText(titleResId);
    }

    public static PhoneNumbersDialog newInstance(List<String> json) {
        // A Bundle stores only an ArrayList, so other list types are copied into one, and an
        // ArrayList is passed through as is.
        List<String> list = (json instanceof ArrayList) ? json : new ArrayList<>(json);
        PhoneNumbersDialog fragment = new PhoneNumbersDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(EXTRA_PHONES, (ArrayList<String>) list);
        fragment.setArguments(args);
        return fragment;
    }

    public interface Actions {
        /**
         * Receives the tapped phone string from returnPhone.
         */
        void onPhoneClick(String json);
    }
}
