/*
 * Animates a scroll position in one of two modes: a fixed-duration scroll (mode 0) eased by an
 * Interpolator, or a fling (mode 1) whose distance and duration come from a friction-based
 * deceleration model and whose progress follows precomputed spline tables. startScroll or fling
 * sets the start, target, bounds and start time; the caller then polls computeScrollOffset each
 * frame and reads getCurrX/getCurrY until it returns false. With flywheel on, a fling started
 * while another runs in the same direction on both axes adds the old velocity to the new one.
 */
package app.scroll;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
    /**
     * Distance fraction covered at time fraction i/100 along the fling curve, for i from 0 to 100;
     * filled once by the static block.
     */
    public static final float[] splinePositions = new float[101];
    /**
     * Inverse table of splinePositions: time fraction at which distance fraction i/100 is reached.
     */
    public static final float[] splineTimes = new float[101];
    /**
     * About 2.358; used as the exponent base in the fling distance and duration formulas.
     */
    public static float decelerationRate = (float) (Math.log(0.78D) / Math.log(0.9D));
    public int currX;
    public int currY;
    /**
     * Only updated in fling mode, in pixels per second, by computeScrollOffset.
     */
    public float currVelocity;
    public float deltaX;
    public float deltaY;
    /**
     * Holds the initial fling speed (hypot of both velocities), not a distance.
     */
    public float totalDistance;
    public float durationReciprocal;
    /**
     * Deceleration from the system scroll friction.
     */
    public float flingDeceleration;
    /**
     * Deceleration from the fixed friction 0.84; feeds the spline distance and duration model.
     */
    public float inflectionDeceleration;
    public boolean flywheel;
    public int startX;
    public int startY;
    public int finalX;
    public int finalY;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public long startTime;
    public final Interpolator interpolator;
    public final float physicalCoeff;
    public float scrollFriction = ViewConfiguration.getScrollFriction();
    public int duration;
    public boolean finished = true;
    /**
     * Holds the fling distance truncated to int, since velocity from hypot is never negative; 0
     * when velocity is 0.
     */
    public int finalDistanceSign;
    /**
     * 0 after startScroll, 1 after fling; picks the branch in computeScrollOffset.
     */
    public int mode;

    // Precomputes the spline position and time tables by bisecting the cubic curve for each sample
    static {
        // xMin and yMin carry over between samples: alpha rises with i, so each root lies right of
        // the previous one and bisection can start from it.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            final float alpha = i / 100.0f;

            float xMax = 1.0f;
            while (true) {
                final float x = (xMax - xMin) / 2.0f + xMin;
                final float oneMinusX = 1.0f - x;
                final float coef = x * 3.0f * oneMinusX;
                final float cube = x * x * x;
                // Cubic curve with inner control values 0.175 and 0.35, evaluated at x; bisection
                // narrows x until it meets alpha within 1e-5.
                final float tx = (oneMinusX * 0.175f + x * 0.35000002f) * coef + cube;
                if (Math.abs(tx - alpha) < 1e-05) {
                    // Stores the other curve (inner values 0.5 and 1) at the same x, mapping one
                    // curve onto the other.
                    splinePositions[i] = coef * (oneMinusX * 0.5f + x) + cube;
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }

            float yMax = 1.0f;
            while (true) {
                final float y = (yMax - yMin) / 2.0f + yMin;
                final float oneMinusY = 1.0f - y;
                final float coef = y * 3.0f * oneMinusY;
                final float cube = y * y * y;
                final float dy = (oneMinusY * 0.5f + y) * coef + cube;
                if (Math.abs(dy - alpha) < 1e-05) {
                    // Mirror of the first loop with the curves swapped, giving the inverse
                    // mapping.
                    splineTimes[i] = coef * (oneMinusY * 0.175f + y * 0.35000002f) + cube;
                    break;
                }
                if (dy > alpha) {
                    yMax = y;
                } else {
                    yMin = y;
                }
            }
        }
        // The loops fill indices 0 to 99 only; setting 100 to 1 lets interpolation from index 99
        // reach the end.
        splineTimes[100] = 1.0f;
        splinePositions[100] = 1.0f;
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        // Flywheel defaults to on when the app targets Honeycomb or later.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        if (interpolator == null) {
            this.interpolator = new ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }

        // Density times 160 gives dots per inch, so decelerations come out in pixels.
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
        flingDeceleration = computeDeceleration(ViewConfiguration.getScrollFriction());

        this.flywheel = flywheel;

        inflectionDeceleration = computeDeceleration(0.84f);
    }

    public final float computeDeceleration(float friction) {
        return physicalCoeff * 386.0878f * friction;
    }

    /**
     * Returns true for every frame still moving, including the frame that snaps to the target, and
     * false once finished.
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }

        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

        if (timePassed < duration) {
            switch (mode) {
                case 0:
                    // Example: duration 200 and timePassed 50 give input 0.25; the eased fraction
                    // scales the whole delta.
                    float sc = interpolator.getInterpolation((float) timePassed * durationReciprocal);

                    currX = startX + Math.round(sc * deltaX);
                    currY = startY + Math.round(sc * deltaY);
                    break;

                case 1:
                    final float t = (float) timePassed / duration;
                    // Linear interpolation between neighbouring samples: t 0.257 gives index 25,
                    // blending entries 25 and 26 by the 0.007 overshoot.
                    final int index = (int) (100 * t);
                    float distanceCoef = 1.f;
                    float velocityCoef = 0.f;
                    if (index < 100) {
                        final float t_inf = (float) index / 100;
                        final float t_sup = (float) (index + 1) / 100;
                        final float d_inf = splinePositions[index];
                        final float d_sup = splinePositions[index + 1];
                        // Slope of distance fraction per time fraction between the two samples.
                        velocityCoef = (d_sup - d_inf) / (t_sup - t_inf);
                        distanceCoef = d_inf + (t - t_inf) * velocityCoef;
                    }

                    // Slope times distance over duration in ms, times 1000, gives pixels per
                    // second.
                    currVelocity = velocityCoef * finalDistanceSign / duration * 1000.0f;

                    currX = startX + Math.round(distanceCoef * (finalX - startX));
                    // Pin to minX <= currX <= maxX
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);

                    currY = startY + Math.round(distanceCoef * (finalY - startY));
                    // Pin to minY <= currY <= maxY
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);

                    // Can end before the duration runs out when the target is reached, for example
                    // after pinning.
                    if (currX == finalX && currY == finalY) {
                        finished = true;
                    }

                    break;
            }
        } else {
            // Once the time is up, snap exactly to the target so rounding never leaves a gap.
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        if (flywheel && !finished) {
            // Velocity of the running fling, projected below onto its direction of travel.
            float oldVel = getCurrVelocity();

            float dx = (float) (finalX - this.startX);
            float dy = (float) (finalY - this.startY);
            float hyp = (float) Math.hypot(dx, dy);

            float ndx = dx / hyp;
            float ndy = dy / hyp;

            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            // Adds the old velocity only when both axes keep their sign, so reversing a fling
            // starts fresh.
            if (Math.signum((float) velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum((float) velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        mode = 1;
        finished = false;

        float velocity = (float) Math.hypot(velocityX, velocityY);

        totalDistance = velocity;
        duration = getSplineFlingDuration(velocity);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // Unit direction of travel; with velocity 0 the distance is also 0, so the targets equal
        // the start.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        // Local shadows the field of the same name, which keeps the speed.
        double totalDistance = getSplineFlingDistance(velocity);
        finalDistanceSign = (int) (totalDistance * Math.signum(velocity));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        finalX = startX + (int) Math.round(totalDistance * coeffX);
        // Pin to minX <= finalX <= maxX
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = startY + (int) Math.round(totalDistance * coeffY);
        // Pin to minY <= finalY <= maxY
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Fling mode returns the speed computed on the last poll; otherwise it derives a value from
     * elapsed time.
     */
    public float getCurrVelocity() {
        return mode == 1 ?
                currVelocity : totalDistance - (flingDeceleration * timePassed()) / 2000.0f;
    }

    public final int getCurrX() {
        return currX;
    }

    public final int getCurrY() {
        return currY;
    }

    public final int getFinalX() {
        return finalX;
    }

    public final int getFinalY() {
        return finalY;
    }

    public final double getSplineDeceleration(float velocity) {
        // l is ln(0.35·|v| / (friction·inflectionDeceleration)); distance and duration are both
        // exponentials of it.
        return Math.log(0.35f * Math.abs(velocity) / (scrollFriction * inflectionDeceleration));
    }

    public final double getSplineFlingDistance(float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelerationRate - 1.0;
        // Equals friction·inflectionDeceleration·exp(about 1.736·l); example: when 0.35·|v| equals
        // friction·inflectionDeceleration, l is 0 and the distance is exactly that product.
        return scrollFriction * inflectionDeceleration * Math.exp(decelerationRate / decelMinusOne * l);
    }

    public final int getSplineFlingDuration(float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelerationRate - 1.0;
        // 1000·exp(about 0.736·l) ms; in the same l = 0 example the fling lasts 1000 ms.
        return (int) (1000.0 * Math.exp(l / decelMinusOne));
    }

    public final int getStartX() {
        return startX;
    }

    public final int getStartY() {
        return startY;
    }

    public final boolean isFinished() {
        return finished;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // A duration of 0 gives an infinite reciprocal, but the first poll already finds
        // timePassed not below duration and snaps to the target.
        durationReciprocal = 1.0f / (float) this.duration;
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    public static class ViscousFluidInterpolator implements Interpolator {
        public static final float viscousScale;
        public static final float viscousOffset;

        static {
            // Scales the curve so input 1 maps to 1; the offset is what float rounding leaves of 1
            // after that.
            viscousScale = 1.0f / viscousFluid(1.0f);
            viscousOffset = 1.0f - viscousScale * viscousFluid(1.0f);
        }

        public static float viscousFluid(float x) {
            // Input is stretched by 8: below 1 the curve rises slowly, above it approaches its
            // limit exponentially.
            x *= 8.0f;
            if (x < 1.0f) {
                x -= (1.0f - (float) Math.exp(-x));
            } else {
                final float start = 0.367879441f;
                x = start + (1.0f - (float) Math.exp(1.0f - x)) * (1.0f - start);
            }
            return x;
        }

        @Override
        public float getInterpolation(float input) {
            final float interpolated = viscousScale * viscousFluid(input);
            // The offset is added only for positive values so input 0 still maps to 0.
            if (interpolated > 0) {
                return interpolated + viscousOffset;
            }
            return interpolated;
        }
    }
}
