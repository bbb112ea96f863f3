/*
 * Upgrades the app's on-device Realm database one schema version at a time, from version 0 up to
 * the version 12 step. The migrate entry point runs a chain of per-version steps in ascending
 * order, and each step may rely on schemas created by earlier steps. The version-0 step also fills
 * data: it uses two in-memory tables, one of cities and one of auto services, to populate new
 * fields on existing Service rows and to seed a City row from a previously saved city id. Two
 * small helpers turn string fields nullable or add required string fields, so the steps stay
 * short.
 */
package ru.jalvetix.mobile.data.cashes;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmFieldType;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.domain.entities.Alarm;
import ru.jalvetix.mobile.domain.entities.AlarmMileage;
import ru.jalvetix.mobile.domain.entities.AutoService;
import ru.jalvetix.mobile.domain.entities.Car;
import ru.jalvetix.mobile.domain.entities.CarsHire;
import ru.jalvetix.mobile.domain.entities.City;
import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.Friends;
import ru.jalvetix.mobile.domain.entities.Gift;
import ru.jalvetix.mobile.domain.entities.GiftReservation;
import ru.jalvetix.mobile.domain.entities.Image;
import ru.jalvetix.mobile.domain.entities.Message;
import ru.jalvetix.mobile.domain.entities.News;
import ru.jalvetix.mobile.domain.entities.NewsAndActions;
import ru.jalvetix.mobile.domain.entities.ObjectForAdapterFilter;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.domain.entities.Service;
import ru.jalvetix.mobile.domain.entities.ServiceBook;
import ru.jalvetix.mobile.domain.entities.TechInspService;
import ru.jalvetix.mobile.domain.entities.TechService;
import ru.jalvetix.mobile.helpers.FitHelper;

/**
 * Realm calls migrate when the stored schema version is lower than the configured one; the other
 * public methods are plain lookups over in-memory tables that this class rebuilds on every call.
 */
public class Migration implements RealmMigration {

    /**
     * Seton method setNullable to string fields
     *
     * @param objectSchema - schema what need to transform
     * @param excludeFields - fields what didnt need have nullable for.  if this string field have in schema, she will ignored.
     */
    private void setStringNullable(RealmObjectSchema objectSchema, String... excludeFields) {
        // With no exclusions passed, the list is empty and every string field of the schema
        // becomes nullable; migrateFromVersion11 relies on this for most classes.
        List<String> excludeList = Arrays.asList(excludeFields);

        // Fields of any non-string type are skipped, so int, float, boolean and link fields keep
        // their current nullability.
        for (String field : objectSchema.getFieldNames()) {
            //field have in ignore list or field dont have string type - continue
            if (excludeList.contains(field) || objectSchema.getFieldType(field) != RealmFieldType.STRING) {
                continue;
            }
            // For example, on AlarmMileage called with "id", every other string field becomes
            // nullable and id keeps its current setting.
            objectSchema.setNullable(field, true);
        }
    }

    /**
     * Add non nullable string field.
     */
    private void addNonNullableStringField (RealmObjectSchema objectSchema, String... fieldsToCreate) {
        // Each name is added as a String field and then marked non-nullable, so all of them come
        // out required. The caller must make sure none of the names already exists in the schema.
        for (String field : fieldsToCreate) {
            objectSchema.addField(field, String.class);
            objectSchema.setNullable(field, false);
        }
    }

    /**
     * Finds a city in the static list by its id.
     */
    public ObjectForAdapterFilter getCity(String cityId) {
        // The whole city table is rebuilt on each call and scanned in order, and the first entry
        // whose id matches is returned. A null or unknown id matches nothing and gives null;
        // callers check for this before using the result.
        ArrayList<ObjectForAdapterFilter> adapterlist = getCities();
        for (int i = 0; i < adapterlist.size(); i++) {
            // The call is made on the stored id, so a null cityId is simply unequal to every entry
            // and never throws here.
            if (adapterlist.get(i).getId().equals(cityId)) {
                return adapterlist.get(i);
            }
        }
        return null;
    }

