/*
 * Holds one shared a1.d_2 wrapped around the RecomposeDisposeLambda singleton, created once when
 * the class loads.
 */
package app.compose.lambda;

public abstract class LambdaCache {
    public static final a1.d_2 composableLambda = new a1.d_2(RecomposeDisposeLambda.INSTANCE, false, -1845148978);
}
