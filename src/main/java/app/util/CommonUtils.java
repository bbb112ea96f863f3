/*
 * Groups unrelated static helpers: arithmetic and hash formulas, string and StringBuilder
 * concatenation, Realm proxy lookups, view inflation, Parcel and JSON reader helpers, Rx and
 * Thrift wrappers, and map insertion. The class has no fields, so no helper keeps state between
 * calls. Several of them change an argument in place, such as a StringBuilder, a Parcel, a
 * JsonReader or a Map.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcel;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import io.reactivex.Single;
import io.realm.ProxyState;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.data.retrofit.rx.operators.ApiConversionOperator;
import ru.jalvetix.mobile.domain.entities.Response;

public class CommonUtils {

    /**
     * Computes (from - fromMin) * fromMax + toFactor with no clamping; for example, lerp(5, 1, 2,
     * 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float lerp(float from, float fromMin, float fromMax, float toFactor) {
        return (from - fromMin) * fromMax + toFactor;
    }

    /**
     * Sums the first three arguments, wrapping on int overflow, then rotates the bits left by
     * right2, of which only the low five bits count; hashCombine(1, 2, 3, 4) rotates 6 left by 4
     * to give 96.
     */
    public static int hashCombine(int left, int right, int hash, int right2) {
        return Integer.rotateLeft(left + right + hash, right2);
    }

    /**
     * Adds offset to the hash of the class name and multiplies the sum, with int overflow wrapping
     * silently; c must not be null.
     */
    public static int hashClassName(Class c, int offset, int multiplier) {
        return (c.getName().hashCode() + offset)
                * multiplier;
    }

    /**
     * String.valueOf turns a null s into the four-letter text null, so sumLength(null, 2) returns
     * 4 + 2 = 6.
     */
    public static int sumLength(String s, int b) {
        return String.valueOf(s).length() + b;
    }

    public static long getRowIndex(RealmObjectProxy obj) {
        return obj.realmGet$proxyState().getRow$realm().getIndex();
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        return args;
    }

    /**
     * The inflater is built from the static context getter rather than from root's context, so the
     * inflated views get that context.
     */
    public static View inflateView(int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(FitApp.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        // The binder is read before recycle because recycling releases the parcel's data; the
        // caller must not use the parcel afterwards.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Each emitted Response goes through a new ApiConversionOperator, and the Single that the
     * operator returns replaces it in the chain.
     */
    public static <T> Single<T> applyApiConversion(Single<Response<T>> single) {
        return single.flatMap(new ApiConversionOperator<T>());
    }

    /**
     * Skips the current value so the reader moves past it, then returns the exception instead of
     * throwing it, which leaves the throw to the caller.
     */
    public static IllegalArgumentException skipAndCreateError(JsonReader reader, String msg) throws IOException {
        reader.skipValue();
        return new IllegalArgumentException(msg);
    }

    /**
     * charAt throws IndexOutOfBoundsException for an index outside the text; the char is boxed to
     * Character before func receives it.
     */
    public static Object invokeCharAt(CharSequence text, int index, Function1 func) {
        return func.invoke(text.charAt(index));
    }

    /**
     * capacity only sizes the builder at the start; longer output still makes it grow.
     */
    public static String concatInt(int capacity, String prefix, int number) {
        return new StringBuilder(capacity).append(prefix).append(number).toString();
    }

    public static String concat3(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static String concat4(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends to builder in place and returns its whole contents, including any text it already
     * held.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(" ").append(view).append(", adapter:").append(view.getAdapter())
                .append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return builder.toString();
    }

    public static String getTableName(ProxyState proxyState) {
        return proxyState.getRow$realm().getTable().getName();
    }

    public static String getRealmPath(RealmObjectProxy obj) {
        return obj.realmGet$proxyState().getRealm$realm().getPath();
    }

    public static String appendInt(String prefix, int number) {
        return prefix + number;
    }

    public static String joinIntBetween(String left, int mid, String right) {
        return left + mid + right;
    }

    public static String appendLong(String prefix, long number) {
        return prefix + number;
    }

    public static String joinFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String head, String tail) {
        return head + tail;
    }

    public static String concat3Strings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4Strings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * Changes builder in place; the returned String is a snapshot, so later appends to builder do
     * not alter it.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongAndString(StringBuilder builder, long number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String base) {
        StringBuilder builder = new StringBuilder();
        builder.append(base);
        return builder;
    }

    public static StringBuilder newBuilderWithInt(String prefix, int number, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder newBuilderFrom(String base, String addition) {
        return new StringBuilder(base).append(addition);
    }

    /**
     * Always puts a fresh empty list under key, replacing any existing value, and returns that
     * list.
     */
    public static ArrayList getOrCreateLinkedList(LinkedHashMap map, Object key) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    /**
     * Works the same way for any Map: an existing value under key is replaced rather than
     * returned.
     */
    public static ArrayList getOrCreateList(Map map, Object key) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    /**
     * The string is written first, so a TException from the write means no BitSet is returned; on
     * success the BitSet is new and empty.
     */
    public static BitSet writeStringReturnBitSet(TTupleProtocol protocol, String value) throws TException {
        protocol.writeString(value);
        return new BitSet();
    }

    /**
     * Logs at verbose level; string concatenation turns a null fragment into the text null.
     */
    public static void logFragment(String message, Fragment fragment, String tag) {
        Log.v(tag, message + fragment);
    }

    public static void appendWithChar(StringBuilder builder, String a, char c, String b) {
        builder.append(a);
        builder.append(c);
        builder.append(b);
    }

    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static StringBuilder concatBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
