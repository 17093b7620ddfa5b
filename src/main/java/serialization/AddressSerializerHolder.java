/*
 * Returns the serializer held in AddressSerializer.INSTANCE; nothing is built per call.
 */
package serialization;

public final class AddressSerializerHolder {
    public final me.a_2 serializer() {
        return AddressSerializer.INSTANCE;
    }
}
