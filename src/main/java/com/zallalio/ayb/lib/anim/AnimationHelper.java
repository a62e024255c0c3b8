/*
 * Another entry point that only returns AnimationBuilder.with for the given effect.
 */
package com.zallalio.ayb.lib.anim;

/**
 * AnimationHelper.create(AnimationType.AlphaIn).setDuration(200).start(view)
 */
public class AnimationHelper {

    public static AnimationBuilder create(AnimationType type) {
        return AnimationBuilder.with(type);
    }
}
