package app.edit.session;

public final class IdValue implements com.chad.library.adapter.base.entity.MultiItemEntity {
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
