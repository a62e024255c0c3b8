/*
 * Builds and starts a property animation on a view. with() picks the effect, duration() optionally
 * changes the 300 ms default, and playOn() makes a fresh animator for the view and starts it.
 * setDuration and start are aliases of duration and playOn.
 */
package com.zallalio.ayb.lib.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 控件动画
 * <p/>
 * AnimationBuilder.with(AnimationType.ScaleUp).duration(150).playOn(view)
 */
public class AnimationBuilder {

    private static final long DEFAULT_DURATION = 300;

    private final AnimationType type;
    private long duration = DEFAULT_DURATION;

    private AnimationBuilder(AnimationType type) {
        this.type = type;
    }

    public static AnimationBuilder with(AnimationType type) {
        return new AnimationBuilder(type);
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder setDuration(long duration) {
        return duration(duration);
    }

    /**
     * Plays at once; a null view is ignored.
     */
    public Animator playOn(View target) {
        if (target == null) {
            return null;
        }
        Animator animator = create(target);
        // On the ScaleUp set, this duration is applied to both child animators.
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    public Animator start(View target) {
        return playOn(target);
    }

    private Animator create(View target) {
        switch (type) {
            case ScaleUp: {
                AnimatorSet set = new AnimatorSet();
                // Both axes run together through 0.5, 1.2 and back to 1, so the view overshoots
                // before settling.
                set.playTogether(
                        ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1.2f, 1f),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1.2f, 1f));
                return set;
            }
            case AlphaIn:
            // Any type other than ScaleUp fades in.
            default:
                return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        }
    }
}
