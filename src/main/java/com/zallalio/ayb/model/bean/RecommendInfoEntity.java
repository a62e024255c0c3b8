/*
 * Holds two image items and a list of related services, each with a routerData string. The nested
 * classes are inner, so each instance needs an outer one.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class RecommendInfoEntity extends BaseBean {

    public PlainImg mainService;

    public List<RelService> relService;

    public PlainImg billBoard;

    public class PlainImg {
        public String img;
        public String imgWidth;
        public String imgHeight;
        public String routerData;
    }

    public class RelService {
        public String img;
        public String title;
        public String subTitle;
        public String routerData;
    }
}
