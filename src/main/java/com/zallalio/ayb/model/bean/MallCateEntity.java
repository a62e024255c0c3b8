/*
 * One mall category with code, names, image, score and an isSelected flag that starts false.
 */
package com.zallalio.ayb.model.bean;

public class MallCateEntity extends BaseBean {

    public String code;
    public String name;
    public String subtitle;
    public String image;
    public String title;
    public String score;
    public boolean isSelected;
}