    /**
     * Each entry holds an id, display name, latitude, longitude, formatted phone and plain phone,
     * in that order. The ids here are the keys that OldAutoService entries use as their city id
     * and that the saved old city id is matched against.
     */
    private ArrayList<ObjectForAdapterFilter> getCities() {
        ArrayList<ObjectForAdapterFilter> adapterlist = new ArrayList<>();
        adapterlist.add(new ObjectForAdapterFilter("azov", "Азов", 47.11213f, 39.423267f, "(000) 000-00-01", "0000000001"));
        adapterlist.add(new ObjectForAdapterFilter("angarsk", "Ангарск", 52.53667f, 103.88639f, "(000) 000-00-02", "0000000002"));
        adapterlist.add(new ObjectForAdapterFilter("barnaul", "Барнаул", 53.36056f, 83.76361f, "(000) 000-00-03", "0000000003"));
        adapterlist.add(new ObjectForAdapterFilter("irkutsk", "Иркутск", 52.29778f, 104.29639f, "(000) 000-00-02", "0000000002"));
        adapterlist.add(new ObjectForAdapterFilter("krasnoyarsk", "Красноярск", 56.01839f, 92.86717f, "(000) 000-00-04", "0000000004"));
        adapterlist.add(new ObjectForAdapterFilter("kurgan", "Курган", 55.44924f, 65.17461f, "(000) 000-00-05", "0000000005"));
        adapterlist.add(new ObjectForAdapterFilter("moscow", "Москва", 55.75222f, 37.61556f, "(000) 000-00-06", "0000000006"));
        adapterlist.add(new ObjectForAdapterFilter("novokuznetsk", "Новокузнецк", 53.7557f, 87.1099f, "(000) 000-00-07", "0000000007"));
        adapterlist.add(new ObjectForAdapterFilter("novosibirsk", "Новосибирск", 55.0415f, 82.9346f, "(000) 000-00-08", "0000000008"));
        adapterlist.add(new ObjectForAdapterFilter("omsk", "Омск", 54.99244f, 73.36859f, "(000) 000-00-09", "0000000009"));
        adapterlist.add(new ObjectForAdapterFilter("tomsk", "Томск", 56.49771f, 84.97437f, "(000) 000-00-10", "0000000010"));
        adapterlist.add(new ObjectForAdapterFilter("habarovsk", "Хабаровск", 48.48272f, 135.08379f, "(000) 000-00-11", "0000000011"));

        // Each call returns a fresh list, so callers may change it without affecting later
        // lookups.
        return adapterlist;
    }
    /**
     * Looks up a legacy auto service by its id, not by city; for example "13" gives the barnaul
     * entry and "5" gives null because no entry has that id. The first match wins.
     */
    public OldAutoService getCityByIdAutoService(String idAutoService) {
        // The table is rebuilt on each lookup, so the version-0 transform, which calls this once
        // per Service row, redoes that work for every row.
        List<OldAutoService> adapterlist = getAutoServices();
        for (int i = 0; i < adapterlist.size(); i++) {
            if (adapterlist.get(i).getId().equals(idAutoService)) {
                return adapterlist.get(i);
            }
        }
        return null;
    }
    /**
     * Each entry holds a city id, a service id, an address, latitude and longitude. The city id
     * must match an id in getCities, or the version-0 migration leaves that service's new fields
     * unfilled.
     */
    public ArrayList<OldAutoService> getAutoServices() {
        ArrayList<OldAutoService> adapterlist = new ArrayList<>();
        adapterlist.add(new OldAutoService("novosibirsk", "1", "Примерная, 1", 55.002476f, 82.977170f));
        adapterlist.add(new OldAutoService("novosibirsk", "2", "Примерная, 2", 54.967712f, 82.935455f));
        adapterlist.add(new OldAutoService("novosibirsk", "3", "Примерная, 3", 54.971973f, 82.880490f));
        adapterlist.add(new OldAutoService("novosibirsk", "4", "Примерная, 4", 55.031277f, 82.935510f));
        adapterlist.add(new OldAutoService("novosibirsk", "6", "Примерная, 5", 55.111206f, 82.967270f));
        adapterlist.add(new OldAutoService("novosibirsk", "7", "Примерная, 6", 55.110520f, 82.992950f));
        adapterlist.add(new OldAutoService("novosibirsk", "8", "Примерная, 7", 54.977043f, 83.052260f));
        adapterlist.add(new OldAutoService("novosibirsk", "9", "Примерная, 8", 55.023190f, 82.931560f));
        adapterlist.add(new OldAutoService("novosibirsk", "10", "Примерная, 9", 55.002476f, 82.977170f));
        adapterlist.add(new OldAutoService("novosibirsk", "31", "Примерная, 10", 54.945244f, 82.843690f));
        adapterlist.add(new OldAutoService("novosibirsk", "32", "Примерная, 11", 55.071465f, 82.894010f));
        adapterlist.add(new OldAutoService("novosibirsk", "35", "Примерная, 12", 54.992634f, 82.914090f));
        adapterlist.add(new OldAutoService("novosibirsk", "38", "Примерная, 13", 55.050070f, 83.005530f));
        adapterlist.add(new OldAutoService("angarsk", "12", "Примерная, 14", 52.497383f, 103.843230f));
        adapterlist.add(new OldAutoService("barnaul", "13", "Примерная, 15", 53.342540f, 83.718666f));
        adapterlist.add(new OldAutoService("barnaul", "33", "Примерная, 16", 53.389370f, 83.740100f));
        adapterlist.add(new OldAutoService("irkutsk", "15", "Примерная, 17", 52.253994f, 104.337100f));
        adapterlist.add(new OldAutoService("irkutsk", "16", "Примерная, 18", 52.330727f, 104.237495f));
        adapterlist.add(new OldAutoService("krasnoyarsk", "17", "Примерная, 19", 56.030796f, 92.824290f));
        adapterlist.add(new OldAutoService("krasnoyarsk", "18", "Примерная, 20", 56.022950f, 93.061850f));
        adapterlist.add(new OldAutoService("krasnoyarsk", "29", "Примерная, 21", 56.032300f, 93.019010f));
        adapterlist.add(new OldAutoService("krasnoyarsk", "30", "Примерная, 22", 56.018110f, 92.897850f));
        adapterlist.add(new OldAutoService("novokuznetsk", "19", "Примерная, 23", 53.770412f, 87.098080f));
        adapterlist.add(new OldAutoService("omsk", "20", "Примерная, 24", 55.029057f, 73.334270f));
        adapterlist.add(new OldAutoService("omsk", "21", "Примерная, 25", 54.956670f, 73.402336f));
        adapterlist.add(new OldAutoService("omsk", "22", "Примерная, 26", 54.986286f, 73.409904f));
        adapterlist.add(new OldAutoService("omsk", "23", "Примерная, 27", 54.974150f, 73.308846f));
        adapterlist.add(new OldAutoService("tomsk", "24", "Примерная, 28", 56.513390f, 84.935830f));
        adapterlist.add(new OldAutoService("tomsk", "36", "Примерная, 29", 56.473854f, 84.992744f));
        adapterlist.add(new OldAutoService("habarovsk", "25", "Примерная, 30", 48.487606f, 135.113650f));
        adapterlist.add(new OldAutoService("habarovsk", "37", "Примерная, 31", 48.477142f, 135.113880f));
        adapterlist.add(new OldAutoService("azov", "26", "Примерная, 32", 47.097515f, 39.417286f));
        adapterlist.add(new OldAutoService("moscow", "27", "Примерная, 33", 55.562164f, 37.572870f));
        adapterlist.add(new OldAutoService("moscow", "28", "Примерная, 33", 55.562164f, 37.572870f));
        adapterlist.add(new OldAutoService("kurgan", "34", "Примерная, 34", 55.471916f, 65.292230f));

        return adapterlist;
    }

