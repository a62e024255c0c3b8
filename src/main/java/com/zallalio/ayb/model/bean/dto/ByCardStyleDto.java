/*
 * Holds an id, a money amount kept as text, and an image reference.
 */
package com.zallalio.ayb.model.bean.dto;

public class ByCardStyleDto extends BaseDto {

    public String id,money;
    public String byCardImage;
}
