/*
 * Closing screen of the bonus programme sign-up, shown with the toolbar hidden. Leaving it by the
 * back key or by the start_saving button both involve the number 4, as a success result or as the
 * screen to open.
 */
package ru.jalvetix.mobile.presentation.bonusprogram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.presentation.base.MvpFragment;

/**
 * Страница "Вы успешно зарегистировались на бонусную программу"
 */
public class RegisteredInBonusProgramFragment extends MvpFragment {

    @Override
    public boolean setToolbarVisibility() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and reports success with the code 4.
        setSuccessResult(4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.registered_in_bonus_program,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View startSaving = view.findViewById(R.id.start_saving);
        startSaving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens screen 4 directly, without passing a result.
                openScreen(4);
            }
        });
    }

    /**
     * Takes no arguments, since the screen reads none.
     */
    public static RegisteredInBonusProgramFragment instance() {
        return new RegisteredInBonusProgramFragment();
    }
}