    //migrate from 0 version. Service gets address, phone and coordinates filled from the static list of auto services
    private void migrateFromVersion0(DynamicRealm realm, RealmSchema realmSchema) {
        // The helper is fetched from the application object because the migration needs the city
        // id stored before version 1, and that value lives outside Realm.
        final HawkHelper hawkHelper = FitApp.getHawkHelper();

        // The four new Service columns must exist before transform runs, since the callback writes
        // to them.
        RealmObjectSchema service = realmSchema.get(Service.class.getSimpleName());
        addNonNullableStringField(service, "address", "phone");
        service.addField("latitude", float.class);
        service.addField("longitude", float.class);
        // transform visits each existing Service row. A row is filled only when both its
        // idAutoService and that service's city resolve; otherwise the new columns keep their
        // defaults.
        service.transform(new RealmObjectSchema.Function() {
            @Override
            public void apply(DynamicRealmObject dynamicRealmObject) {
                // Example: a Service with idAutoService "20" resolves to the omsk entry. Its
                // address and coordinates come from the service entry and its phone from the omsk
                // city entry.
                OldAutoService oldAutoService = getCityByIdAutoService(dynamicRealmObject.getString("idAutoService"));
                if (oldAutoService != null) {
                    ObjectForAdapterFilter objectForAdapterFilter = getCity(oldAutoService.getCityId());

                    if (objectForAdapterFilter != null) {
                        dynamicRealmObject.setString("address", oldAutoService.getAddress());
                        // The phone is taken from the city rather than from the service, because
                        // OldAutoService carries no phone.
                        dynamicRealmObject.setString("phone", objectForAdapterFilter.getPhone());
                        dynamicRealmObject.setFloat("latitude", oldAutoService.getLa());
                        dynamicRealmObject.setFloat("longitude", oldAutoService.getLg());
                    }
                }
            }
        });

        // Image is created before AutoService because addRealmObjectField and addRealmListField
        // need the target schema to exist already.
        RealmObjectSchema imageSchema = realmSchema.create(Image.class.getSimpleName());
        addNonNullableStringField(imageSchema, "url");

        RealmObjectSchema autoService = realmSchema.create(AutoService.class.getSimpleName());
        addNonNullableStringField(autoService, "id", "name", "address", "schedule", "city_id", "phone", "formatted_phone", "city_name");
        autoService.addField("latitude", float.class);
        autoService.addField("longitude", float.class);
        // main_image is a single link and images is a list of the same Image class.
        autoService.addRealmObjectField("main_image", imageSchema);
        autoService.addRealmListField("images", imageSchema);

        // Only the schema is created here; the one City row comes from the saved city id below.
        RealmObjectSchema city = realmSchema.create(City.class.getSimpleName());
        addNonNullableStringField(city, "id", "name", "phone", "formatted_phone");
        city.addField("latitude", float.class);
        city.addField("longitude", float.class);
        city.addField("evacuator_is_available", boolean.class);
        city.addField("hire_is_available", boolean.class);
        city.addField("body_repair_is_available", boolean.class);

        // If no old city was saved, or its id is not in getCities, no City row is created and the
        // City table starts empty.
        String tempIdCity = hawkHelper.getCityOld();
        if (tempIdCity != null) {
            ObjectForAdapterFilter objectForAdapterFilter = getCity(tempIdCity);
            if (objectForAdapterFilter != null) {
                // The row is created through the DynamicRealm because typed model classes cannot
                // be used inside a migration.
                DynamicRealmObject dynamicRealmObject = realm.createObject(City.class.getSimpleName());

                dynamicRealmObject.setString("id", objectForAdapterFilter.getId());
                dynamicRealmObject.set("name", objectForAdapterFilter.getName());
                dynamicRealmObject.setFloat("latitude", (float) objectForAdapterFilter.getLocation().getLatitude());
                dynamicRealmObject.setFloat("longitude", (float) objectForAdapterFilter.getLocation().getLongitude());
                dynamicRealmObject.setString("phone", objectForAdapterFilter.getPhone());
                dynamicRealmObject.setString("formatted_phone", objectForAdapterFilter.getPhoneFormat());
                // Evacuator and hire availability are looked up by the old city id. Body repair is
                // set to true for every seeded city.
                dynamicRealmObject.setBoolean("evacuator_is_available", FitHelper.getEvacuator(tempIdCity));
                dynamicRealmObject.setBoolean("hire_is_available", FitHelper.getHire(tempIdCity));
                dynamicRealmObject.setBoolean("body_repair_is_available", true);
            }
        }
        // This runs whether or not a City row was created.
        hawkHelper.setCityOld();
    }

