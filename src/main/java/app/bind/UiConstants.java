/*
 * Holds a shared default icon painter, a composable lambda wrapping EmptyContentLambda.
 */
package app.bind;

import lambdas.ComposableLambda;

public abstract class UiConstants {
    public static final ComposableLambda DefaultIconPainter = new ComposableLambda(EmptyContentLambda.INSTANCE, false, 549433638);
}
