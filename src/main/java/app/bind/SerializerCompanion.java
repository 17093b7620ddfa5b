package app.bind;

public final class SerializerCompanion {
    /**
     * Returns the serializer held by the NavRoute.LAZY lazy value, which is created on first
     * access.
     */
    public final serialization.Serializer serializer() {
        return (serialization.Serializer) ((core.Lazy) NavRoute.LAZY).getValue();
    }
}
