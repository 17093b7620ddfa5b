/*
 * Pairs a j0.l0_2 with a ce.d0_2 in final fields that are set once.
 */
package app.layout;

public final class ModelPair {
   public final j0.l0_2 model;
   public final ce.d0_2 dispatcher;

   public ModelPair(j0.l0_2 model, ce.d0_2 dispatcher) {
      this.model = model;
      this.dispatcher = dispatcher;
   }
}