    //migrate from 1 version
    private void migrateFromVersion1(RealmSchema realmSchema) {
        // Adds a boolean column to City, not to News, whatever the variable name says. Existing
        // City rows get the default false.
        RealmObjectSchema news = realmSchema.get(City.class.getSimpleName());
        news.addField("wash_is_available", boolean.class);
    }

    //migrate from 2 version
    private void migrateFromVersion2(RealmSchema realmSchema) {
        // Create a new class
        RealmObjectSchema giftReservationSchema = realmSchema.create(GiftReservation.class.getSimpleName());
        // The id field must exist before addPrimaryKey can mark it. An int primary key needs each
        // existing row to have a distinct value, and a freshly created class has no rows.
        giftReservationSchema.addField("id", int.class);
        giftReservationSchema.addPrimaryKey("id");
        addNonNullableStringField(giftReservationSchema, "created_at", "message");

        // The reservation link needs GiftReservation to exist, which is why that class is created
        // first in this step.
        RealmObjectSchema giftSchema = realmSchema.get(Gift.class.getSimpleName());
        giftSchema.addRealmObjectField("reservation", giftReservationSchema);

        RealmObjectSchema serviceSchema = realmSchema.get(Service.class.getSimpleName());
        // Existing Service rows get 0 for gift_id.
        serviceSchema.addField("gift_id", int.class);
    }

