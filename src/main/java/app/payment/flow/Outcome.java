/*
 * Empty interface shared by result types such as FailureOutcome.
 */
package app.payment.flow;

public interface Outcome {
}
