/*
 * Returns the serializer held in UserSerializer.INSTANCE; nothing is built per call.
 */
package serialization;

public final class UserSerializerHolder {
    public final me.a_2 serializer() {
        return UserSerializer.INSTANCE;
    }
}