    //migrate from 3 version
    private void migrateFromVersion3(RealmSchema realmSchema) {
        RealmObjectSchema carSchema = realmSchema.get(Car.class.getSimpleName());
        carSchema.addField("carBodyNoClickable", boolean.class);
    }

    //migrate from 4 version
    private void migrateFromVersion4(RealmSchema realmSchema) {
        // Adds availability and price columns to City; old rows get false and 0.
        RealmObjectSchema cityObjectSchema = realmSchema.get(City.class.getSimpleName());
        cityObjectSchema.addField("commissioners_is_available", boolean.class);
        cityObjectSchema.addField("commissioners_price", float.class);
    }

    //migrate from 5
    private void migrateFromVersion5(RealmSchema realmSchema) {
        // Existing Service rows get 0 for calendarId.
        RealmObjectSchema serviceSchema = realmSchema.get(Service.class.getSimpleName());
        serviceSchema.addField("calendarId", int.class);
    }

    //migrate from 6
    private void migrateFromVersion6(RealmSchema realmSchema) {
        // Recommendation is created with an int primary key on id plus required string fields;
        // migrateFromVersion7 later adds more string fields to it.
        RealmObjectSchema recommendation = realmSchema.create(Recommendation.class.getSimpleName());
        recommendation.addField("id", int.class);
        recommendation.addField("mileage", int.class);
        recommendation.addField("days", int.class);
        recommendation.addField("done", boolean.class);
        recommendation.addPrimaryKey("id");

        addNonNullableStringField(recommendation, "externalUid", "requestId", "vinNumber", "description", "creationDate");
    }

