/*
 * Holds two column indices and the table's highest column index as public fields.
 */
package app.store;

import io.realm.internal.ColumnInfo;

/**
 * Column indices of a stored model with two columns.
 */
public final class DualColumnInfo extends ColumnInfo {
    public long column1Index;
    public long column2Index;
    public long maxColumnIndex;

    /**
     * Copies all three values; both arguments must be DualColumnInfo or the casts throw.
     */
    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final DualColumnInfo srcInfo = (DualColumnInfo) src;
        final DualColumnInfo dstInfo = (DualColumnInfo) dst;
        dstInfo.column1Index = srcInfo.column1Index;
        dstInfo.column2Index = srcInfo.column2Index;
        dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
    }

    /**
     * Registers no column details; callers set the public fields directly.
     */
    protected DualColumnInfo() {
        super(0);
    }
}
