/*
 * Holds three lists of HeroShell: heros, busyheros and canNotUse.
 */
package com.zallalio.ayb.model.bean.shell;

import java.util.List;

public class HeroSuggestShell extends BaseShell {
    public List<HeroShell> heros;
    public List<HeroShell> busyheros;
    public List<HeroShell> canNotUse;
}