    //migrate from 7
    private void migrateFromVersion7(RealmSchema realmSchema){
        // This step assumes Recommendation and AutoService already exist, so it depends on
        // migrateFromVersion6 and migrateFromVersion0 having run, or on a database that started at
        // a later version.
        addNonNullableStringField(realmSchema.get(Recommendation.class.getSimpleName()), "state", "doneAt");

        addNonNullableStringField(realmSchema.get(AutoService.class.getSimpleName()), "extension_number");

        // Both classes are created before any links are added, because TechInspService links to
        // TechService and AlarmMileage then links to TechInspService.
        final RealmObjectSchema techServiceSchema = realmSchema.create(TechService.class.getSimpleName());
        final RealmObjectSchema techInspServiceSchema = realmSchema.create(TechInspService.class.getSimpleName());

        techServiceSchema.addField("id", int.class);
        addNonNullableStringField(techServiceSchema, "name", "description", "fit_auto_id");

        techInspServiceSchema.addField("id", int.class);
        addNonNullableStringField(techInspServiceSchema, "fit_auto_service_id", "body_type");
        techInspServiceSchema.addRealmObjectField("service", techServiceSchema);

        RealmObjectSchema alarmMileageSchema = realmSchema.get(AlarmMileage.class.getSimpleName());
        // AlarmMileage gets a list of TechInspService, so each mileage entry can hold several
        // inspection services.
        alarmMileageSchema.addRealmListField("technical_inspection_service_services", techInspServiceSchema);

        RealmObjectSchema serviceBookSchema = realmSchema.get(ServiceBook.class.getSimpleName());
        serviceBookSchema.addField("reviewSocialFb", boolean.class);
    }

    //migrate from 8
    private void migrateFromVersion8(RealmSchema realmSchema){
        // Adds three Car columns; existing cars get false for active and 0 for both mileages.
        RealmObjectSchema carSchema = realmSchema.get(Car.class.getSimpleName());
        carSchema.addField("active", boolean.class);
        carSchema.addField("avg_day_mileage", int.class);
        carSchema.addField("calculated_mileage", int.class);
    }

    private void migrateFromVersion9(RealmSchema realmSchema) {
        // TechService is created in migrateFromVersion7; because the chain runs in order, any
        // database reaching this step already has it.
        final RealmObjectSchema techServiceSchema = realmSchema.get(TechService.class.getSimpleName());

        final RealmObjectSchema newsObjectSchema = realmSchema.get(News.class.getSimpleName());
        newsObjectSchema.addRealmListField("services", techServiceSchema);
    }

    private void migrateFromVersion10(RealmSchema realmSchema) {
        final RealmObjectSchema CarObjectSchema = realmSchema.get(Car.class.getSimpleName());
        // The required image string is added to Car here, and migrateFromVersion11 then makes
        // every Car string field nullable, image included.
        addNonNullableStringField(CarObjectSchema, "image");
    }

