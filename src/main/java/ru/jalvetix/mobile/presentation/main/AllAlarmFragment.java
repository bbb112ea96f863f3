/*
 * Loads every date alarm and every visible mileage alarm from the Realm helper, groups them by VIN
 * under the car they belong to, and shows the result as one mixed list of Car and alarm rows.
 * showAlarms builds an RxJava pipeline that first counts both alarm kinds and only fetches the
 * full data when the count is positive. It runs on the IO scheduler, publishes on the main thread
 * and is tracked in a CompositeDisposable that onPause clears. The screen is refreshed on each
 * onResume, on resumeFragment and after a tap on a mileage alarm that is no longer valid.
 */
package ru.jalvetix.mobile.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.sollera.rxrepocore.Check;
import com.sollera.rxrepocore.LocalFilter;
import com.sollera.rxrepocore.LocalFilters;
import com.sollera.rxrepocore.LocalSort;
import com.sollera.rxrepocore.LocalSorts;
import com.sollera.rxrepocore.SortDir;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.helpers.ActivityHelper;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.presentation.adapters.AlarmsAdapter;
import ru.jalvetix.mobile.presentation.base.drawer.PlaceholderFragment;
import ru.jalvetix.mobile.presentation.view_holders.MileageAlarmViewHolder;

/**
 * Passes itself to AlarmsAdapter as the click listener, so taps on mileage-alarm rows arrive in
 * onMileageAlarmClicked.
 */
public class AllAlarmFragment extends PlaceholderFragment implements MileageAlarmViewHolder.OnMileageAlarmClickListener {

    public Button createAlarm;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public AlarmsAdapter adapter;
    /**
     * Backing list handed to the adapter in initViews; showAlarms clears and refills this same
     * instance and then calls notifyDataSetChanged instead of assigning a new list.
     */
    public List<Object> objects;
    public View remindText;
    /**
     * Stored in onViewCreated; while it is still null, showAlarms does nothing.
     */
    public ViewGroup container;
    /**
     * Holds the showAlarms subscription so that onPause can drop a load still in flight before its
     * callback touches the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The arguments Bundle is empty because the fragment reads no parameters.
     */
    public static Fragment getInstance() {
        Fragment fragment = new AllAlarmFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sorts one car's date and mileage alarms together in ascending date order; the list may hold
     * only Alarm and AlarmMileage objects, because anything that is not an Alarm is cast to
     * AlarmMileage.
     */
    private void sort(ArrayList<Object> arrayList) {
        Collections.sort(arrayList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                String date1 = o1 instanceof Alarm ? ((Alarm) o1).getDate() : ((AlarmMileage) o1).getDate();
                String date2 = o2 instanceof Alarm ? ((Alarm) o2).getDate() : ((AlarmMileage) o2).getDate();

                SimpleDateFormat format = DateTimeHelper.onlyDateFormat;
                // If parsing throws, any Date not yet assigned keeps this initial value, the time
                // of the comparison, so an unparsable date sorts as if it were today.
                Date d1 = new Date();
                Date d2 = new Date();

                try {
                    d1 = format.parse(date1);
                    d2 = format.parse(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Ascending, so for a car with a date alarm on an earlier day and a mileage alarm
                // on a later day, the date alarm comes first whatever its type.
                return d1.compareTo(d2);
            }
        });
    }
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_alarms;
    }

    @Override
    public boolean hidePrevFragment() {
        return true;
    }


    @Override
    public boolean isDrawerElement() {
        return true;
    }

    @Override
    public boolean needsShowMainMenuButton() {
        return false;
    }

