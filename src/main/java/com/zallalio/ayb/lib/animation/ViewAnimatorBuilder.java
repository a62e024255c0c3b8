/*
 * Static entry in a separate package that returns a new AnimationBuilder for the given effect, the
 * same as AnimationBuilder.with.
 */
package com.zallalio.ayb.lib.animation;

import com.zallalio.ayb.lib.anim.AnimationBuilder;
import com.zallalio.ayb.lib.anim.AnimationType;

/**
 * ViewAnimatorBuilder.create(AnimationType.ScaleUp).setDuration(150).playOn(view)
 */
public class ViewAnimatorBuilder {

    public static AnimationBuilder create(AnimationType type) {
        return AnimationBuilder.with(type);
    }
}
