/*
 * Three public strings: a title, content text and a link target.
 */
package com.zallalio.ayb.model.bean;

public class RecommendEntity {
    public String title;
    public String content;
    public String href;
}
