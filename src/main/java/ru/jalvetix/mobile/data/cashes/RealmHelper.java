/*
 * Keeps one process-wide object that holds a local repository for each of fifteen entity types and
 * exposes RxJava Singles to read, count, delete and save them. getInstance builds the object once
 * and initRepo creates every repository, so callers are expected to go through getInstance. Most
 * writes follow one path: fetch the whole stored list, merge or patch items in memory (usually by
 * equals), then save the full list back. Each method picks the io or computation scheduler itself,
 * and some set none, so they run on whatever thread subscribes.
 */
package ru.jalvetix.mobile.data.cashes;

import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sollera.rxrepocore.Check;
import com.sollera.rxrepocore.IRepository;
import com.sollera.rxrepocore.LocalFilter;
import com.sollera.rxrepocore.LocalFilters;
import com.sollera.rxrepocore.LocalSort;
import com.sollera.rxrepocore.LocalSorts;
import com.sollera.rxrepocore.SortDir;
import com.sollera.rxreporealm.DataRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CarsHire;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.EventsAlarm;
import ru.jalvetix.mobile.domain.entities.Friends;
import ru.jalvetix.mobile.domain.entities.Gift;
import ru.jalvetix.mobile.domain.entities.GiftReservation;
import ru.jalvetix.mobile.domain.entities.Message;
import ru.jalvetix.mobile.domain.entities.News;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.utils.UpdatableDataRepository;

public class RealmHelper {

    /**
     * Holds the shared object; getInstance fills it lazily while holding a lock on the class.
     */
    public static RealmHelper instance;
    /**
     * Each repository below serves one entity type. In this class they are assigned only by
     * initRepo, so they stay null on an object that was not built through getInstance.
     */
    public IRepository<Car> carRepo;
    public IRepository<AutoService> autoServiceRepo;
    public IRepository<Alarm> alarmRepo;
    public IRepository<CarsHire> carsHireRepo;
    public IRepository<Message> messageRepo;
    public IRepository<City> activeCityRepo;
    public IRepository<Service> serviceRepo;
    public IRepository<Recommendation> recommendationRepo;
    public IRepository<AlarmMileage> alarmMileageRepo;
    public IRepository<ServiceBook> serviceBookRepo;
    public IRepository<News> newsRepo;
    public IRepository<NewsAndActions> newsAndActionsRepo;
    public IRepository<Friends> friendsRepo;
    public IRepository<Gift> giftRepo;
    public IRepository<GiftReservation> giftReservationRepo;

    /**
     * Construction and initRepo both run inside the synchronized block. A second caller therefore
     * blocks until the first has finished assigning the repositories, and the object is created
     * only once.
     */
    public static RealmHelper getInstance() {
        synchronized (RealmHelper.class) {
            if (instance == null) {
                instance = new RealmHelper();
                instance.initRepo();
            }
        }
        return instance;
    }

