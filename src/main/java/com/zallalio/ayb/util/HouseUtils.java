/*
 * Checks whether a HouseDto has the fields an order needs, with stricter or looser rules per kind
 * of service, and formats its address for display. It also checks a selected index against the
 * address list HouseModel currently holds. When that index no longer points at a usable entry, it
 * gives -1 or null.
 */
package com.zallalio.ayb.util;

import com.zallalio.ayb.model.HouseModel;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.shell.HouseShell;

import java.util.List;

/**
 * 服务地址的检查与显示
 */
public class HouseUtils {

    /**
     * 联系人、电话、小区都有才能下单
     */
    public static boolean isValid(HouseDto house) {
        // Null and empty strings both count as missing, and the door number (detailAddr) is not
        // needed at this level.
        return house != null
                && !StringUtils.isEmpty(house.getLinkman())
                && !StringUtils.isEmpty(house.getPhone())
                && !StringUtils.isEmpty(house.getNameAddr());
    }

    public static boolean isValidHouse(HouseDto house) {
        return isValid(house);
    }

    public static boolean isComplete(HouseDto house) {
        return isValid(house);
    }

    /**
     * 上门服务（保洁、增值、洗护）：还要门牌号
     */
    public static boolean isCompleteForType1(HouseDto house) {
        return isValid(house) && !StringUtils.isEmpty(house.getDetailAddr());
    }

    /**
     * 取送类服务（干洗、帮手）：能联系上就行
     */
    public static boolean isCompleteForType2(HouseDto house) {
        return isValid(house);
    }

    /**
     * 只看地址：小区和门牌号
     */
    public static boolean isCompleteForType3(HouseDto house) {
        // Unlike isValid, contact name and phone are not checked here, only the two address parts.
        return house != null
                && !StringUtils.isEmpty(house.getNameAddr())
                && !StringUtils.isEmpty(house.getDetailAddr());
    }

    /**
     * 小区 + 门牌号，例如"望京花园 3号楼501"
     */
    public static String getShortAddress(HouseDto house) {
        if (house == null) {
            return "";
        }
        String name = house.getNameAddr() == null ? "" : house.getNameAddr();
        String detail = house.getDetailAddr() == null ? "" : house.getDetailAddr();
        // The space goes in only when both parts exist: "望京花园" and "3号楼501" give "望京花园 3号楼501",
        // while a missing door number gives just "望京花园".
        if (name.length() == 0 || detail.length() == 0) {
            return name + detail;
        }
        return name + " " + detail;
    }

    public static String getAddress(HouseDto house) {
        return getShortAddress(house);
    }

    public static String getHouseAddress(HouseDto house) {
        return getShortAddress(house);
    }

    /**
     * 城市名在前的完整地址
     */
    public static String getFullAddress(HouseDto house) {
        if (house == null) {
            return "";
        }
        String city = house.getCityName() == null ? "" : house.getCityName();
        // The city is joined with no separator, e.g. "北京" + "望京花园 3号楼501" gives "北京望京花园 3号楼501".
        return city + getShortAddress(house);
    }

    /**
     * 选中的是最近加载的地址列表里的第几个；已不在列表里时 -1
     */
    public static int validateSelected(int selected) {
        List<HouseShell> houses = HouseModel.getHouses();
        // The list is fetched again on each call, so an index kept across reloads is rejected when
        // it is out of range or when its shell or house is null.
        if (selected < 0 || selected >= houses.size() || houses.get(selected) == null
                || houses.get(selected).house == null) {
            return -1;
        }
        return selected;
    }

    /**
     * 列表里第 selected 个地址，没有时 null
     */
    public static HouseDto getHouse(int selected) {
        if (validateSelected(selected) == -1) {
            return null;
        }
        return HouseModel.getHouses().get(selected).house;
    }
}
