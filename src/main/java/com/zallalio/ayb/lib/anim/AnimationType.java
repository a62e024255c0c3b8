package com.zallalio.ayb.lib.anim;

/**
 * 控件的动画效果
 */
public enum AnimationType {
    /**
     * 放大弹出：从半大放大到稍大，再回到原大小
     */
    ScaleUp,
    /**
     * 淡入
     */
    AlphaIn
}
