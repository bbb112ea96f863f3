package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served). requestEach emits
 * one Permission per name: those the host already holds (ContextCompat.checkSelfPermission) at
 * once, the others after the host's requestPermissions answer, which a headless fragment added to
 * the activity receives. Subscribe on the main thread; the activity must be a FragmentActivity.
 */
public class RxPermissions {

    public final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> held = new ArrayList<>();
            List<String> asked = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    held.add(new Permission(permission, true));
                } else {
                    asked.add(permission);
                }
            }
            if (asked.isEmpty()) return Observable.fromIterable(held);
            RequestFragment fragment = new RequestFragment();
            fragment.asked = asked.toArray(new String[0]);
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
            return Observable.fromIterable(held).concatWith(fragment.answers);
        });
    }

    /**
     * Asks once added (the caller may be inside a fragment transaction), receives the host's answer,
     * passes it on and removes itself.
     */
    public static class RequestFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        final ReplaySubject<Permission> answers = ReplaySubject.create();
        String[] asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < grantResults.length; i++) {
                answers.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            answers.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
