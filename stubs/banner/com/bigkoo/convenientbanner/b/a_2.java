// Stand-in for ConvenientBanner's holder creator under its short name: b() makes a new Holder for each page.
package com.bigkoo.convenientbanner.b;

public interface a_2 {
    Object b();
}
