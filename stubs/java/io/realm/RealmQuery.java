/*
 * Conditions run in memory over the stored row maps, and findAll gives a fixed list, unlike Realm,
 * whose results update live. A field name that is not in the class reads as null here, where Realm
 * throws IllegalArgumentException.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery: conditions on the stored rows of one class, grouped the way
 * beginGroup/or/endGroup nest them, and a sort by field.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, innermost first; each group is a list of alternatives, each a list of conditions. */
    private final Deque<List<List<Predicate<Map<String, Object>>>>> groups = new ArrayDeque<>();
    private Comparator<Map<String, Object>> order = (a, b) -> 0;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return add(row -> casing == Case.INSENSITIVE && value != null && row.get(field) instanceof String
                ? value.equalsIgnoreCase((String) row.get(field)) : Objects.equals(row.get(field), value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(row -> value == null ? row.get(field) == null : compare(row.get(field), value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(row -> Objects.equals(row.get(field), value));
    }

    public RealmQuery<E> equalTo(String field, Double value) {
        return add(row -> value == null ? row.get(field) == null : compare(row.get(field), value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Float value) {
        return add(row -> value == null ? row.get(field) == null : compare(row.get(field), value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return add(row -> Objects.equals(row.get(field), value));
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Map<String, Object>>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Map<String, Object>>>> group = groups.pop();
        return add(row -> matches(group, row));
    }

    /**
     * Realm throws IllegalArgumentException when fields and orders differ in length. Here a
     * shorter orders array throws ArrayIndexOutOfBoundsException, and any extra orders are
     * ignored.
     */
    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<Map<String, Object>> byField = (a, b) -> compare(a.get(field), b.get(field));
            order = order.thenComparing(orders[i] == Sort.ASCENDING ? byField : byField.reversed());
        }
        return this;
    }

    public long count() {
        synchronized (realm.file) {
            return rows().size();
        }
    }

    public RealmResults<E> findAll() {
        synchronized (realm.file) {
            return new RealmResults<>(realm, clazz, rows());
        }
    }

    private List<Map<String, Object>> rows() {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : realm.file.schema.table(clazz).rows) {
            if (matches(groups.peekLast(), row)) found.add(row);
        }
        found.sort(order);
        return found;
    }

    private RealmQuery<E> add(Predicate<Map<String, Object>> condition) {
        List<List<Predicate<Map<String, Object>>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static boolean matches(List<List<Predicate<Map<String, Object>>>> group, Map<String, Object> row) {
        for (List<Predicate<Map<String, Object>>> conditions : group) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) return true;
        }
        return false;
    }

    /** Nulls first; numbers by value whatever their boxed type. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
