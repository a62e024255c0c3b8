/*
 * Holds one image reference with its width and height, both 0 when absent.
 */
package com.zallalio.ayb.model.bean.dto;

public class ByCardDetailDto extends BaseDto {

    public String image;
    public int width, height;
}
