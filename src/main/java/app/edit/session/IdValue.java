/*
 * Pairs a fixed id, which is reported as the list item type, with an int value that can be read
 * but has no setter.
 */
package app.edit.session;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class IdValue implements MultiItemEntity {
    private final int id;
    private int value;

    /**
     * getItemType() reports id, which cannot change after construction.
     */
    public IdValue(int id, int value) {
        this.id = id;
        this.value = value;
    }




    public final int getValue() {
        return this.value;
    }

    @Override
    public int getItemType() {
        return id;
    }
}
