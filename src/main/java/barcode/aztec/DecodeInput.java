/*
 * Immutable bundle that detection produces and decoding consumes: the sampled bit matrix, the
 * result points, whether the symbol was read mirrored, its layer and codeword counts, and the
 * errors corrected while detecting.
 */
package barcode.aztec;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class DecodeInput {

    public final BitMatrix bitMatrix;
    public final ResultPoint[] points;
    public final boolean mirrored;
    public final int layers;
    public final int codewords;
    public final int errorCorrections;

    public DecodeInput(
            BitMatrix bitMatrix,
            ResultPoint[] points,
            boolean mirrored,
            int layers,
            int codewords,
            int errorCorrections) {
        this.bitMatrix = bitMatrix;
        this.points = points;
        this.mirrored = mirrored;
        this.layers = layers;
        this.codewords = codewords;
        this.errorCorrections = errorCorrections;
    }
}
