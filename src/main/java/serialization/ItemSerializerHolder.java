/*
 * Returns the serializer held in ItemSerializer.INSTANCE; nothing is built per call.
 */
package serialization;

public final class ItemSerializerHolder {
    public final me.a_2 serializer() {
        return ItemSerializer.INSTANCE;
    }
}