    /**
     * Creates one repository per entity. Any Throwable is reported to Crashlytics and swallowed.
     * If one constructor throws, that field and every field assigned after it stay null, yet the
     * singleton is still returned.
     */
    private void initRepo() {
        try {
            alarmRepo = new DataRepository<>(Alarm.class);
            alarmMileageRepo = new DataRepository<>(AlarmMileage.class);
            carRepo = new DataRepository<>(Car.class);
            autoServiceRepo = new DataRepository<>(AutoService.class);
            activeCityRepo = new DataRepository<>(City.class);
            messageRepo = new DataRepository<>(Message.class);
            carsHireRepo = new DataRepository<>(CarsHire.class);
            serviceRepo = new DataRepository<>(Service.class);
            recommendationRepo = new DataRepository<>(Recommendation.class);
            friendsRepo = new DataRepository<>(Friends.class);
            // The service book store is the only one wrapped in UpdatableDataRepository around a
            // plain DataRepository; every other store is a DataRepository used directly.
            serviceBookRepo = new UpdatableDataRepository<>(
                    new DataRepository<>(ServiceBook.class),
                    ServiceBook.class);
            newsAndActionsRepo = new DataRepository<>(NewsAndActions.class);
            newsRepo = new DataRepository<>(News.class);
            giftRepo = new DataRepository<>(Gift.class);
            giftReservationRepo = new DataRepository<>(GiftReservation.class);

        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Upserts one car. It fetches every stored car, replaces in place the entry that equals car,
     * or inserts car at index 0 when none does, then saves the whole list. Example: stored [A, B]
     * with car equal to B gives [A, car]; a new car C gives [C, A, B]. An absent store starts from
     * an empty list.
     */
    public Single<List<Car>> addOrEditCar(Car car) {
        return carRepo.fetch(null, null)
                .flatMap(listStub -> {

                    List<Car> list;
                    if (listStub.isPresent()) {
                        list = listStub.get();
                    } else {
                        list = new ArrayList<>();
                    }
                    int existingCarIdx = list.indexOf(car);
                    if (existingCarIdx < 0) {
                        list.add(0, car);
                    } else {
                        list.set(existingCarIdx, car);
                    }
                    return carRepo.saveAll(list);
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Checks the stored active city against a freshly loaded list. It reads the current city,
     * deletes every stored city, then looks for a loaded city with the same id. The delete happens
     * before the match. So when nothing was stored, the stored id is null, or no loaded city
     * matches, the store ends empty and the Single emits false.
     */
    public Single<Boolean> afterLoadingCities(final ArrayList<City> cities) {
        return activeCityRepo.first(null, null)
                .flatMap(optCity ->
                        activeCityRepo.removeInChain(null)
                                .map(ignore -> optCity))
                .flatMap(optCity -> {
                    City parsed = null;
                    if (optCity.orNull() != null && optCity.get().getId() != null) {
                        String cityId = optCity.get().getId();
                        // There is no break, so if several loaded cities share the id, the last
                        // one wins. Example: stored id "7" and loaded [{id 5}, {id 7}] saves the
                        // second entry and emits true.
                        for (City city : cities) {
                            if (cityId.equals(city.getId())) {
                                parsed = city;
                            }
                        }
                    }
                    if (parsed != null) {
                        return activeCityRepo.save(parsed).map(city -> true);
                    } else {
                        return Single.just(false);
                    }
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Wipes eleven stores in parallel, each removal subscribed on io. The zip emits only after all
     * of them finish, discards the per-store counts and always emits 0. A failure in any removal
     * fails the whole Single. The auto-service, recommendation, gift and gift-reservation stores
     * are not included.
     */
    public Single<Integer> clear() {
        List<Single<Integer>> searchResults = new ArrayList<>();
        searchResults.add(activeCityRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(alarmRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(carRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(carsHireRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(friendsRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(messageRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(serviceRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(alarmMileageRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(serviceBookRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(newsAndActionsRepo.removeInChain(null).subscribeOn(Schedulers.io()));
        searchResults.add(newsRepo.removeInChain(null).subscribeOn(Schedulers.io()));

        return Single
                .zip(searchResults, objects -> 0)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Deletes every alarm whose vin_number matches vin while ignoring case. No scheduler is set,
     * so the removal runs on the subscribing thread.
     */
    public Single<Integer> deleteAlarmByVin(String vin) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("vin_number", Check.EqualIgnoreCase, vin));

        return alarmRepo.removeInChain(filters);
    }

    /**
     * Applies the same case-insensitive vin match as deleteAlarmByVin to the mileage alarm store,
     * again with no scheduler of its own.
     */
    public Single<Integer> deleteAlarmMileageByVin(String vin) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("vin_number", Check.EqualIgnoreCase, vin));

        return alarmMileageRepo.removeInChain(filters);
    }

    /**
     * Removes the stored car or cars with this numeric id and emits the count the repository
     * returns.
     */
    public Single<Integer> deleteCar(long id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));

        return carRepo.removeInChain(filters);
    }

    /**
     * Fetches all messages, sets state to true on every one with this id, and saves the whole
     * list. There is no break, so duplicates with that id all change. getCountNotReadMessages
     * counts state == false, so a changed message drops out of that count.
     */
    public Single<List<Message>> editMessage(final long id) {
        return messageRepo.fetch(null, null).flatMap(message -> {
            List<Message> messageList = message.or(new ArrayList<>());
            for (Message newsMessage : messageList) {
                if (newsMessage.getId() == id) {
                    newsMessage.setState(true);
                }
            }
            return messageRepo.saveAll(messageList);
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * fetchActiveCity, getActiveCity and getCity run the same unfiltered first() query. They
     * differ only in scheduler: io here and in getCity, computation in getActiveCity.
     */
    public Single<Optional<City>> fetchActiveCity() {
        return
                activeCityRepo.first(null, null)
                        .subscribeOn(Schedulers.io());
    }

    public Single<Optional<City>> getActiveCity() {
        return
                activeCityRepo.first(null, null)
                        .subscribeOn(Schedulers.computation());
    }

    /**
     * Matches vin_number exactly, unlike deleteAlarmByVin, which ignores case. A vin that differs
     * only in letter case is deleted by that method but not returned here.
     */
    public Single<Optional<List<Alarm>>> getAlarmByVin(String vinNumber) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("vin_number", Check.Equal, vinNumber));

        return alarmRepo.fetch(filters, null)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The argument is matched against alarm_id, which writeAlarms copies from each alarm's id, so
     * this removes the alarm stored under that id.
     */
    public Single<Integer> getAlarmDelete(long vinNumber) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("alarm_id", Check.Equal, vinNumber));
        return alarmRepo.removeInChain(filters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Uses the same alarm_id filter as getAlarmDelete but returns the first match on io instead of
     * deleting.
     */
    public Single<Optional<Alarm>> getAlarmId(long vinNumber) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("alarm_id", Check.Equal, vinNumber));
        return alarmRepo.first(filters, null)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the first alarm whose mileage_notifications field equals the given string, running
     * on computation.
     */
    public Single<Optional<Alarm>> getAlarmIdNotificationMileage(String vinNumber) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("mileage_notifications", Check.Equal, vinNumber));
        return alarmRepo.first(filters, null)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Returns only visible mileage alarms for this exact vin, lowest mileage first. Entries hidden
     * through setMileageAlarmVisibility are left out here.
     */
    public Single<Optional<List<AlarmMileage>>> getAlarmMileage(String vinNumber) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("vin_number", Check.Equal, vinNumber));
        filters.addFilter(new LocalFilter("visible", Check.Equal, true));
        LocalSorts sorts = new LocalSorts();
        sorts.addSort(new LocalSort("mileage", SortDir.Asc));

        return alarmMileageRepo.fetch(filters, sorts).subscribeOn(Schedulers.io());
    }

    /**
     * Pass-through for callers that need their own filters or order; it adds only the io
     * scheduler.
     */
    public Single<Optional<List<AlarmMileage>>> getAlarmMileages(LocalFilters filters, LocalSorts sorts) {
        return alarmMileageRepo.fetch(filters, sorts)
                .subscribeOn(Schedulers.io());
    }

    public Single<Optional<List<Alarm>>> getAlarms(LocalFilters filters, LocalSorts sorts) {
        return alarmRepo.fetch(filters, sorts)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The count methods set no subscribeOn, so the query runs on whichever thread subscribes.
     */
    public Single<Long> getAlarmsCount(LocalFilters filters) {
        return alarmRepo.count(filters);
    }

    public Single<Long> getAlarmsMileageCount(LocalFilters filters) {
        return alarmMileageRepo.count(filters);
    }

    /**
     * Loads all alarms sorted by vin and the visible mileage alarms sorted by mileage as two
     * fetches, each on io so they can overlap. zip waits for both, pairs them, and fails if either
     * fetch fails.
     */
    public Single<Pair<List<Alarm>, List<AlarmMileage>>> getAllAlarms() {
        final LocalSorts sortsAlarm = new LocalSorts();
        sortsAlarm.addSort(new LocalSort("vin_number", SortDir.Asc));

        final Single<Optional<List<Alarm>>> alarms = alarmRepo.fetch(null, sortsAlarm)
                .subscribeOn(Schedulers.io());

        final LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("visible", Check.Equal, true));
        final LocalSorts sortsMileage = new LocalSorts();
        sortsMileage.addSort(new LocalSort("mileage", SortDir.Asc));

        final Single<Optional<List<AlarmMileage>>> mileage = alarmMileageRepo.fetch(filters, sortsMileage)
                .subscribeOn(Schedulers.io());

        return Single.zip(alarms, mileage, new BiFunction<Optional<List<Alarm>>, Optional<List<AlarmMileage>>, Pair<List<Alarm>, List<AlarmMileage>>>() {
            @Override
            public Pair<List<Alarm>, List<AlarmMileage>> apply(Optional<List<Alarm>> alarms, Optional<List<AlarmMileage>> mileages) throws Exception {
                // An absent fetch result becomes an empty list, so the Single still emits.
                return new Pair<>(alarms.or(new ArrayList<Alarm>()), mileages.or(new ArrayList<AlarmMileage>()));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Looks up one auto service by id on computation. saveActiveCity empties this store, so after
     * a city change this emits absent until saveAutoService fills the store again.
     */
    public Single<Optional<AutoService>> getAutoService(String serviceId) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, serviceId));
        return
                autoServiceRepo.first(filters, null)
                        .subscribeOn(Schedulers.computation());
    }

    public Single<Optional<List<AutoService>>> getAutoServices() {
        return
                autoServiceRepo.fetch(null, null)
                        .subscribeOn(Schedulers.computation());
    }

    /**
     * Falls back to "sedan" when vin is null, when it is empty (getCarByVin emits absent for
     * that), or when no stored car has that vin. Otherwise it returns the stored car's body type
     * as is.
     */
    public Single<String> getBodyType(String vin) {
        if (vin == null) {
            return Single.just("sedan");
        }
        return getCarByVin(vin).map(
                optCar -> {
                    if (optCar.isPresent()) {
                        return optCar.get().getBody_type();
                    }
                    return "sedan";
                });
    }

    /**
     * getCar and getCarById build the same id filter and scheduler, so they return the same
     * result.
     */
    public Single<Optional<Car>> getCar(long id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));
        return carRepo.first(filters, null).subscribeOn(Schedulers.io());
    }

    public Single<Optional<Car>> getCarById(long id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));
        return carRepo.first(filters, null).subscribeOn(Schedulers.io());
    }

    /**
     * A null or empty vin short-circuits to absent without touching the store, so the store is
     * never queried with an empty match value.
     */
    public Single<Optional<Car>> getCarByVin(String vin) {
        if (vin != null && !vin.isEmpty()) {
            LocalFilters filters = new LocalFilters();
            filters.addFilter(new LocalFilter("vin_number", Check.Equal, vin));
            return
                    carRepo.first(filters, null)
                            .subscribeOn(Schedulers.io());
        } else {
            return Single.just(Optional.<Car>absent());
        }
    }

    /**
     * An absent result becomes a new ArrayList, so callers always get a list they can add to.
     */
    public Single<List<Car>> getCars() {
        return carRepo.fetch(null, null)
                .subscribeOn(Schedulers.io())
                .map(listOptional -> listOptional.or(new ArrayList<>()));
    }

    public Single<Optional<CarsHire>> getCarsHireById(long id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));

        return carsHireRepo.first(filters, null)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Unlike getCars, the absent case maps to Collections.emptyList(), which is immutable, so
     * callers must copy the result before adding to it.
     */
    public Single<List<CarsHire>> getCarsHireByType(String carsHireType) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("price_category", Check.Equal, carsHireType));

        return carsHireRepo.fetch(filters, null)
                .subscribeOn(Schedulers.io())
                .map(listOptional -> listOptional.or(Collections.<CarsHire>emptyList()));
    }

    public Single<Optional<City>> getCity() {
        return activeCityRepo.first(null, null)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reads the same stored city as getCity and keeps only its id. Guava's Optional.of rejects
     * null, so a stored city whose id is null makes this Single fail instead of emitting absent.
     */
    public Single<Optional<String>> getCityId() {
        return activeCityRepo.first(null, null)
                .subscribeOn(Schedulers.io())
                .map(cityOptional -> {
                    if (cityOptional.isPresent()) {
                        return Optional.of(cityOptional.get().getId());
                    } else {
                        return Optional.absent();
                    }
                });
    }

    /**
     * Counts friends whose registered field is true, running on computation.
     */
    public Single<Long> getCountInviteTrue() {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("registered", Check.Equal, true));

        return friendsRepo.count(filters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Unread means state == false. editMessage sets state to true, which removes a message from
     * this count.
     */
    public Single<Long> getCountNotReadMessages() {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("state", Check.Equal, false));

        return messageRepo.count(filters)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Uses no filter, sort or scheduler: it returns whichever car the repository yields first, on
     * the subscribing thread.
     */
    public Single<Optional<Car>> getFirstAvailableCar() {
        return carRepo.first(null, null);
    }

    /**
     * Orders friends by timestamp, newest first.
     */
    public Single<Optional<List<Friends>>> getFriends() {

        LocalSorts sorts = new LocalSorts();
        sorts.addSort(new LocalSort("timestamp", SortDir.Desc));
        return friendsRepo.fetch(null, sorts)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Puts gifts with the highest invitation_count first.
     */
    public Single<Optional<List<Gift>>> getGifts() {
        LocalSorts sorts = new LocalSorts();
        sorts.addSort(new LocalSort("invitation_count", SortDir.Desc));
        return giftRepo.fetch(null, sorts)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Orders messages by id, highest first.
     */
    public Single<Optional<List<Message>>> getMessages() {
        LocalSorts sorts = new LocalSorts();
        sorts.addSort(new LocalSort("id", SortDir.Desc));
        return messageRepo.fetch(null, sorts)
                .subscribeOn(Schedulers.computation());
    }

    public Single<Optional<Message>> getMessagesById(long id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));

        return messageRepo.first(filters, null)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * The id is compared as a String here, while the car, message and alarm_id lookups take a
     * long.
     */
    public Single<Optional<AlarmMileage>> getMileageAlarmById(String id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));
        return alarmMileageRepo.first(filters, null).subscribeOn(Schedulers.io());
    }

    /**
     * Reads from the News store, which is the one writeNewsAndActionsCard writes to;
     * newsAndActionsRepo is not queried.
     */
    public Single<Optional<News>> getNewsAndActionsCardById(long id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));

        return newsRepo.first(filters, null)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Matches vin ignoring case, newest timestamp first. writeServiceBook matches vins the same
     * case-insensitive way.
     */
    public Single<Optional<List<ServiceBook>>> getServiceBookByVin(String vinNumber) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("vin_number", Check.EqualIgnoreCase, vinNumber));
        LocalSorts sorts = new LocalSorts();
        sorts.addSort(new LocalSort("timestamp", SortDir.Desc));
        return serviceBookRepo.fetch(filters, sorts)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Looks up one service book entry by numeric id on computation; it reflects any review fields
     * set by the updateServiceBook methods.
     */
    public Single<Optional<ServiceBook>> getServiceBookDetail(long id) {
        LocalFilters filters = new LocalFilters();
        filters.addFilter(new LocalFilter("id", Check.Equal, id));

        return serviceBookRepo.first(filters, null)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Maps every stored car to its vin, in stored order. An absent store gives an immutable empty
     * list. subscribeOn places both the fetch and this mapping on computation.
     */
    public Single<List<String>> getVins() {
        return
                carRepo.fetch(null, null)
                        .map(new Function<Optional<List<Car>>, List<String>>() {
                            @Override
                            public List<String> apply(Optional<List<Car>> cars) {
                                if (cars.isPresent()) {
                                    List<String> vins = new ArrayList<>();
                                    for (Car car : cars.get()) {
                                        vins.add(car.getVin_number());
                                    }
                                    return vins;
                                } else return Collections.emptyList();
                            }
                        })
                        .subscribeOn(Schedulers.computation());
    }

    /**
     * Reuses getCars, so an absent store counts as having no cars. observeOn moves the emptiness
     * check and the emitted Boolean to the Android main thread.
     */
    public Single<Boolean> hasCars() {
        return getCars()
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> !list.isEmpty());
    }

    /**
     * Runs the same null-filter removal that clear() uses, on the alarm store only, on
     * computation.
     */
    public Single<Integer> removeAllUserAlarms() {
        return alarmRepo.removeInChain(null)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Merges a server list of mileage alarms into the store while keeping each alarm's local
     * visible flag. It first indexes by id every stored alarm whose vin is in vins. Each incoming
     * mileage with an indexed id takes that stored visibility, replaces any stored entry it equals
     * or is appended, and its id then leaves the index. Indexed entries not yet processed are
     * removed from the result.
     */
    public Single<List<AlarmMileage>> replaceMileageAlarms(List<AlarmMileage> mileages,
                                                           final List<String> vins) {

        return alarmMileageRepo.fetch(null, null)
                .flatMap(listOptional -> {
                    List<AlarmMileage> existingAlarms = listOptional.or(new ArrayList<>());

                    final Map<String, AlarmMileage> alarmMap = new HashMap<>();
                    // With null or empty vins the index stays empty, so no visibility is carried
                    // over and no stored alarm is removed; incoming mileages are only upserted.
                    if (vins != null && vins.size() > 0) {
                        for (String vin : vins) {
                            for (AlarmMileage existingAlarm : existingAlarms) {
                                // The vin comparison here is case-sensitive, while
                                // writeServiceBook uses equalsIgnoreCase for the same kind of
                                // match.
                                if (existingAlarm.getVin_number().equals(vin)) {
                                    alarmMap.put(existingAlarm.getId(), existingAlarm);
                                }
                            }
                        }
                    }

                    List<AlarmMileage> updatingAlarms = new ArrayList<>(existingAlarms);
                    boolean isModified;
                    // If mileages is empty the loop body never runs, so no stored alarm is removed
                    // even when vins are given.
                    for (int i = 0; i < mileages.size(); i++) {
                        AlarmMileage mileage = mileages.get(i);
                        AlarmMileage existingAlarm = alarmMap.get(mileage.getId());
                        if (existingAlarm != null) {
                            mileage.setVisible(existingAlarm.isVisible());
                        }
                        isModified = false;
                        for (AlarmMileage existingAlarm1 : existingAlarms) {
                            // Iterating existingAlarms while removing from the copy updatingAlarms
                            // keeps the loop free of ConcurrentModificationException. A replaced
                            // entry moves to the end of the list.
                            if (mileage.equals(existingAlarm1)) {
                                updatingAlarms.remove(existingAlarm1);
                                updatingAlarms.add(mileage);
                                isModified = true;
                            }
                        }
                        if (!isModified) {
                            updatingAlarms.add(mileage);
                        }
                        // Dropping the processed id before the pruning pass keeps the current
                        // mileage from being deleted. Example: stored ids a and b for vin V with
                        // only a incoming leaves b in the index, so b is pruned and a' is kept.
                        // Alarms of other vins are untouched.
                        alarmMap.remove(mileage.getId());
                        // Pruning repeats on every iteration. A stored entry removed early whose
                        // id arrives later is added back, because the replace loop appends the
                        // later incoming item anyway.
                        for (AlarmMileage oldAlarm : alarmMap.values()) {
                            for (AlarmMileage existingAlarm1 : existingAlarms) {
                                if (existingAlarm1.equals(oldAlarm)) {
                                    updatingAlarms.remove(existingAlarm1);
                                    break;
                                }
                            }
                        }
                    }

                    return alarmMileageRepo.saveAll(updatingAlarms);
                })
                .subscribeOn(Schedulers.computation());

    }

    /**
     * Switches the active city. It deletes every stored city and every auto service in parallel on
     * io, waits for both through zip, then saves the new city. The summed removal count is
     * discarded. markCityForRefresh then runs on the main thread to set the FitHelper flags, and
     * the saved city is delivered on computation.
     */
    public Single<City> saveActiveCity(City city) {

        Single<Integer> activeCities = activeCityRepo.removeInChain(null)
                .subscribeOn(Schedulers.io());

        Single<Integer> cacheCars = autoServiceRepo.removeInChain(null)
                .subscribeOn(Schedulers.io());

        return Single.zip(activeCities, cacheCars, new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer removedActiveCities, Integer removedAutoServices) {
                return removedActiveCities + removedAutoServices;
            }
        }).flatMap(ignore -> activeCityRepo.save(city)).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RealmHelper::markCityForRefresh)
                .observeOn(Schedulers.computation());
    }

    /**
     * Replaces the whole auto-service store. The removal completes before saveAll starts, because
     * saveAll is chained with flatMap, so the new list is not caught by the clear.
     */
    public Single<List<AutoService>> saveAutoService(List<AutoService> autoService) {
        return autoServiceRepo.removeInChain(null)
                .flatMap(list -> autoServiceRepo.saveAll(autoService))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Changes only the first stored mileage alarm that equals mileageAlarm. The whole list is
     * saved back even when none matched, leaving the data as it was. replaceMileageAlarms carries
     * this flag onto the server copy on the next merge.
     */
    public Single<List<AlarmMileage>> setMileageAlarmVisibility(final AlarmMileage mileageAlarm, final boolean isVisible) {
        return alarmMileageRepo.fetch(null, null)
                .flatMap(listOptional -> {
                    // The Supplier cast selects Guava's or(Supplier) overload, so the empty list
                    // is built only when the store is absent.
                    List<AlarmMileage> allAlarms = listOptional.or((Supplier<ArrayList<AlarmMileage>>) () -> new ArrayList<>());

                    for (AlarmMileage existingAlarm : allAlarms) {
                        if (existingAlarm.equals(mileageAlarm)) {
                            existingAlarm.setVisible(isVisible);
                            break;
                        }
                    }
                    return alarmMileageRepo.saveAll(allAlarms);
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Wraps the vin in a one-element list and delegates to updateCars.
     */
    public SingleSource<Boolean> updateCar(String vin) {
        return updateCars(Collections.singletonList(vin));
    }

    /**
     * Sets loadingRemind on every stored car whose vin is in vins and saves the full list. It
     * emits true even when no car matched. Null or empty vins, or an absent store, emit false with
     * no save. Example: stored vins [X, Y] with vins [Y, Z] marks only Y. No scheduler is set.
     */
    public SingleSource<Boolean> updateCars(List<String> vins) {
        if (vins == null || vins.size() == 0) return Single.just(false);

        return carRepo.fetch(null, null)
                .flatMap(listOptional -> {
                            if (listOptional.isPresent()) {
                                List<Car> listCar = listOptional.get();
                                for (Car myCar : listCar) {
                                    for (String vin1 : vins) {
                                        if (vin1.equals(myCar.getVin_number())) {
                                            myCar.setLoadingRemind(true);
                                            break;
                                        }
                                    }
                                }
                                // The save runs as a doOnSuccess side effect through
                                // saveAllInChain; the value emitted afterwards is always true.
                                return Single.just(listCar).doOnSuccess(carRepo.saveAllInChain()).map(c -> true);
                            } else {
                                return Single.just(false);
                            }
                        }
                );
    }

    /**
     * Empties the reservation and gift stores in parallel, sums the counts only to join the two,
     * then saves just the new gifts. Reservations are not written back here.
     */
    public Single<List<Gift>> updateGifts(List<Gift> gifts) {
        return Single
                .zip(giftReservationRepo.removeInChain(null).subscribeOn(Schedulers.io())
                        , giftRepo.removeInChain(null).subscribeOn(Schedulers.io())
                        , (x1, x2) -> x1 + x2)
                .flatMap(integer -> giftRepo.saveAll(gifts))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Records a review on the first service book entry with this id: it sets the review flag,
     * rating = progress and text = comment. If no entry has the id, the list is saved back
     * unchanged. writeServiceBook copies these fields onto incoming entries, so a later sync keeps
     * them.
     */
    public Single<List<ServiceBook>> updateServiceBook(final long serviceBookId
            , final int progress
            , final String comment) {
        return serviceBookRepo.fetch(null, null)
                .flatMap(listOptional -> {
                    List<ServiceBook> list = listOptional.or(new ArrayList<>());
                    for (ServiceBook serviceBook : list) {
                        if (serviceBook.getId() == serviceBookId) {
                            serviceBook.setReview(true);
                            serviceBook.setRating(progress);
                            serviceBook.setReviewText(comment);

                            break;
                        }
                    }
                    return serviceBookRepo.saveAll(list);
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Uses the same read-patch-save path as updateServiceBook but sets only the reviewSocial flag,
     * which writeServiceBook also preserves.
     */
    public Single<List<ServiceBook>> updateServiceBookSocial(final long serviceBookId) {
        return serviceBookRepo.fetch(null, null)
                .flatMap(listOptional -> {
                    List<ServiceBook> list = listOptional.or(new ArrayList<>());
                    for (ServiceBook serviceBook : list) {
                        if (serviceBook.getId() == serviceBookId) {
                            serviceBook.setReviewSocial(true);
                            break;
                        }
                    }
                    return serviceBookRepo.saveAll(list);
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Does the same as updateServiceBookSocial for the reviewSocialFb flag.
     */
    public Single<List<ServiceBook>> updateServiceBookSocialFb(final long serviceBookId) {
        return serviceBookRepo.fetch(null, null)
                .flatMap(listOptional -> {
                    List<ServiceBook> list = listOptional.or(new ArrayList<>());
                    for (ServiceBook serviceBook : list) {
                        if (serviceBook.getId() == serviceBookId) {
                            serviceBook.setReviewSocialFb(true);
                            break;
                        }
                    }
                    return serviceBookRepo.saveAll(list);
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Upserts one alarm. Every stored alarm equal to it is removed and the new alarm is appended
     * once per match, so a replaced alarm moves to the end. Example: stored [A, B] with alarm B'
     * equal to B gives [A, B']. An absent store saves just the new alarm. Unlike writeAlarms, no
     * text, times or alarm_id fields are filled in.
     */
    public Single<List<Alarm>> writeAlarm(final Alarm alarm) {
        return
                alarmRepo.fetch(null, null)
                        .map(optional -> {
                            List<Alarm> listAlarm = optional.orNull();

                            if (listAlarm != null) {
                                boolean isModified;
                                List<Alarm> alarms = new ArrayList<>(listAlarm);
                                isModified = false;
                                for (Alarm a : listAlarm) {
                                    if (a.equals(alarm)) {
                                        alarms.remove(a);
                                        alarms.add(alarm);
                                        isModified = true;
                                    }
                                }
                                if (!isModified) {
                                    alarms.add(alarm);
                                }
                                return alarms;
                            } else {
                                return Collections.singletonList(alarm);
                            }
                        })
                        .flatMap(list -> alarmRepo.saveAll(list))
                        .subscribeOn(Schedulers.computation());

    }

    /**
     * Prepares incoming alarms and merges them with the stored ones. Each alarm gets timesString
     * from its joined times and card and single texts from its EventsAlarm entry, or its own text
     * when the entry's type is OTHER. alarm_id is set from its id. Alarms whose type has no entry
     * are skipped and never saved. Incoming alarms are changed in place.
     */
    public Single<List<Alarm>> writeAlarms(final List<Alarm> alarms) {
        return
                alarmRepo.fetch(null, null)
                        .flatMap(alarmListOptional -> {

                            final List<Alarm> listAlarm = new ArrayList<>();

                            // The event definitions are loaded once per call, and every
                            // getEventAlarm lookup in the loop searches this same list.
                            final ArrayList<EventsAlarm> eventsAlarmList = EventsAlarm.getEventsAlarm();

                            String textAlarm;
                            String eventsAlarm;

                            for (int i = 0; i < alarms.size(); i++) {
                                Alarm alarm = alarms.get(i);

                                alarm.setTimesString(DateTimeHelper.joinTimes(alarm.getTimes()));

                                EventsAlarm event = EventsAlarm.getEventAlarm(eventsAlarmList, alarm.getType());
                                if (event != null) {
                                    if (event.getEventsType().equals(EventsAlarm.OTHER)) {
                                        textAlarm = alarm.getText();
                                        eventsAlarm = alarm.getText();
                                    } else {
                                        textAlarm = event.getEventsText();
                                        eventsAlarm = event.getEvents();
                                    }

                                    alarm.setTextCard(textAlarm);
                                    alarm.setTextSingle(eventsAlarm);
                                    alarm.setAlarm_id(alarm.getId());

                                    listAlarm.add(alarm);
                                }
                            }

                            // Prepared alarms come first, then stored alarms that equal none of
                            // them. Example: stored [A, B] with prepared [B', C] gives [B', C, A].
                            // A stored alarm equal only to a skipped incoming alarm stays in its
                            // stored form.
                            if (!alarmListOptional.isPresent()) {
                                return alarmRepo.saveAll(listAlarm);
                            } else {
                                // keep stored alarms that are not part of the new list
                                List<Alarm> alarmListDb = alarmListOptional.get();
                                for (Alarm oldAlarm : alarmListDb) {
                                    boolean isFound = false;
                                    for (Alarm newAlarm : listAlarm) {
                                        if (newAlarm.equals(oldAlarm)) {
                                            isFound = true;
                                            break;
                                        }
                                    }
                                    if (!isFound) {
                                        listAlarm.add(oldAlarm);
                                    }
                                }
                                return alarmRepo.saveAll(listAlarm);
                            }
                        })
                        .subscribeOn(Schedulers.computation());

    }

    /**
     * Writes the given cars directly with no merge against stored cars, passing false as saveAll's
     * second argument, on io.
     */
    public Single<List<Car>> writeCars(final List<Car> cars) {
        return carRepo.saveAll(cars, false)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs clearCarsHire first, then fetches and merges the new rental list by equals, as
     * writeFriend does, and saves the result. flatMap makes the fetch wait until the removal has
     * completed.
     */
    public Single<List<CarsHire>> writeCarsHires(List<CarsHire> carsHires) {
        return clearCarsHire().
                flatMap(ignore -> carsHireRepo.fetch(null, null))
                .flatMap(listOptionalStub -> {
                    List<CarsHire> existingHire;
                    if (listOptionalStub.isPresent()) {
                        existingHire = listOptionalStub.get();
                    } else {
                        existingHire = new ArrayList<>();
                    }
                    boolean isModified;
                    List<CarsHire> updating = new ArrayList<>(existingHire);

                    for (CarsHire carsHire : carsHires) {
                        isModified = false;
                        for (CarsHire existingCarsHire : existingHire) {
                            if (carsHire.equals(existingCarsHire)) {
                                updating.remove(existingCarsHire);
                                updating.add(carsHire);
                                isModified = true;
                            }
                        }
                        if (!isModified) {
                            updating.add(carsHire);
                        }
                    }

                    return carsHireRepo.saveAll(updating);
                }).subscribeOn(Schedulers.computation());
    }

    /**
     * Upserts friends by equals. Each incoming friend replaces every stored entry it equals,
     * moving to the end, or is appended when none matches. Example: stored [A, B] with incoming
     * [B', C] gives [A, B', C]. Two incoming friends that equal each other but no stored entry are
     * both added.
     */
    public Single<List<Friends>> writeFriend(final List<Friends> listFriends) {
        return
                friendsRepo.fetch(null, null)
                        .flatMap(listFriendsOptional -> {
                            List<Friends> existingFriends = listFriendsOptional.or(new ArrayList<>());
                            boolean isModified;
                            // The copy is what gets modified, while the loops iterate
                            // existingFriends; removing from the list being iterated would throw
                            // ConcurrentModificationException.
                            List<Friends> updatingFriends = new ArrayList<>(existingFriends);
                            for (Friends friends : listFriends) {
                                isModified = false;

                                for (Friends friendsFromServer : existingFriends) {
                                    if (friendsFromServer.equals(friends)) {
                                        updatingFriends.remove(friendsFromServer);
                                        updatingFriends.add(friends);
                                        isModified = true;
                                    }
                                }

                                if (!isModified) {
                                    updatingFriends.add(friends);
                                }
                            }
                            return friendsRepo.saveAll(updatingFriends);
                        }).subscribeOn(Schedulers.computation());

    }

    /**
     * Applies the same equals-based upsert to a single message, then saves and emits the merged
     * list.
     */
    public Single<List<Message>> writeMessage(final Message message) {
        return
                messageRepo.fetch(null, null)
                        .flatMap(listMessageOptional -> {
                            List<Message> listMessageDB = listMessageOptional.or(new ArrayList<>());
                            boolean isModify;

                            List<Message> messageSave = new ArrayList<>(listMessageDB);

                            isModify = false;
                            for (Message servMessage : listMessageDB) {
                                if (message.equals(servMessage)) {
                                    messageSave.remove(servMessage);
                                    messageSave.add(message);
                                    isModify = true;
                                }
                            }
                            if (!isModify) {
                                messageSave.add(message);

                            }

                            return messageRepo.saveAll(messageSave);

                        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Stores the card in newsRepo, the store getNewsAndActionsCardById reads, using the same
     * equals-based upsert.
     */
    public Single<List<News>> writeNewsAndActionsCard(final News news) {
        return newsRepo.fetch(null, null)
                .flatMap(opt -> {
                            List<News> list = opt.or(new ArrayList<>());
                            List<News> updating = new ArrayList<News>(list);
                            boolean isMod = false;
                            for (News newsItem : list) {
                                if (news.equals(newsItem)) {
                                    updating.remove(newsItem);
                                    updating.add(news);
                                    isMod = true;
                                }
                            }
                            if (!isMod) {
                                updating.add(news);
                            }
                            return newsRepo.saveAll(updating);
                        }
                ).subscribeOn(Schedulers.computation());
    }

    /**
     * Optionally clears unexecuted and executed recommendations in parallel, then merges
     * recommendationList into what remains by equals and saves it. With both flags false no
     * removal runs and the merge uses the full store. The Single emits the input list, not the
     * saved merged list.
     */
    public Single<List<Recommendation>> writeRecommendations(final List<Recommendation> recommendationList
            , boolean clearUnexec
            , boolean clearExec) {
        return Single.zip(clearUnexec ? clearUnexecRecommendations() : Single.just(0)
                , clearExec ? clearExecRecommendations() : Single.just(0)
                , (x1, x2) -> x1 + x2)
                .flatMap(integer -> {
                    return recommendationRepo.fetch(null, null);
                }).flatMap(listOptionalStub -> {
                    List<Recommendation> existingList = listOptionalStub.or(new ArrayList<>());
                    List<Recommendation> updating = new ArrayList<>(existingList);
                    boolean isModified;
                    for (Recommendation recommendation : recommendationList) {
                        isModified = false;
                        for (Recommendation existingRecommendation : existingList) {
                            if (recommendation.equals(existingRecommendation)) {
                                updating.remove(existingRecommendation);
                                updating.add(recommendation);
                                isModified = true;
                            }
                        }
                        if (!isModified) {
                            updating.add(recommendation);
                        }
                    }
                    return recommendationRepo.saveAll(updating).map(saved -> recommendationList);
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Upserts one service with indexOf, replacing it in place or appending it at the end, and
     * emits true after the save. No scheduler is set, so the fetch runs on the subscribing thread.
     */
    public Single<Boolean> writeService(final Service service) {
        return serviceRepo.fetch(null, null)
                .flatMap(listOptional -> {
                            List<Service> services;
                            if (listOptional.isPresent()) {
                                services = listOptional.get();
                            } else {
                                services = new ArrayList<>();
                            }

                            int idx = services.indexOf(service);
                            if (idx < 0) {
                                services.add(service);
                            } else {
                                services.set(idx, service);
                            }

                            return serviceRepo.saveAll(services).map(list -> true);
                        }
                );
    }

    /**
     * Syncs service book entries for the given vins while keeping review data recorded on the
     * device. Null or empty vins return an empty list and save nothing. No scheduler is set.
     */
    public Single<List<ServiceBook>> writeServiceBook(List<ServiceBook> services, List<String> vins) {
        if (vins == null || vins.size() == 0) return Single.just(Collections.emptyList());

        return serviceBookRepo.fetch(null, null)
                .flatMap(listOptional -> {
                    List<ServiceBook> existing = listOptional.or(new ArrayList<>());
                    List<ServiceBook> updated = new ArrayList<>(existing);
                    Map<Long, ServiceBook> existingServices = new HashMap<>();
                    // Indexes by id only the stored entries whose vin matches one of vins,
                    // ignoring case, so entries of other vins never lend their review fields.
                    for (ServiceBook service : existing) {
                        for (String vin : vins) {
                            if (service.getVin_number().equalsIgnoreCase(vin)) {
                                existingServices.put(service.getId(), service);
                            }
                        }
                    }
                    // Copies the review flag, both social flags, rating and text from the stored
                    // entry with the same id onto the incoming one before the merge, so
                    // updateServiceBook results survive a refresh. Example: stored id 7 for vin
                    // "abc" rated 4 and incoming id 7 for "ABC" gives the incoming entry rating 4.
                    for (int i = 0; i < services.size(); i++) {
                        ServiceBook service = services.get(i);
                        ServiceBook existingSBItem = existingServices.get(service.getId());
                        if (existingSBItem != null) {
                            service.setReview(existingSBItem.isReview());
                            service.setReviewSocial(existingSBItem.isReviewSocial());
                            service.setReviewSocialFb(existingSBItem.isReviewSocialFb());
                            service.setRating(existingSBItem.getRating());
                            service.setReviewText(existingSBItem.getReviewText());
                        }
                    }
                    // Runs the equals-based upsert used throughout this class: a matched stored
                    // entry is replaced and moved to the end, and an unmatched one is appended.
                    for (ServiceBook newService : services) {
                        boolean isModified = false;
                        for (ServiceBook oldServiceItem : existing) {
                            if (newService.equals(oldServiceItem)) {
                                updated.remove(oldServiceItem);
                                updated.add(newService);
                                isModified = true;
                            }
                        }
                        if (!isModified) {
                            updated.add(newService);
                        }
                    }

                    // The save is a doOnSuccess side effect through saveAllInChain(false), and the
                    // merged list itself is emitted.
                    return Single.just(updated).doOnSuccess(serviceBookRepo.saveAllInChain(false));
                });
    }

    /**
     * Filtered and sorted variant of getCars; an absent result again becomes a new ArrayList.
     */
    public Single<List<Car>> getCars(LocalFilters localFilters, LocalSorts sorts) {
        return carRepo.fetch(localFilters, sorts)
                .subscribeOn(Schedulers.io())
                .map(listOptional -> listOptional.or(new ArrayList<>()));
    }

    /**
     * writeRecommendations uses this when clearUnexec is true. Both state filters go into one
     * LocalFilters, and the removal runs on io so it can overlap clearExecRecommendations inside
     * the zip.
     */
    private Single<Integer> clearUnexecRecommendations() {
        LocalFilters filter = new LocalFilters();
        filter.addFilter(new LocalFilter("state", Check.Equal, "undone"));
        filter.addFilter(new LocalFilter("state", Check.Equal, "waiting"));
        return recommendationRepo
                .removeInChain(filter)
                .subscribeOn(Schedulers.io());
    }

    /**
     * writeRecommendations uses this when clearExec is true; it removes recommendations whose
     * state equals "done", on io.
     */
    private Single<Integer> clearExecRecommendations() {
        LocalFilters filter = new LocalFilters();
        filter.addFilter(new LocalFilter("state", Check.Equal, "done"));
        return recommendationRepo
                .removeInChain(filter)
                .subscribeOn(Schedulers.io());
    }

    /**
     * This is the first step of writeCarsHires and runs the null-filter removal on the rental car
     * store.
     */
    private Single<Integer> clearCarsHire() {
        return carsHireRepo.removeInChain(null)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Sets both FitHelper refresh flags and returns the city unchanged, so it can serve as a map
     * step. saveActiveCity calls it on the main thread.
     */
    public static City markCityForRefresh(City city) {
        FitHelper.refreshCity = true;
        FitHelper.refreshDrawer = true;
        return city;
    }
}
