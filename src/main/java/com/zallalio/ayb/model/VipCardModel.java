/*
 * Builds the fixed content of the card intro page from constants alone: one style entry per face
 * value in CARD_MONEY and one detail image per height in DETAIL_HEIGHTS. Each entry points at a
 * PNG under IMAGE_HOST, with its pixel size added as w and h query parameters. Both lists are new
 * ArrayLists on every call, so callers may change them freely.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.model.bean.dto.ByCardDetailDto;
import com.zallalio.ayb.model.bean.dto.ByCardStyleDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮优卡介绍页：可购买的卡面和介绍图，固定的内容。
 */
public class VipCardModel {

    private static final String IMAGE_HOST = "https://img.homeservice.example/img/";
    /**
     * 卡面额，元
     */
    private static final String[] CARD_MONEY = {"500", "1000", "2000"};
    private static final int CARD_WIDTH = 600;
    private static final int CARD_HEIGHT = 360;
    private static final int DETAIL_WIDTH = 750;
    private static final int[] DETAIL_HEIGHTS = {420, 560, 380};

    /**
     * Ids count from 1 in CARD_MONEY order, so "1" is the 500 card, and its image is IMAGE_HOST +
     * "bycard_500.png?w=600&h=360".
     */
    public List<ByCardStyleDto> getCardStyles() {
        List<ByCardStyleDto> styles = new ArrayList<>();
        for (int i = 0; i < CARD_MONEY.length; i++) {
            ByCardStyleDto style = new ByCardStyleDto();
            style.id = String.valueOf(i + 1);
            style.money = CARD_MONEY[i];
            style.byCardImage = IMAGE_HOST + "bycard_" + CARD_MONEY[i] + ".png?w=" + CARD_WIDTH + "&h=" + CARD_HEIGHT;
            styles.add(style);
        }
        return styles;
    }

    /**
     * Detail files are numbered from 1, so the second entry is bycard_detail_2.png?w=750&h=560.
     */
    public List<ByCardDetailDto> getDetailItems() {
        List<ByCardDetailDto> items = new ArrayList<>();
        for (int i = 0; i < DETAIL_HEIGHTS.length; i++) {
            ByCardDetailDto item = new ByCardDetailDto();
            item.width = DETAIL_WIDTH;
            item.height = DETAIL_HEIGHTS[i];
            item.image = IMAGE_HOST + "bycard_detail_" + (i + 1) + ".png?w=" + item.width + "&h=" + item.height;
            items.add(item);
        }
        return items;
    }
}
