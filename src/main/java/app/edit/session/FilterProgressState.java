/*
 * Holds an integer progress together with a float array. The constructor rejects a null array, and
 * equals, hashCode and toString treat the pair as a single value.
 */
package app.edit.session;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class FilterProgressState {
    private int progress;

    private float[] floatArray;

    public FilterProgressState(int progress, float[] floatArray) {
        Intrinsics.checkNotNullParameter(floatArray, "floatArray");
        this.progress = progress;
        this.floatArray = floatArray;
    }

    /**
     * Returns the stored array itself, so writes through it change this state and its hashCode.
     */
    public final float[] getFloatArray() {
        return this.floatArray;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterProgressState)) {
            return false;
        }
        FilterProgressState filterProgressState = (FilterProgressState) obj;
        // Intrinsics.areEqual relies on the array's own equals, which compares identity. Two
        // states therefore match only when they share one array object.
        return this.progress == filterProgressState.progress && Intrinsics.areEqual(this.floatArray, filterProgressState.floatArray);
    }

    @Override
    public int hashCode() {
        // Example: progress 2 gives 62, and the content hash of the array is added to that.
        int i = this.progress * 31;
        float[] fArr = this.floatArray;
        return i + (fArr != null ? Arrays.hashCode(fArr) : 0);
    }

    @Override
    public String toString() {
        return "FilterProgressState(progress=" + this.progress + ", floatArray=" + Arrays.toString(this.floatArray) + ")";
    }

}
