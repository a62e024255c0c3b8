/*
 * Wraps one HeroDto as a shell, with no other fields.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.HeroDto;

/**
 * 阿姨信息
 */
public class HeroShell extends BaseShell{
    public HeroDto hero;
}
