/*
 * Holds one extension field of a serialized message in one of two forms: a parsed value with its
 * zzzm type, or, while value is null, raw TaggedBytes entries. computeSize, writeTo, equals and
 * clone all branch on which form is present. toByteArray sizes a buffer with computeSize and fills
 * it with writeTo. equals and hashCode fall back to those bytes.
 */
package app.location.task;

import com.google.android.gms.internal.measurement.zzzj;
import com.google.android.gms.internal.measurement.zzzk;
import com.google.android.gms.internal.measurement.zzzm;
import com.google.android.gms.internal.measurement.zzzr;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExtensionField implements Cloneable {
    public Object value;
    public zzzm<?, ?> type;
    /**
     * Raw entries used while value is null; clone copies a null list as null, and equals then
     * compares serialized bytes.
     */
    public List<TaggedBytes> entries = new ArrayList<>();

    @Override
    public final Object clone() {
        ExtensionField extensionField = new ExtensionField();
        try {
            // The type object is shared with the copy, not duplicated.
            extensionField.type = this.type;
            if (this.entries == null) {
                extensionField.entries = null;
            } else {
                // A new list is built, but it holds the same TaggedBytes objects, so their byte
                // arrays are shared between both copies.
                extensionField.entries.addAll(this.entries);
            }
            // Declared outside the branches because the zzzr[] branch loops with it from 0; only
            // one branch ever runs.
            int i2 = 0;
            // Only the listed value types are copied; a value of any other type leaves the clone's
            // value null.
            if (this.value != null) {
                if (this.value instanceof zzzr) {
                    extensionField.value = (zzzr) ((zzzr) this.value).clone();
                } else if (this.value instanceof byte[]) {
                    extensionField.value = ((byte[]) this.value).clone();
                } else if (this.value instanceof byte[][]) {
                    byte[][] arrays = (byte[][]) this.value;
                    byte[][] arrayCopies = new byte[arrays.length][];
                    extensionField.value = arrayCopies;
                    for (i2 = 0; i2 < arrays.length; i2++) {
                        // Each row is cloned too, so writing into one copy's arrays does not show
                        // in the other; a null row throws NullPointerException here.
                        arrayCopies[i2] = (byte[]) arrays[i2].clone();
                    }
                } else if (this.value instanceof boolean[]) {
                    extensionField.value = ((boolean[]) this.value).clone();
                } else if (this.value instanceof int[]) {
                    extensionField.value = ((int[]) this.value).clone();
                } else if (this.value instanceof long[]) {
                    extensionField.value = ((long[]) this.value).clone();
                } else if (this.value instanceof float[]) {
                    extensionField.value = ((float[]) this.value).clone();
                } else if (this.value instanceof double[]) {
                    extensionField.value = ((double[]) this.value).clone();
                } else if (this.value instanceof zzzr[]) {
                    zzzr[] messages = (zzzr[]) this.value;
                    zzzr[] messageCopies = new zzzr[messages.length];
                    extensionField.value = messageCopies;
                    while (i2 < messages.length) {
                        messageCopies[i2] = (zzzr) messages[i2].clone();
                        i2++;
                    }
                }
            }
            return extensionField;
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException from a message clone surfaces as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * For a repeated type (zzcfz set), sums zzao over the non-null elements, so [a, null, b]
     * counts only a and b. Otherwise it returns zzao of the single value. With no value, each
     * entry adds zzzj.zzbk of its tag plus its byte length.
     */
    public final int computeSize() {
        if (this.value != null) {
            zzzm<?, ?> fieldType = this.type;
            Object fieldValue = this.value;
            if (!fieldType.zzcfz) {
                return fieldType.zzao(fieldValue);
            }
            int i = 0;
            for (int i2 = 0; i2 < Array.getLength(fieldValue); i2++) {
                Object element = Array.get(fieldValue, i2);
                if (element != null) {
                    i += fieldType.zzao(element);
                }
            }
            return i;
        }
        int size = 0;
        for (TaggedBytes taggedBytes : this.entries) {
            size += zzzj.zzbk(taggedBytes.tag) + (taggedBytes.bytes.length + 0);
        }
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExtensionField)) {
            return false;
        }
        ExtensionField extensionField = (ExtensionField) obj;
        // When only one side has a value, comparison moves to the branches below, which look at
        // entries or serialized bytes.
        if (this.value != null && extensionField.value != null) {
            if (this.type != extensionField.type) {
                return false;
            }
            // Non-array types compare with the value's own equals; array types need the
            // element-wise checks that follow.
            if (!this.type.zzcfy.isArray()) {
                return this.value.equals(extensionField.value);
            }
            if (this.value instanceof byte[]) {
                return Arrays.equals((byte[]) this.value, (byte[]) extensionField.value);
            }
            if (this.value instanceof int[]) {
                return Arrays.equals((int[]) this.value, (int[]) extensionField.value);
            }
            if (this.value instanceof long[]) {
                return Arrays.equals((long[]) this.value, (long[]) extensionField.value);
            }
            if (this.value instanceof float[]) {
                return Arrays.equals((float[]) this.value, (float[]) extensionField.value);
            }
            if (this.value instanceof double[]) {
                return Arrays.equals((double[]) this.value, (double[]) extensionField.value);
            }
            if (this.value instanceof boolean[]) {
                return Arrays.equals((boolean[]) this.value, (boolean[]) extensionField.value);
            }
            // Remaining arrays, such as byte[][] or zzzr[], are compared element by element with
            // deepEquals.
            return Arrays.deepEquals((Object[]) this.value, (Object[]) extensionField.value);
        } else if (this.entries == null || extensionField.entries == null) {
            try {
                return Arrays.equals(toByteArray(), extensionField.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            // List equality uses TaggedBytes.equals, so order, tags and contents must all match.
            return this.entries.equals(extensionField.entries);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Every call serializes the whole field; 527 is added to the array hash of those
            // bytes.
            return Arrays.hashCode(toByteArray()) + 527;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Follows the same branches and null skips as computeSize: repeated elements are written one
     * by one, a single value once, and raw entries as a tag written with zzcc followed by the
     * bytes written with zzp.
     */
    public final void writeTo(zzzj output) throws zzzk {
        if (this.value != null) {
            zzzm<?, ?> fieldType = this.type;
            Object fieldValue = this.value;
            if (fieldType.zzcfz) {
                int length = Array.getLength(fieldValue);
                int i = 0;
                while (i < length) {
                    Object element = Array.get(fieldValue, i);
                    if (element != null) {
                        fieldType.zza(element, output);
                    }
                    i++;
                }
                return;
            }
            fieldType.zza(fieldValue, output);
            return;
        }
        for (TaggedBytes taggedBytes : this.entries) {
            output.zzcc(taggedBytes.tag);
            output.zzp(taggedBytes.bytes);
        }
    }

    public final byte[] toByteArray() throws zzzk {
        // The buffer is sized before writing, so computeSize and writeTo must cover exactly the
        // same data.
        byte[] bytes = new byte[computeSize()];
        writeTo(zzzj.zzo(bytes));
        return bytes;
    }
}
