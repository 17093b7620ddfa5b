/*
 * Finds the four corners of a dark shape in a BitMatrix by growing a box outward from a starting
 * square. The constructor places that square around a center point and rejects it if any edge
 * falls outside the image. findCorners copies the square's edges and pushes each side outward with
 * hasDarkInRange until every side borders an all-light line. It then probes each corner of the
 * grown box with findEdgePoint. Every failure, from a bad start square to a missing corner,
 * surfaces as NotFoundException.
 */
package detector;

import matrix.BitMatrix;

import numeric.MathUtils;

import barcode.NotFoundException;
import barcode.ResultPoint;

/**
 * <p>Encapsulates logic that can detect a quadrilateral in an image, even if the input is noisy. Here, quadrilateral means a roughly
 * rectangular shape contained within a larger image.</p>
 */
public final class QuadDetector {

    public final BitMatrix image;
    public final int height;
    public final int width;
    /**
     * left, right, top and bottom are the start square's edges. findCorners works on copies, so
     * each call starts from the same square.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    /**
     * tolerance is the side length, with halfLength = tolerance / 2. A tolerance of 10 around (50,
     * 40) gives left 45, right 55, top 35 and bottom 45. An odd tolerance is truncated, so 9 gives
     * halfLength 4.
     */
    public QuadDetector(BitMatrix image, int tolerance, int centerX, int centerY) throws NotFoundException {
        this.image = image;
        height = image.height;
        width = image.width;
        int halfLength = tolerance / 2;
        left = centerX - halfLength;
        right = centerX + halfLength;
        top = centerY - halfLength;
        bottom = centerY + halfLength;

        // bottom and right may be at most height - 1 and width - 1, so any center within
        // halfLength of an image edge is rejected.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Returns true at the first dark pixel, scanning from min to max inclusive; an empty range
     * (min > max) returns false. With verticalScan true, the scanned index is the first argument
     * of image.get and fixed is the second. findCorners therefore passes true for the top and
     * bottom lines and false for the left and right ones.
     */
    public final boolean hasDarkInRange(int min, int max, int fixed, boolean verticalScan) {
        boolean has = false;
        if (verticalScan) {
            int y = min;
            while (y <= max && !(has = image.get(y, fixed))) {
                y++;
            }
        } else {
            int x = min;
            while (x <= max && !(has = image.get(fixed, x))) {
                x++;
            }
        }
        return has;
    }

    public final ResultPoint[] findCorners() throws NotFoundException {
        int tmpLeft = left;
        int tmpRight = right;
        int tmpTop = top;
        int tmpBottom = bottom;
        boolean sizeExceeded = false;
        boolean found = true;
        boolean foundLeft = false;
        boolean foundRight = false;
        boolean foundTop = false;
        boolean foundBottom = false;

        // Grow each border outward while it still touches dark pixels
        while (found) {
            // Each pass resets found. Any side that moves because of dark pixels sets it again,
            // because a longer side widens the span the other sides must scan.
            found = false;

            boolean rightHasDark = true;
            // Until this side has seen dark, it keeps stepping outward over light columns. Once
            // foundRight is set, it stops at the first all-light column. The found flags persist
            // across passes.
            while ((rightHasDark || !foundRight) && tmpRight < width) {
                rightHasDark = hasDarkInRange(tmpTop, tmpBottom, tmpRight, false);
                if (rightHasDark) {
                    tmpRight++;
                    foundRight = true;
                    found = true;
                } else if (!foundRight) {
                    tmpRight++;
                }
            }
            // Reaching the image edge means the shape was never enclosed, so growth stops and the
            // method throws below.
            if (tmpRight >= width) {
                sizeExceeded = true;
                break;
            }

            boolean bottomHasDark = true;
            while ((bottomHasDark || !foundBottom) && tmpBottom < height) {
                bottomHasDark = hasDarkInRange(tmpLeft, tmpRight, tmpBottom, true);
                if (bottomHasDark) {
                    tmpBottom++;
                    foundBottom = true;
                    found = true;
                } else if (!foundBottom) {
                    tmpBottom++;
                }
            }
            if (tmpBottom >= height) {
                sizeExceeded = true;
                break;
            }

            boolean leftHasDark = true;
            while ((leftHasDark || !foundLeft) && tmpLeft >= 0) {
                leftHasDark = hasDarkInRange(tmpTop, tmpBottom, tmpLeft, false);
                if (leftHasDark) {
                    tmpLeft--;
                    foundLeft = true;
                    found = true;
                } else if (!foundLeft) {
                    tmpLeft--;
                }
            }
            if (tmpLeft < 0) {
                sizeExceeded = true;
                break;
            }

            boolean topHasDark = true;
            while ((topHasDark || !foundTop) && tmpTop >= 0) {
                topHasDark = hasDarkInRange(tmpLeft, tmpRight, tmpTop, true);
                if (topHasDark) {
                    tmpTop--;
                    found = true;
                    foundTop = true;
                } else if (!foundTop) {
                    tmpTop--;
                }
            }
            if (tmpTop < 0) {
                sizeExceeded = true;
                break;
            }
        }

        if (sizeExceeded) {
            throw NotFoundException.getNotFoundInstance();
        }

        int shift = 1;
        ResultPoint bl = null;
        ResultPoint tr, tl, br;

        // Try to find the closest blackbox bl corner
        while (bl == null && shift < tmpRight - tmpLeft) {
            // Each probe is a short diagonal across the box corner, from (tmpLeft, tmpBottom -
            // shift) to (tmpLeft + shift, tmpBottom). Raising shift moves the probe inward, and
            // all four corner searches use the box width as their limit.
            bl = findEdgePoint(tmpLeft, tmpBottom - shift, tmpLeft + shift, tmpBottom);
            shift++;
        }
        if (bl == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        tl = null;
        shift = 1;
        // Try to find the closest blackbox tl corner
        while (tl == null && shift < tmpRight - tmpLeft) {
            tl = findEdgePoint(tmpLeft, tmpTop + shift, tmpLeft + shift, tmpTop);
            shift++;
        }
        if (tl == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        tr = null;
        shift = 1;
        // Try to find the closest blackbox tr corner
        while (tr == null && shift < tmpRight - tmpLeft) {
            tr = findEdgePoint(tmpRight, tmpTop + shift, tmpRight - shift, tmpTop);
            shift++;
        }
        if (tr == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        br = null;
        shift = 1;
        // Try to find the closest blackbox br corner
        while (br == null && shift < tmpRight - tmpLeft) {
            br = findEdgePoint(tmpRight, tmpBottom - shift, tmpRight - shift, tmpBottom);
            shift++;
        }
        if (br == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float brX = br.x;
        float brY = br.y;
        float blX = bl.x;
        float blY = bl.y;
        float trX = tr.x;
        float trY = tr.y;
        float tlX = tl.x;
        float tlY = tl.y;

        // The array order is tl, bl, tr, br, with each point moved one pixel. Which signs apply
        // depends on whether br lies left of half the image width.
        if (brX < width / 2.0f) {
            return new ResultPoint[]{
                    new ResultPoint(tlX - 1, tlY + 1),
                    new ResultPoint(blX + 1, blY + 1),
                    new ResultPoint(trX - 1, trY - 1),
                    new ResultPoint(brX + 1, brY - 1)};
        } else {
            return new ResultPoint[]{
                    new ResultPoint(tlX + 1, tlY + 1),
                    new ResultPoint(blX + 1, blY - 1),
                    new ResultPoint(trX - 1, trY + 1),
                    new ResultPoint(brX - 1, brY - 1)};
        }
    }

    public final ResultPoint findEdgePoint(final float startX,
                                           final float startY,
                                           final float endX,
                                           final float endY) {
        // stepCount is the rounded distance, so the walk moves about one pixel per step and never
        // samples the endpoint; a distance of 4 samples i = 0 to 3. When start equals end,
        // stepCount is 0, the loop never runs and null is returned; the float divisions by zero
        // raise no exception.
        int stepCount = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
        float stepSizeX = (endX - startX) / stepCount;
        float stepSizeY = (endY - startY) / stepCount;

        for (int i = 0; i < stepCount; i++) {
            int currentX = MathUtils.round(startX + i * stepSizeX);
            int currentY = MathUtils.round(startY + i * stepSizeY);

            if (image.get(currentX, currentY)) {
                return new ResultPoint(currentX, currentY);
            }
        }
        return null;
    }

    /**
     * Uses a start square of side 10 centered at (width / 2, height / 2) with integer division, so
     * a 101-pixel-wide image centers at x = 50.
     */
    public QuadDetector(BitMatrix image) throws NotFoundException {
        this(image, 10, image.width / 2, image.height / 2);
    }

}
