/*
 * Returns the serializer held in OrderSerializer.INSTANCE; nothing is built per call.
 */
package serialization;

public final class OrderSerializerHolder {
    public final me.a_2 serializer() {
        return OrderSerializer.INSTANCE;
    }
}
