/*
 * Returns the serializer held in ParamsSerializer.INSTANCE; nothing is built per call.
 */
package serialization;

public final class ParamsSerializerHolder {
    public final me.a_2 serializer() {
        return ParamsSerializer.INSTANCE;
    }
}
