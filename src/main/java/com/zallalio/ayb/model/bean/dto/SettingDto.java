/*
 * Display setting item with public title, subtitle, routerData and id, plus a nested PictureBean
 * holding the image data.
 */
package com.zallalio.ayb.model.bean.dto;

import java.io.Serializable;

public class SettingDto extends BaseDto implements Serializable{
    public PictureBean picture;
    public String subtitle;
    public String routerData;
    public String title;
    public String id;

    public static class PictureBean implements Serializable {
        public String picture;
        public String id;
        public String pictureName;
    }
}
