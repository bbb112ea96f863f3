/*
 * Maps the Service model onto a Realm table of 19 columns keyed by the integer reservationId. A
 * managed ServiceRealmProxy reads and writes one native Row through the column indices held in
 * ServiceColumnInfo, and its getters check the owning Realm before each access. Static helpers
 * move data in and out: JSON objects and streams become managed rows, plain Service objects are
 * copied, inserted or upserted by primary key, and managed rows are copied back into plain
 * objects. A per-thread object context must be filled before a proxy is constructed and cleared
 * afterwards, because the proxy takes its realm, row and column info from it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.jalvetix.mobile.domain.entities.Service;

public class ServiceRealmProxy extends Service implements RealmObjectProxy, ServiceRealmProxyInterface {

    /**
     * Holds the stored column index of every persisted Service field, looked up once from a live
     * table, so accessors and the native insert paths can address cells by number instead of by
     * name on each call.
     */
    public static final class ServiceColumnInfo extends ColumnInfo {
        /**
         * Each field holds the index that addColumnDetails resolved by name. These are positions
         * inside the stored table, which need not follow FIELD_NAMES order. Every accessor and
         * native insert call reads them from here.
         */
        public long reservationIdColumn;
        public long dateColumn;
        public long timeColumn;
        public long timeStartColumn;
        public long timeStopColumn;
        public long idAutoServiceColumn;
        public long addressColumn;
        public long phoneColumn;
        public long latitudeColumn;
        public long longitudeColumn;
        public long nameServiceColumn;
        public long idServiceColumn;
        public long idGroupColumn;
        public long textColumn;
        public long nameGroupColumn;
        public long priceServiceColumn;
        public long vinNumberColumn;
        public long giftIdColumn;
        public long calendarIdColumn;

        /**
         * Resolves the 19 indices from a live table by column name and expected type. The count
         * passed to super must equal the number of addColumnDetails calls. Adding a persisted
         * field therefore means raising it and adding a line here, in copy, in FIELD_NAMES, in the
         * schema builder and in validateTable. The stored name can differ from the index field's
         * name: the column gift_id feeds giftIdColumn.
         */
        public ServiceColumnInfo(Table table) {
            super(19);
            this.reservationIdColumn = addColumnDetails(table, "reservationId", RealmFieldType.INTEGER);
            this.dateColumn = addColumnDetails(table, "date", RealmFieldType.STRING);
            this.timeColumn = addColumnDetails(table, "time", RealmFieldType.STRING);
            this.timeStartColumn = addColumnDetails(table, "timeStart", RealmFieldType.STRING);
            this.timeStopColumn = addColumnDetails(table, "timeStop", RealmFieldType.STRING);
            this.idAutoServiceColumn = addColumnDetails(table, "idAutoService", RealmFieldType.STRING);
            this.addressColumn = addColumnDetails(table, "address", RealmFieldType.STRING);
            this.phoneColumn = addColumnDetails(table, "phone", RealmFieldType.STRING);
            this.latitudeColumn = addColumnDetails(table, "latitude", RealmFieldType.FLOAT);
            this.longitudeColumn = addColumnDetails(table, "longitude", RealmFieldType.FLOAT);
            this.nameServiceColumn = addColumnDetails(table, "nameService", RealmFieldType.STRING);
            this.idServiceColumn = addColumnDetails(table, "idService", RealmFieldType.STRING);
            this.idGroupColumn = addColumnDetails(table, "idGroup", RealmFieldType.STRING);
            this.textColumn = addColumnDetails(table, "text", RealmFieldType.STRING);
            this.nameGroupColumn = addColumnDetails(table, "nameGroup", RealmFieldType.STRING);
            this.priceServiceColumn = addColumnDetails(table, "priceService", RealmFieldType.STRING);
            this.vinNumberColumn = addColumnDetails(table, "vinNumber", RealmFieldType.STRING);
            this.giftIdColumn = addColumnDetails(table, "gift_id", RealmFieldType.INTEGER);
            this.calendarIdColumn = addColumnDetails(table, "calendarId", RealmFieldType.INTEGER);
        }

        /**
         * Builds a copy of another info object in two steps: super copies the base-class details
         * with the given mutable flag, then copy fills every index field, so the result points at
         * the same column positions as src.
         */
        public ServiceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate ServiceColumnInfo rather than this one. A later change to the index
         * fields of either object is then not seen by the other.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ServiceColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast without a check, so any other ColumnInfo subclass throws
         * ClassCastException. Every index field must be assigned here; a field left out would keep
         * whatever index dst held before, and accessors would then address the wrong column.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ServiceColumnInfo src = (ServiceColumnInfo) rawSrc;
            final ServiceColumnInfo dst = (ServiceColumnInfo) rawDst;
            dst.reservationIdColumn = src.reservationIdColumn;
            dst.dateColumn = src.dateColumn;
            dst.timeColumn = src.timeColumn;
            dst.timeStartColumn = src.timeStartColumn;
            dst.timeStopColumn = src.timeStopColumn;
            dst.idAutoServiceColumn = src.idAutoServiceColumn;
            dst.addressColumn = src.addressColumn;
            dst.phoneColumn = src.phoneColumn;
            dst.latitudeColumn = src.latitudeColumn;
            dst.longitudeColumn = src.longitudeColumn;
            dst.nameServiceColumn = src.nameServiceColumn;
            dst.idServiceColumn = src.idServiceColumn;
            dst.idGroupColumn = src.idGroupColumn;
            dst.textColumn = src.textColumn;
            dst.nameGroupColumn = src.nameGroupColumn;
            dst.priceServiceColumn = src.priceServiceColumn;
            dst.vinNumberColumn = src.vinNumberColumn;
            dst.giftIdColumn = src.giftIdColumn;
            dst.calendarIdColumn = src.calendarIdColumn;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo. Changes to
     * createExpectedObjectSchemaInfo therefore reach callers only through this field, and only on
     * the next class load.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext, from the thread's object context. Every getter
     * and setter dereferences it, so a proxy must have gone through that method before any field
     * is touched.
     */
    public ServiceColumnInfo columnInfo;
    /**
     * Per-instance state: the Realm, the Row, the under-construction flag, the default-value flag
     * and the excluded field list. The static helpers read it through realmGet$proxyState to
     * decide whether an object is already managed and by which Realm.
     */
    public ProxyState<Service> proxyState;
    /**
     * Names of the 19 persisted fields in declaration order. The list is wrapped as unmodifiable,
     * so callers of getFieldNames share one list and cannot change it. The entry gift_id is the
     * stored column name, which is spelled the same as the accessor suffix.
     */
    public static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("reservationId");
        fieldNames.add("date");
        fieldNames.add("time");
        fieldNames.add("timeStart");
        fieldNames.add("timeStop");
        fieldNames.add("idAutoService");
        fieldNames.add("address");
        fieldNames.add("phone");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("nameService");
        fieldNames.add("idService");
        fieldNames.add("idGroup");
        fieldNames.add("text");
        fieldNames.add("nameGroup");
        fieldNames.add("priceService");
        fieldNames.add("vinNumber");
        fieldNames.add("gift_id");
        fieldNames.add("calendarId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction finished, after which each setter takes its validated write path instead
     * of the default-value path. proxyState must already be non-null when this body runs.
     * realm$injectObjectContext is the method in this class that assigns it, which is why callers
     * fill the object context before calling new.
     */
    public ServiceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies everything the proxy needs out of BaseRealm.objectContext, which the static helpers
     * set just before new ServiceRealmProxy() and clear in a finally block. The early return turns
     * a second call into a no-op once proxyState exists, so the state taken from the first context
     * is never replaced by a later one.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds the Service column info. copyOrUpdate and
        // createOrUpdateUsingJsonObject fill it from realm.schema.getColumnInfo(Service.class);
        // info for another class would throw ClassCastException here.
        this.columnInfo = (ServiceColumnInfo)context.getColumnInfo();
        this.proxyState = new ProxyState<Service>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag is what each setter tests while construction is still in
        // progress. When it is false, setter calls made during construction write nothing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the per-instance state, so copyOrUpdate, insert and insertOrUpdate can compare an
     * object's Realm thread and path with those of the target Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * checkIfValid runs before the read, so a closed Realm or use from another thread fails with
     * an exception before the native row is touched. The value returned is the stored primary key.
     */
    @Override
    public long realmGet$reservationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.reservationIdColumn);
    }

    /**
     * Outside construction this always throws after the validity check, even when value equals the
     * current key, because the key is fixed once the row exists. copy and update therefore never
     * call it on a managed object. createDetachedCopy and createUsingJsonStream call it only on
     * plain Service instances.
     */
    public void realmSet$reservationId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'reservationId' cannot be changed after object was created.");
    }

    /**
     * Returns null when the cell is null, since the date column is nullable. toString, insert and
     * insertOrUpdate all test for that case before using the value.
     */
    @Override
    public String realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateColumn);
    }

    /**
     * During construction the value is written only when the context accepted default values, and
     * then through the Table with a final flag of true, marking it as a default. The update paths
     * of copyOrUpdate and createOrUpdateUsingJsonObject pass false, so any setter call made while
     * those proxies are built is dropped. After construction the Realm is checked and the Row is
     * written directly.
     */
    public void realmSet$date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null value clears the cell instead of storing a string. This relies on
            // validateTable having required the date column to be nullable.
            if (value == null) {
                row.getTable().setNull(columnInfo.dateColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null rule once construction is done, but applied through the Row object rather than
        // through the Table with an explicit row index.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateColumn, value);
    }

    /**
     * Reads the time cell of this row; null comes back as null, not as an empty string.
     */
    @Override
    public String realmGet$time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeColumn);
    }

    /**
     * time accepts null in both phases, like every string setter in this class. Managed writes
     * reach it from copy, update and the JSON helpers; insert and insertOrUpdate never call it,
     * because they write straight to the native table.
     */
    public void realmSet$time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.timeColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timeColumn, value);
    }

    /**
     * Like the other string getters, this repeats the validity check on every call, so reading
     * several fields costs one check each.
     */
    @Override
    public String realmGet$timeStart() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeStartColumn);
    }

    /**
     * timeStart follows the same two-phase rule. Both branches address timeStartColumn, so a wrong
     * index in ServiceColumnInfo would send the write into another column without any error.
     */
    public void realmSet$timeStart(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeStartColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.timeStartColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeStartColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timeStartColumn, value);
    }

    @Override
    public String realmGet$timeStop() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeStopColumn);
    }

    /**
     * In the update path of copyOrUpdate the proxy is built with default values refused. Any call
     * to this setter during that construction returns at the first check and leaves the stored
     * timeStop as it was.
     */
    public void realmSet$timeStop(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeStopColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.timeStopColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeStopColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timeStopColumn, value);
    }

    @Override
    public String realmGet$idAutoService() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idAutoServiceColumn);
    }

    /**
     * Stored as a nullable string, unlike the integer primary key. validateTable rejects the file
     * when this column is not STRING or is not nullable.
     */
    public void realmSet$idAutoService(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idAutoServiceColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idAutoServiceColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idAutoServiceColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idAutoServiceColumn, value);
    }

    @Override
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressColumn);
    }

    /**
     * createOrUpdateUsingJsonObject calls this only when the JSON has an address key. An absent
     * key leaves the stored address untouched, while an explicit JSON null reaches the null branch
     * and clears it.
     */
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressColumn, value);
    }

    @Override
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneColumn);
    }

    /**
     * After construction the validity check comes first, so calling this on a proxy whose Realm
     * was closed throws before the row is written, for null and non-null values alike.
     */
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneColumn, value);
    }

    /**
     * Reads a non-nullable float column, so the result is always a number and never null; the cast
     * only restates the type.
     */
    @Override
    public float realmGet$latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.latitudeColumn);
    }

    /**
     * No null branch, because the float column is required. JSON null is rejected by the JSON
     * helpers before this is reached. The default-value check during construction still applies,
     * exactly as for the string fields.
     */
    public void realmSet$latitude(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The final true marks this as a default value, the same flag the string setters pass
            // while under construction.
            row.getTable().setFloat(columnInfo.latitudeColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.latitudeColumn, value);
    }

    @Override
    public float realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.longitudeColumn);
    }

    /**
     * Values arrive already narrowed to float. The JSON helpers read a double and cast it, so 0.1
     * from JSON is stored as 0.1f, about 0.10000000149.
     */
    public void realmSet$longitude(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.longitudeColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.longitudeColumn, value);
    }

    @Override
    public String realmGet$nameService() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameServiceColumn);
    }

    /**
     * Strings are stored as given: an empty string stays empty and is never turned into null, and
     * null is kept distinct from it.
     */
    public void realmSet$nameService(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameServiceColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameServiceColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameServiceColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameServiceColumn, value);
    }

    @Override
    public String realmGet$idService() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idServiceColumn);
    }

    /**
     * Although named like an identifier, idService is an ordinary nullable string with no index
     * and no uniqueness rule. Only reservationId is searched with findFirstLong or
     * nativeFindFirstInt.
     */
    public void realmSet$idService(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idServiceColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idServiceColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idServiceColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idServiceColumn, value);
    }

    @Override
    public String realmGet$idGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idGroupColumn);
    }

    /**
     * Writes go to idGroupColumn, resolved by the stored name idGroup. Renaming the stored column
     * requires changing that name in ServiceColumnInfo and in validateTable together.
     */
    public void realmSet$idGroup(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idGroupColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idGroupColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idGroupColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idGroupColumn, value);
    }

    @Override
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textColumn);
    }

    /**
     * update copies this field from newObject unconditionally, so a null text on the source clears
     * the stored text rather than keeping it.
     */
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textColumn, value);
    }

    @Override
    public String realmGet$nameGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameGroupColumn);
    }

    /**
     * toString calls the matching getter twice when the value is non-null; each call repeats the
     * validity check but reads the same cell.
     */
    public void realmSet$nameGroup(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameGroupColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameGroupColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameGroupColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameGroupColumn, value);
    }

    @Override
    public String realmGet$priceService() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.priceServiceColumn);
    }

    /**
     * Stored as text, not as a number. No parsing or range check happens here, and the JSON
     * helpers read it with getString or nextString.
     */
    public void realmSet$priceService(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceServiceColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.priceServiceColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceServiceColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.priceServiceColumn, value);
    }

    @Override
    public String realmGet$vinNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vinNumberColumn);
    }

    /**
     * insertOrUpdate writes a null vinNumber as an explicit null, while insert skips it for a new
     * row. This setter clears the cell on null in both construction phases.
     */
    public void realmSet$vinNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vinNumberColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.vinNumberColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vinNumberColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vinNumberColumn, value);
    }

    /**
     * The stored column is named gift_id while the index field is giftIdColumn; the getter returns
     * the raw long.
     */
    @Override
    public long realmGet$gift_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.giftIdColumn);
    }

    /**
     * Unlike reservationId, this integer may change after creation. There is no null branch,
     * because validateTable requires the column to be non-nullable.
     */
    public void realmSet$gift_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.giftIdColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.giftIdColumn, value);
    }

    @Override
    public long realmGet$calendarId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.calendarIdColumn);
    }

    /**
     * Plain non-nullable integer. createOrUpdateUsingJsonObject and createUsingJsonStream throw
     * before reaching here when the JSON value is null.
     */
    public void realmSet$calendarId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.calendarIdColumn, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.calendarIdColumn, value);
    }

    /**
     * Returns the schema built at class load; every call gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * With update true and a non-null key in the JSON, looks up the row with that reservationId
     * and wraps it in a proxy. Otherwise, or when no row matches, it creates a new row, which
     * needs the key to be present. Afterwards only keys present in the JSON are applied. JSON null
     * clears a string column and is refused for latitude, longitude, gift_id and calendarId.
     */
    @SuppressWarnings("cast")
    public static Service createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        ServiceRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Service.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key. A missing key therefore skips the
            // search and later fails the has check below.
            if (!json.isNull("reservationId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("reservationId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy takes its row from the thread's object context, filled here with
                // default values refused, so nothing is written while the proxy is being built.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Service.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ServiceRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Example: update true, reservationId 9
        // and no row 9 leaves obj null, so row 9 is created here with default values accepted.
        if (obj == null) {
            if (!json.has("reservationId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'reservationId'.");
            }
            // A key that is present but null is passed to createObjectInternal as null; a number
            // is read with getLong.
            if (json.isNull("reservationId")) {
                obj = (io.realm.ServiceRealmProxy) realm.createObjectInternal(Service.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ServiceRealmProxy) realm.createObjectInternal(Service.class, json.getLong("reservationId"), true, excludeFields);
            }
        }
        // Each field is applied only when its key exists, so omitted keys keep what the row
        // already holds. Example: {"reservationId":5,"phone":null} with update true and row 5
        // present clears phone and leaves every other column as it was.
        if (json.has("date")) {
            if (json.isNull("date")) {
                ((ServiceRealmProxyInterface) obj).realmSet$date(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$date((String) json.getString("date"));
            }
        }
        if (json.has("time")) {
            if (json.isNull("time")) {
                ((ServiceRealmProxyInterface) obj).realmSet$time(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$time((String) json.getString("time"));
            }
        }
        if (json.has("timeStart")) {
            if (json.isNull("timeStart")) {
                ((ServiceRealmProxyInterface) obj).realmSet$timeStart(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$timeStart((String) json.getString("timeStart"));
            }
        }
        if (json.has("timeStop")) {
            if (json.isNull("timeStop")) {
                ((ServiceRealmProxyInterface) obj).realmSet$timeStop(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$timeStop((String) json.getString("timeStop"));
            }
        }
        if (json.has("idAutoService")) {
            if (json.isNull("idAutoService")) {
                ((ServiceRealmProxyInterface) obj).realmSet$idAutoService(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$idAutoService((String) json.getString("idAutoService"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((ServiceRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                ((ServiceRealmProxyInterface) obj).realmSet$phone(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$phone((String) json.getString("phone"));
            }
        }
        // Null is refused for the float columns because they are non-nullable. The throw does not
        // undo fields set earlier in this method; those writes have already been made on the row.
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$latitude((float) json.getDouble("latitude"));
            }
        }
        // getDouble is narrowed to float, so precision beyond about seven significant digits is
        // lost before the write.
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$longitude((float) json.getDouble("longitude"));
            }
        }
        if (json.has("nameService")) {
            if (json.isNull("nameService")) {
                ((ServiceRealmProxyInterface) obj).realmSet$nameService(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$nameService((String) json.getString("nameService"));
            }
        }
        if (json.has("idService")) {
            if (json.isNull("idService")) {
                ((ServiceRealmProxyInterface) obj).realmSet$idService(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$idService((String) json.getString("idService"));
            }
        }
        if (json.has("idGroup")) {
            if (json.isNull("idGroup")) {
                ((ServiceRealmProxyInterface) obj).realmSet$idGroup(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$idGroup((String) json.getString("idGroup"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                ((ServiceRealmProxyInterface) obj).realmSet$text(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("nameGroup")) {
            if (json.isNull("nameGroup")) {
                ((ServiceRealmProxyInterface) obj).realmSet$nameGroup(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$nameGroup((String) json.getString("nameGroup"));
            }
        }
        if (json.has("priceService")) {
            if (json.isNull("priceService")) {
                ((ServiceRealmProxyInterface) obj).realmSet$priceService(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$priceService((String) json.getString("priceService"));
            }
        }
        if (json.has("vinNumber")) {
            if (json.isNull("vinNumber")) {
                ((ServiceRealmProxyInterface) obj).realmSet$vinNumber(null);
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$vinNumber((String) json.getString("vinNumber"));
            }
        }
        // gift_id and calendarId are non-nullable longs: null throws, and a number is read with
        // getLong.
        if (json.has("gift_id")) {
            if (json.isNull("gift_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gift_id' to null.");
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$gift_id((long) json.getLong("gift_id"));
            }
        }
        if (json.has("calendarId")) {
            if (json.isNull("calendarId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'calendarId' to null.");
            } else {
                ((ServiceRealmProxyInterface) obj).realmSet$calendarId((long) json.getLong("calendarId"));
            }
        }
        // Returns the managed proxy itself, whether it wraps an existing row or a newly created
        // one.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain Service, then copies it into the Realm
     * with copyToRealm, so this path never updates an existing row. Keys may come in any order,
     * unknown keys are skipped, a null for a non-nullable field throws, and reservationId must
     * appear. Example: {"reservationId":4,"extra":[1,2],"date":null} skips extra, sets date to
     * null and copies a Service with key 4.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Service createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Tracks whether the key was read, since the plain object cannot tell a missing key from a
        // key of 0, the default for a long.
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance that gathers the values; the Realm sees them only through
        // copyToRealm at the end.
        final Service obj = new Service();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("reservationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token first, so the reader is past this value
                    // when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reservationId' to null.");
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$reservationId((long) reader.nextLong());
                }
                 // Set only after a non-null key was read; the null branch above throws before
                 // getting here.
                 jsonHasPrimaryKey = true;
            } else if (name.equals("date")) {
                // String fields accept JSON null: the null token is consumed and the field is set
                // to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$date(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$date((String) reader.nextString());
                }
            } else if (name.equals("time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$time(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$time((String) reader.nextString());
                }
            } else if (name.equals("timeStart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$timeStart(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$timeStart((String) reader.nextString());
                }
            } else if (name.equals("timeStop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$timeStop(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$timeStop((String) reader.nextString());
                }
            } else if (name.equals("idAutoService")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$idAutoService(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$idAutoService((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$phone(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$phone((String) reader.nextString());
                }
            } else if (name.equals("latitude")) {
                // Float fields read a double and narrow it to float; a null is consumed and then
                // rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$latitude((float) reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$longitude((float) reader.nextDouble());
                }
            } else if (name.equals("nameService")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$nameService(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$nameService((String) reader.nextString());
                }
            } else if (name.equals("idService")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$idService(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$idService((String) reader.nextString());
                }
            } else if (name.equals("idGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$idGroup(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$idGroup((String) reader.nextString());
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$text(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$text((String) reader.nextString());
                }
            } else if (name.equals("nameGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$nameGroup(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$nameGroup((String) reader.nextString());
                }
            } else if (name.equals("priceService")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$priceService(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$priceService((String) reader.nextString());
                }
            } else if (name.equals("vinNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ServiceRealmProxyInterface) obj).realmSet$vinNumber(null);
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$vinNumber((String) reader.nextString());
                }
            } else if (name.equals("gift_id")) {
                // Integer fields read a long directly; a null is consumed and rejected, the same
                // rule as for calendarId below.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gift_id' to null.");
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$gift_id((long) reader.nextLong());
                }
            } else if (name.equals("calendarId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'calendarId' to null.");
                } else {
                    ((ServiceRealmProxyInterface) obj).realmSet$calendarId((long) reader.nextLong());
                }
            } else {
                // Any other name, misspelt ones included, is skipped. skipValue also skips a
                // nested object or array as a whole, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Closes the object before the key check, so a missing key is reported only for an object
        // the reader could finish.
        reader.endObject();
        // A stream without reservationId is rejected only after the whole object was read, so
        // nothing is copied into the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'reservationId'.");
        }
        // copyToRealm creates the managed row and returns the managed object, which replaces the
        // plain one built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Declares each property with flags in the order primary key, indexed, required. reservationId
     * sets all three, every string is optional and so nullable, and the two floats and the two
     * other integers are required. validateTable checks an existing file against the same rules
     * one by one.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Service");
        builder.addProperty("reservationId", RealmFieldType.INTEGER, true, true, true);
        builder.addProperty("date", RealmFieldType.STRING, false, false, false);
        builder.addProperty("time", RealmFieldType.STRING, false, false, false);
        builder.addProperty("timeStart", RealmFieldType.STRING, false, false, false);
        builder.addProperty("timeStop", RealmFieldType.STRING, false, false, false);
        builder.addProperty("idAutoService", RealmFieldType.STRING, false, false, false);
        builder.addProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addProperty("phone", RealmFieldType.STRING, false, false, false);
        builder.addProperty("latitude", RealmFieldType.FLOAT, false, false, true);
        builder.addProperty("longitude", RealmFieldType.FLOAT, false, false, true);
        builder.addProperty("nameService", RealmFieldType.STRING, false, false, false);
        builder.addProperty("idService", RealmFieldType.STRING, false, false, false);
        builder.addProperty("idGroup", RealmFieldType.STRING, false, false, false);
        builder.addProperty("text", RealmFieldType.STRING, false, false, false);
        builder.addProperty("nameGroup", RealmFieldType.STRING, false, false, false);
        builder.addProperty("priceService", RealmFieldType.STRING, false, false, false);
        builder.addProperty("vinNumber", RealmFieldType.STRING, false, false, false);
        builder.addProperty("gift_id", RealmFieldType.INTEGER, false, false, true);
        builder.addProperty("calendarId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Checks an existing file's Service table against what this proxy expects and returns the
     * resolved column indices. The order is table presence, column count, primary key, then name,
     * type and nullability for each field, plus a search index on reservationId. The first
     * mismatch throws RealmMigrationNeededException carrying the file path.
     */
    public static ServiceColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Service")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Service' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Service");
        final long columnCount = table.getColumnCount();
        // Fewer than 19 columns always fails. More passes only with allowExtraColumns, after a
        // debug log. With 21 columns and the flag set, the log reads expected 19 but was 21 and
        // checking goes on.
        if (columnCount != 19) {
            if (columnCount < 19) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 19 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 19 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 19 but was " + columnCount);
            }
        }
        // Collects name to type for every column, extras included, so later checks find fields by
        // name regardless of position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The index fields built here feed the nullability checks below and are what the method
        // returns on success.
        final ServiceColumnInfo columnInfo = new ServiceColumnInfo(table);

        // The primary key must exist and must be the reservationId column. A table keyed on
        // another column throws with that column's name in the message.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'reservationId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.reservationIdColumn) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field reservationId");
            }
        }

        // Each field goes through the same sequence: present, right type, right nullability. The
        // first failure throws, so one call reports only one problem.
        if (!columnTypes.containsKey("reservationId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reservationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reservationId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'reservationId' in existing Realm file.");
        }
        // Fields backed by primitives must be non-nullable in the file, and reservationId must
        // also carry a search index.
        if (table.isColumnNullable(columnInfo.reservationIdColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reservationId' does support null values in the existing Realm file. Use corresponding boxed type for field 'reservationId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("reservationId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'reservationId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // String fields are the reverse case: the column must be nullable, so a file where date is
        // non-nullable fails here.
        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("date") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dateColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'date' is required. Either set @Required to field 'date' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'time' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'time' is required. Either set @Required to field 'time' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("timeStart")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timeStart' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeStart") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'timeStart' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timeStartColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timeStart' is required. Either set @Required to field 'timeStart' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("timeStop")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timeStop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeStop") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'timeStop' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timeStopColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timeStop' is required. Either set @Required to field 'timeStop' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("idAutoService")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idAutoService' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idAutoService") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'idAutoService' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.idAutoServiceColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idAutoService' is required. Either set @Required to field 'idAutoService' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'phone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.phoneColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'phone' is required. Either set @Required to field 'phone' or migrate using RealmObjectSchema.setNullable().");
        }

        // latitude and longitude must be FLOAT and non-nullable; a DOUBLE column fails the type
        // check.
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'latitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latitudeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'longitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("nameService")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nameService' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameService") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nameService' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameServiceColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nameService' is required. Either set @Required to field 'nameService' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("idService")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idService' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idService") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'idService' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.idServiceColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idService' is required. Either set @Required to field 'idService' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("idGroup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idGroup' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idGroup") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'idGroup' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.idGroupColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idGroup' is required. Either set @Required to field 'idGroup' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("text")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'text' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("text") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'text' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.textColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'text' is required. Either set @Required to field 'text' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("nameGroup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nameGroup' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameGroup") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nameGroup' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameGroupColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nameGroup' is required. Either set @Required to field 'nameGroup' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("priceService")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'priceService' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("priceService") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'priceService' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.priceServiceColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'priceService' is required. Either set @Required to field 'priceService' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("vinNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'vinNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("vinNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'vinNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.vinNumberColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'vinNumber' is required. Either set @Required to field 'vinNumber' or migrate using RealmObjectSchema.setNullable().");
        }

        // gift_id is checked under its stored name and must be a non-nullable INTEGER, the same
        // rule as calendarId below.
        if (!columnTypes.containsKey("gift_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gift_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gift_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'gift_id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.giftIdColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gift_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'gift_id' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("calendarId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'calendarId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("calendarId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'calendarId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.calendarIdColumn)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'calendarId' does support null values in the existing Realm file. Use corresponding boxed type for field 'calendarId' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reaching here means every expected column matched, so the returned indices are fit for
        // the accessors.
        return columnInfo;
    }

    /**
     * Stored tables carry the class_ prefix; this value matches the name validateTable looks up.
     */
    public static String getTableName() {
        return "class_Service";
    }

    /**
     * Returns the shared unmodifiable list, the same instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Turns a Service into a managed object in the given Realm. A managed object from another
     * thread is refused. One already in the same Realm file is returned unchanged. Otherwise, with
     * update true and an existing row for the key, that row is overwritten field by field; in
     * every other case a new row is created by copy.
     */
    @SuppressWarnings("cast")
    public static Service copyOrUpdate(Realm realm, Service object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A managed object from a different file on the same thread fails this test, falls
                // through and is copied like a plain object.
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one operation, so the same
        // source passed twice yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Service) cachedRealmObject;
        }
        Service realmObject = null;
        boolean canUpdate = update;
        // Update needs an existing row with the same key. With reservationId 7 and no row 7,
        // canUpdate turns false and the object is copied as new.
        if (canUpdate) {
            Table table = realm.getTable(Service.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is bound to the found row with default values refused, then cached
                    // before update writes its fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Service.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ServiceRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update overwrites the found row; copy creates a new one and is still told whether an
        // update was asked for.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by newObject's reservationId, with default values refused during
     * construction, then copies every other field through the managed setters. The key is not
     * copied again, because realmSet$reservationId throws on a finished proxy.
     */
    public static Service copy(Realm realm, Service newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Service) cachedRealmObject;
        }

        Service realmObject = realm.createObjectInternal(Service.class, ((ServiceRealmProxyInterface) newObject).realmGet$reservationId(), false, Collections.<String>emptyList());
        // Caching before the field copies means a repeated reference to newObject met during the
        // copy returns this object instead of creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ServiceRealmProxyInterface) realmObject).realmSet$date(((ServiceRealmProxyInterface) newObject).realmGet$date());
        ((ServiceRealmProxyInterface) realmObject).realmSet$time(((ServiceRealmProxyInterface) newObject).realmGet$time());
        ((ServiceRealmProxyInterface) realmObject).realmSet$timeStart(((ServiceRealmProxyInterface) newObject).realmGet$timeStart());
        ((ServiceRealmProxyInterface) realmObject).realmSet$timeStop(((ServiceRealmProxyInterface) newObject).realmGet$timeStop());
        ((ServiceRealmProxyInterface) realmObject).realmSet$idAutoService(((ServiceRealmProxyInterface) newObject).realmGet$idAutoService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$address(((ServiceRealmProxyInterface) newObject).realmGet$address());
        ((ServiceRealmProxyInterface) realmObject).realmSet$phone(((ServiceRealmProxyInterface) newObject).realmGet$phone());
        ((ServiceRealmProxyInterface) realmObject).realmSet$latitude(((ServiceRealmProxyInterface) newObject).realmGet$latitude());
        ((ServiceRealmProxyInterface) realmObject).realmSet$longitude(((ServiceRealmProxyInterface) newObject).realmGet$longitude());
        ((ServiceRealmProxyInterface) realmObject).realmSet$nameService(((ServiceRealmProxyInterface) newObject).realmGet$nameService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$idService(((ServiceRealmProxyInterface) newObject).realmGet$idService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$idGroup(((ServiceRealmProxyInterface) newObject).realmGet$idGroup());
        ((ServiceRealmProxyInterface) realmObject).realmSet$text(((ServiceRealmProxyInterface) newObject).realmGet$text());
        ((ServiceRealmProxyInterface) realmObject).realmSet$nameGroup(((ServiceRealmProxyInterface) newObject).realmGet$nameGroup());
        ((ServiceRealmProxyInterface) realmObject).realmSet$priceService(((ServiceRealmProxyInterface) newObject).realmGet$priceService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$vinNumber(((ServiceRealmProxyInterface) newObject).realmGet$vinNumber());
        ((ServiceRealmProxyInterface) realmObject).realmSet$gift_id(((ServiceRealmProxyInterface) newObject).realmGet$gift_id());
        ((ServiceRealmProxyInterface) realmObject).realmSet$calendarId(((ServiceRealmProxyInterface) newObject).realmGet$calendarId());
        // Returns the new managed object, which is also the value cached for newObject.
        return realmObject;
    }

    /**
     * Writes one Service straight into the native table, bypassing proxies, and returns its row
     * index. An object already managed by a Realm at the same path is not inserted again; its
     * existing index is returned. A key already present in the table throws instead of
     * overwriting.
     */
    public static long insert(Realm realm, Service object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        // The table pointer, column info and key index are read once and used for every write
        // below.
        Table table = realm.getTable(Service.class);
        long tableNativePtr = table.getNativePtr();
        ServiceColumnInfo columnInfo = (ServiceColumnInfo) realm.schema.getColumnInfo(Service.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Searches for an existing row with the same reservationId before creating one, so a
        // duplicate is caught before any field is written.
        Object primaryKeyValue = ((ServiceRealmProxyInterface) object).realmGet$reservationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
        } else {
            // A match throws, so insert never changes an existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source object to row index for the caller before the field writes.
        cache.put(object, rowIndex);
        // Null strings are skipped, because the row was just created. The final false on each
        // write marks it as a real value, not a default.
        String realmGet$date = ((ServiceRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateColumn, rowIndex, realmGet$date, false);
        }
        String realmGet$time = ((ServiceRealmProxyInterface) object).realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeColumn, rowIndex, realmGet$time, false);
        }
        String realmGet$timeStart = ((ServiceRealmProxyInterface) object).realmGet$timeStart();
        if (realmGet$timeStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeStartColumn, rowIndex, realmGet$timeStart, false);
        }
        String realmGet$timeStop = ((ServiceRealmProxyInterface) object).realmGet$timeStop();
        if (realmGet$timeStop != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeStopColumn, rowIndex, realmGet$timeStop, false);
        }
        String realmGet$idAutoService = ((ServiceRealmProxyInterface) object).realmGet$idAutoService();
        if (realmGet$idAutoService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idAutoServiceColumn, rowIndex, realmGet$idAutoService, false);
        }
        String realmGet$address = ((ServiceRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
        }
        String realmGet$phone = ((ServiceRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
        }
        // Floats and longs have no null state and are always written.
        Table.nativeSetFloat(tableNativePtr, columnInfo.latitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$latitude(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$longitude(), false);
        String realmGet$nameService = ((ServiceRealmProxyInterface) object).realmGet$nameService();
        if (realmGet$nameService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameServiceColumn, rowIndex, realmGet$nameService, false);
        }
        String realmGet$idService = ((ServiceRealmProxyInterface) object).realmGet$idService();
        if (realmGet$idService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idServiceColumn, rowIndex, realmGet$idService, false);
        }
        String realmGet$idGroup = ((ServiceRealmProxyInterface) object).realmGet$idGroup();
        if (realmGet$idGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idGroupColumn, rowIndex, realmGet$idGroup, false);
        }
        String realmGet$text = ((ServiceRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textColumn, rowIndex, realmGet$text, false);
        }
        String realmGet$nameGroup = ((ServiceRealmProxyInterface) object).realmGet$nameGroup();
        if (realmGet$nameGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameGroupColumn, rowIndex, realmGet$nameGroup, false);
        }
        String realmGet$priceService = ((ServiceRealmProxyInterface) object).realmGet$priceService();
        if (realmGet$priceService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceServiceColumn, rowIndex, realmGet$priceService, false);
        }
        String realmGet$vinNumber = ((ServiceRealmProxyInterface) object).realmGet$vinNumber();
        if (realmGet$vinNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinNumberColumn, rowIndex, realmGet$vinNumber, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.giftIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$gift_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.calendarIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$calendarId(), false);
        // The index of the row just created, also stored in the cache.
        return rowIndex;
    }

    /**
     * Batch form of insert. It fetches table, column info and key index once, then writes each new
     * Service with the same rules as the single-object version, recording every object's row index
     * in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Service.class);
        long tableNativePtr = table.getNativePtr();
        ServiceColumnInfo columnInfo = (ServiceColumnInfo) realm.schema.getColumnInfo(Service.class);
        long pkColumnIndex = table.getPrimaryKey();
        Service object = null;
        while (objects.hasNext()) {
            object = (Service) objects.next();
            // Objects already in the cache were handled earlier in this call or by the caller, so
            // a Service that appears twice in the iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            // A managed object from the same file is recorded with its existing
                            // row index and skipped.
                            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ServiceRealmProxyInterface) object).realmGet$reservationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
                } else {
                    // A duplicate key throws and stops the loop; objects before it have already
                    // been written by this loop.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$date = ((ServiceRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateColumn, rowIndex, realmGet$date, false);
                }
                String realmGet$time = ((ServiceRealmProxyInterface) object).realmGet$time();
                if (realmGet$time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeColumn, rowIndex, realmGet$time, false);
                }
                String realmGet$timeStart = ((ServiceRealmProxyInterface) object).realmGet$timeStart();
                if (realmGet$timeStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeStartColumn, rowIndex, realmGet$timeStart, false);
                }
                String realmGet$timeStop = ((ServiceRealmProxyInterface) object).realmGet$timeStop();
                if (realmGet$timeStop != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeStopColumn, rowIndex, realmGet$timeStop, false);
                }
                String realmGet$idAutoService = ((ServiceRealmProxyInterface) object).realmGet$idAutoService();
                if (realmGet$idAutoService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idAutoServiceColumn, rowIndex, realmGet$idAutoService, false);
                }
                String realmGet$address = ((ServiceRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
                }
                String realmGet$phone = ((ServiceRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.latitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$latitude(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$longitude(), false);
                String realmGet$nameService = ((ServiceRealmProxyInterface) object).realmGet$nameService();
                if (realmGet$nameService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameServiceColumn, rowIndex, realmGet$nameService, false);
                }
                String realmGet$idService = ((ServiceRealmProxyInterface) object).realmGet$idService();
                if (realmGet$idService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idServiceColumn, rowIndex, realmGet$idService, false);
                }
                String realmGet$idGroup = ((ServiceRealmProxyInterface) object).realmGet$idGroup();
                if (realmGet$idGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idGroupColumn, rowIndex, realmGet$idGroup, false);
                }
                String realmGet$text = ((ServiceRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textColumn, rowIndex, realmGet$text, false);
                }
                String realmGet$nameGroup = ((ServiceRealmProxyInterface) object).realmGet$nameGroup();
                if (realmGet$nameGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameGroupColumn, rowIndex, realmGet$nameGroup, false);
                }
                String realmGet$priceService = ((ServiceRealmProxyInterface) object).realmGet$priceService();
                if (realmGet$priceService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priceServiceColumn, rowIndex, realmGet$priceService, false);
                }
                String realmGet$vinNumber = ((ServiceRealmProxyInterface) object).realmGet$vinNumber();
                if (realmGet$vinNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vinNumberColumn, rowIndex, realmGet$vinNumber, false);
                }
                // Same unconditional writes for the two integer columns as in the single-object
                // insert.
                Table.nativeSetLong(tableNativePtr, columnInfo.giftIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$gift_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.calendarIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$calendarId(), false);
            }
        }
    }

    /**
     * Upserts one Service into the native table and returns its row index. It differs from insert
     * in two ways: a row with the same key is reused instead of causing an error, and null strings
     * are written as explicit nulls, so values left from an earlier version of the row are
     * cleared.
     */
    public static long insertOrUpdate(Realm realm, Service object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        Table table = realm.getTable(Service.class);
        long tableNativePtr = table.getNativePtr();
        ServiceColumnInfo columnInfo = (ServiceColumnInfo) realm.schema.getColumnInfo(Service.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ServiceRealmProxyInterface) object).realmGet$reservationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
        }
        // No match creates a row; a match is reused silently, which is where this differs from
        // insert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
        }
        // The row index is cached before the fields are written, matching insert.
        cache.put(object, rowIndex);
        String realmGet$date = ((ServiceRealmProxyInterface) object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateColumn, rowIndex, realmGet$date, false);
        } else {
            // The row may already hold values. Example: row 3 stores phone "x" and the object
            // keyed 3 has a null phone, so phone becomes null.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateColumn, rowIndex, false);
        }
        String realmGet$time = ((ServiceRealmProxyInterface) object).realmGet$time();
        if (realmGet$time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeColumn, rowIndex, realmGet$time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeColumn, rowIndex, false);
        }
        String realmGet$timeStart = ((ServiceRealmProxyInterface) object).realmGet$timeStart();
        if (realmGet$timeStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeStartColumn, rowIndex, realmGet$timeStart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeStartColumn, rowIndex, false);
        }
        String realmGet$timeStop = ((ServiceRealmProxyInterface) object).realmGet$timeStop();
        if (realmGet$timeStop != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeStopColumn, rowIndex, realmGet$timeStop, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeStopColumn, rowIndex, false);
        }
        String realmGet$idAutoService = ((ServiceRealmProxyInterface) object).realmGet$idAutoService();
        if (realmGet$idAutoService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idAutoServiceColumn, rowIndex, realmGet$idAutoService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idAutoServiceColumn, rowIndex, false);
        }
        String realmGet$address = ((ServiceRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressColumn, rowIndex, false);
        }
        String realmGet$phone = ((ServiceRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColumn, rowIndex, false);
        }
        // Floats and longs are overwritten unconditionally, as in insert.
        Table.nativeSetFloat(tableNativePtr, columnInfo.latitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$latitude(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$longitude(), false);
        String realmGet$nameService = ((ServiceRealmProxyInterface) object).realmGet$nameService();
        if (realmGet$nameService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameServiceColumn, rowIndex, realmGet$nameService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameServiceColumn, rowIndex, false);
        }
        String realmGet$idService = ((ServiceRealmProxyInterface) object).realmGet$idService();
        if (realmGet$idService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idServiceColumn, rowIndex, realmGet$idService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idServiceColumn, rowIndex, false);
        }
        String realmGet$idGroup = ((ServiceRealmProxyInterface) object).realmGet$idGroup();
        if (realmGet$idGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idGroupColumn, rowIndex, realmGet$idGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idGroupColumn, rowIndex, false);
        }
        String realmGet$text = ((ServiceRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textColumn, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textColumn, rowIndex, false);
        }
        String realmGet$nameGroup = ((ServiceRealmProxyInterface) object).realmGet$nameGroup();
        if (realmGet$nameGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameGroupColumn, rowIndex, realmGet$nameGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameGroupColumn, rowIndex, false);
        }
        String realmGet$priceService = ((ServiceRealmProxyInterface) object).realmGet$priceService();
        if (realmGet$priceService != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.priceServiceColumn, rowIndex, realmGet$priceService, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceServiceColumn, rowIndex, false);
        }
        String realmGet$vinNumber = ((ServiceRealmProxyInterface) object).realmGet$vinNumber();
        if (realmGet$vinNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vinNumberColumn, rowIndex, realmGet$vinNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vinNumberColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.giftIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$gift_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.calendarIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$calendarId(), false);
        // Returns the reused or newly created row index.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It reuses rows with matching keys, clears null strings
     * explicitly, skips objects already in the cache and records same-file managed objects with
     * their existing index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Service.class);
        long tableNativePtr = table.getNativePtr();
        ServiceColumnInfo columnInfo = (ServiceColumnInfo) realm.schema.getColumnInfo(Service.class);
        long pkColumnIndex = table.getPrimaryKey();
        Service object = null;
        while (objects.hasNext()) {
            object = (Service) objects.next();
            // A Service repeated in the iterator is written once, on its first occurrence.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ServiceRealmProxyInterface) object).realmGet$reservationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
                }
                // Creates a row only when the key is new; otherwise the found row is overwritten
                // below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, ((ServiceRealmProxyInterface) object).realmGet$reservationId());
                }
                cache.put(object, rowIndex);
                String realmGet$date = ((ServiceRealmProxyInterface) object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateColumn, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateColumn, rowIndex, false);
                }
                String realmGet$time = ((ServiceRealmProxyInterface) object).realmGet$time();
                if (realmGet$time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeColumn, rowIndex, realmGet$time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeColumn, rowIndex, false);
                }
                String realmGet$timeStart = ((ServiceRealmProxyInterface) object).realmGet$timeStart();
                if (realmGet$timeStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeStartColumn, rowIndex, realmGet$timeStart, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeStartColumn, rowIndex, false);
                }
                String realmGet$timeStop = ((ServiceRealmProxyInterface) object).realmGet$timeStop();
                if (realmGet$timeStop != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeStopColumn, rowIndex, realmGet$timeStop, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeStopColumn, rowIndex, false);
                }
                String realmGet$idAutoService = ((ServiceRealmProxyInterface) object).realmGet$idAutoService();
                if (realmGet$idAutoService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idAutoServiceColumn, rowIndex, realmGet$idAutoService, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idAutoServiceColumn, rowIndex, false);
                }
                String realmGet$address = ((ServiceRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressColumn, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressColumn, rowIndex, false);
                }
                String realmGet$phone = ((ServiceRealmProxyInterface) object).realmGet$phone();
                if (realmGet$phone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneColumn, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.latitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$latitude(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.longitudeColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$longitude(), false);
                String realmGet$nameService = ((ServiceRealmProxyInterface) object).realmGet$nameService();
                if (realmGet$nameService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameServiceColumn, rowIndex, realmGet$nameService, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameServiceColumn, rowIndex, false);
                }
                String realmGet$idService = ((ServiceRealmProxyInterface) object).realmGet$idService();
                if (realmGet$idService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idServiceColumn, rowIndex, realmGet$idService, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idServiceColumn, rowIndex, false);
                }
                String realmGet$idGroup = ((ServiceRealmProxyInterface) object).realmGet$idGroup();
                if (realmGet$idGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idGroupColumn, rowIndex, realmGet$idGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idGroupColumn, rowIndex, false);
                }
                String realmGet$text = ((ServiceRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textColumn, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textColumn, rowIndex, false);
                }
                String realmGet$nameGroup = ((ServiceRealmProxyInterface) object).realmGet$nameGroup();
                if (realmGet$nameGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameGroupColumn, rowIndex, realmGet$nameGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameGroupColumn, rowIndex, false);
                }
                String realmGet$priceService = ((ServiceRealmProxyInterface) object).realmGet$priceService();
                if (realmGet$priceService != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.priceServiceColumn, rowIndex, realmGet$priceService, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.priceServiceColumn, rowIndex, false);
                }
                String realmGet$vinNumber = ((ServiceRealmProxyInterface) object).realmGet$vinNumber();
                if (realmGet$vinNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vinNumberColumn, rowIndex, realmGet$vinNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vinNumberColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.giftIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$gift_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.calendarIdColumn, rowIndex, ((ServiceRealmProxyInterface) object).realmGet$calendarId(), false);
            }
        }
    }

    /**
     * Builds a plain Service holding the values of a managed one, down to maxDepth. The cache
     * keyed by the managed object keeps one plain copy per source and records the smallest depth
     * at which it was reached.
     */
    public static Service createDetachedCopy(Service realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for null input, the result is null. With currentDepth 2 and maxDepth
        // 1 nothing is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache hit decides between returning the earlier copy and refilling it.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Service unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Service();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one: the earlier copy is returned as
                // it is.
                return (Service)cachedObject.object;
            }
            // Seen before only at a greater depth. Example: first met at depth 3, now at depth 1,
            // so minDepth becomes 1 and the fields below are copied again into the same object.
            unmanagedObject = (Service)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$reservationId(((ServiceRealmProxyInterface) realmObject).realmGet$reservationId());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$date(((ServiceRealmProxyInterface) realmObject).realmGet$date());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$time(((ServiceRealmProxyInterface) realmObject).realmGet$time());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$timeStart(((ServiceRealmProxyInterface) realmObject).realmGet$timeStart());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$timeStop(((ServiceRealmProxyInterface) realmObject).realmGet$timeStop());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$idAutoService(((ServiceRealmProxyInterface) realmObject).realmGet$idAutoService());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$address(((ServiceRealmProxyInterface) realmObject).realmGet$address());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$phone(((ServiceRealmProxyInterface) realmObject).realmGet$phone());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$latitude(((ServiceRealmProxyInterface) realmObject).realmGet$latitude());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$longitude(((ServiceRealmProxyInterface) realmObject).realmGet$longitude());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$nameService(((ServiceRealmProxyInterface) realmObject).realmGet$nameService());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$idService(((ServiceRealmProxyInterface) realmObject).realmGet$idService());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$idGroup(((ServiceRealmProxyInterface) realmObject).realmGet$idGroup());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$text(((ServiceRealmProxyInterface) realmObject).realmGet$text());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$nameGroup(((ServiceRealmProxyInterface) realmObject).realmGet$nameGroup());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$priceService(((ServiceRealmProxyInterface) realmObject).realmGet$priceService());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$vinNumber(((ServiceRealmProxyInterface) realmObject).realmGet$vinNumber());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$gift_id(((ServiceRealmProxyInterface) realmObject).realmGet$gift_id());
        ((ServiceRealmProxyInterface) unmanagedObject).realmSet$calendarId(((ServiceRealmProxyInterface) realmObject).realmGet$calendarId());
        // The same plain instance is returned for every later lookup of this source in the same
        // cache.
        return unmanagedObject;
    }

    /**
     * Copies every field except the key from newObject onto the managed realmObject through its
     * setters. Null strings therefore clear their columns, and each write checks the Realm first.
     * The key is left alone, because its setter throws on a finished proxy.
     */
    public static Service update(Realm realm, Service realmObject, Service newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ServiceRealmProxyInterface) realmObject).realmSet$date(((ServiceRealmProxyInterface) newObject).realmGet$date());
        ((ServiceRealmProxyInterface) realmObject).realmSet$time(((ServiceRealmProxyInterface) newObject).realmGet$time());
        ((ServiceRealmProxyInterface) realmObject).realmSet$timeStart(((ServiceRealmProxyInterface) newObject).realmGet$timeStart());
        ((ServiceRealmProxyInterface) realmObject).realmSet$timeStop(((ServiceRealmProxyInterface) newObject).realmGet$timeStop());
        ((ServiceRealmProxyInterface) realmObject).realmSet$idAutoService(((ServiceRealmProxyInterface) newObject).realmGet$idAutoService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$address(((ServiceRealmProxyInterface) newObject).realmGet$address());
        ((ServiceRealmProxyInterface) realmObject).realmSet$phone(((ServiceRealmProxyInterface) newObject).realmGet$phone());
        ((ServiceRealmProxyInterface) realmObject).realmSet$latitude(((ServiceRealmProxyInterface) newObject).realmGet$latitude());
        ((ServiceRealmProxyInterface) realmObject).realmSet$longitude(((ServiceRealmProxyInterface) newObject).realmGet$longitude());
        ((ServiceRealmProxyInterface) realmObject).realmSet$nameService(((ServiceRealmProxyInterface) newObject).realmGet$nameService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$idService(((ServiceRealmProxyInterface) newObject).realmGet$idService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$idGroup(((ServiceRealmProxyInterface) newObject).realmGet$idGroup());
        ((ServiceRealmProxyInterface) realmObject).realmSet$text(((ServiceRealmProxyInterface) newObject).realmGet$text());
        ((ServiceRealmProxyInterface) realmObject).realmSet$nameGroup(((ServiceRealmProxyInterface) newObject).realmGet$nameGroup());
        ((ServiceRealmProxyInterface) realmObject).realmSet$priceService(((ServiceRealmProxyInterface) newObject).realmGet$priceService());
        ((ServiceRealmProxyInterface) realmObject).realmSet$vinNumber(((ServiceRealmProxyInterface) newObject).realmGet$vinNumber());
        ((ServiceRealmProxyInterface) realmObject).realmSet$gift_id(((ServiceRealmProxyInterface) newObject).realmGet$gift_id());
        ((ServiceRealmProxyInterface) realmObject).realmSet$calendarId(((ServiceRealmProxyInterface) newObject).realmGet$calendarId());
        // Returns the managed object passed in, now carrying newObject's values.
        return realmObject;
    }

    /**
     * Renders every field in declaration order between "Service = proxy[" and "]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid, for example one whose row was deleted, prints a fixed
        // text instead of reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: Service = proxy[{reservationId:5},{date:null},...,{calendarId:0}], with
        // each field wrapped in braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("Service = proxy[");
        stringBuilder.append("{reservationId:");
        stringBuilder.append(realmGet$reservationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // A non-null string is printed as it is; a null cell becomes the text null.
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time:");
        stringBuilder.append(realmGet$time() != null ? realmGet$time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeStart:");
        stringBuilder.append(realmGet$timeStart() != null ? realmGet$timeStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeStop:");
        stringBuilder.append(realmGet$timeStop() != null ? realmGet$timeStop() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idAutoService:");
        stringBuilder.append(realmGet$idAutoService() != null ? realmGet$idAutoService() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        // Floats and longs are appended in their standard Java string form.
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameService:");
        stringBuilder.append(realmGet$nameService() != null ? realmGet$nameService() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idService:");
        stringBuilder.append(realmGet$idService() != null ? realmGet$idService() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idGroup:");
        stringBuilder.append(realmGet$idGroup() != null ? realmGet$idGroup() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameGroup:");
        stringBuilder.append(realmGet$nameGroup() != null ? realmGet$nameGroup() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priceService:");
        stringBuilder.append(realmGet$priceService() != null ? realmGet$priceService() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vinNumber:");
        stringBuilder.append(realmGet$vinNumber() != null ? realmGet$vinNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gift_id:");
        stringBuilder.append(realmGet$gift_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calendarId:");
        stringBuilder.append(realmGet$calendarId());
        stringBuilder.append("}");
        // No comma follows the last field before the closing bracket.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
