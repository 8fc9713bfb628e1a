/*
 * Holds eight column indices plus the table's highest column index, all as public fields that
 * callers fill directly.
 */
package app.store;

import io.realm.internal.ColumnInfo;

/**
 * Column indices of a stored model with eight columns.
 */
public final class EightColumnInfo extends ColumnInfo {
    public long column1Index;
    public long column2Index;
    public long column3Index;
    public long column4Index;
    public long column5Index;
    public long column6Index;
    public long column7Index;
    public long column8Index;
    public long maxColumnIndex;

    /**
     * Copies all nine values from src to dst; passing any other ColumnInfo subtype makes the casts
     * throw ClassCastException.
     */
    @Override
    public final void copy(ColumnInfo src, ColumnInfo dst) {
        final EightColumnInfo srcInfo = (EightColumnInfo) src;
        final EightColumnInfo dstInfo = (EightColumnInfo) dst;
        dstInfo.column1Index = srcInfo.column1Index;
        dstInfo.column2Index = srcInfo.column2Index;
        dstInfo.column3Index = srcInfo.column3Index;
        dstInfo.column4Index = srcInfo.column4Index;
        dstInfo.column5Index = srcInfo.column5Index;
        dstInfo.column6Index = srcInfo.column6Index;
        dstInfo.column7Index = srcInfo.column7Index;
        dstInfo.column8Index = srcInfo.column8Index;
        dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
    }

    /**
     * Protected in a final class, so only code in the app.store package can create instances; no
     * column details are registered.
     */
    protected EightColumnInfo() {
        super(0);
    }
}
