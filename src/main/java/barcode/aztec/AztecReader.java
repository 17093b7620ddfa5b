/*
 * Decodes an Aztec symbol from a binary image, first trying the normal orientation and then the
 * mirrored one. Decoding state lives only in locals, so reset has nothing to clear. A successful
 * decode becomes a zxing Result with the found points, which are also reported to an optional
 * point callback, plus metadata for byte segments, error-correction level, total corrections and
 * the symbology identifier.
 */
package barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    @Override
    public final Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
        Detector detector = new Detector(image.getBlackMatrix());
        DecoderResult result = null;
        ResultPoint[] points = null;
        FormatException cause2 = null;
        NotFoundException cause = null;
        DecodeInput input = null;
        int errorCorrections = 0;
        try {
            // Detection and decoding both sit in one try, so a format error in decoding also leads
            // to the mirrored retry.
            input = detector.detect(false);
            points = input.points;
            errorCorrections = input.errorCorrections;
            result = new Decoder().decode(input);
        } catch (NotFoundException e2) {
            cause = e2;
        } catch (FormatException e2) {
            cause2 = e2;
        }

        if (result == null) {
            try {
                input = detector.detect(true);
                points = input.points;
                errorCorrections = input.errorCorrections;
                result = new Decoder().decode(input);
            } catch (NotFoundException | FormatException e2) {
                // Example: if the first pass found no symbol and the second raised a
                // FormatException, the first pass's NotFoundException is thrown; a first-pass
                // FormatException is chosen only when no NotFoundException was seen, and the
                // second pass's error only when the first pass raised neither.
                if (cause != null) throw cause;
                if (cause2 != null) throw cause2;
                throw e2;
            }
        }

        if (hints != null) {
            ResultPointCallback callback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                for (ResultPoint point : points) {
                    callback.foundPossibleResultPoint(point);
                }
            }
        }

        String text = result.getText();
        byte[] rawBytes = result.getRawBytes();
        long timestamp = System.currentTimeMillis();
        Result decoded =
                new Result(
                        text,
                        rawBytes,
                        points,
                        BarcodeFormat.AZTEC,
                        timestamp);

        List byteSegments = result.getByteSegments();
        if (byteSegments != null) {
            decoded.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = result.getECLevel();
        if (ecLevel != null) {
            decoded.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The total adds corrections made by the decoder to those counted during detection, so 2
        // from decoding plus 1 from detection gives 3.
        int errors = result.getErrorsCorrected() + errorCorrections;
        decoded.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errors);

        String symbologyIdentifier = "]z" + result.getSymbologyModifier();
        decoded.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, symbologyIdentifier);

        return decoded;
    }

    @Override
    public final void reset() {
        // do nothing
    }
}