    private void migrateFromVersion11(RealmSchema realmSchema) {
        {
            // Each block below indexes the class's lookup field where one is given and then makes
            // its string fields nullable. Indexing speeds up equality queries on that field.
            final RealmObjectSchema objectSchema = realmSchema.get(AlarmMileage.class.getSimpleName());
            // On AlarmMileage, id is excluded, so it keeps its current nullability;
            // migrateFromVersion12 later makes it required and its primary key.
            setStringNullable(objectSchema, "id");
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(Alarm.class.getSimpleName());
            // Alarm is indexed on alarm_id rather than id.
            objectSchema.addIndex("alarm_id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(Car.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(CarsHire.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(Friends.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(Gift.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(GiftReservation.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(Message.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(News.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(NewsAndActions.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(Recommendation.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(Service.class.getSimpleName());
            objectSchema.addIndex("reservationId");
            setStringNullable(objectSchema);
        }

        {
            final RealmObjectSchema objectSchema = realmSchema.get(ServiceBook.class.getSimpleName());
            objectSchema.addIndex("id");
            setStringNullable(objectSchema);
        }

        // These five classes only have their string fields made nullable; no index is added.
        setStringNullable(realmSchema.get(AutoService.class.getSimpleName()));
        setStringNullable(realmSchema.get(City.class.getSimpleName()));
        setStringNullable(realmSchema.get(Image.class.getSimpleName()));
        setStringNullable(realmSchema.get(TechInspService.class.getSimpleName()));
        setStringNullable(realmSchema.get(TechService.class.getSimpleName()));

        // Each class is looked up first so the removal only runs when that class is present in the
        // schema.
        if (realmSchema.get("GiftsInfo") != null) {
            realmSchema.remove("GiftsInfo");
        }
        if (realmSchema.get("VinServices") != null) {
            realmSchema.remove("VinServices");
        }
    }

    /**
     * Every change here is guarded by an existence check, so the step still works when Currency,
     * the currency link or the AlarmMileage primary key is already in the wanted state.
     */
    private void migrateFromVersion12(RealmSchema realmSchema) {
        RealmObjectSchema currencySchema = realmSchema.get(Currency.class.getSimpleName());
        // Currency is created only when absent, with an int primary key and two strings that stay
        // nullable because addField is used without setNullable.
        if(currencySchema == null){
            currencySchema = realmSchema.create(Currency.class.getSimpleName());
            currencySchema.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            currencySchema.addField("name", String.class);
            currencySchema.addField("shortName", String.class);
        }
        RealmObjectSchema serviceBookSchema = realmSchema.get(ServiceBook.class.getSimpleName());
        // The currency link is added to ServiceBook only when the field name is not already
        // present.
        if(!serviceBookSchema.getFieldNames().contains("currency")){
            serviceBookSchema.addRealmObjectField("currency", currencySchema);
        }

        RealmObjectSchema alarmMileageSchema = realmSchema.get(AlarmMileage.class.getSimpleName());
        // This is skipped when AlarmMileage is missing or id is not its primary key, so a database
        // that lacks that key is left unchanged here.
        if (alarmMileageSchema != null && alarmMileageSchema.isPrimaryKey("id")) {
            // The primary key is removed first and re-added last, so the required flag and the
            // index on id are changed while id is not the key.
            alarmMileageSchema.removePrimaryKey();

            // setRequired is called only when id is still optional, so a field that is already
            // required is not changed again.
            if (!alarmMileageSchema.isRequired("id")) {
                alarmMileageSchema.setRequired("id", true);
            }

            alarmMileageSchema.addIndex("id");
            // Adding the primary key requires each AlarmMileage row to have a distinct id.
            alarmMileageSchema.addPrimaryKey("id");
        }
    }

    /**
     * newVersion is not read. Each step moves oldVersion forward by one, so one call runs every
     * step from the stored version up to the version-12 step; for example, stored version 5 runs
     * steps 5 through 12 in order.
     */
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        // All steps share this one schema object, so changes made by earlier steps are visible to
        // later ones in the same call.
        RealmSchema realmSchema = realm.getSchema();

        // Plain ifs are used rather than else-if so that, after a step increments oldVersion, the
        // next check matches and that step runs too.
        if (oldVersion == 0) {
            migrateFromVersion0(realm, realmSchema);
            oldVersion++;
        }

        if (oldVersion == 1) {
            migrateFromVersion1(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 2) {
            migrateFromVersion2(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 3) {
            migrateFromVersion3(realmSchema);
            oldVersion++;
        }

        if(oldVersion == 4){
            migrateFromVersion4(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 5) {
            migrateFromVersion5(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 6){
            migrateFromVersion6(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 7){
            migrateFromVersion7(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 8) {
            migrateFromVersion8(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 9) {
            migrateFromVersion9(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 10) {
            migrateFromVersion10(realmSchema);
            oldVersion++;
        }

        if (oldVersion == 11) {
            migrateFromVersion11(realmSchema);
            oldVersion++;
        }

        // This is the last step, so oldVersion is not incremented. A stored version of 13 or
        // higher matches none of the checks and nothing runs.
        if(oldVersion == 12){
            migrateFromVersion12(realmSchema);
        }
    }
}