    public void initEventsViews() {
        // The button is made visible here, after initViews has looked it up; it starts the
        // alarm-creation screen in the host activity.
        createAlarm.setVisibility(View.VISIBLE);
        createAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.startFragmentCreateAlarm(getActivity());
            }
        });
    }

    /**
     * Must run before showAlarms can fill anything: it creates objects, the adapter and the layout
     * manager and sets createAlarm, which showAlarms checks.
     */
    public void initViews(View view) {
        createAlarm = (Button) view.findViewById(R.id.create_alarm_new);
        remindText = view.findViewById(R.id.remind_not_found);

        objects = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.content);
        adapter = new AlarmsAdapter(getActivity(), objects, this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called by the drawer base class when this fragment comes back into view; it reloads just as
     * onResume does.
     */
    @Override
    public void resumeFragment() {
        showAlarms();
    }

    @Override
    public void restoreMenu(Menu menu) {
        // nothing
    }

    @Override
    public void onMileageAlarmClicked(AlarmMileage alarmMileage) {
        final Activity activity = getActivity();
        if (activity != null) {
            Context context = activity.getApplicationContext();
            // A mileage alarm that is no longer valid is not opened. Instead the user sees the
            // R.string.alarm_delete toast and the list is reloaded from the database.
            if (alarmMileage.isValid()) {
                ActivityHelper.startFragmentOpenAlarmMileage(activity, alarmMileage.getId());
            } else {
                Toast.makeText(context, context.getResources()
                        .getString(R.string.alarm_delete), Toast.LENGTH_LONG).show();
                showAlarms();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showAlarms();
    }

    @Override
    public void onPause() {
        // Clearing disposes the pending load but keeps the CompositeDisposable usable, so the next
        // onResume can add a new subscription.
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle args, View view) {
        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // Saving the container is what unlocks showAlarms, whose guard needs both the container
        // and createAlarm.
        this.container = container;
        initViews(view);
        initEventsViews();
    }

    @Deprecated
    public void showAlarms() {
        // Calls made before onViewCreated are ignored because the views and the adapter do not
        // exist yet.
        if (createAlarm != null && container != null) {
            LocalFilters filters = new LocalFilters();
            // Only mileage alarms with visible equal to true are counted and loaded; date alarms
            // are queried with a null filter.
            filters.addFilter(new LocalFilter("visible", Check.Equal, true));
            // Adds the two counts so that the heavier queries for alarms, mileage alarms and cars
            // run only when at least one alarm exists.
            final Single<List<Object>> listSingle = Single.zip(FitApp.getRealmHelper().getAlarmsCount(null),
                    FitApp.getRealmHelper().getAlarmsMileageCount(filters),
                    (p1, p2) -> p1 + p2).flatMap(r -> {
                if (r > 0) {
                    LocalSorts sorts1 = new LocalSorts();
                    sorts1.addSort(new LocalSort("vin_number", SortDir.Asc));
                    Single<Optional<List<Alarm>>> optionalSingle = FitApp.getRealmHelper().getAlarms(null, sorts1);
                    LocalSorts sorts2 = new LocalSorts();
                    sorts2.addSort(new LocalSort("mileage", SortDir.Asc));
                    Single<Optional<List<AlarmMileage>>> mileages = FitApp.getRealmHelper().getAlarmMileages(filters, sorts2);
                    // Cars are queried with sorts2, the same sort on "mileage" used for mileage
                    // alarms, and that car order sets the order of the groups in the list.
                    Single<List<Car>> carSingle = FitApp.getRealmHelper().getCars(null, sorts2)
                            .subscribeOn(Schedulers.io());
                    // Merges the three results: each alarm list is bucketed by VIN, then for each
                    // car the car row is emitted followed by its alarms. Alarms whose VIN matches
                    // no car are never added.
                    return Single.zip(optionalSingle, mileages, carSingle, (alarms, allAlarmMileage, cars) -> {
                        // Guava's Optional.get throws on an absent value; inside zip that becomes
                        // an error, which reaches the subscriber as a null list.
                        final List<Alarm> main = alarms.get();
                        final List<AlarmMileage> mileage = allAlarmMileage.get();
                        HashMap<String, ArrayList<Alarm>> mapAlarm = new HashMap<>();
                        HashMap<String, ArrayList<AlarmMileage>> mapAlarmMileage = new HashMap<>();
                        for (int i = 0; i < main.size(); i++) {
                            Alarm item = main.get(i);
                            ArrayList<Alarm> array = mapAlarm.get(item.getVin_number());
                            if (array == null) {
                                array = new ArrayList<>();
                                mapAlarm.put(item.getVin_number(), array);
                            }
                            array.add(item);
                        }
                        for (int j = 0; j < mileage.size(); j++) {
                            AlarmMileage item = mileage.get(j);
                            ArrayList<AlarmMileage> array = mapAlarmMileage.get(item.getVin_number());
                            if (array == null) {
                                array = new ArrayList<>();
                                mapAlarmMileage.put(item.getVin_number(), array);
                            }
                            array.add(item);
                        }
                        final List<Object> listResult = new ArrayList<>();
                        // Example: cars A and B, with A owning one date alarm and two mileage
                        // alarms and B owning none, give [A, A's three alarms sorted by date, B].
                        for (Car car : cars) {
                            listResult.add(car);
                            final ArrayList<Object> homogeneousArray = new ArrayList<>();
                            final ArrayList<Alarm> alarmsRes = mapAlarm.get(car.getVin_number());
                            final ArrayList<AlarmMileage> mileageResult = mapAlarmMileage.get(car.getVin_number());
                            // A car with no alarms of a kind has no map entry, hence the null
                            // checks; a car with none of either kind still appears as a lone row.
                            if (alarmsRes != null) {
                                homogeneousArray.addAll(alarmsRes);
                            }
                            if (mileageResult != null) {
                                homogeneousArray.addAll(mileageResult);
                            }
                            sort(homogeneousArray);
                            listResult.addAll(homogeneousArray);
                        }
                        return listResult;
                    });
                }
                // With a total count of zero, an empty list is emitted, so the subscriber shows
                // the "not found" text.
                return Single.just(Collections.emptyList());
            });
            // subscribeOn moves the count queries off the main thread; observeOn makes sure the
            // view updates below run on the UI thread.
            disposables.add(listSingle.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((list, throwable) -> {
                                // In the BiConsumer form, an error arrives with a null list, so a
                                // failed load still clears the old rows and shows remindText.
                                objects.clear();
                                if (list != null) {
                                    objects.addAll((List<Object>) list);
                                }
                                if (!objects.isEmpty()) {
                                    remindText.setVisibility(View.GONE);
                                } else {
                                    remindText.setVisibility(View.VISIBLE);
                                }
                                // A full rebind, because rows of every kind may have changed
                                // position.
                                adapter.notifyDataSetChanged();
                            }
                    ));
        }
    }
}
